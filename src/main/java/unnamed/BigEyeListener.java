/*
 * Answers the big-eye toolbar from the adjust view's listener and the current preset's parameters;
 * undo and setLevel change those parameters and render the preset again.
 */
package unnamed;

import com.brinedor.beautyui.BeautyAdjustView;

/**
 * The big-eye toolbar's side of the adjust view.
 */
public class BigEyeListener implements BigeyeListener {
    final BeautyAdjustView view;

    public BigEyeListener(BeautyAdjustView view) {
        this.view = view;
    }

    @Override
    public void onPenSizeChanged(int size) {
        view.mListener.setBigEyePenSize(size);
    }

    @Override
    public boolean canUndo() {
        // Undo is offered while the listener's big-eye data holds at least one hand edit.
        return view.mListener.getBigEyeData().size() > 0;
    }

    @Override
    public float getSeekBarValue() {
        return AdjustListener.currentParams(view).getBigEyeLevel();
    }

    @Override
    public boolean isAutoMode() {
        return view.mListener.isAutoMode();
    }

    void undo() {
        AdjustListener.currentParams(view).popmMannualEyeBigData();
        AdjustListener.refresh(view);
    }

    void setLevel(float level) {
        AdjustListener.currentParams(view).setBigEyeLevel(level);
        // saveLevels stores this level with the slim-face and slim-nose levels, marks the data
        // changed and renders again.
        AdjustListener.saveLevels(view);
    }
}
