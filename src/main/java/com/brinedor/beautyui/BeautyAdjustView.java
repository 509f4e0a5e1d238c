/*
 * Hosts the beauty-adjust panel: it inflates a layout with a preset strip, an opacity slider, a
 * scroll list of edit types and five face toolbars, and it hands each of them a listener object
 * built around this view. Taps on the scroll list go through showToolBar or updateCurrentToolBar
 * to updateCurrentToolBarValue. Those methods first hide every panel with setSeekbarInvisible and
 * then show the one matching mCurEditType. Slider values are read from and written to the
 * BeautyModel that mPresetContainer returns for curPresetType. Face edits compare the point lists
 * held by mListener and the cur*Level fields against that model with returnDataIsNoChange, and
 * revertAllFaceData copies them back into it. setListener must run before most public methods,
 * because they dereference mListener without a null check.
 */
package com.brinedor.beautyui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.garrodor.amazingphotoeditor.R;
import com.flurry.android.FlurryAgent;

import unnamed.BeautyAdjustListener;
import unnamed.BeautyModel;
import unnamed.BigEyeListener;
import unnamed.DarkCircleListener;
import unnamed.FaceAdjustParams;
import unnamed.FilterConstants;
import unnamed.OpacitySeekBarListener;
import unnamed.PresetCallback;
import unnamed.QudouListener;
import unnamed.ScrollCallback;
import unnamed.SlimBodyListener;
import unnamed.SlimNoseListener;

public class BeautyAdjustView extends FrameLayout {

	/**
	 * Type codes for the switch in handleDataOperateAutoManualSwitch; they are separate from the
	 * FilterConstants codes stored in mCurEditType, and callers translate between the two, for
	 * example passing QUDOU when mCurEditType is FilterConstants.QUDOU.
	 */
	public static final int SLIMFACE = 1;
	public static final int SLIMNOSE = 2;
	public static final int BIGEYE = 3;
	public static final int EYEBAG = 4;
	public static final int QUDOU = 5;
	/**
	 * Null until setListener; updateUiByModel, getCurrentFloatValueByType and returnDataIsNoChange
	 * check it, but resetStatus, needRevertAllData, showToolBar and the toolbar switches call it
	 * directly.
	 */
	public BeautyAdjustListener mListener = null;
	private SeekBar mSeekBar = null;
	FrameLayout mSliderContainer;

	TBeautyAdjustScrollView mScrollV;
	public TBeautyPresetContainer mPresetContainer;
	public BeautyAdjustQudouToolBar mQudouToolbar;
	public BeautyAdjustBigeyeToolBar mBigEyeToolbar;
	public BeautyAdjustSlimBodyToolBar mSlimFaceToolbar;
	public BeautyAdjustSlimNoseToolBar mSLimNoseToolbar;
	public BeautyAdjustDarkCircleToolBar mDarkCircleToolbar;

	FrameLayout mToolBarContainer;
	/**
	 * Set to true by updateCurrentToolBarValue in auto mode; getDataIsChanged reports it ORed with
	 * isQudouDataChanged.
	 */
	public boolean isChangedData = false;
	/**
	 * Index passed to mPresetContainer.getPresetModel everywhere in this class, so every read and
	 * write of slider values, face lists and levels targets this one preset model.
	 */
	public int curPresetType = 2;
	protected int rela3 = 0;

	public BeautyAdjustView(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Attaching to this view makes the layout's children descendants of this FrameLayout,
		// which the findViewById calls below depend on.
		inflater.inflate(R.layout.view_beautyadjust, this, true);

		mSeekBar = (SeekBar) findViewById(R.id.adjust_opacity_seekbar);
		// Starts the opacity slider at 70% of its range; with a max of 100 the progress is
		// (int)(100 * 0.7) = 70.
		mSeekBar.setProgress((int) (mSeekBar.getMax() * 0.7));
		mSeekBar.setOnSeekBarChangeListener(new OpacitySeekBarListener(this));

		mQudouToolbar = (BeautyAdjustQudouToolBar) findViewById(R.id.beauty_adjust_qudou_container);
		mQudouToolbar.setListener(new QudouListener(this));

		mSliderContainer = (FrameLayout) findViewById(R.id.adjustSeekBar);

		mScrollV = (TBeautyAdjustScrollView) findViewById(R.id.beauty_adjust_scroll_view);
		mScrollV.setCallback(new ScrollCallback(this));

		mSlimFaceToolbar = (BeautyAdjustSlimBodyToolBar) findViewById(R.id.beauty_adjust_slimbody_container);
		mSlimFaceToolbar.setListener(new SlimBodyListener(this));

		mDarkCircleToolbar = (BeautyAdjustDarkCircleToolBar) findViewById(R.id.beauty_adjust_darkcircle_container);
		mDarkCircleToolbar.setListener(new DarkCircleListener(this));

		mBigEyeToolbar = (BeautyAdjustBigeyeToolBar) findViewById(R.id.beauty_adjust_bigeye_container);
		mBigEyeToolbar.setListener(new BigEyeListener(this));

		mSLimNoseToolbar = (BeautyAdjustSlimNoseToolBar) findViewById(R.id.beauty_adjust_slimnose_container);
		mSLimNoseToolbar.setListener(new SlimNoseListener(this));

		mPresetContainer = (TBeautyPresetContainer) findViewById(R.id.preset_mode_coantainer);
		mPresetContainer.setCallBack(new PresetCallback(this));

		mToolBarContainer = (FrameLayout) findViewById(R.id.tool_bar_container);
		// INVISIBLE keeps the container's layout size, so getWidth() returns a real distance for
		// the slide animations in showToolBar and setAdjustToolBarGone.
		mToolBarContainer.setVisibility(View.INVISIBLE);

		mPresetContainer.setVisibility(View.VISIBLE);

		// Seeds the three level toolbars and the cur*Level baselines from the default preset, so
		// returnDataIsNoChange has values to compare against before saveSomeImportantData is ever
		// called.
		mSlimFaceToolbar.setSeekBarValue(mPresetContainer.getDefaultPresetModel().beautyAdjustParam.getSlimFaceParams().getLevel());
		curSlimfaceLevel = mPresetContainer.getDefaultPresetModel().beautyAdjustParam.getSlimFaceParams().getLevel();
		mSLimNoseToolbar.setSeekBarValue(mPresetContainer.getDefaultPresetModel().beautyAdjustParam.getSlimNoseLevel());
		curSlimnoseLevel = mPresetContainer.getDefaultPresetModel().beautyAdjustParam.getSlimNoseLevel();
		mBigEyeToolbar.setSeekBarValue(mPresetContainer.getDefaultPresetModel().beautyAdjustParam.getBigEyeLevel());
		curBigEyeLevel = mPresetContainer.getDefaultPresetModel().beautyAdjustParam.getBigEyeLevel();

	}

