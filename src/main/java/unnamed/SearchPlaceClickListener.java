/*
 * Starts a keyword place search from the tag place list header. The search mode is set to keyword
 * before the header's listener is asked to search, so the listener sees keyword mode.
 */
package unnamed;

import android.view.View;

import com.brinedor.fotoproedit.activity.tagtag.TagPlaceListHeadView;

public class SearchPlaceClickListener implements View.OnClickListener {
    final TagPlaceListHeadView headView;

    public SearchPlaceClickListener(TagPlaceListHeadView headView) {
        this.headView = headView;
    }

    /** Searches places by the typed text. */
    @Override
    public void onClick(View v) {
        headView.setIsSearchByKeyword(true);
        headView.mListener.onSearchPlace();
    }
}
