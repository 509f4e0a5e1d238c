/*
 * Scroll listener for the online material grids of four hosts: a fragment, a tag library view and
 * two editor activities.
 */
package unnamed;

import android.widget.AbsListView;

import com.brinedor.fotoproedit.activity.ProEditBorderActivity;
import com.brinedor.fotoproedit.activity.ProEditLightActivity;
import com.brinedor.fotoproedit.activity.tagtag.TagResourceOnlineLibraryView;
import com.calmedex.ResourceOnlineLibrary.activity.NewMaterialListFragement;

/**
 * Scrolling of the online material grid; the thumbnails load as they come into view.
 */
public class GridScrollListener implements AbsListView.OnScrollListener {

    /**
     * None of the four constructors stores its argument, so the listener keeps no reference to its
     * host.
     */
    public GridScrollListener(NewMaterialListFragement fragment) {
    }

    public GridScrollListener(TagResourceOnlineLibraryView tagLibraryView) {
    }

    public GridScrollListener(ProEditBorderActivity activity) {
    }

    public GridScrollListener(ProEditLightActivity activity) {
    }

    /**
     * Both callbacks have empty bodies, so attaching this listener does not change scrolling or
     * loading.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
