/*
 * Turns the compose view's selected caption by each rotation step it is given, stores the new
 * transform and realigns the caption's edit buttons. When no caption is selected, the step is
 * dropped.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.zimu.TZiMuComposeView;
import com.brinedor.fotoproedit.activity.zimu.TZiMuDecorationView;

/**
 * A two-finger turn turns the selected caption with it.
 */
public class RotateGestureListener {
    final TZiMuComposeView view;

    public RotateGestureListener(TZiMuComposeView view) {
        this.view = view;
    }

    public void onRotate(float degrees) {
        TZiMuDecorationView selected = view.selecZiMuDecorationView;
        if (selected != null) {
            // A scale of 1 keeps the size, so only the angle changes by the reported step.
            selected.setNewScaleAndRotate(1, degrees);
            selected.storeTransform();
            view.setEditBtnBy(selected);
        }
    }
}
