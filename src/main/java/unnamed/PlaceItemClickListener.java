/*
 * Makes a tapped row of the place list the chosen place. The row's text is copied into the list's
 * place box, and then returnPlaceData is called.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brinedor.fotoproedit.activity.tagtag.TagPlaceListView;

public class PlaceItemClickListener implements AdapterView.OnItemClickListener {
    final TagPlaceListView placeListView;

    public PlaceItemClickListener(TagPlaceListView placeListView) {
        this.placeListView = placeListView;
    }

    /** The place a row shows becomes the chosen place. */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only TextView rows carry a place's text. A tap on any other row view does nothing.
        if (view instanceof TextView) {
            // The text is set first, so the place box holds the tapped place when returnPlaceData
            // runs.
            placeListView.editTextPlace.setText(((TextView) view).getText());
            placeListView.returnPlaceData();
        }
    }
}
