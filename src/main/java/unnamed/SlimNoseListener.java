/*
 * Connects the slim-nose toolbar to the adjust view. Pen size, the mode check and the undo check
 * go through the view's listener. Level changes and undo edit the current beauty parameters
 * through AdjustListener.
 */
package unnamed;

import com.brinedor.beautyui.BeautyAdjustView;

/**
 * The slim-nose toolbar's side of the adjust view.
 */
public class SlimNoseListener {
    final BeautyAdjustView view;

    public SlimNoseListener(BeautyAdjustView view) {
        this.view = view;
    }

    public void onPenSizeChanged(int size) {
        view.mListener.setSlimNosePenSize(size);
    }

    public boolean canUndo() {
        // Undo is offered only while at least one hand-made nose stroke is stored.
        return view.mListener.getSlimNoseData().size() > 0;
    }

    public float getSeekBarValue() {
        return AdjustListener.currentParams(view).getSlimNoseLevel();
    }

    public boolean isAutoMode() {
        return view.mListener.isAutoMode();
    }

    void undo() {
        AdjustListener.currentParams(view).popmMannualSlimNoseOperationData();
        // Undo refreshes the view after removing the last stroke, while setLevel below saves the
        // levels instead.
        AdjustListener.refresh(view);
    }

    void setLevel(float level) {
        AdjustListener.currentParams(view).setSlimNoseLevel(level);
        AdjustListener.saveLevels(view);
    }
}
