package unnamed;

import android.content.Context;

/**
 * Stand-in for the ad-free subscription status of the billing service: the user has not
 * subscribed.
 */
public class AdStatusUtil {

    public static boolean isSubscribed(Context context) {
        return false;
    }
}
