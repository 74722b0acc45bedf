/*
 * Timer task that raises the shared PuzzleCanvas tick count and then refreshes the canvas on every
 * run.
 */
package PrivoNo;

import java.util.TimerTask;

final class RepaintTask extends TimerTask{
    private final PuzzleCanvas canvas;

    RepaintTask(PuzzleCanvas canvas){
        this.canvas = canvas;
    }

    public final void run() {
        PuzzleCanvas.tickCount++;
        canvas.refresh();
    }
}
