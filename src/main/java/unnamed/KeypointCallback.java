package unnamed;

import android.graphics.PointF;
import android.view.ViewGroup;

import com.brinedor.beautyui.FotoBeautyActivity;

import java.util.ArrayList;

/**
 * End of setting the face points by hand: the points go to the engine, which is prepared again;
 * either way the point view is closed.
 */
public class KeypointCallback implements BeautyKeypointListener {
    final FotoBeautyActivity activity;
    final ViewGroup root;

    public KeypointCallback(FotoBeautyActivity activity, ViewGroup root) {
        this.activity = activity;
        this.root = root;
    }

    @Override
    public void onKeypointsSet(ArrayList<PointF> points) {
        KeypointList keypoints = FotoBeautyActivity.getKeypoints(activity);
        keypoints.clear();
        for (PointF point : points) {
            keypoints.add(new BeautyPoint(point.x, point.y));
        }
        onCancel();
        activity.showProgress();
        new Thread(new ReloadRunnable(activity)).start();
    }

    @Override
    public void onCancel() {
        root.removeView(FotoBeautyActivity.getKeypointSetView(activity));
        FotoBeautyActivity.setKeypointSetView(activity, null);
    }
}
