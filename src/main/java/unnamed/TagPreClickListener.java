/*
 * Closes the online tag library through the activity that owns it when the bound view is clicked.
 * This is the same call a downward fling on the library makes.
 */
package unnamed;

import android.view.View;

import com.brinedor.fotoproedit.activity.ProEditTagActivity;
import com.brinedor.fotoproedit.activity.tagtag.TagResourceOnlineLibraryView;

public class TagPreClickListener implements View.OnClickListener {
    final TagResourceOnlineLibraryView libraryView;

    public TagPreClickListener(TagResourceOnlineLibraryView libraryView) {
        this.libraryView = libraryView;
    }

    @Override
    public void onClick(View v) {
        ProEditTagActivity.hideOnlineLibrary(libraryView.mActivity);
    }
}
