package unnamed;

import android.graphics.PointF;

import com.brinedor.beautyui.BeautyViewKeypointSet;

/**
 * Drags the right-eye marker; let go, its place becomes the right eye.
 */
public class RightEyeTouchListener extends LeftEyeTouchListener {

    public RightEyeTouchListener(BeautyViewKeypointSet keypointSet) {
        super(keypointSet, keypointSet.mRightEye, keypointSet.mTipTxtRe);
    }

    @Override
    PointF position() {
        return keypointSet.curRePos;
    }
}
