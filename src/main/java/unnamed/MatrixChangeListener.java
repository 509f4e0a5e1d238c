package unnamed;

import android.graphics.RectF;
import android.widget.ImageView;

import com.brinedor.beautyui.BeautyViewKeypointSet;

/**
 * The face-point view's photo moved or zoomed: the markers follow it. The first time, the face
 * to set is chosen (zoomed to, or picked when there are several).
 */
public class MatrixChangeListener {
    final BeautyViewKeypointSet keypointSet;

    public MatrixChangeListener(BeautyViewKeypointSet keypointSet) {
        this.keypointSet = keypointSet;
    }

    public void onMatrixChanged(ImageView photoView, RectF displayRect) {
        keypointSet.acturalRect.set(displayRect);
        keypointSet.photoViewWidth = photoView.getWidth();
        keypointSet.cropWidth = photoView.getResources().getDisplayMetrics().widthPixels / 3;
        keypointSet.cropHeight = keypointSet.cropWidth;
        keypointSet.updateFivePointsPos(displayRect, keypointSet.curLePos, keypointSet.curRePos, keypointSet.curCnPos);
        if (!keypointSet.bIntialized) {
            keypointSet.bIntialized = true;
            keypointSet.prepareSelectPhotosData(keypointSet.curBeautyList);
        }
    }
}
