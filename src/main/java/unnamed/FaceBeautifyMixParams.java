/*
 * Each engine-backed getter and setter passes the native pointer and this object to a
 * fotobeautyengineJNI accessor, and several Java names differ from the native field they reach, so
 * a value must be traced by its JNI name, not its method name. Hand-edit lists are read through
 * wrappers built over pointers the engine returns and written by passing a wrapper's pointer back.
 * The remaining fields are ordinary Java state with plain getters and setters.
 */
package unnamed;

import android.graphics.RectF;

import com.brinedor.beautyengine.fotobeautyengineJNI;

/**
 * Proxy of the engine's FotoFaceBeautifyMixParams: the beauty levels of one preset, its automatic
 * switches and the edits made by hand, which the engine renders in one pass. Lists come back as
 * views of the struct's own lists; setting a list copies it. The members from skin colour to acne
 * points are kept on the Java side: the screen copies them between presets, the engine has no
 * field for them.
 */
public class FaceBeautifyMixParams {
    /**
     * Allocated by the engine as each object is constructed, so every instance gets its own native
     * struct.
     */
    final long swigCPtr = fotobeautyengineJNI.new_FotoFaceBeautifyMixParams();

    /**
     * These Java-only values start at 0, and faceRect at null, until the screen sets them.
     */
    private int skinColor, skinMask, blemishPoints, acnePoints;
    private float faceAngle, ruddyLevel, softenLevel, eyeBagLevel;
    private RectF faceRect;

    /**
     * Softness reads and writes the native blend field.
     */
    public float getSoftness() { return fotobeautyengineJNI.FotoFaceBeautifyMixParams_blend_get(swigCPtr, this); }
    public void setSoftness(float level) { fotobeautyengineJNI.FotoFaceBeautifyMixParams_blend_set(swigCPtr, this, level); }
    /**
     * Skin white maps to the native whitness field.
     */
    public float getSkinWhite() { return fotobeautyengineJNI.FotoFaceBeautifyMixParams_whitness_get(swigCPtr, this); }
    public void setSkinWhite(float level) { fotobeautyengineJNI.FotoFaceBeautifyMixParams_whitness_set(swigCPtr, this, level); }
    /**
     * The float getSkinTone and setSkinTone pair reaches skintonelevel, while setSkinTone(int)
     * sets the smoothing type: setSkinTone(1) picks the int overload and setSkinTone(1f) sets the
     * tone level, so the literal's type decides the field.
     */
    public float getSkinTone() { return fotobeautyengineJNI.FotoFaceBeautifyMixParams_skintonelevel_get(swigCPtr, this); }
    public void setSkinTone(float level) { fotobeautyengineJNI.FotoFaceBeautifyMixParams_skintonelevel_set(swigCPtr, this, level); }
    /**
     * Skin detail maps to the native texturelevel field.
     */
    public float getSkinDetail() { return fotobeautyengineJNI.FotoFaceBeautifyMixParams_texturelevel_get(swigCPtr, this); }
    public void setSkinDetail(float level) { fotobeautyengineJNI.FotoFaceBeautifyMixParams_texturelevel_set(swigCPtr, this, level); }
    public float getBrightEye() { return fotobeautyengineJNI.FotoFaceBeautifyMixParams_brighteneyelevel_get(swigCPtr, this); }
    public void setBrightEye(float level) { fotobeautyengineJNI.FotoFaceBeautifyMixParams_brighteneyelevel_set(swigCPtr, this, level); }
    /**
     * Nose level and slim nose level are separate native fields.
     */
    public float getNoseLevel() { return fotobeautyengineJNI.FotoFaceBeautifyMixParams_noseLevel_get(swigCPtr, this); }
    public void setNoseLevel(float level) { fotobeautyengineJNI.FotoFaceBeautifyMixParams_noseLevel_set(swigCPtr, this, level); }
    public float getSlimNoseLevel() { return fotobeautyengineJNI.FotoFaceBeautifyMixParams_slimNoseLevel_get(swigCPtr, this); }
    public void setSlimNoseLevel(float level) { fotobeautyengineJNI.FotoFaceBeautifyMixParams_slimNoseLevel_set(swigCPtr, this, level); }
    public float getBigEyeLevel() { return fotobeautyengineJNI.FotoFaceBeautifyMixParams_bigeyelevel_get(swigCPtr, this); }
    public void setBigEyeLevel(float level) { fotobeautyengineJNI.FotoFaceBeautifyMixParams_bigeyelevel_set(swigCPtr, this, level); }
    /**
     * slimfacelevel is apart from the adjustDelta level of the struct that getSlimFaceParams
     * returns.
     */
    public float getFaceSlimLevel() { return fotobeautyengineJNI.FotoFaceBeautifyMixParams_slimfacelevel_get(swigCPtr, this); }
    public void setFaceSlimLevel(float level) { fotobeautyengineJNI.FotoFaceBeautifyMixParams_slimfacelevel_set(swigCPtr, this, level); }