	/**
	 * Besides storing the listener, resets every toolbar's auto/manual switch and loads the preset
	 * slider for the current preset's id. The following softness call is the last value passed to
	 * setSeekbarProgress, so it decides the progress shown.
	 */
	public void setListener(BeautyAdjustListener listener) {
		mListener = listener;

		mBigEyeToolbar.revertAutoManualSwitchState();
		mQudouToolbar.revertAutoManualSwitchState();
		mSlimFaceToolbar.revertAutoManualSwitchState();
		mDarkCircleToolbar.revertAutoManualSwitchState();
		mSLimNoseToolbar.revertAutoManualSwitchState();

		initPresetModelValue(mPresetContainer.getPresetModel(curPresetType).presetId);
		mPresetContainer.setSeekbarProgress(mPresetContainer.getDefaultPresetModel().beautyAdjustParam.getSoftness());
	}

	/**
	 * Returns the panel to its idle state, with the scroll list and preset strip visible and every
	 * slider and toolbar hidden with its switch reset. It then turns manual editing off under the
	 * SOFTNESS type; this needs mListener to be set.
	 */
	public void resetStatus() {
		mScrollV.setVisibility(View.VISIBLE);

		mSliderContainer.setVisibility(View.GONE);
		mQudouToolbar.setVisibility(View.GONE);
		mQudouToolbar.revertAutoManualSwitchState();

		mSlimFaceToolbar.setVisibility(View.GONE);
		mSlimFaceToolbar.revertAutoManualSwitchState();

		mDarkCircleToolbar.setVisibility(View.GONE);
		mDarkCircleToolbar.revertAutoManualSwitchState();

		mSLimNoseToolbar.setVisibility(View.GONE);
		mSLimNoseToolbar.revertAutoManualSwitchState();

		mBigEyeToolbar.setVisibility(View.GONE);
		mBigEyeToolbar.revertAutoManualSwitchState();

		mPresetContainer.setVisibility(View.VISIBLE);
		mListener.setManualEditEnabled(false, FilterConstants.SOFTNESS);

	}

	public void showMeiyan(boolean show) {
	}

	/**
	 * Does nothing without a listener. Otherwise it converts the model's float for mCurEditType to
	 * slider progress, for example 0.45 * 100 gives 45 (the cast truncates), and refreshes all
	 * five toolbars. Reading the value also logs an analytics event for most types.
	 */
	public void updateUiByModel() {

		if (mListener != null) {
			int progress = (int) (getCurrentFloatValueByType(mCurEditType) * mSeekBar.getMax());

			mSeekBar.setProgress(progress);

			mQudouToolbar.updateUiByModel();
			mSlimFaceToolbar.updateUiByModel();
			mDarkCircleToolbar.updateUiByModel();
			mBigEyeToolbar.updateUiByModel();
			mSLimNoseToolbar.updateUiByModel();

		}

	}

	/**
	 * When returnDataIsNoChange reports any differing face group, it clears the acne flag, copies
	 * the listener's face data and levels into the preset model and notifies the listener. In
	 * every case it then sets manual editing to flag for the current type.
	 */
	public void needRevertAllData(boolean flag) {
		if (returnDataIsNoChange(mPresetContainer.getPresetModel(curPresetType)) != 0) {
			isQudouDataChanged = false;
			revertAllFaceData();
			mListener.onPresetDataChanged(BeautyAdjustView.this, curPresetType);

		}

		mListener.setManualEditEnabled(flag, mCurEditType);
	}

	public void setPresetType(int type) {
		curPresetType = type;
	}

	public boolean getDataIsChanged() {
		// True when either the general change flag or the acne-change flag is set.
		return isChangedData ? isChangedData : isQudouDataChanged;
	}

	public void setDataIsChanged(boolean flag) {
		isChangedData = flag;
	}

	public int getPresetModeSeekbarProgressMax() {
		return mPresetContainer.getSeekbarProgressMax();
	}

	/**
	 * The four TranslateAnimation arguments are X from/to and Y from/to, so the container slides
	 * up over 300 ms from an offset equal to its width. The edit type comes from the scroll view
	 * with the inverted flag, and both branches then pass that type to updateCurrentToolBarValue,
	 * so the flag only affects which type is looked up.
	 */
	public void showToolBar(boolean showFatver) {
		Animation animation = new TranslateAnimation(0, 0, mToolBarContainer.getWidth(), 0);
		animation.setDuration(300);
		mToolBarContainer.setVisibility(View.VISIBLE);
		mToolBarContainer.startAnimation(animation);

		mCurEditType = mScrollV.getCurentEditType(!showFatver);
		mListener.setManualEditEnabled(false, mCurEditType);

		if (showFatver) {
			updateCurrentToolBarValue(mCurEditType);
		} else {

			updateCurrentToolBarValue(mCurEditType);
		}

	}

