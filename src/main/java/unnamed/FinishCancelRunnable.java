/*
 * Closes the activity that PowerFingerPrint holds as its context, reporting RESULT_CANCELED and
 * sliding it out downward. That context must be an Activity for the cast.
 */
package unnamed;

import android.app.Activity;

import com.brinedor.PowerFingerPrint.PowerFingerPrint;
import com.garrodor.amazingphotoeditor.R;

/**
 * The light pen closes without a result.
 */
public class FinishCancelRunnable implements Runnable {

    @Override
    public void run() {
        Activity activity = (Activity) PowerFingerPrint.getContext();
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
        activity.overridePendingTransition(0, R.anim.slide_out_bottom);
    }
}