    /** Skin smoothing kind: FilterConstants.SKIN_DEFAULT or SKIN_SOFT. */
    public void setSkinTone(int smoothType) { fotobeautyengineJNI.FotoFaceBeautifyMixParams_mSmoothType_set(swigCPtr, this, smoothType); }
    /** Tone curve: one of FilterConstants' TONE_ values. */
    public void setFilter(int curveType) { fotobeautyengineJNI.FotoFaceBeautifyMixParams_mCurveType_set(swigCPtr, this, curveType); }
    public void setSoften(boolean soften) {
        // Both engine type values are fetched from the native side on each call: true selects the
        // advanced soft engine, false the simple one.
        fotobeautyengineJNI.FotoFaceBeautifyMixParams_mSoftEngineType_set(swigCPtr, this, soften
                ? fotobeautyengineJNI.BeautySoftEngineTypeAdv_get() : fotobeautyengineJNI.BeautySoftEngineTypeSimple_get());
    }
    /**
     * Automatic blemish removal is the native isHelmishOn switch.
     */
    public boolean isAutoBlemish() { return fotobeautyengineJNI.FotoFaceBeautifyMixParams_isHelmishOn_get(swigCPtr, this); }
    public void setAutoBlemish(boolean on) { fotobeautyengineJNI.FotoFaceBeautifyMixParams_isHelmishOn_set(swigCPtr, this, on); }
    public boolean isAutoEyebag() { return fotobeautyengineJNI.FotoFaceBeautifyMixParams_isAutoEyeBagOn_get(swigCPtr, this); }
    public void setAutoEyebag(boolean on) { fotobeautyengineJNI.FotoFaceBeautifyMixParams_isAutoEyeBagOn_set(swigCPtr, this, on); }

