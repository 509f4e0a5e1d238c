package unnamed;

import android.app.Activity;

import com.garrodor.amazingphotoeditor.R;

/**
 * The adjusted photo is saved as the photo being edited: the adjust screen closes with RESULT_OK.
 */
public class AdjustCompleteListener implements ResultCallback {
    final ApplyAdjustRunnable runnable;

    public AdjustCompleteListener(ApplyAdjustRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onResult(Boolean result) {
        runnable.activity.endProcessing();
        runnable.activity.setResult(Activity.RESULT_OK);
        runnable.activity.finish();
        runnable.activity.overridePendingTransition(0, R.anim.slide_out_bottom);
    }
}
