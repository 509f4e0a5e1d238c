/*
 * Connects the slim-face toolbar to the adjust view. Pen size, the mode check and the undo check
 * go through the view's listener. Level changes and undo edit the current beauty parameters
 * through AdjustListener.
 */
package unnamed;

import com.brinedor.beautyui.BeautyAdjustView;

/**
 * The slim-face toolbar's side of the adjust view.
 */
public class SlimBodyListener {
    final BeautyAdjustView view;

    public SlimBodyListener(BeautyAdjustView view) {
        this.view = view;
    }

    public void onPenSizeChanged(int size) {
        view.mListener.setSlimFacePenSize(size);
    }

    public boolean canUndo() {
        // Undo is offered only while at least one hand-made slim stroke is stored.
        return view.mListener.getSlimFaceData().size() > 0;
    }

    public float getSeekBarValue() {
        return AdjustListener.currentParams(view).getSlimFaceParams().getLevel();
    }

    public boolean isAutoMode() {
        return view.mListener.isAutoMode();
    }

    void undo() {
        AdjustListener.currentParams(view).popMannualSlimOperationData();
        // Undo refreshes the view after removing the last stroke, while setLevel below saves the
        // levels instead.
        AdjustListener.refresh(view);
    }

    void setLevel(float level) {
        AdjustListener.currentParams(view).getSlimFaceParams().setLevel(level);
        AdjustListener.saveLevels(view);
    }
}
