package unnamed;

import android.content.SharedPreferences;

import com.calmedex.ResourceOnlineLibrary.EOnlineResType;
import com.calmedex.application.CalmedexApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Remembers when the user last looked at each material type online, and tells its listeners which
 * types the server has newer materials of.
 */
public class ResUpdateManager {
    private static final ResUpdateManager instance = new ResUpdateManager();

    /** Hears of a type with materials newer than the user has seen. */
    public interface Listener {
        void onNewResources(EOnlineResType type);
    }

    private final List<Listener> listeners = new ArrayList<Listener>();

    /** The listing last checked; a listener added later is told from it at once. */
    private List<OnlineResSectionGroup> listing;

    public static ResUpdateManager getInstance() {
        return instance;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
        if (listing != null) {
            tell(listing, Collections.singletonList(listener));
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /** Stores the time, epoch milliseconds as a decimal string, the type was last looked at. */
    public void setLastUpdateTime(EOnlineResType type, String millis) {
        preferences().edit().putString(type.name(), millis).apply();
    }

    public long getLastUpdateTime(EOnlineResType type) {
        try {
            return Long.parseLong(preferences().getString(type.name(), "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The section has materials newer than the last look at its type. */
    public boolean hasNewResources(OnlineResSection section) {
        return section.resType != null && section.updateTime > getLastUpdateTime(section.resType);
    }

    /** The listing last checked has a section of one of the types with newer materials. */
    public boolean hasNewResources(EOnlineResType... types) {
        for (OnlineResSectionGroup group : listing != null ? listing : Collections.<OnlineResSectionGroup>emptyList()) {
            for (OnlineResSection section : group.sections) {
                if (Arrays.asList(types).contains(section.resType) && hasNewResources(section)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Tells the listeners of each type that has a section with newer materials. */
    public void checkNewResources(List<OnlineResSectionGroup> groups) {
        listing = groups;
        tell(groups, new ArrayList<Listener>(listeners));
    }

    private void tell(List<OnlineResSectionGroup> groups, List<Listener> to) {
        List<EOnlineResType> told = new ArrayList<EOnlineResType>();
        for (OnlineResSectionGroup group : groups) {
            for (OnlineResSection section : group.sections) {
                if (!told.contains(section.resType) && hasNewResources(section)) {
                    told.add(section.resType);
                    for (Listener listener : to) {
                        listener.onNewResources(section.resType);
                    }
                }
            }
        }
    }

    private SharedPreferences preferences() {
        return PrefsHelper.getPreferences(CalmedexApplication.appContext, "res_update");
    }
}
