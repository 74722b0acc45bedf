/*
 * Stand-in for the Vserv ad SDK's VservManager, the full-screen start/end ad manager.
 * There is no ad server here: it shows no ad and hands straight on, as the SDK does
 * once its ad is done.
 */
package PrivoNo;

import java.util.Hashtable;

final class VservManager{
    static boolean startMainApp;
    private final JigsawWithSonakshiSinha midlet;

    VservManager(JigsawWithSonakshiSinha midlet, Hashtable config){
        this.midlet = midlet;
    }

    /** After the start ad, opens the game's own screens. */
    final void showAtStart() {
        startMainApp = true;
        midlet.constructorMainApp();
    }

    /** After the end ad, ends the MIDlet. */
    final void showAtEnd() {
        midlet.notifyDestroyed();
    }
}
