/*
 * Picks one detected face in the face-point view. That face becomes current, the view zooms using
 * the face's three points from the shared list, and the chooser container is hidden.
 */
package unnamed;

import android.graphics.PointF;
import android.view.View;

import com.brinedor.beautyui.BeautyViewKeypointSet;

import java.util.ArrayList;

/**
 * The first face picked in the face-point view: the photo zooms to it and the chooser closes.
 */
public class SelectPhoto1ClickListener implements View.OnClickListener {
    final BeautyViewKeypointSet keypointSet;
    final ArrayList<PointF> points;
    final int face;

    public SelectPhoto1ClickListener(BeautyViewKeypointSet keypointSet, ArrayList<PointF> points) {
        this(keypointSet, points, 0);
    }

    SelectPhoto1ClickListener(BeautyViewKeypointSet keypointSet, ArrayList<PointF> points, int face) {
        this.keypointSet = keypointSet;
        this.points = points;
        this.face = face;
    }

    @Override
    public void onClick(View v) {
        keypointSet.curFace = face;
        // Points are stored three per face, so face 1 reads indices 3, 4 and 5. The list must hold
        // at least 3 × (face + 1) points.
        keypointSet.needDoZoom(points.get(face * 3), points.get(face * 3 + 1), points.get(face * 3 + 2));
        keypointSet.mSelectPhotoContainer.setVisibility(View.GONE);
    }
}
