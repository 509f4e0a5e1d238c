/*
 * Dismisses the dialog whose button was pressed and does nothing else. ShareAlertCancelListener
 * inherits this to close the share-completed dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.garrodor.amazingphotoeditor.NewPhotoShareActivity;

/**
 * Closes the share screen's result dialog.
 */
public class ShareErrorOkListener implements DialogInterface.OnClickListener {
    final NewPhotoShareActivity activity;

    public ShareErrorOkListener(NewPhotoShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
