/*
 * Holds a lazily created process-wide singleton with the material managers and a Store of use
 * counts. trackEvent sends each event to Flurry and also counts it locally. logResUsed counts a
 * material under "res" plus its resource id. The Store keeps counts in memory and seeds each key
 * from SharedPreferences "usage" on its first use. It stays marked dirty until asynArchive writes
 * the counts back.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;

import com.calmedex.ResourceOnlineLibrary.border.TBorderManager;
import com.calmedex.ResourceOnlineLibrary.compose.TPhotoMagComposeManager;
import com.calmedex.ResourceOnlineLibrary.freeStyle.TPhotoComposeRectStyleManager;
import com.calmedex.ResourceOnlineLibrary.freeStyle.TPhotoFreeComposeStyleManager;
import com.calmedex.ResourceOnlineLibrary.lighting.TLightingFilterManager;
import com.calmedex.ResourceOnlineLibrary.pip.PipResourceManager;
import com.calmedex.application.CalmedexApplication;
import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * The app-wide registry: the material managers, created once, the share-screen state, and the
 * counts of the features and materials used.
 */
public class AnalyticsTracker {
    /**
     * Created on the first getInstance call; the synchronized getter keeps two threads from
     * building two instances.
     */
    private static AnalyticsTracker instance;

    /** Whether the user may be asked to rate the app. */
    public static boolean enabled = true;

    /** Image of the promoted share button; null shows none. */
    public static BitmapDrawable shareButtonImage;

    /**
     * Built along with the tracker, so getStore never returns null.
     */
    private final Store store = new Store();

    public static synchronized AnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    /**
     * Each manager stays null until its getter first runs. The getters synchronize on the tracker,
     * so concurrent callers get one shared instance. Only TBorderManager takes the application
     * context, so CalmedexApplication.appContext must be set before its first call.
     */
    private TBorderManager borderManager;
    private PipResourceManager pipResourceManager;
    private TPhotoFreeComposeStyleManager freeComposeStyleManager;
    private TPhotoComposeRectStyleManager rectStyleManager;
    private TLightingFilterManager filterManager;
    private TPhotoMagComposeManager magComposeManager;

    public Store getStore() {
        return store;
    }

    public synchronized TBorderManager getBorderManager() {
        if (borderManager == null) {
            borderManager = new TBorderManager(CalmedexApplication.appContext);
        }
        return borderManager;
    }

    public synchronized PipResourceManager getPipResourceManager() {
        if (pipResourceManager == null) {
            pipResourceManager = new PipResourceManager();
        }
        return pipResourceManager;
    }

    /** Square free-collage backgrounds. */
    public synchronized TPhotoFreeComposeStyleManager getFreeComposeStyleManager() {
        if (freeComposeStyleManager == null) {
            freeComposeStyleManager = new TPhotoFreeComposeStyleManager();
        }
        return freeComposeStyleManager;
    }

    /** 4:3 free-collage backgrounds. */
    public synchronized TPhotoComposeRectStyleManager getRectStyleManager() {
        if (rectStyleManager == null) {
            rectStyleManager = new TPhotoComposeRectStyleManager();
        }
        return rectStyleManager;
    }

    /** Lighting filters. */
    public synchronized TLightingFilterManager getFilterManager() {
        if (filterManager == null) {
            filterManager = new TLightingFilterManager();
        }
        return filterManager;
    }

    /** Magazine and strip templates. */
    public synchronized TPhotoMagComposeManager getMagComposeManager() {
        if (magComposeManager == null) {
            magComposeManager = new TPhotoMagComposeManager();
        }
        return magComposeManager;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return DensityUtil.isAppInstalled(context, packageName);
    }

    /** Counts a use of a feature, e.g. "Border" when a border is accepted. */
    public static void trackEvent(String event) {
        // Flurry is told first; the local count follows, creating the tracker if none exists yet.
        FlurryAgent.logEvent(event);
        getInstance().store.count(event);
    }

    /** Counts a use of a material. */
    public static void logResUsed(int resId) {
        // For example, resource id 42 is counted under "res42", in the same key space as event
        // names.
        getInstance().store.count("res" + resId);
    }

    /** Use counts, kept in SharedPreferences "usage" once archived. */
    public static class Store {
        /**
         * Holds only the keys touched in this process. A missing key means it has not yet been
         * read from preferences, not that its count is zero.
         */
        private final Map<String, Integer> counts = new HashMap<String, Integer>();

        /** Set when counts changed since the last archive. */
        public boolean isNeedSaveToFile;

        synchronized void count(String key) {
            Integer count = counts.get(key);
            // The first use of a key seeds it from its stored value, so counts carry across runs:
            // a stored 3 becomes 4 in memory.
            if (count == null) {
                count = preferences().getInt(key, 0);
            }
            counts.put(key, count + 1);
            isNeedSaveToFile = true;
        }

        public synchronized Map<String, Integer> getCounts() {
            // Returns a copy, so callers can iterate without the Store's lock and without seeing
            // later changes.
            return new HashMap<String, Integer>(counts);
        }

        /** Writes the counts in the background. */
        public synchronized void asynArchive() {
            SharedPreferences.Editor editor = preferences().edit();
            // Writes back every key touched in this process, overwriting stored values with the
            // in-memory totals; untouched keys keep their stored values.
            for (Map.Entry<String, Integer> count : counts.entrySet()) {
                editor.putInt(count.getKey(), count.getValue());
            }
            // apply() queues the disk write and returns at once, and the dirty flag is cleared
            // without waiting for the write.
            editor.apply();
            isNeedSaveToFile = false;
        }

        private SharedPreferences preferences() {
            return CalmedexApplication.appContext.getSharedPreferences("usage", Context.MODE_PRIVATE);
        }
    }
}
