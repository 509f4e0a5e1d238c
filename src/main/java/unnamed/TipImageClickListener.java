package unnamed;

import android.view.View;

import com.brinedor.beautyui.BeautyViewKeypointSet;

/**
 * The tip button of the face-point view shows or hides the tip picture.
 */
public class TipImageClickListener implements View.OnClickListener {
    final BeautyViewKeypointSet keypointSet;

    public TipImageClickListener(BeautyViewKeypointSet keypointSet) {
        this.keypointSet = keypointSet;
    }

    @Override
    public void onClick(View v) {
        boolean show = !keypointSet.mTipImageButton.isSelected();
        keypointSet.mTipImageButton.setSelected(show);
        keypointSet.mTipImageContainer.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
