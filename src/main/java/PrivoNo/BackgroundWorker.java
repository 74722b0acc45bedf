/*
 * Runnable that asks the given GameCanvas to refresh each time it runs.
 */
package PrivoNo;

final class BackgroundWorker implements Runnable{
    private final GameCanvas canvas;

    BackgroundWorker(GameCanvas canvas){
        this.canvas = canvas;
    }

    public final void run() {
        canvas.refresh();
    }
}
