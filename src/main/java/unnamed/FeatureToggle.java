package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Switches for features, kept in SharedPreferences; a switch nobody has set has its default.
 */
public class FeatureToggle {

    public static final String KEY_REALTIME_CAMERA = "realtime_camera";
    public static final String BLEMISH = "blemish";
    public static final String BEAUTY = "beauty";
    public static final String EYEBAG = "eyebag";

    public static boolean isEnabled(String key, Context context, boolean defValue) {
        return PrefsHelper.getPreferences(context, "FeatureToggle").getBoolean(key, defValue);
    }

    /** Screen width over height. */
    public static float getScreenAspectRatio(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels / (float) metrics.heightPixels;
    }
}
