/*
 * Lets a picked place become a tag by the same path as picked text, closing the place list instead
 * of the tag list.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.ProEditTagActivity;

public class TagPlaceListListener extends TagListListener implements PlaceSelectListener {

    public TagPlaceListListener(ProEditTagActivity activity) {
        super(activity);
    }

    @Override
    public void onPlaceSelected(String place) {
        addTagAndClose(place, ProEditTagActivity.getTagPlaceListView(activity));
    }
}
