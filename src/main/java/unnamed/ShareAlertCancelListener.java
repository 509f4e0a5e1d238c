package unnamed;

import com.garrodor.amazingphotoeditor.NewPhotoShareActivity;

/**
 * Cancel of the share-completed dialog: closes it.
 */
public class ShareAlertCancelListener extends ShareErrorOkListener {

    public ShareAlertCancelListener(NewPhotoShareActivity activity) {
        super(activity);
    }
}
