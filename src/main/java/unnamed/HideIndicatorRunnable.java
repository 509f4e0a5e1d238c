package unnamed;

import com.brinedor.PowerFingerPrint.PowerFingerPrint;
import com.brinedor.fotoproedit.activity.ProEditLightPenActivity;

/**
 * The native editor is done: the wait indicator goes.
 */
public class HideIndicatorRunnable implements Runnable {

    @Override
    public void run() {
        ((ProEditLightPenActivity) PowerFingerPrint.getContext()).progressDialog.dismiss();
    }
}
