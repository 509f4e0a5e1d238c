package unnamed;

import android.view.View;

import com.brinedor.fotoproedit.activity.tagtag.TagPlaceListHeadView;

public class LocationContainerClickListener implements View.OnClickListener {
    final TagPlaceListHeadView headView;

    public LocationContainerClickListener(TagPlaceListHeadView headView) {
        this.headView = headView;
    }

    /** Finds the places nearby again, unless it is finding them now. */
    @Override
    public void onClick(View v) {
        if (!headView.isLocating) {
            headView.mListener.onRelocate();
        }
    }
}
