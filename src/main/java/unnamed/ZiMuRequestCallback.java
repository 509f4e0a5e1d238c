package unnamed;

import com.brinedor.fotoproedit.activity.ProEditZongYiActivity;

import org.json.JSONObject;

/**
 * The caption library listing arrived (kept in the cache and shown) or failed (the library stops
 * waiting for it).
 */
public class ZiMuRequestCallback implements HttpRequest.Callback {
    final ProEditZongYiActivity activity;

    public ZiMuRequestCallback(ProEditZongYiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        ProEditZongYiActivity.getDataCache(activity).put("json_zimuLibrary", response);
        ProEditZongYiActivity.parseLibraryJsonFor(activity, response);
    }

    @Override
    public void onFailure(Exception error) {
        activity.libraryLoadFinished = true;
        activity.libraryView.setIsFinishLoad(true);
    }
}
