/*
 * Boots on a 176 by 220 device instead of 240 by 400, where fire on the splash must end the
 * MIDlet, seen through its destroyed field.
 */
package PrivoNo;

import org.junit.Test;

public class UnsupportedScreenTest {

    @Test
    public void onAnotherScreenSizeAKeyEndsTheMidlet() throws Exception {
        final JigsawWithSonakshiSinha midlet = Emulator.start("176", "220");
        SplashCanvas splash = (SplashCanvas) Emulator.waitForScreen(SplashCanvas.class);

        splash.keyPressed(-5);

        Emulator.waitFor(new Emulator.Condition() {
            public Object value() throws Exception {
                return Emulator.get(midlet, "destroyed");
            }
        });
    }
}
