/*
 * Relays a tap from the tag place list's header to the header's own listener through onAddPlace;
 * the tapped view is ignored.
 */
package unnamed;

import android.view.View;

import com.brinedor.fotoproedit.activity.tagtag.TagPlaceListHeadView;

public class AddPlaceClickListener implements View.OnClickListener {
    final TagPlaceListHeadView headView;

    public AddPlaceClickListener(TagPlaceListHeadView headView) {
        this.headView = headView;
    }

    /** Takes the typed text as the place. */
    @Override
    public void onClick(View v) {
        // The header's mListener must already be set when the header can be tapped.
        headView.mListener.onAddPlace();
    }
}
