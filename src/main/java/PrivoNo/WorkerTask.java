/*
 * Runnable that calls refresh on the given JigsawCanvas each time it runs.
 */
package PrivoNo;

final class WorkerTask implements Runnable{
    private final JigsawCanvas canvas;

    WorkerTask(JigsawCanvas canvas){
        this.canvas = canvas;
    }

    public final void run() {
        canvas.refresh();
    }
}
