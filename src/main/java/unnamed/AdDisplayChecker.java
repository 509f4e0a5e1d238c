package unnamed;

import android.content.Context;

/**
 * Counts the app's started screens, to tell leaving the app from moving between its screens.
 */
public class AdDisplayChecker {
    private static int startedActivities;

    public static synchronized void onActivityStart() {
        startedActivities++;
    }

    public static synchronized void onActivityStop() {
        if (startedActivities > 0) {
            startedActivities--;
        }
    }

    /**
     * Asked when a screen stops: true while another screen of the app is started, so coming back
     * from it shows no ad.
     */
    public static synchronized boolean shouldSkipAd(Context context) {
        return startedActivities > 0;
    }
}
