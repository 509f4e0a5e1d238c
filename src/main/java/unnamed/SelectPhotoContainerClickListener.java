package unnamed;

import android.graphics.PointF;

import com.brinedor.beautyui.BeautyViewKeypointSet;

import java.util.ArrayList;

/**
 * The second face picked in the face-point view.
 */
public class SelectPhotoContainerClickListener extends SelectPhoto1ClickListener {

    public SelectPhotoContainerClickListener(BeautyViewKeypointSet keypointSet, ArrayList<PointF> points) {
        super(keypointSet, points, 1);
    }
}
