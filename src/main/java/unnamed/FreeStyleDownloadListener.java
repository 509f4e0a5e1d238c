/*
 * Passes a finished download to the background view, cast to TPhotoFreeComposeStyleInfo. A failure
 * shows a short network-error toast, and the start of a download is ignored.
 */
package unnamed;

import android.widget.Toast;

import com.calmedex.model.res.TPhotoFreeComposeStyleInfo;
import com.calmedex.model.res.TResInfo;
import com.calmedex.view.compose2.Compose2FreeBgView;
import com.garrodor.amazingphotoeditor.R;

/**
 * Download of an online background of the background pages: once it is installed the pages show
 * it.
 */
public class FreeStyleDownloadListener implements OnlineResDownloader.Callback {
    final Compose2FreeBgView bgView;

    public FreeStyleDownloadListener(Compose2FreeBgView bgView) {
        this.bgView = bgView;
    }

    @Override
    public void onDownloadStart(TResInfo info) {
    }

    @Override
    public void onDownloadFinished(TResInfo info, Object material) {
        // The cast holds only when the downloader that built the material produces a
        // TPhotoFreeComposeStyleInfo, as FreeStyleDownloader does.
        bgView.downloadFinishedNewResInfo((TPhotoFreeComposeStyleInfo) material);
    }

    @Override
    public void onDownloadFailed(TResInfo info) {
        Toast.makeText(bgView.getContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
    }
}
