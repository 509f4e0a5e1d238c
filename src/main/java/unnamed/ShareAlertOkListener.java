/*
 * Handles OK in the share-completed dialog. The dialog closes first; then, if the selected share
 * info's backUrl is non-null and non-empty, it opens in the in-app browser under the extra
 * "webUriString".
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.brinedor.adbuttonlib.TWebBrowActivity;
import com.garrodor.amazingphotoeditor.NewPhotoShareActivity;

/**
 * OK of the share-completed dialog: opens the service's link back, if it has one.
 */
public class ShareAlertOkListener implements DialogInterface.OnClickListener {
    final NewPhotoShareActivity activity;

    public ShareAlertOkListener(NewPhotoShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // selectSahreInfo must already be set when the dialog is shown, because it is read here
        // without a null check.
        String url = activity.selectSahreInfo.backUrl;
        if (url != null && url.length() > 0) {
            activity.startActivity(new Intent(activity, TWebBrowActivity.class).putExtra("webUriString", url));
        }
    }
}
