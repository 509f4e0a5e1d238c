/*
 * Scales the compose view's selected caption by each pinch step, stores the transform and realigns
 * its edit buttons. The step is ignored when nothing is selected.
 */
package unnamed;

import android.view.ScaleGestureDetector;

import com.brinedor.fotoproedit.activity.zimu.TZiMuComposeView;
import com.brinedor.fotoproedit.activity.zimu.TZiMuDecorationView;

/**
 * A pinch scales the selected caption with it.
 */
public class ScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final TZiMuComposeView view;

    public ScaleGestureListener(TZiMuComposeView view) {
        this.view = view;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        TZiMuDecorationView selected = view.selecZiMuDecorationView;
        if (selected != null) {
            // A rotation of 0 leaves the angle alone. getScaleFactor is the change since the
            // previous scale event.
            selected.setNewScaleAndRotate(detector.getScaleFactor(), 0);
            selected.storeTransform();
            view.setEditBtnBy(selected);
        }
        // Returning true tells the detector the step was consumed, so the next factor is measured
        // from this event.
        return true;
    }
}
