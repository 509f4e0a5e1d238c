/*
 * Handles the listing reply for whichever of the two screens built it. Only one activity field is
 * set, and a null borderActivity sends every event to the light screen.
 */
package unnamed;

import android.widget.Toast;

import com.brinedor.fotoproedit.activity.ProEditBorderActivity;
import com.brinedor.fotoproedit.activity.ProEditLightActivity;
import com.garrodor.amazingphotoeditor.R;

import org.json.JSONObject;

/**
 * The server's material listing, asked for by the border or light screen: it is cached, and the
 * online panel shows the materials of the screen's type that are not installed.
 */
public class OnlineBordersCallback implements HttpRequest.Callback {
    ProEditBorderActivity borderActivity;
    ProEditLightActivity lightActivity;

    public OnlineBordersCallback(ProEditBorderActivity activity) {
        borderActivity = activity;
    }

    public OnlineBordersCallback(ProEditLightActivity activity) {
        lightActivity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        if (borderActivity != null) {
            // The raw reply is cached under "json_allOnline_library" before parsing, so a reply
            // that later fails to parse is still stored.
            borderActivity.getDataCache().put("json_allOnline_library", response);
            // When the parse returns false, the refresh is skipped. Only that branch closes the
            // wait indicator here.
            if (ProEditBorderActivity.parseBorderJson(borderActivity, response)) {
                ProEditBorderActivity.refreshOnlineBorders(borderActivity);
            } else {
                borderActivity.dismissProcessing();
            }
        } else {
            lightActivity.getCacheManager().put("json_allOnline_library", response);
            if (ProEditLightActivity.parseOnlineDataFor(lightActivity, response)) {
                ProEditLightActivity.refreshOnlineViewFor(lightActivity);
            } else {
                lightActivity.hideProcessDialog();
            }
        }
    }

    @Override
    public void onFailure(Exception error) {
        // On failure nothing is cached. The wait indicator closes and a long network-error toast
        // shows.
        if (borderActivity != null) {
            borderActivity.dismissProcessing();
            Toast.makeText(borderActivity, R.string.network_error, Toast.LENGTH_LONG).show();
        } else {
            lightActivity.hideProcessDialog();
            Toast.makeText(lightActivity, R.string.network_error, Toast.LENGTH_LONG).show();
        }
    }
}
