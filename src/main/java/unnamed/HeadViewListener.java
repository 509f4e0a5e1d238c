/*
 * Connects the place list's head view to the TagPlaceListView: each header action sets flags on
 * the list view and then swaps the adapter data, restarts location or starts a search.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.tagtag.TTagManager;
import com.brinedor.fotoproedit.activity.tagtag.TagPlaceListView;

public class HeadViewListener implements TagPlaceListHeadListener {
    final TagPlaceListView placeListView;

    public HeadViewListener(TagPlaceListView placeListView) {
        this.placeListView = placeListView;
    }

    @Override
    public void onHistory() {
        placeListView.isHistory = true;
        // History entries come from the TTagManager singleton, not from the list view's own data.
        placeListView.placeListAdapter.setDataList(TTagManager.instance().getPlaceHistoryArray());
    }

    @Override
    public void onCancelHistory() {
        placeListView.isHistory = false;
        // Cancelling restores the nearby list kept on the view, so that list must stay intact
        // while history is shown.
        placeListView.placeListAdapter.setDataList(placeListView.placeListIteminfoNear);
    }

    @Override
    public void onRelocate() {
        placeListView.isLocating = true;
        placeListView.mPlaceHeadView.setIsLocating(true);
        placeListView.restartLocation();
    }

    @Override
    public void onAddPlace() {
        placeListView.returnPlaceData();
    }

    @Override
    public void onSearchPlace() {
        placeListView.isSearchByKeyword = true;
        placeListView.startRequestBusiness();
    }
}
