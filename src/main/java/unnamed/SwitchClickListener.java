package unnamed;

import android.view.View;

import com.brinedor.beautyui.BeautyViewKeypointSet;

/**
 * The switch button of the face-point view: the faces found are shown to pick from.
 */
public class SwitchClickListener implements View.OnClickListener {
    final BeautyViewKeypointSet keypointSet;

    public SwitchClickListener(BeautyViewKeypointSet keypointSet) {
        this.keypointSet = keypointSet;
    }

    @Override
    public void onClick(View v) {
        keypointSet.mSelectPhotoContainer.setVisibility(View.VISIBLE);
        keypointSet.prepareSelectPhotosData(keypointSet.curBeautyList);
    }
}
