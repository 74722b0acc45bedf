/*
 * Timer task that raises the shared JigsawCanvas tick count and then refreshes the canvas on every
 * run.
 */
package PrivoNo;

import java.util.TimerTask;

final class RefreshTask extends TimerTask{
    private final JigsawCanvas canvas;

    RefreshTask(JigsawCanvas canvas){
        this.canvas = canvas;
    }

    public final void run() {
        JigsawCanvas.tickCount++;
        canvas.refresh();
    }
}
