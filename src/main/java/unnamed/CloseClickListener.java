package unnamed;

import android.view.View;

import com.brinedor.fotoproedit.activity.tagtag.TagPlaceListView;

public class CloseClickListener implements View.OnClickListener {
    private TagPlaceListView placeListView;

    /** The place list's OK: takes the typed place. */
    public CloseClickListener(TagPlaceListView placeListView) {
        this.placeListView = placeListView;
    }

    @Override
    public void onClick(View v) {
        if (placeListView != null) {
            placeListView.returnPlaceData();
        }
    }
}
