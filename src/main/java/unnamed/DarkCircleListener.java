package unnamed;

import com.brinedor.beautyui.BeautyAdjustView;

/**
 * The eye-bag toolbar's side of the adjust view.
 */
public class DarkCircleListener {
    final BeautyAdjustView view;

    public DarkCircleListener(BeautyAdjustView view) {
        this.view = view;
    }

    public boolean canUndo() {
        return view.mListener.getEyeBagData().size() > 0;
    }

    /** Whether eye bags are removed automatically in the preset being edited. */
    public boolean getSwitchState() {
        return AdjustListener.currentParams(view).isAutoEyebag();
    }

    public boolean isAutoMode() {
        return view.mListener.isAutoMode();
    }

    void undo() {
        AdjustListener.currentParams(view).popmBagContours();
        AdjustListener.refresh(view);
    }

    void setSwitchState(boolean on) {
        AdjustListener.currentParams(view).setAutoEyebag(on);
        view.isChangedData = true;
        AdjustListener.refresh(view);
    }
}
