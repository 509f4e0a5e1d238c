package unnamed;

import com.calmedex.ResourceOnlineLibrary.compose.TPhotoComposeInfo;

/**
 * Hears how the download of a magazine style goes, on the UI thread.
 */
public interface ComposeDownloadListener {
    void downloadStart(TPhotoComposeInfo info);

    void downloadProgress(TPhotoComposeInfo info, float progress);

    void downloadFinished(TPhotoComposeInfo info);

    void downloadFailed(TPhotoComposeInfo info);
}
