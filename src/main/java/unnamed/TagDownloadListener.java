/*
 * Reacts to the end of a tag download in the online library view. Either way, the activity's
 * progress is hidden. On success the tag leaves its section list, the list redraws, and the view's
 * listener receives the installed tag. On failure a network-error toast is shown.
 */
package unnamed;

import android.widget.Toast;

import com.brinedor.fotoproedit.activity.tagtag.TTagInfo;
import com.brinedor.fotoproedit.activity.tagtag.TagResourceOnlineLibraryView;
import com.calmedex.model.res.TResInfo;
import com.garrodor.amazingphotoeditor.R;

import java.util.ArrayList;

public class TagDownloadListener implements OnlineResDownloader.Callback {
    final TagResourceOnlineLibraryView libraryView;

    public TagDownloadListener(TagResourceOnlineLibraryView libraryView) {
        this.libraryView = libraryView;
    }

    /**
     * Nothing happens when the download starts.
     */
    @Override
    public void onDownloadStart(TResInfo info) {
    }

    /** The installed tag leaves the library (and an emptied section with it) and joins its style bar. */
    @Override
    public void onDownloadFinished(TResInfo info, Object material) {
        libraryView.mActivity.hideDownloadProgress();
        // The section key comes from the tag's list name, so info must be a TTagInfo.
        String section = libraryView.getListNameCN((TTagInfo) info);
        ArrayList<TResInfo> infos = libraryView.sectionInfos.get(section);
        // remove returns false when info was not in the section, so an already empty or unknown
        // section is left alone. Only a section emptied by this removal is dropped.
        if (infos != null && infos.remove(info) && infos.isEmpty()) {
            libraryView.sectionInfos.remove(section);
        }
        libraryView.adapter.notifyDataSetChanged();
        if (libraryView.mListener != null) {
            // The listener receives material, the tag as built and installed, not the library's
            // info.
            libraryView.mListener.onTagDownloaded((TTagInfo) material);
        }
    }

    @Override
    public void onDownloadFailed(TResInfo info) {
        libraryView.mActivity.hideDownloadProgress();
        // The error toast uses the activity as its context and stays up for the long duration.
        Toast.makeText(libraryView.mActivity, R.string.network_error, Toast.LENGTH_LONG).show();
    }
}
