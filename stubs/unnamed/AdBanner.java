/*
 * Stand-in for the banner ad SDK's AdBanner. There is no ad server here, so each
 * request answers with no ad and the screen shows its own default banner.
 */
package unnamed;

import javax.microedition.midlet.MIDlet;

public final class AdBanner{
    private final AdCallback callback;

    public AdBanner(MIDlet midlet, String appId, int width, int height, AdCallback callback){
        this.callback = callback;
    }

    public final void requestAd() {
        callback.loadDefaultAds();
    }
}
