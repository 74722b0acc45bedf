/*
 * Endless background loop that asks both MenuCanvas ad views for a new ad, ignoring any failure so
 * the loop keeps running.
 */
package PrivoNo;

final class MainRefreshTask implements Runnable {

	private final MenuCanvas canvas;

	MainRefreshTask(MenuCanvas canvas) {
		this.canvas = canvas;
	}

	public final void run() {
		while (true) {
			try {

				MenuCanvas.getTopAdView(canvas).requestAd();
				MenuCanvas.getBottomAdView(canvas).requestAd();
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
