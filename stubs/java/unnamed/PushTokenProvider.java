package unnamed;

import android.content.Context;

/**
 * Stand-in for the XG push client that hands out the device's push token. Without that push
 * service the device has no token.
 */
public class PushTokenProvider {

    public static String getToken(Context context) {
        return "";
    }
}