	/**
	 * Visibility goes to INVISIBLE before the 300 ms downward slide starts. Manual editing is
	 * turned off in between, so touches on the image stop before the animation runs.
	 */
	public void setAdjustToolBarGone() {
		Animation animation = new TranslateAnimation(0, 0, 0, mToolBarContainer.getWidth());
		animation.setDuration(300);
		mToolBarContainer.setVisibility(View.INVISIBLE);

		mListener.setManualEditEnabled(false, mCurEditType);

		mToolBarContainer.startAnimation(animation);

	}

	/**
	 * Acts only while acne editing is the current type: it runs the auto/manual reconciliation for
	 * the QUDOU code and then tells the listener the preset data changed.
	 */
	public void qudouRevertData(boolean flag) {
		if (this.mCurEditType == FilterConstants.QUDOU) {
			handleDataOperateAutoManualSwitch(mListener.isAutoMode(), QUDOU);
			mListener.onPresetDataChanged(BeautyAdjustView.this, curPresetType);
		}

	}

	/**
	 * Hides every slider and toolbar and turns manual editing off. Both toolbar-switching methods
	 * call this first, so at most one panel is visible afterwards.
	 */
	public void setSeekbarInvisible() {
		mQudouToolbar.setVisibility(View.GONE);
		mSliderContainer.setVisibility(View.GONE);
		mDarkCircleToolbar.setVisibility(View.GONE);
		mSlimFaceToolbar.setVisibility(View.GONE);
		mSLimNoseToolbar.setVisibility(View.GONE);
		mBigEyeToolbar.setVisibility(View.GONE);
		mListener.setManualEditEnabled(false, mCurEditType);

	}

	/**
	 * Set to true when acne editing is entered through updateCurrentToolBarValue or the manual
	 * QUDOU branch. It is cleared whenever face data is reverted, and revertDataAfterQudou only
	 * acts while it is true.
	 */
	public boolean isQudouDataChanged = false;

	/**
	 * A FilterConstants code for the active edit; it starts at SOFTNESS, and each
	 * toolbar-switching method overwrites it before doing anything else.
	 */
	public int mCurEditType = FilterConstants.SOFTNESS;

	/**
	 * Switches the panel to a type without applying any auto-mode defaults. Acne uses the per-type
	 * reconciliation, the other four face types revert differing face data through
	 * needRevertAllData, and every remaining type shows the plain slider.
	 */
	public final void updateCurrentToolBar(int type) {
		{

			mCurEditType = type;
			setSeekbarInvisible();
			if (mCurEditType == FilterConstants.QUDOU) {

				// Acne goes through handleDataOperateAutoManualSwitch rather than
				// needRevertAllData, so in manual mode the other face groups are cleared from the
				// model and only acne points remain.
				handleDataOperateAutoManualSwitch(mListener.isAutoMode(), QUDOU);

				if (!mListener.isAutoMode()) {
					mListener.showHelpTip(getResources().getString(R.string.help_touch_ache_remove));
				}
				mQudouToolbar.updateUiByModel();
				mQudouToolbar.revertAutoManualSwitchState();
				mQudouToolbar.setVisibility(View.VISIBLE);
				mListener.setQudouPenSize(mQudouToolbar.getCurrentPenSize());
				FlurryAgent.logEvent("beautyadjustscroll_qudoubutton_clicked");
			} else if (mCurEditType == FilterConstants.EYE_BAG) {
				// Passes true only in manual mode, so touch editing on the image is enabled just
				// when the user draws the eye-bag area by hand; the other face branches below
				// follow the same rule.
				needRevertAllData(mListener.isAutoMode() ? false : true);
				if (!mListener.isAutoMode()) {
					mListener.showHelpTip(getResources().getString(R.string.help_draw_area_remove_eyebag));
				}
				mDarkCircleToolbar.updateUiByModel();
				mDarkCircleToolbar.revertAutoManualSwitchState();
				mDarkCircleToolbar.setVisibility(View.VISIBLE);

				FlurryAgent.logEvent("beautyadjustscroll_eyebagbutton_clicked");
			} else if (mCurEditType == FilterConstants.SLIM_FACE) {
				needRevertAllData(mListener.isAutoMode() ? false : true);
				if (!mListener.isAutoMode()) {
					mListener.showHelpTip(getResources().getString(R.string.help_move_face_slim));
				}
				mSlimFaceToolbar.updateUiByModel();
				mSlimFaceToolbar.revertAutoManualSwitchState();
				mSlimFaceToolbar.setVisibility(View.VISIBLE);

				mListener.setSlimFacePenSize(mSlimFaceToolbar.getCurrentPenSize());

				FlurryAgent.logEvent("beautyadjustscroll_slimfacebutton_clicked");
			} else if (mCurEditType == FilterConstants.BIG_EYE) {
				needRevertAllData(mListener.isAutoMode() ? false : true);
				if (!mListener.isAutoMode()) {
					mListener.showHelpTip(getResources().getString(R.string.help_tap_eye_enlarge));
				}
				mBigEyeToolbar.updateUiByModel();
				mBigEyeToolbar.revertAutoManualSwitchState();
				mBigEyeToolbar.setVisibility(View.VISIBLE);

				mListener.setBigEyePenSize(mBigEyeToolbar.getCurrentPenSize());

				FlurryAgent.logEvent("beautyadjustscroll_bigeyebutton_clicked");

			} else if (mCurEditType == FilterConstants.SLIM_NOSE) {
				needRevertAllData(mListener.isAutoMode() ? false : true);
				if (!mListener.isAutoMode()) {
					mListener.showHelpTip(getResources().getString(R.string.help_move_nose_slim));
				}
				mSLimNoseToolbar.updateUiByModel();
				mSLimNoseToolbar.revertAutoManualSwitchState();
				mSLimNoseToolbar.setVisibility(View.VISIBLE);

				mListener.setSlimNosePenSize(mSLimNoseToolbar.getCurrentPenSize());
				FlurryAgent.logEvent("beautyadjustscroll_slimnosebutton_clicked");
			} else {
				// Slider-only types such as softness, skin white and skin tone never enable manual
				// editing; the progress is set before the slider container is shown.
				needRevertAllData(false);
				int progress = (int) (getCurrentFloatValueByType(mCurEditType) * mSeekBar.getMax());
				mSeekBar.setProgress(progress);
				mSliderContainer.setVisibility(View.VISIBLE);

			}

		}

	}

