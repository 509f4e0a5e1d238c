/*
 * Click handler for the history area of the place list head: it switches the head into history
 * mode, shows the cancel button and only then reports onHistory to the head's listener.
 */
package unnamed;

import android.view.View;

import com.brinedor.fotoproedit.activity.tagtag.TagPlaceListHeadView;

public class HistoryContainerClickListener implements View.OnClickListener {
    final TagPlaceListHeadView headView;

    public HistoryContainerClickListener(TagPlaceListHeadView headView) {
        this.headView = headView;
    }

    /** Shows the typed places kept in the history. */
    @Override
    public void onClick(View v) {
        headView.setIsHistory(true);
        headView.btnCancelHistory.setVisibility(View.VISIBLE);
        headView.mListener.onHistory();
    }
}
