package unnamed;

import android.content.Context;

/**
 * Ad stand-in: the product's alert ad service, which cannot be had here. It has no ad to give, so
 * the listener is never called.
 */
public class AlertAdLoader {

    public AlertAdLoader(Context context, String appName) {
    }

    public void load(AlertAdListener listener) {
    }
}
