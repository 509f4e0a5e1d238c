/*
 * Opens the tag screen's place list and fills it with places for the current location info. It
 * then slides the other panels out and closes the style bar.
 */
package unnamed;

import android.view.View;

import com.brinedor.fotoproedit.activity.ProEditTagActivity;
import com.garrodor.amazingphotoeditor.R;

public class PlaceImageClickListener implements View.OnClickListener {
    final ProEditTagActivity activity;

    public PlaceImageClickListener(ProEditTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The list view is created on the first tap. Later taps reuse it and slide it in over 300
        // ms with no delay.
        if (ProEditTagActivity.getTagPlaceListView(activity) == null) {
            ProEditTagActivity.createTagPlaceListView(activity);
        } else {
            ProEditTagActivity.animateView(activity, ProEditTagActivity.getTagPlaceListView(activity), R.anim.view_translate_tag_slide_in, 300L, 0L, true);
        }
        // The places near the photo's position, or else near the device.
        ProEditTagActivity.getTagPlaceListView(activity).UpdateListData(ProEditTagActivity.getLocationInfo(activity));
        ProEditTagActivity.slideOutPanels(activity);
        // Passing false closes the style bar, so it does not stay open over the place list.
        new TagItemListenerImpl(activity).onStyleBarToggled(false);
    }
}
