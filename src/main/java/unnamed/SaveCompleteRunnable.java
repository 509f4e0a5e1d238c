package unnamed;

import com.brinedor.PowerFingerPrint.PowerFingerPrint;
import com.brinedor.fotoproedit.activity.ProEditLightPenActivity;

/**
 * The native editor has saved: the wait indicator shows until the light pen closes or goes on.
 */
public class SaveCompleteRunnable implements Runnable {

    @Override
    public void run() {
        ((ProEditLightPenActivity) PowerFingerPrint.getContext()).progressDialog.show();
    }
}
