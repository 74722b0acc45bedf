package PrivoNo;

import unnamed.AdBanner;

final class MainRefreshTask implements Runnable {

	private final MenuCanvas midlet;

	MainRefreshTask(MenuCanvas midlet) {
		this.midlet = midlet;
	}

	public final void run() {
		while (true) {
			try {

				AdBanner topAdView = MenuCanvas.getTopAdView(midlet);
				AdBanner bottomAdView = MenuCanvas.getBottomAdView(midlet);

				topAdView.requestAd();
				bottomAdView.requestAd();
			} catch (Exception exception) {

			}
			try {
				// refresh both ads every 10 seconds
				Thread.sleep(10000L);
			} catch (Exception e) {

			}

		}
	}

}
