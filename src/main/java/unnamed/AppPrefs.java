/*
 * Offers static getters and setters over the app's default SharedPreferences, reached through
 * CalmedexApplication.appContext, which must be set before any call.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.calmedex.application.CalmedexApplication;

/**
 * The app's default SharedPreferences, through the application context.
 */
public class AppPrefs {

    private static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(CalmedexApplication.appContext);
    }

    public static int getInt(String key, int defValue) {
        return preferences().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        // apply() updates the in-memory values at once, so a following getInt already sees the new
        // value, while the disk write happens later.
        preferences().edit().putInt(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }
}
