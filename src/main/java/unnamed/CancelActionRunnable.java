package unnamed;

import com.brinedor.fotoproedit.activity.ProEditLightPenActivity;

/**
 * The light pen's cancel button, on the engine's thread: tells the native editor.
 */
public class CancelActionRunnable implements Runnable {
    final ProEditLightPenActivity activity;

    public CancelActionRunnable(ProEditLightPenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.btnCancelClicked();
    }
}
