package unnamed;

import com.brinedor.PowerFingerPrint.PowerFingerPrint;
import com.brinedor.fotoproedit.activity.ProEditLightPenActivity;

/**
 * The native editor says whether undo and redo can act: their buttons are enabled (and look it)
 * accordingly.
 */
public class UndoRedoStateRunnable implements Runnable {
    final boolean enableUndo;
    final boolean enableRedo;

    public UndoRedoStateRunnable(boolean enableUndo, boolean enableRedo) {
        this.enableUndo = enableUndo;
        this.enableRedo = enableRedo;
    }

    @Override
    public void run() {
        ProEditLightPenActivity activity = (ProEditLightPenActivity) PowerFingerPrint.getContext();
        activity.btn_undo.setEnabled(enableUndo);
        activity.img_undo.setEnabled(enableUndo);
        activity.btn_redo.setEnabled(enableRedo);
        activity.img_redo.setEnabled(enableRedo);
    }
}
