/*
 * Runnable that calls refresh on the given MenuCanvas each time it runs.
 */
package PrivoNo;

final class MenuStartTask implements Runnable{
    private final MenuCanvas canvas;

    MenuStartTask(MenuCanvas canvas){
        this.canvas = canvas;
    }

    public final void run() {
        canvas.refresh();
    }
}
