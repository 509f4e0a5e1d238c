package unnamed;

import com.brinedor.fotoproedit.activity.tagtag.TagPlaceItemInfo;
import com.brinedor.fotoproedit.activity.tagtag.TagPlaceListView;

import java.util.ArrayList;

/**
 * Hears the places found for the place list: by name while it searches by the typed text (unless
 * the text has changed since), else those nearby.
 */
public class PoiCallback {
    final TagPlaceListView placeListView;

    public PoiCallback(TagPlaceListView placeListView) {
        this.placeListView = placeListView;
    }

    public void onPoiSearched(ArrayList<String> places) {
        ArrayList<TagPlaceItemInfo> list = new ArrayList<TagPlaceItemInfo>();
        for (String place : places) {
            TagPlaceItemInfo info = new TagPlaceItemInfo();
            info.detailLocation = place;
            list.add(info);
        }
        if (!placeListView.isSearchByKeyword) {
            placeListView.placeListIteminfoNear = list;
        } else if (placeListView.Keyword.equals(placeListView.editTextPlace.getText().toString())) {
            placeListView.placeListIteminfoKeyword = list;
        } else {
            return;
        }
        placeListView.placeListAdapter.setDataList(list);
        placeListView.isLocating = false;
        placeListView.mPlaceHeadView.setIsLocating(false);
    }
}
