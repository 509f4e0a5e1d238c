package unnamed;

import com.brinedor.fotoproedit.activity.ProEditLightPenActivity;

/**
 * The light pen's reset button, on the engine's thread: tells the native editor.
 */
public class ResetActionRunnable implements Runnable {
    final ProEditLightPenActivity activity;

    public ResetActionRunnable(ProEditLightPenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.btnResetClicked();
    }
}
