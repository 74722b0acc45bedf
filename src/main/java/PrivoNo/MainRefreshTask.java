package PrivoNo;

final class MainRefreshTask implements Runnable {

	private final MenuCanvas midlet;

	MainRefreshTask(MenuCanvas midlet) {
		this.midlet = midlet;
	}

	public final void run() {
		while (true) {
			try {

				AdView topAdView = MenuCanvas.getTopAdView(midlet);
				AdView bottomAdView = MenuCanvas.getBottomAdView(midlet);

				topAdView.refresh();
				bottomAdView.refresh();

				try {
					// refresh both ads every 10 seconds
					Thread.sleep(10000L);
				} catch (Exception e) {

				}
			} catch (Exception exception) {

			}

		}
	}

}
