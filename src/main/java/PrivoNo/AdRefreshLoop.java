/*
 * Endless background loop that asks one GameCanvas's top and bottom banners for new ads.
 */
package PrivoNo;

final class AdRefreshLoop implements Runnable{
   private final GameCanvas canvas;

    AdRefreshLoop(GameCanvas canvas){
        this.canvas = canvas;
    }

    /**
     * Requests new top and bottom ads every 10 seconds.
     */
    public final void run() {
        while(true) {
            // Errors are swallowed so the loop survives; a throw from the top banner skips that
            // round's bottom request.
            try {
                GameCanvas.getTopAd(canvas).requestAd();
                GameCanvas.getBottomAd(canvas).requestAd();
            } catch(Exception ex) {
            }
            try {
                Thread.sleep(10000);
            } catch(Exception ex) {
            }
        }
    }
}
