/*
 * Declares the native entry points through which Java drives a face-beautification engine written
 * in native code. Native objects are reached through long handles: a new_ method returns one, and
 * the matching delete_ method frees it. Field accessors and list operations take that handle
 * first, followed by the Java wrapper object of the same type. Parameter structures such as the
 * mix params, slim and eye-bigger entries and tapped points are built and filled through these
 * calls, then handed by handle to the engine's instance methods. Int getters with no arguments
 * expose native enumeration values, so those values come from the linked library at run time.
 */
package com.brinedor.beautyengine;

import java.nio.ByteBuffer;

import unnamed.EyeBiggerData;
import unnamed.SlimData;
import unnamed.FilterParams;
import unnamed.KeypointList;
import unnamed.SlimBodyModel;
import unnamed.FaceKeyPoints;
import unnamed.FotoBeautyEngineWrapper;
import unnamed.BeautyPoint;
import unnamed.FaceAdjustParams;
import unnamed.FaceBeautifyMixParams;
import unnamed.FaceBeautifyPrepareData;
import unnamed.RotatedRect;
import unnamed.RotatedRectVector;
import unnamed.UserTappedPoint;
import unnamed.EyeBigDataVector;
import unnamed.ModelArray;
import unnamed.SkinModel;
import unnamed.LipModel;

/**
 * Holds only static native declarations and no state. The package, this class name and each method
 * name together fix the exported symbol that method links to, so renaming any of them makes the
 * call fail with UnsatisfiedLinkError; the same error appears if the library has not been loaded
 * before the first call. For example, BeautyPointVector_clear resolves to
 * Java_com_brinedor_beautyengine_fotobeautyengineJNI_BeautyPointVector_1clear, because JNI escapes
 * each underscore in a method name as _1.
 */
