/*
 * Thin wrappers around SharedPreferences. Methods that take a file name go through getPreferences
 * to a private named file, and the rest use the default preferences. Every write uses apply.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.calmedex.application.CalmedexApplication;
import com.calmedex.model.res.TResInfo;

/**
 * Reads and writes SharedPreferences, in a named file or in the app's default one.
 */
public class PrefsHelper {

    static SharedPreferences getPreferences(Context context, String file) {
        // MODE_PRIVATE keeps the file readable only by this app.
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        // This reads the default file, so a value written with the named-file putBoolean is not
        // seen here.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply updates the in-memory copy at once and writes to disk in the background, so a read
        // right after it in the same process sees the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static void putBoolean(Context context, String file, String key, boolean value) {
        getPreferences(context, file).edit().putBoolean(key, value).apply();
    }

    /** 0 when nothing is stored. */
    public static int getInt(Context context, String file, String key) {
        return getPreferences(context, file).getInt(key, 0);
    }

    public static void putInt(Context context, String file, String key, int value) {
        getPreferences(context, file).edit().putInt(key, value).apply();
    }

    public static void putString(Context context, String file, String key, String value) {
        getPreferences(context, file).edit().putString(key, value).apply();
    }

    /** The user has already shared this material (to unlock it); recorded per resId in "share". */
    public static boolean isShareRecorded(TResInfo info) {
        // The application context lets this run without a caller's Context. The key is resId as a
        // decimal string, so resId 42 reads key "42" in "share", giving false when nothing is
        // stored.
        return getPreferences(CalmedexApplication.appContext, "share").getBoolean(String.valueOf(info.resId), false);
    }
}
