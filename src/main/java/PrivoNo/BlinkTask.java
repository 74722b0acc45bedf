/*
 * Timer task that calls refresh on its GameCanvas on every scheduled run of its Timer.
 */
package PrivoNo;

import java.util.TimerTask;

final class BlinkTask extends TimerTask{
    private final GameCanvas canvas;

    BlinkTask(GameCanvas canvas){
        this.canvas = canvas;
    }

    public final void run() {
        canvas.refresh();
    }
}
