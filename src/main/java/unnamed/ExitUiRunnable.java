package unnamed;

import com.brinedor.PowerFingerPrint.PowerFingerPrint;
import com.brinedor.fotoproedit.activity.ProEditLightPenActivity;

/**
 * The light pen is cancelled: a wait indicator still up goes before it closes.
 */
public class ExitUiRunnable implements Runnable {

    @Override
    public void run() {
        ((ProEditLightPenActivity) PowerFingerPrint.getContext()).progressDialog.dismiss();
    }
}
