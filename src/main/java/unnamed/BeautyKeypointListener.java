package unnamed;

import android.graphics.PointF;

import java.util.ArrayList;

/**
 * End of setting the face points by hand: left eye, right eye and nose in image pixels, or
 * nothing.
 */
public interface BeautyKeypointListener {

    void onKeypointsSet(ArrayList<PointF> points);

    void onCancel();
}
