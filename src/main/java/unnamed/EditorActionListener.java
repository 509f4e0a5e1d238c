/*
 * Editor action handler for a TagPlaceListView's text field: any action, whatever its id or key
 * event, makes the list return its place data.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.brinedor.fotoproedit.activity.tagtag.TagPlaceListView;

public class EditorActionListener implements TextView.OnEditorActionListener {
    final TagPlaceListView placeListView;

    public EditorActionListener(TagPlaceListView placeListView) {
        this.placeListView = placeListView;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        placeListView.returnPlaceData();
        // Returning true marks the action as handled.
        return true;
    }
}
