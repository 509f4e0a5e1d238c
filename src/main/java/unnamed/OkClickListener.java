package unnamed;

import android.graphics.PointF;
import android.view.View;

import com.brinedor.beautyui.BeautyViewKeypointSet;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * OK in the face-point view: the left eye, right eye and nose as placed.
 */
public class OkClickListener implements View.OnClickListener {
    final BeautyViewKeypointSet keypointSet;

    public OkClickListener(BeautyViewKeypointSet keypointSet) {
        this.keypointSet = keypointSet;
    }

    @Override
    public void onClick(View v) {
        keypointSet.mListener.onKeypointsSet(new ArrayList<PointF>(Arrays.asList(keypointSet.curLePos, keypointSet.curRePos, keypointSet.curCnPos)));
    }
}
