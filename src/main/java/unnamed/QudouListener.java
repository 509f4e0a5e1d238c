/*
 * Connects the acne toolbar to the adjust view. Pen size, undo availability and auto mode are
 * passed to or read from the view's listener. The auto switch and undo act on the current preset's
 * parameters through AdjustListener.
 */
package unnamed;

import com.brinedor.beautyui.BeautyAdjustView;

/**
 * The acne toolbar's side of the adjust view.
 */
public class QudouListener {
    final BeautyAdjustView view;

    public QudouListener(BeautyAdjustView view) {
        this.view = view;
    }

    public void onPenSizeChanged(int size) {
        view.mListener.setQudouPenSize(size);
    }

    /**
     * Undo is offered only while the listener's acne data holds at least one entry.
     */
    public boolean canUndo() {
        return view.mListener.getQudouData().size() > 0;
    }

    /** Whether acne is removed automatically in the preset being edited. */
    public boolean getSwitchState() {
        return AdjustListener.currentParams(view).isAutoBlemish();
    }

    public boolean isAutoMode() {
        return view.mListener.isAutoMode();
    }

    void undo() {
        AdjustListener.currentParams(view).popUserTappedPoints();
        AdjustListener.refresh(view);
    }

    void setSwitchState(boolean on) {
        AdjustListener.currentParams(view).setAutoBlemish(on);
        view.isChangedData = true;
        view.qudouRevertData(on);
    }
}