	public void updateCurrentToolBarValue(int type) {
		mCurEditType = type;
		setSeekbarInvisible();

		{

			// isShow ends up false for softness, skin white and skin tone, and otherwise it is the
			// inverse of auto mode; for example, SLIM_FACE in manual mode gives true and enables
			// touch editing.
			boolean isShow = mListener.isAutoMode();
			if (mCurEditType == FilterConstants.SOFTNESS || mCurEditType == FilterConstants.SKIN_WHITE
					|| mCurEditType == FilterConstants.SKIN_TONE) {
				isShow = false;
			} else {
				isShow = !isShow;
			}

			mListener.setManualEditEnabled(isShow, mCurEditType);

			// In auto mode it writes fixed defaults into the preset model: nose 0.3 when the
			// filter group contains the exposure-adjust filter and 0 otherwise, and slim face and
			// big eye 0.4. It then records 0.4, the model's current slim-nose level and 0.4 as
			// baselines, so later comparisons treat these values as unchanged.
			if (mListener.isAutoMode()) {
				isChangedData = true;

				if (mListener.getFilterGroup().containsFilter(FilterConstants.FT_EXPOSUREADJUST)) {
					mPresetContainer.getPresetModel(curPresetType).beautyAdjustParam.setNoseLevel(0.3f);
				} else {
					mPresetContainer.getPresetModel(curPresetType).beautyAdjustParam.setNoseLevel(0f);
				}
				mPresetContainer.getPresetModel(curPresetType).beautyAdjustParam.getSlimFaceParams().setLevel(0.4f);
				mPresetContainer.getPresetModel(curPresetType).beautyAdjustParam.setBigEyeLevel(0.4f);
				// Arguments go in the order slim face, slim nose, big eye, matching
				// saveSomeImportantData's parameter order.
				saveSomeImportantData(0.4f, mPresetContainer.getPresetModel(curPresetType).beautyAdjustParam.getSlimNoseLevel(),
						0.4f);
				mListener.onPresetDataChanged(BeautyAdjustView.this, curPresetType);
			}

		}

		// All five toolbars are refreshed and their pen sizes sent to the listener whatever the
		// type, so each shows the model's current values when it is next opened. The dark-circle
		// toolbar sends no pen size.
		mDarkCircleToolbar.updateUiByModel();
		mDarkCircleToolbar.revertAutoManualSwitchState();

		mQudouToolbar.updateUiByModel();
		mQudouToolbar.revertAutoManualSwitchState();
		mListener.setQudouPenSize(mQudouToolbar.getCurrentPenSize());

		mSlimFaceToolbar.updateUiByModel();
		mSlimFaceToolbar.revertAutoManualSwitchState();
		mListener.setSlimFacePenSize(mSlimFaceToolbar.getCurrentPenSize());

		mBigEyeToolbar.updateUiByModel();
		mBigEyeToolbar.revertAutoManualSwitchState();
		mListener.setBigEyePenSize(mBigEyeToolbar.getCurrentPenSize());

		mSLimNoseToolbar.updateUiByModel();
		mSLimNoseToolbar.revertAutoManualSwitchState();
		mListener.setSlimNosePenSize(mSLimNoseToolbar.getCurrentPenSize());

		// Slider progress is updated even when a face toolbar will be shown instead of the slider;
		// it also logs an analytics event through getCurrentFloatValueByType.
		int progress = (int) (getCurrentFloatValueByType(mCurEditType) * mSeekBar.getMax());

		mSeekBar.setProgress(progress);

		if (mCurEditType == FilterConstants.QUDOU) {
			handleDataOperateAutoManualSwitch(mListener.isAutoMode(), QUDOU);
			// Set after the reconciliation call, which can clear this flag in its auto branch, so
			// acne editing always leaves it true.
			isQudouDataChanged = true;
			mListener.onPresetDataChanged(BeautyAdjustView.this, curPresetType);
			if (!mListener.isAutoMode()) {
				mListener.showHelpTip(getResources().getString(R.string.help_touch_ache_remove));
			}
			mQudouToolbar.setVisibility(View.VISIBLE);
		} else if (mCurEditType == FilterConstants.EYE_BAG) {
			if (!mListener.isAutoMode()) {
				mListener.showHelpTip(getResources().getString(R.string.help_draw_area_remove_eyebag));
			}

			mDarkCircleToolbar.setVisibility(View.VISIBLE);

		} else if (mCurEditType == FilterConstants.SLIM_FACE) {
			if (!mListener.isAutoMode()) {
				mListener.showHelpTip(getResources().getString(R.string.help_move_face_slim));
			}

			mSlimFaceToolbar.setVisibility(View.VISIBLE);

		} else if (mCurEditType == FilterConstants.BIG_EYE) {
			if (!mListener.isAutoMode()) {
				mListener.showHelpTip(getResources().getString(R.string.help_tap_eye_enlarge));
			}

			mBigEyeToolbar.setVisibility(View.VISIBLE);

		} else if (mCurEditType == FilterConstants.SLIM_NOSE) {
			if (!mListener.isAutoMode()) {
				mListener.showHelpTip(getResources().getString(R.string.help_move_nose_slim));
			}

			mSLimNoseToolbar.setVisibility(View.VISIBLE);

		} else if (mCurEditType == FilterConstants.NOSE || mCurEditType == FilterConstants.BRIGHT_EYE) {
			if (!mListener.isAutoMode()) {
				mListener.showFeatureHint();
			}

			mSliderContainer.setVisibility(View.VISIBLE);

		} else {

			mSliderContainer.setVisibility(View.VISIBLE);

		}

	}

