/*
 * Same endless ad-refresh loop as for the menu, but for the two ad views of a JigsawCanvas;
 * failures are ignored.
 */
package PrivoNo;

final class SplashRefreshTask implements Runnable {

	private final JigsawCanvas canvas;

	SplashRefreshTask(JigsawCanvas canvas) {
		this.canvas = canvas;
	}

	public final void run() {
		while (true) {
			try {

				JigsawCanvas.getTopAdView(canvas).requestAd();
				JigsawCanvas.getBottomAdView(canvas).requestAd();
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
