/*
 * Sends one analytics event named "usage". Its parameters are the counts kept in
 * AnalyticsTracker's store, each count turned into a string.
 */
package unnamed;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports the counted uses of features and materials to the analytics service.
 */
public class StatsTracker {
    /**
     * Single shared instance, created when the class loads.
     */
    private static final StatsTracker instance = new StatsTracker();

    public static StatsTracker getInstance() {
        return instance;
    }

    public void report() {
        Map<String, String> params = new HashMap<String, String>();
        for (Map.Entry<String, Integer> count : AnalyticsTracker.getInstance().getStore().getCounts().entrySet()) {
            // Values become strings because the event parameters map strings to strings. An empty
            // store sends the event with no parameters.
            params.put(count.getKey(), String.valueOf(count.getValue()));
        }
        FlurryAgent.logEvent("usage", params);
    }
}
