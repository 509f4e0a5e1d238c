/*
 * Passes a tap on a word-in-word filter thumbnail to the activity's filter selection. Only the
 * item is used; the tapped view is ignored.
 */
package unnamed;

import com.brinedor.wiw.activity.TWiwActivity;
import com.brinedor.wiw.view.TWiwTextFilterItemView;

/**
 * A tapped filter thumbnail becomes the word-in-word screen's filter.
 */
public class FilterScrollListener implements FilterItemListener {
    final TWiwActivity activity;

    public FilterScrollListener(TWiwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextFilterItemClicked(TWiwTextFilterItemView view, TextFilterItem item) {
        TWiwActivity.callSelectFilterItem(activity, item);
    }
}
