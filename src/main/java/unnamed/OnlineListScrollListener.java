package unnamed;

import android.widget.AbsListView;

import com.calmedex.view.compose2.Compose2FreeBgView;

/**
 * Scrolling of the online background list; the thumbnails load as they come into view.
 */
public class OnlineListScrollListener implements AbsListView.OnScrollListener {

    public OnlineListScrollListener(Compose2FreeBgView bgView) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
