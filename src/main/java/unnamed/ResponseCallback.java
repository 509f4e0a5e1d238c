package unnamed;

import com.brinedor.fotoproedit.activity.font.FontTOnlineBgView;

import org.json.JSONObject;

/**
 * The online text background listing arrived (kept in the cache and shown) or failed.
 */
public class ResponseCallback implements HttpRequest.Callback {
    final FontTOnlineBgView view;

    public ResponseCallback(FontTOnlineBgView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(JSONObject response) {
        view.mCache.put("json_textLibrary", response);
        view.parseJsonData(response);
        end();
    }

    @Override
    public void onFailure(Exception error) {
        end();
    }

    private void end() {
        view.showWattingBar(false);
        view.isRequestEnd = true;
    }
}
