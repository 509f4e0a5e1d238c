/*
 * Builds the library grid's adapter from the view's context, section list and image worker,
 * attaches it to the list, then requests the tag listing. The adapter is in place before the
 * request, so a refresh after the response has an adapter to notify.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.tagtag.TagResourceOnlineLibraryView;
import com.calmedex.ResourceOnlineLibrary.Manage.OnlineGridViewAdapter;

public class TagViewDelayedInit implements Runnable {
    final TagResourceOnlineLibraryView libraryView;

    public TagViewDelayedInit(TagResourceOnlineLibraryView libraryView) {
        this.libraryView = libraryView;
    }

    /** The grid's adapter, then the request for the tag listing. */
    @Override
    public void run() {
        libraryView.adapter = new OnlineGridViewAdapter(libraryView.mContext, libraryView.sectionInfos, libraryView.mImageWorker, libraryView);
        libraryView.listView.setAdapter(libraryView.adapter);
        libraryView.loadMaterailTypes();
    }
}
