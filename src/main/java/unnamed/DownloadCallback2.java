package unnamed;

import android.util.Log;

import com.brinedor.global.TphotoArchiveAssitant;

import org.json.JSONObject;

/**
 * The reply to the style archive's request for one style goes to the archive.
 */
public class DownloadCallback2 implements HttpRequest.Callback {
    final TphotoArchiveAssitant assistant;

    public DownloadCallback2(TphotoArchiveAssitant assistant) {
        this.assistant = assistant;
    }

    @Override
    public void onSuccess(JSONObject response) {
        assistant.infoWithContinueRestProcessWithJsonString(response.toString());
    }

    @Override
    public void onFailure(Exception error) {
        Log.w("TphotoArchiveAssitant", "style request failed", error);
    }
}
