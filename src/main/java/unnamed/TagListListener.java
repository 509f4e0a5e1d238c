/*
 * Turns a picked tag text into a new tag. addTagAndClose adds the tag with the activity's current
 * tag type and chosen style, slides the given list out over 300 ms and resets the panels.
 * Subclasses pass their own list, as the place list does.
 */
package unnamed;

import android.view.View;

import com.brinedor.fotoproedit.activity.ProEditTagActivity;
import com.brinedor.fotoproedit.activity.tagtag.TagListView;
import com.garrodor.amazingphotoeditor.R;

public class TagListListener implements TagListView.Listener {
    final ProEditTagActivity activity;

    public TagListListener(ProEditTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTagTextSelected(String text) {
        addTagAndClose(text, ProEditTagActivity.getTagListView(activity));
    }

    /** Adds the tag with the chosen style at the marked point, then closes the list. */
    void addTagAndClose(String text, View list) {
        ProEditTagActivity.addTag(activity, text, ProEditTagActivity.getCurrentTagType(activity), ProEditTagActivity.getSelectedTagResId(activity));
        ProEditTagActivity.animateView(activity, list, R.anim.view_tag_list_push_out, 300L, 0L, false);
        ProEditTagActivity.resetTagPanels(activity);
    }
}
