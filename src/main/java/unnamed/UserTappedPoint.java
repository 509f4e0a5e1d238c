package unnamed;

import com.brinedor.beautyengine.fotobeautyengineJNI;

/**
 * Proxy of the engine's FotoUserTappedPt: one acne spot tapped by hand, in image pixels.
 */
public class UserTappedPoint {
    final long swigCPtr;

    UserTappedPoint(long cPtr) {
        swigCPtr = cPtr;
    }

    public UserTappedPoint(float x, float y, float radius) {
        this(fotobeautyengineJNI.new_FotoUserTappedPt());
        fotobeautyengineJNI.FotoUserTappedPt_x_set(swigCPtr, this, x);
        fotobeautyengineJNI.FotoUserTappedPt_y_set(swigCPtr, this, y);
        fotobeautyengineJNI.FotoUserTappedPt_areRadius_set(swigCPtr, this, radius);
    }
}
