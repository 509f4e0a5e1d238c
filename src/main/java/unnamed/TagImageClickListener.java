/*
 * Opens the tag text list. The list is built on first use and kept in the activity, then slides in
 * over 300 ms while the other panels slide out and the bottom tag bar is hidden.
 */
package unnamed;

import android.view.View;

import com.brinedor.fotoproedit.activity.ProEditTagActivity;
import com.garrodor.amazingphotoeditor.R;

public class TagImageClickListener implements View.OnClickListener {
    final ProEditTagActivity activity;

    public TagImageClickListener(ProEditTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Built only when missing, so later taps reuse the same list.
        if (ProEditTagActivity.getTagListView(activity) == null) {
            ProEditTagActivity.createTagListView(activity);
        }
        ProEditTagActivity.animateView(activity, ProEditTagActivity.getTagListView(activity), R.anim.view_translate_tag_slide_in, 300L, 0L, true);
        ProEditTagActivity.slideOutPanels(activity);
        new TagItemListenerImpl(activity).onStyleBarToggled(false);
    }
}
