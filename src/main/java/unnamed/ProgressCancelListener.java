package unnamed;

import android.content.DialogInterface;

import com.brinedor.adClasses.ADMagComposeActivity;

/**
 * The magazine compose screen's wait dialog, cancelled by the user.
 */
public class ProgressCancelListener implements DialogInterface.OnCancelListener {
    final ADMagComposeActivity activity;

    public ProgressCancelListener(ADMagComposeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.hideProgress();
    }
}
