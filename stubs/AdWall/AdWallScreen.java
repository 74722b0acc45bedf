/*
 * Stand-in for the ad wall SDK's AdWallScreen. There is no ad server here: it says so,
 * and a key or a tap goes back to the screen that opened it.
 */
package AdWall;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public final class AdWallScreen extends Canvas{
    private final Display display;
    private final Displayable previous;

    public AdWallScreen(MIDlet midlet){
        setFullScreenMode(true);
        display = Display.getDisplay(midlet);
        previous = display.getCurrent();
    }

    protected final void paint(Graphics g) {
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(0, 0, 0);
        g.drawString("No ads available", getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.TOP);
    }

    protected final void keyPressed(int keyCode) {
        display.setCurrent(previous);
    }

    protected final void pointerPressed(int x, int y) {
        display.setCurrent(previous);
    }
}