	/**
	 * Writes v into the matching field of the current preset model, and also accepts SKIN_DETAIL.
	 * With a null listener or any other type, assert(false) throws only when assertions are
	 * enabled; otherwise nothing is written.
	 */
	public final void updateCurrentFloatByType(int mCurrentFilterType2, float v) {
		if (mListener == null) {
			assert (false);
		} else if (mCurrentFilterType2 == FilterConstants.SOFTNESS) {
			mPresetContainer.getPresetModel(curPresetType).beautyAdjustParam.setSoftness(v);
		} else if (mCurrentFilterType2 == FilterConstants.SKIN_WHITE) {
			mPresetContainer.getPresetModel(curPresetType).beautyAdjustParam.setSkinWhite(v);
		} else if (mCurrentFilterType2 == FilterConstants.SKIN_TONE) {
			mPresetContainer.getPresetModel(curPresetType).beautyAdjustParam.setSkinTone(v);
		} else if (mCurrentFilterType2 == FilterConstants.SKIN_DETAIL) {
			mPresetContainer.getPresetModel(curPresetType).beautyAdjustParam.setSkinDetail(v);
		} else if (mCurrentFilterType2 == FilterConstants.BRIGHT_EYE) {
			mPresetContainer.getPresetModel(curPresetType).beautyAdjustParam.setBrightEye(v);
		} else if (mCurrentFilterType2 == FilterConstants.NOSE) {
			mPresetContainer.getPresetModel(curPresetType).beautyAdjustParam.setNoseLevel(v);
		} else {
			assert (false);
		}

	}

	private float getCurrentFloatValueByType(int type) {
		// 0.6 is returned when there is no listener or the type matches no branch.
		float v = 0.6f;

		if (mListener != null) {

			if (type == FilterConstants.SOFTNESS) {
				FlurryAgent.logEvent("beautyadjustscroll_softnessbutton_clicked");
				// Each lookup except skin detail also logs an analytics event, so every slider
				// refresh (updateUiByModel, updateCurrentToolBar, updateCurrentToolBarValue)
				// records one.
				v = mPresetContainer.getPresetModel(curPresetType).beautyAdjustParam.getSoftness();
			} else if (type == FilterConstants.SKIN_WHITE) {
				FlurryAgent.logEvent("beautyadjustscroll_skinwhitebutton_clicked");
				v = mPresetContainer.getPresetModel(curPresetType).beautyAdjustParam.getSkinWhite();
			} else if (type == FilterConstants.SKIN_TONE) {
				FlurryAgent.logEvent("beautyadjustscroll_skintonebutton_clicked");
				v = mPresetContainer.getPresetModel(curPresetType).beautyAdjustParam.getSkinTone();
			} else if (type == FilterConstants.SKIN_DETAIL) {
				v = mPresetContainer.getPresetModel(curPresetType).beautyAdjustParam.getSkinDetail();
			} else if (type == FilterConstants.BRIGHT_EYE) {
				FlurryAgent.logEvent("beautyadjustscroll_brighteyebutton_clicked");
				v = mPresetContainer.getPresetModel(curPresetType).beautyAdjustParam.getBrightEye();
			} else if (type == FilterConstants.BRIGHT_EYE) {
				v = mPresetContainer.getPresetModel(curPresetType).beautyAdjustParam.getBrightEye();
			} else if (type == FilterConstants.NOSE) {
				FlurryAgent.logEvent("beautyadjustscroll_nosebutton_clicked");
				v = mPresetContainer.getPresetModel(curPresetType).beautyAdjustParam.getNoseLevel();
			} else {
				assert (false);
			}

		}
		return v;
	}

	/**
	 * Used after acne editing. It acts only while isQudouDataChanged is set, treating a group as
	 * changed when the listener holds its points or its baseline level is above 0; for example,
	 * curSlimfaceLevel 0.4 counts as changed. It disables manual editing, and when some group
	 * changed and the model differs, it copies the listener's data back and clears the acne flag.
	 */
	public void revertDataAfterQudou() {

		boolean isChangedSlimFaceData = false;
		boolean isChangedEyeBagData = false;
		boolean isChangedBigEyeData = false;
		boolean isChangedNoseData = false;
		if (isQudouDataChanged) {
			if (curSlimfaceLevel > 0 || mListener.getSlimFaceData().size() > 0) {
				isChangedSlimFaceData = true;
			}
			if (mListener.getEyeBagData().size() > 0) {
				isChangedEyeBagData = true;
			}
			if (curBigEyeLevel > 0 || mListener.getBigEyeData().size() > 0) {
				isChangedBigEyeData = true;

			}
			if (curSlimnoseLevel > 0 || mListener.getSlimNoseData().size() > 0) {
				isChangedNoseData = true;

			}
			mListener.setManualEditEnabled(false, mCurEditType);
			if (isChangedSlimFaceData || isChangedEyeBagData || isChangedBigEyeData || isChangedNoseData) {
				// 数据发生改变
				if (returnDataIsNoChange(mPresetContainer.getPresetModel(curPresetType)) != 0) {
					isQudouDataChanged = false;
					revertAllFaceData();
				}
			}

		}

	}

