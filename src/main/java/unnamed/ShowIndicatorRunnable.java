package unnamed;

import com.brinedor.PowerFingerPrint.PowerFingerPrint;
import com.brinedor.fotoproedit.activity.ProEditLightPenActivity;

/**
 * The native editor is busy: the wait indicator shows.
 */
public class ShowIndicatorRunnable implements Runnable {

    @Override
    public void run() {
        ((ProEditLightPenActivity) PowerFingerPrint.getContext()).progressDialog.show();
    }
}
