package unnamed;

import com.brinedor.PowerFingerPrint.PowerFingerPrint;
import com.brinedor.fotoproedit.activity.ProEditLightPenActivity;

/**
 * The native editor asks for a rating: the light pen shows its rate dialog.
 */
public class ShowRateRunnable implements Runnable {

    @Override
    public void run() {
        ((ProEditLightPenActivity) PowerFingerPrint.getContext()).showDefaultDialog();
    }
}
