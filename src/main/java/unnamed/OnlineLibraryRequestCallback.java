/*
 * Success and failure both end in finish. It hides the progress and sets the activity's loader to
 * null, so that step happens whichever way the request ends.
 */
package unnamed;

import com.calmedex.ResourceOnlineLibrary.activity.MainResourceLibraryActivity;

import org.json.JSONObject;

/**
 * Takes the online library listing: keeps it in the cache, shows its sections, and ends the
 * request in any case.
 */
public class OnlineLibraryRequestCallback implements HttpRequest.Callback {
    private final MainResourceLibraryActivity activity;

    public OnlineLibraryRequestCallback(MainResourceLibraryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        // The reply is cached before it is parsed.
        MainResourceLibraryActivity.getCacheManager(activity).put("json_allOnline_library", response);
        // The parsed section groups replace the activity's types. A type fragment is added only
        // when at least one group came back, so an empty listing adds no fragment.
        MainResourceLibraryActivity.setTypes(activity, OnlineResJsonParser.parseSectionGroups(response));
        if (MainResourceLibraryActivity.getTypes(activity).size() > 0) {
            MainResourceLibraryActivity.addTypeFragmentFor(activity);
        }
        finish();
    }

    @Override
    public void onFailure(Exception error) {
        finish();
    }

    private void finish() {
        activity.hideProgress();
        MainResourceLibraryActivity.setLoader(activity, null);
    }
}
