/*
 * Sends a close tap to the bar it was built for. The place list returns its place data, the free
 * tap view's listener gets onTapClose, or the proedit bar's listener gets the item "close".
 */
package unnamed;

import android.view.View;

import com.brinedor.fotoproedit.activity.tagtag.TagPlaceListView;
import com.calmedex.view.compose2.Compose2FreeTapView;
import com.calmedex.view.compose2.Compose2ProeditBar;

/**
 * The close buttons of several bars; each constructor names the bar it serves.
 */
public class CloseClickListener implements View.OnClickListener {
    /**
     * Only one of these three is set, by the constructor used.
     */
    private TagPlaceListView placeListView;
    Compose2FreeTapView tapView;
    Compose2ProeditBar proeditBar;

    /** The place list's OK: takes the typed place. */
    public CloseClickListener(TagPlaceListView placeListView) {
        this.placeListView = placeListView;
    }

    public CloseClickListener(Compose2FreeTapView tapView) {
        this.tapView = tapView;
    }

    public CloseClickListener(Compose2ProeditBar proeditBar) {
        this.proeditBar = proeditBar;
    }

    @Override
    public void onClick(View v) {
        if (placeListView != null) {
            placeListView.returnPlaceData();
        }
        // When no listener is attached yet, a tap on these bars does nothing.
        if (tapView != null && tapView.mListener != null) {
            tapView.mListener.onTapClose();
        }
        if (proeditBar != null && proeditBar.listener != null) {
            // The bar's listener tells the close button apart by this fixed "close" string.
            proeditBar.listener.onItemClick("close");
        }
    }
}
