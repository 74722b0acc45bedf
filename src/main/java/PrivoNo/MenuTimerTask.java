/*
 * Timer task that calls refresh on its MenuCanvas on every scheduled run of its Timer.
 */
package PrivoNo;

import java.util.TimerTask;

final class MenuTimerTask extends TimerTask{
    private final MenuCanvas canvas;

    MenuTimerTask(MenuCanvas canvas){
        this.canvas = canvas;
    }

    public final void run() {
        canvas.refresh();
    }
}
