/*
 * Finishes one of four editor screens once its result has been saved. Whatever the result value,
 * the screen's wait dialog is closed, RESULT_OK is set and the screen finishes with a slide-down
 * exit. Each constructor accepts one screen type, and onResult checks that type to pick the dialog
 * to close.
 */
package unnamed;

import android.app.Activity;

import com.brinedor.fotoproedit.activity.ProEditBorderActivity;
import com.brinedor.fotoproedit.activity.ProEditLightActivity;
import com.brinedor.fotoproedit.activity.ProEditSceneActivity;
import com.brinedor.fotoproedit.activity.ProEditStretchActicity;
import com.garrodor.amazingphotoeditor.R;

/**
 * An editor's result is saved as the current picture: the editor takes its wait dialog down and
 * closes with RESULT_OK.
 */
public class SaveBitmapCallback implements ResultCallback {
    final Activity activity;

    public SaveBitmapCallback(ProEditBorderActivity activity) {
        this.activity = activity;
    }

    public SaveBitmapCallback(ProEditLightActivity activity) {
        this.activity = activity;
    }

    public SaveBitmapCallback(ProEditSceneActivity activity) {
        this.activity = activity;
    }

    public SaveBitmapCallback(ProEditStretchActicity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Boolean result) {
        // The four screens close their dialogs through differently named members, so each one
        // needs its own cast. Any activity that is not one of the first three falls to the stretch
        // branch, which only the fourth constructor can supply.
        if (activity instanceof ProEditBorderActivity) {
            ((ProEditBorderActivity) activity).dismissProcessing();
        } else if (activity instanceof ProEditLightActivity) {
            ((ProEditLightActivity) activity).hideProcessDialog();
        } else if (activity instanceof ProEditSceneActivity) {
            ((ProEditSceneActivity) activity).dismissProcessDialog();
        } else {
            ((ProEditStretchActicity) activity).progressDialog.dismiss();
        }
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
        // This comes after finish, so the closing screen leaves with the slide-out animation and
        // no enter animation.
        activity.overridePendingTransition(0, R.anim.slide_out_bottom);
    }
}
