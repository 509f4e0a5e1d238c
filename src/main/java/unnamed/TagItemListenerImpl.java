/*
 * Shows or hides the bottom tag bar with a 300 ms slide in or out and records the new state in the
 * activity. Callers that open another panel hide the bar through onStyleBarToggled(false).
 */
package unnamed;

import com.brinedor.fotoproedit.activity.ProEditTagActivity;
import com.garrodor.amazingphotoeditor.R;

public class TagItemListenerImpl implements StyleItemListener {
    final ProEditTagActivity activity;

    public TagItemListenerImpl(ProEditTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStyleBarToggled(boolean visible) {
        ProEditTagActivity.animateView(activity, ProEditTagActivity.getBottomTagLayout(activity),
                visible ? R.anim.view_translate_tag_slide_in : R.anim.view_translate_tag_slide_out, 300L, 0L, visible);
        ProEditTagActivity.setTagBarVisible(activity, visible);
    }
}
