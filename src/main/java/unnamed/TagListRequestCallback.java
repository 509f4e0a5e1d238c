package unnamed;

import android.widget.Toast;

import com.brinedor.fotoproedit.activity.tagtag.TagResourceOnlineLibraryView;
import com.garrodor.amazingphotoeditor.R;

public class TagListRequestCallback {
    final TagResourceOnlineLibraryView libraryView;

    public TagListRequestCallback(TagResourceOnlineLibraryView libraryView) {
        this.libraryView = libraryView;
    }

    /** The listing fills the library; without one the progress goes and the network error shows. */
    public void onResult(String body) {
        if (body != null) {
            libraryView.MaterialTypeRequestSuccess(body);
            return;
        }
        libraryView.mActivity.hideCancelableProgress();
        Toast.makeText(libraryView.mActivity, R.string.network_error, Toast.LENGTH_LONG).show();
    }
}
