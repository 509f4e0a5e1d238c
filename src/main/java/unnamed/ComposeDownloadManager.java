package unnamed;

import android.content.Intent;

import com.brinedor.global.TphotoArchiveAssitant;
import com.calmedex.ResourceOnlineLibrary.compose.TPhotoComposeInfo;
import com.calmedex.application.CalmedexApplication;

import org.json.JSONObject;

/**
 * Downloads a magazine style's description from the material server (its info by resId), has the
 * style archive parse and keep it as it does the library's styles, installs it into the magazine
 * manager and tells the app (ACTION_MATERIAL_ADDED) before the listener hears of it.
 */
public class ComposeDownloadManager {
    private static final ComposeDownloadManager instance = new ComposeDownloadManager();

    public static ComposeDownloadManager getInstance() {
        return instance;
    }

    public void download(final TPhotoComposeInfo info, final ComposeDownloadListener listener) {
        listener.downloadStart(info);
        new HttpRequest().get(HomeWallDataProvider.resourceInfoUrl + "&ID=" + info.resId + "&" + HomeWallDataProvider.getCommonParams(),
                null, new HttpRequest.Callback() {
            @Override
            public void onSuccess(JSONObject response) {
                // A reply without a style fails here and never reaches the archive's queue.
                if (!"1".equals(response.optString("status")) || response.optJSONObject("data") == null) {
                    listener.downloadFailed(info);
                    return;
                }
                TPhotoComposeInfo style = (TPhotoComposeInfo) new TphotoArchiveAssitant().infoWithContinueRestProcessWithJsonString(response.toString());
                AnalyticsTracker.getInstance().getMagComposeManager().MagInfoDownloadFinished(style);
                CalmedexApplication.appContext.sendBroadcast(new Intent("ACTION_MATERIAL_ADDED"));
                listener.downloadFinished(style);
            }

            @Override
            public void onFailure(Exception error) {
                listener.downloadFailed(info);
            }
        });
    }
}
