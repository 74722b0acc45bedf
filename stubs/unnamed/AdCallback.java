/* Stand-in for the banner ad SDK's callback: it hands an ad to the screen that asked for it. */
package unnamed;

import java.util.Vector;

public interface AdCallback{
    /** Element 0 is the banner Image, element 1 its URL. */
    void loadAds(Vector ads);

    /** No ad came: the screen shows its own default banner. */
    void loadDefaultAds();
}
