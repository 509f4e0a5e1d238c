package unnamed;

import com.brinedor.fotoproedit.activity.ProEditLightPenActivity;

/**
 * The light pen's check (save) button, on the engine's thread: tells the native editor.
 */
public class CheckActionRunnable implements Runnable {
    final ProEditLightPenActivity activity;

    public CheckActionRunnable(ProEditLightPenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.btnCheckClicked();
    }
}
