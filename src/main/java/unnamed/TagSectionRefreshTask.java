/*
 * Refreshes the library grid after its section data changes and removes the progress indicator. It
 * touches views, so it has to run on the UI thread.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.tagtag.TagResourceOnlineLibraryView;

public class TagSectionRefreshTask implements Runnable {
    final TagResourceOnlineLibraryView libraryView;

    public TagSectionRefreshTask(TagResourceOnlineLibraryView libraryView) {
        this.libraryView = libraryView;
    }

    @Override
    public void run() {
        libraryView.adapter.notifyDataSetChanged();
        libraryView.mActivity.hideCancelableProgress();
    }
}
