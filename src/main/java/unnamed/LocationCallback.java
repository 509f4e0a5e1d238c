package unnamed;

import com.brinedor.fotoproedit.activity.tagtag.TagPlaceListView;

/**
 * Hears the device's position for the place list, then looks for the places near it.
 */
public class LocationCallback {
    final TagPlaceListView placeListView;

    public LocationCallback(TagPlaceListView placeListView) {
        this.placeListView = placeListView;
    }

    public void onLocated(Geometry geometry, String city) {
        placeListView.curGeometry = geometry;
        placeListView.curCity = city;
        onLocationFailed();
        placeListView.startRequestBusiness();
    }

    public void onLocationFailed() {
        placeListView.isLocating = false;
        placeListView.mPlaceHeadView.setIsLocating(false);
    }
}
