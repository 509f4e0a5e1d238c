/*
 * Holds one shared listing of online materials. update starts at most one HTTP fetch at a time,
 * and only while no listing is held and the network is available. A successful response is kept in
 * memory, written to DataCache and passed to the new-resource check. A failure only clears the
 * pending request, so a later update can retry. getOnlineResInfos reads the held listing and falls
 * back to the cached one.
 */
package unnamed;

import com.calmedex.ResourceOnlineLibrary.EOnlineResType;
import com.calmedex.application.CalmedexApplication;
import com.calmedex.model.res.TResInfo;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the online material listing once per run of the app and keeps it in the DataCache
 * under "json_allOnline_library", where the library screens read it.
 */
public class SessionManager implements HttpRequest.Callback {
    private static final SessionManager instance = new SessionManager();

    private HttpRequest request;
    private JSONObject onlineListing;

    public static SessionManager getInstance() {
        return instance;
    }

    public synchronized void update() {
        // A non-null request marks a fetch in flight, so repeated calls during a fetch start
        // nothing new. Once a listing is held, no further fetch happens.
        if (onlineListing == null && request == null && ConnectivityUtil.isNetworkAvailable(CalmedexApplication.appContext)) {
            request = new HttpRequest();
            request.get(ConnectivityUtil.getOnlineLibraryUrl(), null, this);
        }
    }

    @Override
    public synchronized void onSuccess(JSONObject response) {
        // The request is cleared on both success and failure so that update's guard depends only
        // on whether a listing is held.
        request = null;
        onlineListing = response;
        DataCache.getInstance(CalmedexApplication.appContext).put("json_allOnline_library", response);
        ResUpdateManager.getInstance().checkNewResources(OnlineResJsonParser.parseSectionGroups(response));
    }

    @Override
    public synchronized void onFailure(Exception error) {
        request = null;
    }

    /** The materials of every listed section of this type; empty while no listing is known. */
    public synchronized List<TResInfo> getOnlineResInfos(EOnlineResType type) {
        // The cache fallback lets materials appear before this run's fetch succeeds. With neither
        // listing available, the result is an empty list.
        JSONObject listing = onlineListing != null ? onlineListing
                : DataCache.getInstance(CalmedexApplication.appContext).getAsJSONObject("json_allOnline_library");
        List<TResInfo> infos = new ArrayList<TResInfo>();
        if (listing != null) {
            for (OnlineResSectionGroup group : OnlineResJsonParser.parseSectionGroups(listing)) {
                for (OnlineResSection section : group.sections) {
                    // Matching is by section type only, so a material listed in two sections of
                    // that type is added twice.
                    if (section.resType == type) {
                        infos.addAll(section.resInfos);
                    }
                }
            }
        }
        return infos;
    }
}
