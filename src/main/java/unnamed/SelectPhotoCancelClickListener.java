package unnamed;

import android.graphics.PointF;

import com.brinedor.beautyui.BeautyViewKeypointSet;

import java.util.ArrayList;

/**
 * The face chooser closed without a pick: the first face is set.
 */
public class SelectPhotoCancelClickListener extends SelectPhoto1ClickListener {

    public SelectPhotoCancelClickListener(BeautyViewKeypointSet keypointSet, ArrayList<PointF> points) {
        super(keypointSet, points, 0);
    }
}
