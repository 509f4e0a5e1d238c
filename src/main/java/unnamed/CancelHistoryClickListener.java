/*
 * Leaves the place list's history view by hiding its cancel button and telling the head view's
 * listener.
 */
package unnamed;

import android.view.View;

import com.brinedor.fotoproedit.activity.tagtag.TagPlaceListHeadView;

public class CancelHistoryClickListener implements View.OnClickListener {
    final TagPlaceListHeadView headView;

    public CancelHistoryClickListener(TagPlaceListHeadView headView) {
        this.headView = headView;
    }

    /** Goes back from the history to the places nearby. */
    @Override
    public void onClick(View v) {
        // The flag is cleared before mListener.onCancelHistory runs, so the listener sees the head
        // view already out of history.
        headView.setIsHistory(false);
        headView.btnCancelHistory.setVisibility(View.INVISIBLE);
        headView.mListener.onCancelHistory();
    }
}
