package unnamed;

import com.brinedor.fotoproedit.activity.ProEditLightPenActivity;

/**
 * The light pen's redo button, on the engine's thread: tells the native editor.
 */
public class RedoActionRunnable implements Runnable {
    final ProEditLightPenActivity activity;

    public RedoActionRunnable(ProEditLightPenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.btnRedoClicked();
    }
}
