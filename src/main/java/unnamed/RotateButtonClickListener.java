/*
 * Switches the crop-and-rotate editor to its rotate tab. The crop flag is cleared, the selected
 * state moves from the crop button to the rotate button, and the rotate scroll row is shown in
 * place of the crop row.
 */
package unnamed;

import android.view.View;

import com.brinedor.beautyui.BeautyCropEditView;

/**
 * Rotate tab of the crop-and-rotate editor: the rotate and mirror buttons show.
 */
public class RotateButtonClickListener implements View.OnClickListener {
    final BeautyCropEditView cropEditView;

    public RotateButtonClickListener(BeautyCropEditView cropEditView) {
        this.cropEditView = cropEditView;
    }

    @Override
    public void onClick(View v) {
        cropEditView.IscropFlag = false;
        cropEditView.btnCropImage.setSelected(false);
        cropEditView.btnRotateImage.setSelected(true);
        cropEditView.mEditCropScroll.setVisibility(View.GONE);
        cropEditView.mEditRotateScroll.setVisibility(View.VISIBLE);
    }
}
