/*
 * Closes the tag editor's progress dialog when its save finishes and, on success, returns
 * RESULT_OK and closes the screen.
 */
package unnamed;

import android.app.Activity;

import com.brinedor.fotoproedit.activity.ProEditTagActivity;
import com.garrodor.amazingphotoeditor.R;

public class BitmapSaveCallback implements ResultCallback {
    final ProEditTagActivity activity;

    public BitmapSaveCallback(ProEditTagActivity activity) {
        this.activity = activity;
    }

    /** Once the tagged picture is saved, the editor returns it. */
    @Override
    public void onResult(Boolean result) {
        activity.dismissProcessDialog();
        // On a false result only the dialog goes and the editor stays open.
        if (result) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
            // Runs after finish, so the closing screen leaves with the slide-out-bottom animation
            // and no enter animation.
            activity.overridePendingTransition(0, R.anim.slide_out_bottom);
        }
    }
}
