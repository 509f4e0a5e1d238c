/*
 * Static helpers with no shared state: they convert dp and sp to pixels, read screen width and
 * density, scale a view tree in place, check for an installed package, the network and the locale,
 * and delete a folder tree. Display figures come from the given Context's resources, except in
 * isHighDensity, which reads the application context.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calmedex.application.CalmedexApplication;

import java.io.File;
import java.util.Locale;

/**
 * Density, screen and device helpers.
 */
public class DensityUtil {

    /** Screen width in dp. */
    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Pixel width divided by density and truncated: a 1080 px wide screen at density 3.0 gives
        // 360 dp.
        return (int) (metrics.widthPixels / metrics.density);
    }

    public static int dipToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive results to the nearest pixel: 3 dp at density
        // 1.5 is 4.5, plus 0.5 gives 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** dp to px without rounding. */
    public static float scaleSize(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** sp to px. */
    public static float scaleTextSize(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public static boolean isHighDensity() {
        // DENSITY_XHIGH is 320 dpi, so xhdpi and denser screens count as high density.
        return CalmedexApplication.appContext.getResources().getDisplayMetrics().densityDpi >= DisplayMetrics.DENSITY_XHIGH;
    }

    /** Scales the sizes, margins, paddings and text sizes of a view and all its children. */
    public static void scaleView(View view, float scale) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            // Only positive sizes are scaled; MATCH_PARENT and WRAP_CONTENT are negative constants
            // and must keep their values.
            if (params.width > 0) {
                params.width = (int) (params.width * scale);
            }
            if (params.height > 0) {
                params.height = (int) (params.height * scale);
            }
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
                margins.setMargins((int) (margins.leftMargin * scale), (int) (margins.topMargin * scale),
                        (int) (margins.rightMargin * scale), (int) (margins.bottomMargin * scale));
            }
        }
        view.setPadding((int) (view.getPaddingLeft() * scale), (int) (view.getPaddingTop() * scale),
                (int) (view.getPaddingRight() * scale), (int) (view.getPaddingBottom() * scale));
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // getTextSize is in pixels, so the new size is set in PX to avoid a second sp
            // conversion.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * scale);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Recursion applies the same factor, in place, to every descendant.
                scaleView(group.getChildAt(i), scale);
            }
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException when no package of that name is
            // installed, which becomes false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        return ConnectivityUtil.isNetworkAvailable(context);
    }

    public static boolean isChineseLocale() {
        // Only the language code is compared, so Chinese of any region counts.
        return Locale.CHINESE.getLanguage().equals(Locale.getDefault().getLanguage());
    }

    /** Word-in-word works on Chinese characters, so it is offered with a Chinese locale. */
    public static boolean isWordInWordEnabled() {
        return isChineseLocale();
    }

    /** Deletes a file, or a folder with everything in it. */
    public static void deleteFile(File file) {
        File[] children = file.listFiles();
        // listFiles returns null for a plain file or an unreadable folder, which ends the
        // recursion; children go first because a folder must be empty to be deleted.
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }
}
