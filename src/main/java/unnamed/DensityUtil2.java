/*
 * Density is read straight from the display metrics, while dp conversion and the install check
 * forward to DensityUtil, so they round and answer exactly as those do.
 */
package unnamed;

import android.content.Context;

/**
 * Density helpers of the beauty, tag, caption and word-in-word screens.
 */
public class DensityUtil2 {

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int dipToPx(Context context, float dp) {
        return DensityUtil.dipToPx(context, dp);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return DensityUtil.isAppInstalled(context, packageName);
    }
}
