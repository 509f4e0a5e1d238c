package unnamed;

import com.google.gson.Gson;

/**
 * One alert ad: its text and the page a tap opens. It travels to TAlertAdActivity as JSON.
 */
public class AlertAdItem {
    public String title;
    public String message;
    public String url;

    /** Null when the item cannot be written. */
    public static String toJson(AlertAdItem item) {
        try {
            return new Gson().toJson(item);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Null when the text is not an alert ad. */
    public static AlertAdItem fromJson(String json) {
        try {
            return new Gson().fromJson(json, AlertAdItem.class);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