	/**
	 * Reconciles face data when the user flips between auto and manual for one face type, given by
	 * the SLIMFACE..QUDOU codes. A group counts as changed when the listener holds points for it
	 * or, for slim face, big eye and slim nose, its baseline level is above 0. Codes outside 1 to
	 * 5 only toggle manual editing.
	 */
	public final void handleDataOperateAutoManualSwitch(boolean isAutoSate, int type) {

		boolean isChangedSlimFaceData = false;
		boolean isChangedEyeBagData = false;
		boolean isChangedBigEyeData = false;
		boolean isChangedNoseData = false;
		boolean isChangedQudouData = false;

		if (mListener.getQudouData().size() > 0) {
			isChangedQudouData = true;
		}
		if (curSlimfaceLevel > 0 || mListener.getSlimFaceData().size() > 0) {
			isChangedSlimFaceData = true;
		}
		if (mListener.getEyeBagData().size() > 0) {
			isChangedEyeBagData = true;
		}
		if (curBigEyeLevel > 0 || mListener.getBigEyeData().size() > 0) {
			isChangedBigEyeData = true;

		}
		if (curSlimnoseLevel > 0 || mListener.getSlimNoseData().size() > 0) {
			isChangedNoseData = true;

		}
		// Auto: when any group other than the target changed and the model differs from the
		// listener, the listener's data is copied back into the model. Only the QUDOU case also
		// clears the acne flag and notifies the listener.
		if (isAutoSate) { // 重置手动模式数据
			mListener.setManualEditEnabled(false, mCurEditType);
			switch (type) {
				case SLIMFACE:
					if (isChangedEyeBagData || isChangedBigEyeData || isChangedQudouData || isChangedNoseData) {
						if (returnDataIsNoChange(mPresetContainer.getPresetModel(curPresetType)) != 0) {
							revertAllFaceData();
						}

					}
					break;
				case SLIMNOSE:
					if (isChangedEyeBagData || isChangedBigEyeData || isChangedQudouData || isChangedSlimFaceData) {
						if (returnDataIsNoChange(mPresetContainer.getPresetModel(curPresetType)) != 0) {
							revertAllFaceData();
						}

					}
					break;
				case BIGEYE:
					if (isChangedSlimFaceData || isChangedEyeBagData || isChangedQudouData || isChangedNoseData) {
						if (returnDataIsNoChange(mPresetContainer.getPresetModel(curPresetType)) != 0) {
							revertAllFaceData();
						}
					}
					break;
				case EYEBAG:
					if (isChangedSlimFaceData || isChangedBigEyeData || isChangedQudouData || isChangedNoseData) {
						if (returnDataIsNoChange(mPresetContainer.getPresetModel(curPresetType)) != 0) {
							revertAllFaceData();
						}
					}
					break;
				case QUDOU:
					if (isChangedSlimFaceData || isChangedEyeBagData || isChangedBigEyeData || isChangedNoseData) {
						if (returnDataIsNoChange(mPresetContainer.getPresetModel(curPresetType)) != 0) {
							isQudouDataChanged = false;
							revertAllFaceData();
							mListener.onPresetDataChanged(BeautyAdjustView.this, curPresetType);
						}
					}
					break;
				default:
					break;
			}
		} else { // 重置自动模式数据
			// Manual: the reset also triggers when the target's own model list is empty while its
			// group changed, or, for level types, when the baseline is above 0 but the model level
			// is 0. After copying the listener's data in, it clears every other group's list and
			// zeroes the other levels, leaving only the target's data in the model.
			mListener.setManualEditEnabled(true, mCurEditType);
			switch (type) {
				case SLIMFACE:
					if (isChangedEyeBagData || isChangedBigEyeData || isChangedQudouData || isChangedNoseData
							|| (mPresetContainer.getPresetModel(curPresetType)
							.beautyAdjustParam.getSlimFaceData().size() == 0 && isChangedSlimFaceData)
							|| (curSlimfaceLevel > 0 && mPresetContainer.getPresetModel(curPresetType)
							.beautyAdjustParam.getSlimFaceParams().getLevel() == 0)) {
						// Example: in manual SLIMFACE with 3 eye-bag points in the listener, the
						// model gets the listener's data, then the slim-nose, acne, eye-bag and
						// big-eye lists are emptied and the slim-nose and big-eye levels set to 0.
						revertAllFaceData();
						mPresetContainer.getPresetModel(curPresetType).beautyAdjustParam
								.getSlimNoseData().clear();
						mPresetContainer.getPresetModel(curPresetType).beautyAdjustParam
								.getQudouData().clear();
						mPresetContainer.getPresetModel(curPresetType).beautyAdjustParam
								.getEyeBagData().clear();
						mPresetContainer.getPresetModel(curPresetType).beautyAdjustParam
								.getBigEyeData().clear();
						mPresetContainer.getPresetModel(curPresetType).beautyAdjustParam.setSlimNoseLevel(0f);
						mPresetContainer.getPresetModel(curPresetType).beautyAdjustParam.setBigEyeLevel(0f);
					}
					break;
				case SLIMNOSE:
					if (isChangedSlimFaceData || isChangedEyeBagData || isChangedQudouData || isChangedBigEyeData
							|| (mPresetContainer.getPresetModel(curPresetType).beautyAdjustParam.getSlimNoseData().size() == 0
							&& isChangedNoseData)
							|| (curSlimnoseLevel > 0 && mPresetContainer.getPresetModel(curPresetType)
							.beautyAdjustParam.getSlimNoseLevel() == 0)) {
						revertAllFaceData();
						mPresetContainer.getPresetModel(curPresetType).beautyAdjustParam
								.getBigEyeData().clear();
						mPresetContainer.getPresetModel(curPresetType).beautyAdjustParam
								.getQudouData().clear();
						mPresetContainer.getPresetModel(curPresetType).beautyAdjustParam
								.getEyeBagData().clear();
						mPresetContainer.getPresetModel(curPresetType).beautyAdjustParam
								.getSlimFaceData().clear();
						mPresetContainer.getPresetModel(curPresetType).beautyAdjustParam.getSlimFaceParams()
								.setLevel(0f);
						mPresetContainer.getPresetModel(curPresetType).beautyAdjustParam.setBigEyeLevel(0f);
					}
					break;
				case BIGEYE:
					if (isChangedSlimFaceData || isChangedEyeBagData || isChangedQudouData || isChangedNoseData
							|| (mPresetContainer.getPresetModel(curPresetType).beautyAdjustParam.getBigEyeData().size() == 0
							&& isChangedBigEyeData)
							|| (curBigEyeLevel > 0 && mPresetContainer.getPresetModel(curPresetType)
							.beautyAdjustParam.getBigEyeLevel() == 0)) {
						revertAllFaceData();
						mPresetContainer.getPresetModel(curPresetType).beautyAdjustParam
								.getEyeBagData().clear();
						mPresetContainer.getPresetModel(curPresetType).beautyAdjustParam
								.getQudouData().clear();
						mPresetContainer.getPresetModel(curPresetType).beautyAdjustParam.setSlimNoseLevel(0f);
						mPresetContainer.getPresetModel(curPresetType).beautyAdjustParam.getSlimFaceParams()
								.setLevel(0f);
						mPresetContainer.getPresetModel(curPresetType).beautyAdjustParam
								.getSlimFaceData().clear();
						mPresetContainer.getPresetModel(curPresetType).beautyAdjustParam
								.getSlimNoseData().clear();
					}
					break;
				case EYEBAG:
					if (isChangedSlimFaceData || isChangedBigEyeData || isChangedQudouData || isChangedNoseData
							|| (mPresetContainer.getPresetModel(curPresetType).beautyAdjustParam.getEyeBagData().size() == 0
							&& isChangedEyeBagData)) {
						revertAllFaceData();
						mPresetContainer.getPresetModel(curPresetType).beautyAdjustParam
								.getSlimNoseData().clear();
						mPresetContainer.getPresetModel(curPresetType).beautyAdjustParam
								.getQudouData().clear();
						mPresetContainer.getPresetModel(curPresetType).beautyAdjustParam
								.getSlimFaceData().clear();
						mPresetContainer.getPresetModel(curPresetType).beautyAdjustParam
								.getBigEyeData().clear();
						mPresetContainer.getPresetModel(curPresetType).beautyAdjustParam.setSlimNoseLevel(0f);
						mPresetContainer.getPresetModel(curPresetType).beautyAdjustParam.getSlimFaceParams()
								.setLevel(0f);
						mPresetContainer.getPresetModel(curPresetType).beautyAdjustParam.setBigEyeLevel(0f);
					}
					break;

				// The acne case is the only manual branch that marks acne data changed and
				// notifies the listener; the other branches leave notification to their callers.
				case QUDOU:
					if (isChangedSlimFaceData || isChangedEyeBagData || isChangedBigEyeData || isChangedNoseData
							|| (mPresetContainer.getPresetModel(curPresetType).beautyAdjustParam.getQudouData().size() == 0
							&& isChangedQudouData)) {
						revertAllFaceData();
						mPresetContainer.getPresetModel(curPresetType).beautyAdjustParam
								.getEyeBagData().clear();
						mPresetContainer.getPresetModel(curPresetType).beautyAdjustParam
								.getSlimNoseData().clear();
						mPresetContainer.getPresetModel(curPresetType).beautyAdjustParam.setSlimNoseLevel(0f);
						mPresetContainer.getPresetModel(curPresetType).beautyAdjustParam.getSlimFaceParams()
								.setLevel(0f);
						mPresetContainer.getPresetModel(curPresetType).beautyAdjustParam.setBigEyeLevel(0f);
						mPresetContainer.getPresetModel(curPresetType).beautyAdjustParam
								.getSlimFaceData().clear();
						mPresetContainer.getPresetModel(curPresetType).beautyAdjustParam
								.getBigEyeData().clear();
						isQudouDataChanged = true;
						mListener.onPresetDataChanged(BeautyAdjustView.this, curPresetType);
					}
					break;
				default:
					break;
			}

		}

	}