    public FaceAdjustParams getSlimFaceParams() {
        // Each call wraps the pointer from the native getter in a new FaceAdjustParams; the setter
        // passes the given object's pointer to the engine.
        return new FaceAdjustParams(fotobeautyengineJNI.FotoFaceBeautifyMixParams_adjustParams_get(swigCPtr, this));
    }
    public void setSlimFaceParams(FaceAdjustParams params) {
        fotobeautyengineJNI.FotoFaceBeautifyMixParams_adjustParams_set(swigCPtr, this, params.swigCPtr, params);
    }
    /**
     * Eye-bag contours use LipModel, big-eye taps EyeBigDataVector, getQudouData the
     * userTappedPoints as SlimBodyModel, and both slim-face and slim-nose edits ModelArray; each
     * getter builds a new wrapper per call.
     */
    public LipModel getEyeBagData() { return new LipModel(fotobeautyengineJNI.FotoFaceBeautifyMixParams_mBagContours_get(swigCPtr, this)); }
    public void setEyeBagData(LipModel list) { fotobeautyengineJNI.FotoFaceBeautifyMixParams_mBagContours_set(swigCPtr, this, list.swigCPtr, list); }
    public EyeBigDataVector getBigEyeData() { return new EyeBigDataVector(fotobeautyengineJNI.FotoFaceBeautifyMixParams_mMannualEyeBigData_get(swigCPtr, this)); }
    public void setBigEyeData(EyeBigDataVector list) { fotobeautyengineJNI.FotoFaceBeautifyMixParams_mMannualEyeBigData_set(swigCPtr, this, list.swigCPtr, list); }
    public SlimBodyModel getQudouData() { return new SlimBodyModel(fotobeautyengineJNI.FotoFaceBeautifyMixParams_userTappedPoints_get(swigCPtr, this)); }
    public void setQudouData(SlimBodyModel list) { fotobeautyengineJNI.FotoFaceBeautifyMixParams_userTappedPoints_set(swigCPtr, this, list.swigCPtr, list); }
    public ModelArray getSlimFaceData() { return new ModelArray(fotobeautyengineJNI.FotoFaceBeautifyMixParams_mMannualSlimOperationData_get(swigCPtr, this)); }
    public void setSlimFaceData(ModelArray list) { fotobeautyengineJNI.FotoFaceBeautifyMixParams_mMannualSlimOperationData_set(swigCPtr, this, list.swigCPtr, list); }
    public ModelArray getSlimNoseData() { return new ModelArray(fotobeautyengineJNI.FotoFaceBeautifyMixParams_mMannualSlimNoseOperationData_get(swigCPtr, this)); }
    public void setSlimNoseData(ModelArray list) { fotobeautyengineJNI.FotoFaceBeautifyMixParams_mMannualSlimNoseOperationData_set(swigCPtr, this, list.swigCPtr, list); }

    /** Undo: each drops the last hand edit of its feature. */
    public void popUserTappedPoints() { fotobeautyengineJNI.FotoFaceBeautifyMixParams_popUserTappedPoints(swigCPtr, this); }
    /**
     * popUserTappedPoints undoes the getQudouData list, popmBagContours the eye-bag contours,
     * popmMannualEyeBigData the big-eye taps, and the last two the slim-face and slim-nose lists.
     */
    public void popmBagContours() { fotobeautyengineJNI.FotoFaceBeautifyMixParams_popmBagContours(swigCPtr, this); }
    public void popmMannualEyeBigData() { fotobeautyengineJNI.FotoFaceBeautifyMixParams_popmMannualEyeBigData(swigCPtr, this); }
    public void popMannualSlimOperationData() { fotobeautyengineJNI.FotoFaceBeautifyMixParams_popMannualSlimOperationData(swigCPtr, this); }
    public void popmMannualSlimNoseOperationData() { fotobeautyengineJNI.FotoFaceBeautifyMixParams_popmMannualSlimNoseOperationData(swigCPtr, this); }

    /**
     * No method of this class passes these values to the engine, so setting them alone leaves the
     * native struct unchanged.
     */
    public int getSkinColor() { return skinColor; }
    public void setSkinColor(int skinColor) { this.skinColor = skinColor; }
    public int getSkinMask() { return skinMask; }
    public void setSkinMask(int skinMask) { this.skinMask = skinMask; }
    public RectF getFaceRect() { return faceRect; }
    /**
     * The RectF is stored by reference, so later changes to the caller's rectangle show through.
     */
    public void setFaceRect(RectF faceRect) { this.faceRect = faceRect; }
    public float getFaceAngle() { return faceAngle; }
    public void setFaceAngle(float faceAngle) { this.faceAngle = faceAngle; }
    public float getRuddyLevel() { return ruddyLevel; }
    public void setRuddyLevel(float ruddyLevel) { this.ruddyLevel = ruddyLevel; }
    public float getSoftenLevel() { return softenLevel; }
    public void setSoftenLevel(float softenLevel) { this.softenLevel = softenLevel; }
    public float getEyeBagLevel() { return eyeBagLevel; }
    public void setEyeBagLevel(float eyeBagLevel) { this.eyeBagLevel = eyeBagLevel; }
    public int getBlemishPoints() { return blemishPoints; }
    public void setBlemishPoints(int blemishPoints) { this.blemishPoints = blemishPoints; }
    public int getAcnePoints() { return acnePoints; }
    public void setAcnePoints(int acnePoints) { this.acnePoints = acnePoints; }
}
