package PrivoNo;

import unnamed.AdBanner;

final class SplashRefreshTask implements Runnable {

	private final JigsawCanvas splash;

	SplashRefreshTask(JigsawCanvas splash) {
		this.splash = splash;
	}

	public final void run() {
		while (true) {
			try {

				AdBanner topAdView = JigsawCanvas.getTopAdView(splash);
				AdBanner bottomAdView = JigsawCanvas.getBottomAdView(splash);

				topAdView.requestAd();
				bottomAdView.requestAd();
			} catch (Exception e1) {

			}
			try {
				// refresh both ads every 10 seconds
				Thread.sleep(10000L);
			} catch (Exception e) {

			}

		}
	}

}
