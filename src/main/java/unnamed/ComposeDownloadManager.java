package unnamed;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.RectF;

import com.calmedex.ResourceOnlineLibrary.compose.TPhotoComposeInfo;
import com.calmedex.ResourceOnlineLibrary.compose.TPhotoMaskInfo;
import com.calmedex.application.CalmedexApplication;
import com.calmedex.model.res.EResType;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Downloads a magazine style's description from the material server (its info by resId), installs
 * it into the magazine manager and tells the app (ACTION_MATERIAL_ADDED) before the listener hears
 * of it.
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
                TPhotoComposeInfo style = parseStyle(response);
                if (style == null) {
                    listener.downloadFailed(info);
                    return;
                }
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

    /**
     * {"status":"1","data":{"rid","name","icon","width","height","isFlip","isVFlip","backgroundColor":
     * {"R","G","B","alpha"},"masks":[{"innerFrame":{"x","y","w","h"}}]}}; a missing flip means allowed.
     * Null unless the status is 1 and the style has a photo window.
     */
    static TPhotoComposeInfo parseStyle(JSONObject response) {
        JSONObject data = response.optJSONObject("data");
        JSONArray masks = data == null ? null : data.optJSONArray("masks");
        if (!"1".equals(response.optString("status")) || masks == null || masks.length() == 0) {
            return null;
        }
        TPhotoComposeInfo style = new TPhotoComposeInfo();
        style.resId = data.optInt("rid");
        style.name = data.optString("name");
        style.icon = data.optString("icon");
        style.width = (float) data.optDouble("width", 320);
        style.height = (float) data.optDouble("height", 480);
        style.isHFlip = data.optBoolean("isFlip", true);
        style.isVFlip = data.optBoolean("isVFlip", true);
        JSONObject color = data.optJSONObject("backgroundColor");
        if (color != null) {
            style.backgroundColor = Color.argb((int) (color.optDouble("alpha") * 255), color.optInt("R"), color.optInt("G"), color.optInt("B"));
        }
        style.setResType(EResType.NETWORK);
        style.photoMaskInfoArray = new ArrayList<TPhotoMaskInfo>();
        for (int i = 0; i < masks.length(); i++) {
            JSONObject frame = masks.optJSONObject(i).optJSONObject("innerFrame");
            TPhotoMaskInfo mask = new TPhotoMaskInfo();
            float x = (float) frame.optDouble("x"), y = (float) frame.optDouble("y");
            mask.innerFrame = new RectF(x, y, x + (float) frame.optDouble("w"), y + (float) frame.optDouble("h"));
            style.photoMaskInfoArray.add(mask);
        }
        return style;
    }
}
