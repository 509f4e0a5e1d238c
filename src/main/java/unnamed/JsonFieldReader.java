/*
 * Thin wrappers over org.json's opt methods, so callers get defaults instead of a JSONException.
 * The log method forwards to Android's Log.
 */
package unnamed;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads JSON fields without throwing: a missing or mistyped field gives "", 0, false, an empty
 * array or a null object.
 */
public class JsonFieldReader {

    public static void log(String tag, int level, String message) {
        // A null tag falls back to "JsonFieldReader".
        Log.println(level, tag == null ? "JsonFieldReader" : tag, message);
    }

    public static String getString(JSONObject json, String key) {
        return json.optString(key, "");
    }

    public static int getInt(JSONObject json, String key) {
        // optInt gives 0 when the key is missing or the value cannot be converted; a numeric
        // string such as "12" becomes 12.
        return json.optInt(key);
    }

    public static long getLong(JSONObject json, String key) {
        return json.optLong(key);
    }

    public static float getFloat(JSONObject json, String key) {
        // The fallback is passed explicitly, so a missing key gives 0 rather than NaN; the double
        // is then narrowed to float.
        return (float) json.optDouble(key, 0);
    }

    public static boolean getBoolean(JSONObject json, String key) {
        return json.optBoolean(key);
    }

    public static JSONObject getJSONObject(JSONObject json, String key) {
        // This can return null, unlike getJSONArray.
        return json.optJSONObject(key);
    }

    public static JSONObject getJSONObjectAt(JSONArray array, int index) {
        // Gives null for an index out of range or an element that is not an object.
        return array.optJSONObject(index);
    }

    public static JSONArray getJSONArray(JSONObject json, String key) {
        JSONArray array = json.optJSONArray(key);
        // A fresh empty array lets callers loop without a null check; it is not attached to json.
        return array == null ? new JSONArray() : array;
    }
}
