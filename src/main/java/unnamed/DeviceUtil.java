package unnamed;

import android.content.Context;

import java.util.UUID;

/**
 * Screen size in pixels and the app's own device id.
 */
public class DeviceUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Whether a device id has been made yet. */
    public static boolean isUuidAvailable(Context context) {
        return PrefsHelper.getPreferences(context, "device").contains("uuid");
    }

    /** The device id, made on first use and kept. */
    public static String getUuid(Context context) {
        if (!isUuidAvailable(context)) {
            PrefsHelper.putString(context, "device", "uuid", UUID.randomUUID().toString());
        }
        return PrefsHelper.getPreferences(context, "device").getString("uuid", "");
    }
}