	// Counts how many face-data groups differ from the given model.
	private int returnDataIsNoChange(BeautyModel sModel) {
		// Counts the five groups (slim face, big eye, eye bag, acne, slim nose) whose baseline
		// level or list size differs from the model, so the result is 0 to 5. Example: baseline
		// big eye 0.4 against model 0 and 2 acne points against 0 give 2. Levels are compared with
		// exact float equality, and a null listener returns 0.
		int conut = 0;

		if (mListener != null) {
			if (curSlimfaceLevel != sModel.beautyAdjustParam.getSlimFaceParams().getLevel()
					|| mListener.getSlimFaceData().size() != sModel.beautyAdjustParam.getSlimFaceData().size()) {
				conut++;
			}
			if (curBigEyeLevel != sModel.beautyAdjustParam.getBigEyeLevel()
					|| mListener.getBigEyeData().size() != sModel.beautyAdjustParam.getBigEyeData().size()) {
				conut++;
			}
			// Eye bag is compared with the current preset model rather than sModel; every caller
			// here passes that same model, so the result is the same.
			if (mListener.getEyeBagData().size() != mPresetContainer.getPresetModel(curPresetType)
					.beautyAdjustParam.getEyeBagData().size()) {
				conut++;
			}

			if (mListener.getQudouData().size() != sModel.beautyAdjustParam.getQudouData().size()) {

				conut++;
			}
			if (curSlimnoseLevel != sModel.beautyAdjustParam.getSlimNoseLevel()
					|| mListener.getSlimNoseData().size() != sModel.beautyAdjustParam.getSlimNoseData().size()) {
				conut++;
			}

		}

		return conut;
	}

	/**
	 * Baselines set by the constructor and saveSomeImportantData. returnDataIsNoChange compares
	 * against them, and revertAllFaceData writes them into the model and the toolbars.
	 */
	public float curBigEyeLevel = 0f;
	public float curSlimfaceLevel = 0f;
	public float curSlimnoseLevel = 0f;

