/*
 * Switches the crop-and-rotate editor to its crop tab by setting the crop flag, selecting the crop
 * button over the rotate button and showing the ratio strip in place of the rotate strip.
 */
package unnamed;

import android.view.View;

import com.brinedor.beautyui.BeautyCropEditView;

/**
 * Crop tab of the crop-and-rotate editor: the crop ratios show.
 */
public class CropButtonClickListener implements View.OnClickListener {
    final BeautyCropEditView cropEditView;

    public CropButtonClickListener(BeautyCropEditView cropEditView) {
        this.cropEditView = cropEditView;
    }

    @Override
    public void onClick(View v) {
        cropEditView.IscropFlag = true;
        cropEditView.btnCropImage.setSelected(true);
        cropEditView.btnRotateImage.setSelected(false);
        cropEditView.mEditCropScroll.setVisibility(View.VISIBLE);
        // GONE rather than INVISIBLE also frees the rotate strip's layout space.
        cropEditView.mEditRotateScroll.setVisibility(View.GONE);
    }
}
