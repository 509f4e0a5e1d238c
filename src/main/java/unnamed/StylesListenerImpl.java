/*
 * Handles a tag picked in one of the tag activity's style bars. The bar's position gives the
 * current tag type, the tag becomes selected, the selection redraws, and the type is then
 * remembered as the previous one.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.ProEditTagActivity;
import com.brinedor.fotoproedit.activity.tagtag.TProEditTagStylesScrollView;

import java.util.Arrays;

public class StylesListenerImpl implements TagItemListener {
    final ProEditTagActivity activity;

    public StylesListenerImpl(ProEditTagActivity activity) {
        this.activity = activity;
    }

    /**
     * The type is 200 plus the bar's index in styleScrollViews. For example, the third bar gives
     * 202, and a bar missing from that array gives indexOf -1, so 199.
     */
    @Override
    public void onTagItemSelected(TProEditTagStylesScrollView styleView, int resId) {
        // The chosen tag's category becomes current; the previous category's bar is cleared.
        ProEditTagActivity.setCurrentTagType(activity, 200 + Arrays.asList(CategoryListenerImpl.styleScrollViews(activity)).indexOf(styleView));
        ProEditTagActivity.setSelectedTagResId(activity, resId);
        ProEditTagActivity.updateTagSelection(activity);
        // This is recorded only after updateTagSelection, so that call still sees the category
        // chosen before this one.
        ProEditTagActivity.setPreviousTagType(activity, ProEditTagActivity.getCurrentTagType(activity));
    }
}
