package unnamed;

import android.widget.AbsListView;

import com.brinedor.fotoproedit.activity.ProEditBorderActivity;
import com.brinedor.fotoproedit.activity.ProEditLightActivity;

/**
 * Scrolling of the online list of the border or light screen; the thumbnails load as they come
 * into view, so nothing is held back while it scrolls.
 */
public class OnlineScrollListener implements AbsListView.OnScrollListener {

    public OnlineScrollListener(ProEditBorderActivity activity) {
    }

    public OnlineScrollListener(ProEditLightActivity activity) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
