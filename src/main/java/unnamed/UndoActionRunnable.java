package unnamed;

import com.brinedor.fotoproedit.activity.ProEditLightPenActivity;

/**
 * The light pen's undo button, on the engine's thread: tells the native editor.
 */
public class UndoActionRunnable implements Runnable {
    final ProEditLightPenActivity activity;

    public UndoActionRunnable(ProEditLightPenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.btnUndoClicked();
    }
}
