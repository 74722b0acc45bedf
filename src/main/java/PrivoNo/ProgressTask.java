/*
 * Timer task that asks its SplashCanvas to repaint on every scheduled run, so the splash is
 * redrawn.
 */
package PrivoNo;

import java.util.TimerTask;

final class ProgressTask extends TimerTask{
    private final SplashCanvas canvas;

    ProgressTask(SplashCanvas canvas){
        this.canvas = canvas;
    }

    public final void run() {
        canvas.repaint();
    }
}
