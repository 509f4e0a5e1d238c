package unnamed;

import com.brinedor.beautyui.BeautyAdjustView;

/**
 * A tool picked in the adjust view's tool strip. Leaving the acne tool brings back the face data
 * it set aside, so the picture is rendered again.
 */
public class ScrollCallback {
    final BeautyAdjustView view;

    public ScrollCallback(BeautyAdjustView view) {
        this.view = view;
    }

    public void onToolSelected(int type) {
        boolean leavingAcne = view.mCurEditType == FilterConstants.QUDOU && type != FilterConstants.QUDOU;
        if (leavingAcne) {
            view.revertDataAfterQudou();
        }
        view.updateCurrentToolBar(type);
        if (leavingAcne) {
            AdjustListener.refresh(view);
        }
    }
}
