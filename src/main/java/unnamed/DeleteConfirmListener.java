/*
 * Dialog button for a ProEditTagActivity that removes the selected tag in three places: from the
 * image area's views, from the activity's tag id list, and as the current selection.
 */
package unnamed;

import android.content.DialogInterface;

import com.brinedor.fotoproedit.activity.ProEditTagActivity;
import com.brinedor.fotoproedit.activity.tagtag.TTagView;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final ProEditTagActivity activity;

    public DeleteConfirmListener(ProEditTagActivity activity) {
        this.activity = activity;
    }

    /** Removes the selected tag. */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        TTagView tagView = ProEditTagActivity.getSelectedTagView(activity);
        if (tagView != null) {
            // The tag view is taken off the layout and its getTag value out of the id list, so the
            // screen and the list stay in step.
            ProEditTagActivity.getImageAreaLayout(activity).removeView(tagView);
            ProEditTagActivity.getTagButtonIds(activity).remove(tagView.getTag());
            ProEditTagActivity.setSelectedTagView(activity, null);
        }
        // This runs even when nothing was selected, so the tag-added flag also drops if the list
        // was already empty.
        if (ProEditTagActivity.getTagButtonIds(activity).isEmpty()) {
            ProEditTagActivity.setTagAdded(activity, false);
        }
    }
}