public class fotobeautyengineJNI {
  /**
   * List operations on a native sequence of BeautyPoint entries wrapped by KeypointList. Each call
   * passes the list handle and its wrapper first; add then takes a BeautyPoint handle and its
   * wrapper.
   */
  public final static native void BeautyPointVector_clear(long jarg1, KeypointList jarg1_);
  public final static native void BeautyPointVector_add(long jarg1, KeypointList jarg1_, long jarg2, BeautyPoint jarg2_);
  public final static native long BeautyPointVector_size(long jarg1, KeypointList jarg1_);
  /**
   * size returns a long but get takes an int, so any index must fit in an int, and a count read
   * from size should be checked against Integer.MAX_VALUE before narrowing. get returns the
   * element's handle, not a wrapper, and what happens for an index at or beyond size is decided
   * natively.
   */
  public final static native long BeautyPointVector_get(long jarg1, KeypointList jarg1_, int jarg2);
  /**
   * The __SWIG_0 constructor takes no arguments and returns a fresh handle. Pair it with
   * delete_BeautyPointVector, and do not use a handle again after it has been passed to delete.
   */
  public final static native long new_BeautyPointVector__SWIG_0();
  public final static native void delete_BeautyPointVector(long jarg1);
  /**
   * The same four list operations as BeautyPointVector, here over EyeBiggerData entries with
   * EyeBigDataVector as the wrapper. This list type is what
   * FotoFaceBeautifyMixParams_mMannualEyeBigData_set accepts.
   */
  public final static native void MEyeBigDataVector_clear(long jarg1, EyeBigDataVector jarg1_);
  public final static native void MEyeBigDataVector_add(long jarg1, EyeBigDataVector jarg1_, long jarg2, EyeBiggerData jarg2_);
  public final static native long MEyeBigDataVector_size(long jarg1, EyeBigDataVector jarg1_);
  public final static native long MEyeBigDataVector_get(long jarg1, EyeBigDataVector jarg1_, int jarg2);
  public final static native long new_MEyeBigDataVector__SWIG_0();
  public final static native void delete_MEyeBigDataVector(long jarg1);
  /**
   * Manual slim entries expose setters only: start and end coordinates as ints, and brush size and
   * zoom level as floats. Java can fill an entry but has no call here to read one back.
   */
  public final static native void BeautyFaceMannualSlimData_xstart_set(long jarg1, SlimData jarg1_, int jarg2);
  public final static native void BeautyFaceMannualSlimData_xend_set(long jarg1, SlimData jarg1_, int jarg2);
  public final static native void BeautyFaceMannualSlimData_ystart_set(long jarg1, SlimData jarg1_, int jarg2);
  public final static native void BeautyFaceMannualSlimData_yend_set(long jarg1, SlimData jarg1_, int jarg2);
  public final static native void BeautyFaceMannualSlimData_brushSize_set(long jarg1, SlimData jarg1_, float jarg2);
  public final static native void BeautyFaceMannualSlimData_zoomLevel_set(long jarg1, SlimData jarg1_, float jarg2);
  public final static native long new_BeautyFaceMannualSlimData();
  public final static native void delete_BeautyFaceMannualSlimData(long jarg1);
  /**
   * A list of SlimData entries under the ModelArray wrapper. Both the manual slim operation data
   * field and the manual slim-nose operation data field of the mix params take this type.
   */
  public final static native void MSlimDataVector_clear(long jarg1, ModelArray jarg1_);
  public final static native void MSlimDataVector_add(long jarg1, ModelArray jarg1_, long jarg2, SlimData jarg2_);
  public final static native long MSlimDataVector_size(long jarg1, ModelArray jarg1_);
  public final static native long MSlimDataVector_get(long jarg1, ModelArray jarg1_, int jarg2);
  public final static native long new_MSlimDataVector__SWIG_0();
  public final static native void delete_MSlimDataVector(long jarg1);
  /**
   * FotoFaceBeautifyMixParams gathers the settings handed to getMixProcessedImage. The scalar
   * levels (big-eye, slim-face, texture, skin tone, nose, bright-eye, whiteness, slim-nose, and
   * later blend) are floats with paired get and set calls. No range is checked on the Java side,
   * so any float reaches native code as passed.
   */
  public final static native float FotoFaceBeautifyMixParams_bigeyelevel_get(long jarg1, FaceBeautifyMixParams jarg1_);
  public final static native void FotoFaceBeautifyMixParams_bigeyelevel_set(long jarg1, FaceBeautifyMixParams jarg1_, float jarg2);
  public final static native float FotoFaceBeautifyMixParams_slimfacelevel_get(long jarg1, FaceBeautifyMixParams jarg1_);
  public final static native void FotoFaceBeautifyMixParams_slimfacelevel_set(long jarg1, FaceBeautifyMixParams jarg1_, float jarg2);
  public final static native float FotoFaceBeautifyMixParams_texturelevel_get(long jarg1, FaceBeautifyMixParams jarg1_);
  public final static native void FotoFaceBeautifyMixParams_texturelevel_set(long jarg1, FaceBeautifyMixParams jarg1_, float jarg2);
  public final static native float FotoFaceBeautifyMixParams_skintonelevel_get(long jarg1, FaceBeautifyMixParams jarg1_);
  public final static native void FotoFaceBeautifyMixParams_skintonelevel_set(long jarg1, FaceBeautifyMixParams jarg1_, float jarg2);
  public final static native float FotoFaceBeautifyMixParams_noseLevel_get(long jarg1, FaceBeautifyMixParams jarg1_);
  public final static native void FotoFaceBeautifyMixParams_noseLevel_set(long jarg1, FaceBeautifyMixParams jarg1_, float jarg2);
  public final static native float FotoFaceBeautifyMixParams_brighteneyelevel_get(long jarg1, FaceBeautifyMixParams jarg1_);
  public final static native void FotoFaceBeautifyMixParams_brighteneyelevel_set(long jarg1, FaceBeautifyMixParams jarg1_, float jarg2);
  public final static native float FotoFaceBeautifyMixParams_whitness_get(long jarg1, FaceBeautifyMixParams jarg1_);
  public final static native void FotoFaceBeautifyMixParams_whitness_set(long jarg1, FaceBeautifyMixParams jarg1_, float jarg2);
  public final static native float FotoFaceBeautifyMixParams_slimNoseLevel_get(long jarg1, FaceBeautifyMixParams jarg1_);
  public final static native void FotoFaceBeautifyMixParams_slimNoseLevel_set(long jarg1, FaceBeautifyMixParams jarg1_, float jarg2);
  public final static native boolean FotoFaceBeautifyMixParams_isHelmishOn_get(long jarg1, FaceBeautifyMixParams jarg1_);
  public final static native void FotoFaceBeautifyMixParams_isHelmishOn_set(long jarg1, FaceBeautifyMixParams jarg1_, boolean jarg2);
  public final static native boolean FotoFaceBeautifyMixParams_isAutoEyeBagOn_get(long jarg1, FaceBeautifyMixParams jarg1_);
  public final static native void FotoFaceBeautifyMixParams_isAutoEyeBagOn_set(long jarg1, FaceBeautifyMixParams jarg1_, boolean jarg2);
  /**
   * mSmoothType, mCurveType and mSoftEngineType are plain ints. Nothing in Java limits them to the
   * constants exposed further down, so an arbitrary int is stored unchanged.
   */
  public final static native int FotoFaceBeautifyMixParams_mSmoothType_get(long jarg1, FaceBeautifyMixParams jarg1_);
  public final static native void FotoFaceBeautifyMixParams_mSmoothType_set(long jarg1, FaceBeautifyMixParams jarg1_, int jarg2);
  public final static native boolean FotoFaceBeautifyMixParams_mForceLightAdjust_get(long jarg1, FaceBeautifyMixParams jarg1_);
  public final static native void FotoFaceBeautifyMixParams_mForceLightAdjust_set(long jarg1, FaceBeautifyMixParams jarg1_, boolean jarg2);
  public final static native int FotoFaceBeautifyMixParams_mCurveType_get(long jarg1, FaceBeautifyMixParams jarg1_);
  public final static native void FotoFaceBeautifyMixParams_mCurveType_set(long jarg1, FaceBeautifyMixParams jarg1_, int jarg2);
  /**
   * Struct-valued fields come back as a raw long handle rather than a wrapper object. A wrapper
   * must be built around that handle before the list calls above can be used on it.
   */
  public final static native long FotoFaceBeautifyMixParams_mMannualEyeBigData_get(long jarg1, FaceBeautifyMixParams jarg1_);
  /**
   * Struct-field setters take the new value's handle and wrapper after the params' own pair, typed
   * to what the field holds: EyeBigDataVector here, ModelArray for both slim fields, LipModel for
   * bag contours, SlimBodyModel for tapped points, then FaceAdjustParams and FilterParams.
   */
  public final static native void FotoFaceBeautifyMixParams_mMannualEyeBigData_set(long jarg1, FaceBeautifyMixParams jarg1_, long jarg2, EyeBigDataVector jarg2_);
  public final static native long FotoFaceBeautifyMixParams_mMannualSlimOperationData_get(long jarg1, FaceBeautifyMixParams jarg1_);
  public final static native void FotoFaceBeautifyMixParams_mMannualSlimOperationData_set(long jarg1, FaceBeautifyMixParams jarg1_, long jarg2, ModelArray jarg2_);
  public final static native long FotoFaceBeautifyMixParams_mMannualSlimNoseOperationData_get(long jarg1, FaceBeautifyMixParams jarg1_);
  public final static native void FotoFaceBeautifyMixParams_mMannualSlimNoseOperationData_set(long jarg1, FaceBeautifyMixParams jarg1_, long jarg2, ModelArray jarg2_);
  public final static native long FotoFaceBeautifyMixParams_mBagContours_get(long jarg1, FaceBeautifyMixParams jarg1_);
  public final static native void FotoFaceBeautifyMixParams_mBagContours_set(long jarg1, FaceBeautifyMixParams jarg1_, long jarg2, LipModel jarg2_);
  public final static native long FotoFaceBeautifyMixParams_userTappedPoints_get(long jarg1, FaceBeautifyMixParams jarg1_);
  public final static native void FotoFaceBeautifyMixParams_userTappedPoints_set(long jarg1, FaceBeautifyMixParams jarg1_, long jarg2, SlimBodyModel jarg2_);
  public final static native long FotoFaceBeautifyMixParams_adjustParams_get(long jarg1, FaceBeautifyMixParams jarg1_);
  public final static native void FotoFaceBeautifyMixParams_adjustParams_set(long jarg1, FaceBeautifyMixParams jarg1_, long jarg2, FaceAdjustParams jarg2_);
  public final static native long FotoFaceBeautifyMixParams_mFilter_get(long jarg1, FaceBeautifyMixParams jarg1_);
  public final static native void FotoFaceBeautifyMixParams_mFilter_set(long jarg1, FaceBeautifyMixParams jarg1_, long jarg2, FilterParams jarg2_);
  public final static native int FotoFaceBeautifyMixParams_mSoftEngineType_get(long jarg1, FaceBeautifyMixParams jarg1_);
  public final static native void FotoFaceBeautifyMixParams_mSoftEngineType_set(long jarg1, FaceBeautifyMixParams jarg1_, int jarg2);
  public final static native float FotoFaceBeautifyMixParams_blend_get(long jarg1, FaceBeautifyMixParams jarg1_);
  public final static native void FotoFaceBeautifyMixParams_blend_set(long jarg1, FaceBeautifyMixParams jarg1_, float jarg2);
  /**
   * The pop calls take only the params handle and its wrapper, and they return nothing. There is
   * one for each list-valued field: eye-bigger data, bag contours, user tapped points, slim-nose
   * and slim operation data. Any change they make happens to the params object natively.
   */
  public final static native void FotoFaceBeautifyMixParams_popmMannualEyeBigData(long jarg1, FaceBeautifyMixParams jarg1_);
  public final static native void FotoFaceBeautifyMixParams_popmBagContours(long jarg1, FaceBeautifyMixParams jarg1_);
  public final static native void FotoFaceBeautifyMixParams_popUserTappedPoints(long jarg1, FaceBeautifyMixParams jarg1_);
  public final static native void FotoFaceBeautifyMixParams_popmMannualSlimNoseOperationData(long jarg1, FaceBeautifyMixParams jarg1_);
  public final static native void FotoFaceBeautifyMixParams_popMannualSlimOperationData(long jarg1, FaceBeautifyMixParams jarg1_);
  /**
   * Creates a default mix params object. The returned handle is what the accessors above and
   * getMixProcessedImage expect, and delete_FotoFaceBeautifyMixParams releases it.
   */
  public final static native long new_FotoFaceBeautifyMixParams();
  public final static native void delete_FotoFaceBeautifyMixParams(long jarg1);
  /**
   * FotoFaceAdjustParams carries a single float, adjustDelta, and reaches the mix params through
   * adjustParams_set.
   */
  public final static native float FotoFaceAdjustParams_adjustDelta_get(long jarg1, FaceAdjustParams jarg1_);
  public final static native void FotoFaceAdjustParams_adjustDelta_set(long jarg1, FaceAdjustParams jarg1_, float jarg2);
  public final static native long new_FotoFaceAdjustParams();
  public final static native void delete_FotoFaceAdjustParams(long jarg1);
  /**
   * FaceKeyPoints has getters only, so its coordinates can be written only on the native side, for
   * instance by getFaceKeyPoints, which receives a FaceKeyPoints handle. Each landmark is exposed
   * as separate x and y floats.
   */
  public final static native float FaceKeyPoints_leftEyex_get(long jarg1, FaceKeyPoints jarg1_);
  public final static native float FaceKeyPoints_leftEyey_get(long jarg1, FaceKeyPoints jarg1_);
  public final static native float FaceKeyPoints_rightEyex_get(long jarg1, FaceKeyPoints jarg1_);
  public final static native float FaceKeyPoints_rightEyey_get(long jarg1, FaceKeyPoints jarg1_);
  public final static native float FaceKeyPoints_noseTipx_get(long jarg1, FaceKeyPoints jarg1_);
  public final static native float FaceKeyPoints_noseTipy_get(long jarg1, FaceKeyPoints jarg1_);
  public final static native float FaceKeyPoints_mustachex_get(long jarg1, FaceKeyPoints jarg1_);
  public final static native float FaceKeyPoints_mustachey_get(long jarg1, FaceKeyPoints jarg1_);
  public final static native float FaceKeyPoints_mouthx_get(long jarg1, FaceKeyPoints jarg1_);
  public final static native float FaceKeyPoints_mouthy_get(long jarg1, FaceKeyPoints jarg1_);
  public final static native float FaceKeyPoints_foreheadx_get(long jarg1, FaceKeyPoints jarg1_);
  public final static native float FaceKeyPoints_foreheady_get(long jarg1, FaceKeyPoints jarg1_);
  public final static native float FaceKeyPoints_meixinx_get(long jarg1, FaceKeyPoints jarg1_);
  public final static native float FaceKeyPoints_meixiny_get(long jarg1, FaceKeyPoints jarg1_);
  public final static native long new_FaceKeyPoints();
  public final static native void delete_FaceKeyPoints(long jarg1);
  /**
   * SuggestBeautyParams, wrapped by SkinModel, exposes only middleBrushSize as an int.
   * getSuggestParams takes a SkinModel handle, so an object from new_SuggestBeautyParams is the
   * kind passed there.
   */
  public final static native int SuggestBeautyParams_middleBrushSize_get(long jarg1, SkinModel jarg1_);
  public final static native long new_SuggestBeautyParams();
  public final static native void delete_SuggestBeautyParams(long jarg1);
  /**
   * A list whose entries are themselves KeypointList point lists, wrapped by LipModel. The mix
   * params' mBagContours field holds this nested type.
   */
  public final static native void VectorOfBeautyPointVector_clear(long jarg1, LipModel jarg1_);
  public final static native void VectorOfBeautyPointVector_add(long jarg1, LipModel jarg1_, long jarg2, KeypointList jarg2_);
  public final static native long VectorOfBeautyPointVector_size(long jarg1, LipModel jarg1_);
  public final static native long VectorOfBeautyPointVector_get(long jarg1, LipModel jarg1_, int jarg2);
  public final static native long new_VectorOfBeautyPointVector__SWIG_0();
  public final static native void delete_VectorOfBeautyPointVector(long jarg1);
  /**
   * CustomVector, wrapped by SlimBodyModel, holds UserTappedPoint entries. It is the type of the
   * userTappedPoints field in the mix params.
   */
  public final static native void CustomVector_clear(long jarg1, SlimBodyModel jarg1_);
  public final static native void CustomVector_add(long jarg1, SlimBodyModel jarg1_, long jarg2, UserTappedPoint jarg2_);
  public final static native long CustomVector_size(long jarg1, SlimBodyModel jarg1_);
  public final static native long CustomVector_get(long jarg1, SlimBodyModel jarg1_, int jarg2);
  public final static native long new_CustomVector__SWIG_0();
  public final static native void delete_CustomVector(long jarg1);
  /**
   * BeautyPoint is a float x,y pair with both getters and setters. These are the entries of
   * KeypointList, the list type that prepareEngine and getFoundFacePts take.
   */
  public final static native float FotoBeautyPoint_x_get(long jarg1, BeautyPoint jarg1_);
  public final static native void FotoBeautyPoint_x_set(long jarg1, BeautyPoint jarg1_, float jarg2);
  public final static native float FotoBeautyPoint_y_get(long jarg1, BeautyPoint jarg1_);
  public final static native void FotoBeautyPoint_y_set(long jarg1, BeautyPoint jarg1_, float jarg2);
  public final static native long new_FotoBeautyPoint();
  public final static native void delete_FotoBeautyPoint(long jarg1);
  /**
   * Eye-bigger entries, like the slim entries, are write-only here: int x and y coordinates plus
   * float brush size and zoom level.
   */
  public final static native void BeautyFaceMannualEyeBiggerData_xcord_set(long jarg1, EyeBiggerData jarg1_, int jarg2);
  public final static native void BeautyFaceMannualEyeBiggerData_ycord_set(long jarg1, EyeBiggerData jarg1_, int jarg2);
  public final static native void BeautyFaceMannualEyeBiggerData_brushSize_set(long jarg1, EyeBiggerData jarg1_, float jarg2);
  public final static native void BeautyFaceMannualEyeBiggerData_zoomLevel_set(long jarg1, EyeBiggerData jarg1_, float jarg2);
  public final static native long new_BeautyFaceMannualEyeBiggerData();
  public final static native void delete_BeautyFaceMannualEyeBiggerData(long jarg1);
  /**
   * Each of these getters returns one native enumeration value as an int. Reading them at run time
   * keeps Java consistent with whichever library build is linked, instead of relying on copied
   * numbers.
   */
  public final static native int PRESET_EDIT_TYPE_NONE_get();
  public final static native int PRESET_EDIT_TYPE_AUTOBEAUTY_get();
  public final static native int PRESET_EDIT_TYPE_SKIN_get();
  public final static native int PRESET_EDIT_TYPE_SLIMNOSE_get();
  public final static native int PRESET_EDIT_TYPE_SLIMFACE_get();
  public final static native int PRESET_EDIT_TYPE_FILTER_get();
  public final static native int PRESET_EDIT_TYPE_BIGEYE_get();
  public final static native int PRESET_EDIT_TYPE_SMILE_get();
  public final static native int PRESET_EDIT_TYPE_SOFTNESS_get();
  public final static native int PRESET_EDIT_TYPE_EDIT_get();
  public final static native int PRESET_EDIT_TYPE_AUTOQUDOU_get();
  public final static native int PRESET_EDIT_TYPE_QUDOU_get();
  public final static native int PRESET_EDIT_TYPE_SKINWHITE_get();
  public final static native int PRESET_EDIT_TYPE_SKINTEX_get();
  public final static native int PRESET_EDIT_TYPE_NOSE_get();
  public final static native int PRESET_EDIT_TYPE_WHITETEETH_get();
  public final static native int PRESET_EDIT_TYPE_BRIGHTEYE_get();
  public final static native int PRESET_EDIT_TYPE_EYEBAG_get();
  public final static native int PRESET_EDIT_TYPE_ONEKEY_get();
  public final static native int PRESET_EDIT_TYPE_CanEnableAutoNoseEnhance_get();
  public final static native int PRESET_EDIT_TYPE_MAX_get();
  /**
   * FaceBeautifyPrepareData holds two strings: a document directory with get and set, and an
   * output file path that can only be set. prepareEngine takes a handle of this type.
   */
  public final static native long new_FotoFaceBeautifyPrepareData();
  public final static native void delete_FotoFaceBeautifyPrepareData(long jarg1);
  public final static native String FotoFaceBeautifyPrepareData_documentDir_get(long jarg1, FaceBeautifyPrepareData jarg1_);
  public final static native void FotoFaceBeautifyPrepareData_documentDir_set(long jarg1, FaceBeautifyPrepareData jarg1_, String jarg2);
  public final static native void FotoFaceBeautifyPrepareData_outPutFilePath_set(long jarg1, FaceBeautifyPrepareData jarg1_, String jarg2);
  /**
   * FotoRotatedRect exposes center, size and angle as floats, each with a getter and a setter.
   */
  public final static native float FotoRotatedRect_centerx_get(long jarg1, RotatedRect jarg1_);
  public final static native float FotoRotatedRect_centery_get(long jarg1, RotatedRect jarg1_);
  public final static native float FotoRotatedRect_sizex_get(long jarg1, RotatedRect jarg1_);
  public final static native float FotoRotatedRect_sizey_get(long jarg1, RotatedRect jarg1_);
  public final static native float FotoRotatedRect_angle_get(long jarg1, RotatedRect jarg1_);
  public final static native void FotoRotatedRect_centerx_set(long jarg1, RotatedRect jarg1_, float jarg2);
  public final static native void FotoRotatedRect_centery_set(long jarg1, RotatedRect jarg1_, float jarg2);
  public final static native void FotoRotatedRect_sizex_set(long jarg1, RotatedRect jarg1_, float jarg2);
  public final static native void FotoRotatedRect_sizey_set(long jarg1, RotatedRect jarg1_, float jarg2);
  public final static native void FotoRotatedRect_angle_set(long jarg1, RotatedRect jarg1_, float jarg2);
  public final static native long new_FotoRotatedRect();
  public final static native void delete_FotoRotatedRect(long jarg1);
  /**
   * FotoRotatedRectVector has only size and get here, with no clear or add, so its entries can
   * only be filled natively. mutilFacesRecognize takes a handle of this type, and get returns the
   * handle of one RotatedRect.
   */
  public final static native long FotoRotatedRectVector_size(long jarg1, RotatedRectVector jarg1_);
  public final static native long FotoRotatedRectVector_get(long jarg1, RotatedRectVector jarg1_, int jarg2);
  public final static native long new_FotoRotatedRectVector__SWIG_0();
  public final static native void delete_FotoRotatedRectVector(long jarg1);
  /**
   * Tapped points are write-only from Java: x, y and areRadius floats. CustomVector_add is the
   * call that accepts them.
   */
  public final static native void FotoUserTappedPt_x_set(long jarg1, UserTappedPoint jarg1_, float jarg2);
  public final static native void FotoUserTappedPt_y_set(long jarg1, UserTappedPoint jarg1_, float jarg2);
  public final static native void FotoUserTappedPt_areRadius_set(long jarg1, UserTappedPoint jarg1_, float jarg2);
  public final static native long new_FotoUserTappedPt();
  public final static native void delete_FotoUserTappedPt(long jarg1);
  /**
   * BeautyFilterParams has a constructor and destructor but no field accessors in this class.
   */
  public final static native long new_BeautyFilterParams();
  public final static native void delete_BeautyFilterParams(long jarg1);
  /**
   * Filter identifiers, skin-smoothing modes and soft-engine types form three separate groups of
   * int constants, each value fetched from the native library.
   */
  public final static native int BeautyFilterNone_get();
  public final static native int BeautyFilterSketch_get();
  public final static native int BeautyFilterSketchGray_get();
  public final static native int BeautyFilterTianmeiKeren_get();
  public final static native int BeautyFilterShuimo_get();
  public final static native int BeautyFilterLianhuanHua_get();
  public final static native int BeautyFilterClear_get();
  public final static native int BeautyFilterGrunge_get();
  public final static native int BeautyFilterAbao_get();
  public final static native int BeautySkinSmoothNatural_get();
  public final static native int BeautySkinSmoothGlossy_get();
  public final static native int BeautySoftEngineTypeAdv_get();
  public final static native int BeautySoftEngineTypeDN_get();
  public final static native int BeautySoftEngineTypeSimple_get();
  public final static native int BeautySoftEngineTypeSimpleClear_get();
  /**
   * setDebugImageFolder takes only a folder path string and no engine handle, so it is not bound
   * to any one engine instance.
   */
  public final static native void FotoBeautyEngineWrapper_setDebugImageFolder(String jarg1);
  /**
   * Creates an engine from two ints and returns its handle. Every engine call below that takes a
   * long plus a FotoBeautyEngineWrapper needs a handle from here that has not yet been passed to
   * delete_FotoBeautyEngineWrapper.
   */
  public final static native long new_FotoBeautyEngineWrapper(int jarg1, int jarg2);
  public final static native void delete_FotoBeautyEngineWrapper(long jarg1);
  /**
   * The static image calls here take a ByteBuffer followed by int arguments, and no engine handle.
   * mutilFacesRecognize also takes a RotatedRectVector handle, a boolean and two floats, and
   * returns a boolean.
   */
  public final static native boolean FotoBeautyEngineWrapper_mutilFacesRecognize(ByteBuffer jarg1, int jarg2, int jarg3, long jarg4, RotatedRectVector jarg4_, boolean jarg5, float jarg6, float jarg7);
  public final static native void FotoBeautyEngineWrapper_imageEnhance(ByteBuffer jarg1, int jarg2, int jarg3, int jarg4, float jarg5);
  /**
   * getFaceKeyPoints takes an image buffer, two ints, a RotatedRect and a FaceKeyPoints handle,
   * and returns a boolean. Because FaceKeyPoints has no setters, a native call like this is where
   * its values can be written.
   */
  public final static native boolean FotoBeautyEngineWrapper_getFaceKeyPoints(ByteBuffer jarg1, int jarg2, int jarg3, long jarg4, RotatedRect jarg4_, long jarg5, FaceKeyPoints jarg5_, float jarg6);
  public final static native void FotoBeautyEngineWrapper_getBeautyMaigc(ByteBuffer jarg1, float jarg2);
  /**
   * setSwapBuffer hands a ByteBuffer to an existing engine and returns a boolean computed
   * natively.
   */
  public final static native boolean FotoBeautyEngineWrapper_setSwapBuffer(long jarg1, FotoBeautyEngineWrapper jarg1_, ByteBuffer jarg2);
  /**
   * prepareEngine combines the engine, a FaceBeautifyPrepareData, two KeypointList point lists and
   * an int into one native call, and returns a boolean.
   */
  public final static native boolean FotoBeautyEngineWrapper_prepareEngine(long jarg1, FotoBeautyEngineWrapper jarg1_, long jarg2, FaceBeautifyPrepareData jarg2_, long jarg3, KeypointList jarg3_, long jarg4, KeypointList jarg4_, int jarg5);
  /**
   * getMixProcessedImage returns void and takes only the engine and a mix params handle, so its
   * output, if any, does not come back through a return value.
   */
  public final static native void FotoBeautyEngineWrapper_getMixProcessedImage(long jarg1, FotoBeautyEngineWrapper jarg1_, long jarg2, FaceBeautifyMixParams jarg2_);
  public final static native void FotoBeautyEngineWrapper_getSuggestParams(long jarg1, FotoBeautyEngineWrapper jarg1_, long jarg2, SkinModel jarg2_);
  /**
   * hasValidFace and isFeatureSupportedForThisPicture take no image buffer, so they answer from
   * state the engine already holds natively.
   */
  public final static native boolean FotoBeautyEngineWrapper_hasValidFace(long jarg1, FotoBeautyEngineWrapper jarg1_);
  public final static native boolean FotoBeautyEngineWrapper_isFeatureSupportedForThisPicture(long jarg1, FotoBeautyEngineWrapper jarg1_, int jarg2);
  /**
   * getFoundFacePts returns void, so its output, if any, arrives through the KeypointList handle
   * passed in.
   */
  public final static native void FotoBeautyEngineWrapper_getFoundFacePts(long jarg1, FotoBeautyEngineWrapper jarg1_, long jarg2, KeypointList jarg2_);
  public final static native void FotoBeautyEngineWrapper_setQualityLevel(long jarg1, FotoBeautyEngineWrapper jarg1_, boolean jarg2);
  /**
   * Face-adjust shape identifiers from NONE to MAX are one getter each. Compare against these
   * returned values rather than fixed numbers.
   */
  public final static native int FotoFaceAdjust_NONE_get();
  public final static native int FotoFaceAdjust_GOLDEN_get();
  public final static native int FotoFaceAdjust_GUAZI_get();
  public final static native int FotoFaceAdjust_EDAN_get();
  public final static native int FotoFaceAdjust_ZUIZI_get();
  public final static native int FotoFaceAdjust_GUOZI_get();
  public final static native int FotoFaceAdjust_MAX_get();
  /**
   * Pinned landmark identifiers for the nose tip, the two eye corners and the two mouth corners,
   * returned as ints.
   */
  public final static native int FacePinnedNoseTip_get();
  public final static native int FacePinnedLeftEyeCorner_get();
  public final static native int FacePinnedRightEyeCorner_get();
  public final static native int FacePinnedLeftMouthCorner_get();
  public final static native int FacePinnedRightMouthCorner_get();
  /**
   * Platform selector constants for none, Android and iOS, also fetched from the native library.
   */
  public final static native int BeautyFaceEnsureNone_get();
  public final static native int BeautyFaceEnsureAndroid_get();
  public final static native int BeautyFaceEnsureIOS_get();
}
