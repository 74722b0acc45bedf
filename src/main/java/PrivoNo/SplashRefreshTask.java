package PrivoNo;

final class SplashRefreshTask implements Runnable {

	private final JigsawCanvas splash;

	SplashRefreshTask(JigsawCanvas splash) {
		this.splash = splash;
	}

	public final void run() {
		while (true) {
			try {

				AdView topAdView = JigsawCanvas.getTopAdView(splash);
				AdView bottomAdView = JigsawCanvas.getBottomAdView(splash);

				topAdView.refresh();
				bottomAdView.refresh();

				try {
					// refresh both ads every 10 seconds
					Thread.sleep(10000L);
				} catch (Exception e) {

				}
			} catch (Exception e1) {

			}

		}
	}

}
