package unnamed;

import android.content.Context;

/**
 * Display helpers of the beauty and word-in-word screens.
 */
public class DisplayUtil {

    public static int dipToPx(Context context, float dp) {
        return DensityUtil.dipToPx(context, dp);
    }

    /** Screen width in px. */
    public static int getScreenWidth(Context context) {
        return DeviceUtil.getScreenWidth(context);
    }
}
