package unnamed;

import android.content.Context;

/**
 * Ad stand-in: the product's ad request manager, whose ad networks cannot be had here. A request
 * loads nothing. The full-screen ad is allowed once per instance, until release().
 */
public class AdManager {
    private static AdManager instance;

    private boolean fullScreenAdShown;

    public static synchronized AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public static synchronized void release() {
        instance = null;
    }

    public void requestAds() {
    }

    public boolean canShowFullScreenAd() {
        return !fullScreenAdShown;
    }

    public void onFullScreenAdShown() {
        fullScreenAdShown = true;
    }
}