	/**
	 * Chooses the field by the presetId of the model at curPresetType, not by curPresetType
	 * itself. The ids map to the same fields initPresetModelValue reads, so a value loaded into
	 * the preset slider is written back to the field it came from.
	 */
	public final void presetValueChanged(float v) {
		// Type 10 drives skin white and types 1, 2, 9, 11 and 14 drive softness. Any other type writes
		// the preset's strength.
		switch (mPresetContainer.getPresetModel(curPresetType).presetId) {
			case 10: {
				mPresetContainer.getPresetModel(curPresetType).beautyAdjustParam.setSkinWhite(v);
			}
			break;
			case 1:
			case 2:
			case 9:
			case 11:
			case 14: {

				mPresetContainer.getPresetModel(curPresetType).beautyAdjustParam.setSoftness(v);

			}
			break;
			default: {
				mPresetContainer.getPresetModel(curPresetType).strength = v;
			}
			break;
		}

	}

	/**
	 * Types 1, 2, 9, 11 and 14 read softness and type 10 reads skin white. All others read
	 * the preset's strength.
	 */
	public final void initPresetModelValue(int type) {
		// The parameter is a preset id, as setListener passes it, but the value is always read
		// from the model at curPresetType.
		float currentSeekbarValue = 0f;

		switch (type) {
			case 10: {
				currentSeekbarValue = mPresetContainer.getPresetModel(curPresetType).beautyAdjustParam
						.getSkinWhite();
			}
			break;
			case 1:
			case 9: {

				currentSeekbarValue = mPresetContainer.getPresetModel(curPresetType).beautyAdjustParam
						.getSoftness();

			}
			break;
			case 2: {

				currentSeekbarValue = mPresetContainer.getPresetModel(curPresetType).beautyAdjustParam
						.getSoftness();

			}
			break;
			case 11: {

				currentSeekbarValue = mPresetContainer.getPresetModel(curPresetType).beautyAdjustParam
						.getSoftness();

			}
			break;
			case 14: {

				currentSeekbarValue = mPresetContainer.getPresetModel(curPresetType).beautyAdjustParam
						.getSoftness();

			}
			break;
			default: {
				currentSeekbarValue = mPresetContainer.getPresetModel(curPresetType).strength;
			}
			break;
		}
		// The float read from the model goes to the preset container's slider; with no matching id
		// it falls back to the preset's strength.
		mPresetContainer.setSeekbarProgress(currentSeekbarValue);

	}

	/**
	 * Writes the listener's five face lists and the three baseline levels into the current preset
	 * model, then moves the three level toolbars to those baselines so the UI and model agree.
	 */
	private void revertAllFaceData() {
		mPresetContainer.getPresetModel(curPresetType).beautyAdjustParam.setEyeBagData(mListener.getEyeBagData());
		mPresetContainer.getPresetModel(curPresetType).beautyAdjustParam.setBigEyeData(mListener.getBigEyeData());
		mPresetContainer.getPresetModel(curPresetType).beautyAdjustParam.setQudouData(mListener.getQudouData());
		mPresetContainer.getPresetModel(curPresetType).beautyAdjustParam.setSlimFaceData(mListener.getSlimFaceData());
		mPresetContainer.getPresetModel(curPresetType).beautyAdjustParam.setSlimNoseData(mListener.getSlimNoseData());

		mPresetContainer.getPresetModel(curPresetType).beautyAdjustParam.setBigEyeLevel(curBigEyeLevel);

		// The slim-face level sits inside a separate params object, so it is fetched, updated and
		// set back instead of being set directly on the model.
		FaceAdjustParams adjust = mPresetContainer.getPresetModel(curPresetType).beautyAdjustParam.getSlimFaceParams();
		adjust.setLevel(curSlimfaceLevel);
		mPresetContainer.getPresetModel(curPresetType).beautyAdjustParam.setSlimFaceParams(adjust);
		mPresetContainer.getPresetModel(curPresetType).beautyAdjustParam.setSlimNoseLevel(curSlimnoseLevel);
		mSlimFaceToolbar.setSeekBarValue(curSlimfaceLevel);

		mSLimNoseToolbar.setSeekBarValue(curSlimnoseLevel);
		mBigEyeToolbar.setSeekBarValue(curBigEyeLevel);
	}

	public void setAllPresetModelData(BeautyModel model, boolean needSave) {
		mPresetContainer.setAllPreSetModelData(model, needSave);
	}

	/**
	 * Records new baselines and moves the level toolbars to them; returnDataIsNoChange then
	 * measures changes from these values rather than from the model.
	 */
	public void saveSomeImportantData(float slimfaceLevel, float slimnoseLevel, float bigEyeLevel) {
		curBigEyeLevel = bigEyeLevel;
		curSlimfaceLevel = slimfaceLevel;
		curSlimnoseLevel = slimnoseLevel;
		mSlimFaceToolbar.setSeekBarValue(curSlimfaceLevel);

		mSLimNoseToolbar.setSeekBarValue(curSlimnoseLevel);
		mBigEyeToolbar.setSeekBarValue(curBigEyeLevel);

	}

	/**
	 * Passes the bitmap to the container's setScrollImage; setPresetScrollImg below calls a
	 * different container method with the same kind of argument.
	 */
	public void setPresetScrollImage(Bitmap mCurrentImage) {
		mPresetContainer.setScrollImage(mCurrentImage);
	}

	public void setPresetModel(int type) {
		mPresetContainer.setPresetModel(type);

	}

	public BeautyModel getPresetModel(int type) {
		return mPresetContainer.getPresetModel(type);
	}

	public void setPresetScrollImg(Bitmap mCurrentImage) {
		mPresetContainer.setPresetScrollImg(mCurrentImage);

	}

	/**
	 * The vis argument goes to the container unchanged; it is a View visibility constant such as
	 * View.VISIBLE or View.GONE.
	 */
	public void setPresetSeekVisi(int vis) {
		mPresetContainer.setPresetSeekbarVisi(vis);

	}

}
