/*
 * Keeps the place list in step with the search field. Each edit updates the list's typed-text flag
 * and its header; clearing the field turns keyword search off and shows the nearby places again.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.brinedor.fotoproedit.activity.tagtag.TagPlaceListView;

public class InputTextWatcher implements TextWatcher {
    final TagPlaceListView placeListView;

    public InputTextWatcher(TagPlaceListView placeListView) {
        this.placeListView = placeListView;
    }

    /**
     * Only the text after an edit matters, so the two earlier callbacks do nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /** Typed text offers "add" and "search"; an emptied field shows the places nearby again. */
    @Override
    public void afterTextChanged(Editable s) {
        placeListView.hasInputTxt = s.length() > 0;
        placeListView.mPlaceHeadView.UpdateWhenTxtChanged(s.toString());
        // Non-empty text leaves the adapter's data and the keyword flag as they were.
        if (s.length() == 0) {
            placeListView.isSearchByKeyword = false;
            placeListView.placeListAdapter.setDataList(placeListView.placeListIteminfoNear);
        }
    }
}
