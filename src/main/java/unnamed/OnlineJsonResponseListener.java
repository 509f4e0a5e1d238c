package unnamed;

import android.widget.Toast;

import com.calmedex.view.compose2.Compose2FreeBgView;
import com.garrodor.amazingphotoeditor.R;

import org.json.JSONObject;

/**
 * Takes the online library listing for the background pages: keeps it in the cache and lists the
 * backgrounds not installed yet.
 */
public class OnlineJsonResponseListener implements HttpRequest.Callback {
    final Compose2FreeBgView bgView;

    public OnlineJsonResponseListener(Compose2FreeBgView bgView) {
        this.bgView = bgView;
    }

    @Override
    public void onSuccess(JSONObject response) {
        DataCache.getInstance(bgView.getContext()).put("json_allOnline_library", response);
        if (bgView.parseJsonData(response)) {
            bgView.LoadOnlineListViewData();
        }
    }

    @Override
    public void onFailure(Exception error) {
        Toast.makeText(bgView.getContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
    }
}
