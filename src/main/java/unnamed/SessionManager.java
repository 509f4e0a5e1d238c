package unnamed;

import com.calmedex.application.CalmedexApplication;

import org.json.JSONObject;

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
        if (onlineListing == null && request == null && ConnectivityUtil.isNetworkAvailable(CalmedexApplication.appContext)) {
            request = new HttpRequest();
            request.get(ConnectivityUtil.getOnlineLibraryUrl(), null, this);
        }
    }

    @Override
    public synchronized void onSuccess(JSONObject response) {
        request = null;
        onlineListing = response;
        DataCache.getInstance(CalmedexApplication.appContext).put("json_allOnline_library", response);
    }

    @Override
    public synchronized void onFailure(Exception error) {
        request = null;
    }
}
