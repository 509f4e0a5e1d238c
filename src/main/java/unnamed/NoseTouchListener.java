package unnamed;

import android.graphics.PointF;

import com.brinedor.beautyui.BeautyViewKeypointSet;

/**
 * Drags the nose marker; let go, its place becomes the nose.
 */
public class NoseTouchListener extends LeftEyeTouchListener {

    public NoseTouchListener(BeautyViewKeypointSet keypointSet) {
        super(keypointSet, keypointSet.mNose, keypointSet.mTipTxtCn);
    }

    @Override
    PointF position() {
        return keypointSet.curCnPos;
    }
}
