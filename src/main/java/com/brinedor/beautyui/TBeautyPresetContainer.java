/*
 * Holds a preset scroller and a seek bar inflated from one layout, and passes most preset
 * operations straight to the scroller. Both constructors run init, which inflates the layout and
 * then attaches a scroll callback and a seek bar listener, each built with this container.
 * setAllPreSetModelData walks the scroller's tagged item views and copies a source model's
 * multi-parameter values into the preset model that each tag selects. The seek bar is driven by a
 * fraction scaled against its maximum, and a PresetCallback is kept in a public field.
 */
package com.brinedor.beautyui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.garrodor.amazingphotoeditor.R;

import unnamed.BeautyModel;
import unnamed.PresetCallback;
import unnamed.PresetScrollCallback;
import unnamed.PresetSeekBarListener;

public class TBeautyPresetContainer extends FrameLayout {
	public void setCallBack(PresetCallback callBack) {
		this.callback = callBack;
	}

	public TBeautyPresetContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	TBeautyPresetScrollView mPresetScroll;
	public SeekBar mPresetSeekbar;
	public TBeautyPresetContainer(Context context) {
		super(context);
		init();
	}

	/*
	 * 初始化控件及设置监听
	 */
	public void init() {
		// Inflating with attachToRoot set to true places the layout's views under this frame, so
		// the findViewById calls below must run after this line to find them.
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_beauty_presetmode_bar, this, true);
		mPresetScroll = (TBeautyPresetScrollView) findViewById(R.id.preset_scroll);
		mPresetScroll.setCallback(new PresetScrollCallback(this));		
		mPresetSeekbar = (SeekBar) findViewById(R.id.preset_seekbar);
		mPresetSeekbar.setOnSeekBarChangeListener(new PresetSeekBarListener(this));
	}
	/*
	 * 初始化所有模板的位图效果
	 */
	public void setScrollImage(Bitmap bitmap){
		mPresetScroll.setScrollImage(bitmap);
	}
	
	/*
	 * 保存当前模板数据
	 */
	public void setPresetModel(int presetIndex){
		mPresetScroll.setPresetModel(presetIndex);
	}
	
	/*
	 * 获取当前模板数据
	 */
	
	public BeautyModel getPresetModel(int presetIndex) {
		return mPresetScroll.getPresetModel(presetIndex);
	}
	
	
	/*
	 * 恢复所有模板原始UI
	 */
	public void revertTodefalutUI(){
		mPresetScroll.revertToDefalutUI();
	}
	
	public void getDefaultModel(){
	}
	
	/*
	 * 设置所有模板效果的位图资料
	 */
	public void setPresetScrollImg(Bitmap presetScrollImg){
		mPresetScroll.setPresetScrollImg(presetScrollImg);
	}
	
	/*
	 * 将传入模型的参数复制到所有模板
	 */
	public void setAllPreSetModelData(BeautyModel toChangeBeautyModel,
			boolean bResetContrast) {
		// Expects the scroller's first child to be a LinearLayout that holds the item views; the
		// cast throws if it is anything else.
		LinearLayout layout = (LinearLayout) mPresetScroll.getChildAt(0);
		int count = layout.getChildCount();
		for (int i = 0; i < count; i++) {
			View v = layout.getChildAt(i);
			// Only ColorItemView children are updated, and each one's tag must be an Integer
			// because it is cast and used as the preset index.
			if (v instanceof ColorItemView) {
				mPresetScroll.getPresetModel((Integer) v.getTag()).photoBeautyMultiParam.setSoftenLevel(toChangeBeautyModel.photoBeautyMultiParam.getSoftenLevel());
				mPresetScroll.getPresetModel((Integer) v.getTag()).photoBeautyMultiParam.setWhiteLevel(toChangeBeautyModel.photoBeautyMultiParam.getWhiteLevel());
				mPresetScroll.getPresetModel((Integer) v.getTag()).photoBeautyMultiParam.setBlendLevel(toChangeBeautyModel.photoBeautyMultiParam.getBlendLevel());
				mPresetScroll.getPresetModel((Integer) v.getTag()).photoBeautyMultiParam.setBrightness(toChangeBeautyModel.photoBeautyMultiParam.getBrightness());
				// Contrast is copied only when bResetContrast is true; otherwise each preset keeps
				// its own contrast while every other listed field is overwritten.
				if (bResetContrast) {
					mPresetScroll.getPresetModel((Integer) v.getTag()).photoBeautyMultiParam.setContrast(toChangeBeautyModel.photoBeautyMultiParam.getContrast());
				}
				mPresetScroll.getPresetModel((Integer) v.getTag()).photoBeautyMultiParam.setSaturation(toChangeBeautyModel.photoBeautyMultiParam.getSaturation());
			
				mPresetScroll.getPresetModel((Integer) v.getTag()).photoBeautyMultiParam.setFilterLevel(toChangeBeautyModel.photoBeautyMultiParam.getFilterLevel());
				mPresetScroll.getPresetModel((Integer) v.getTag()).photoBeautyMultiParam.setFilterType(toChangeBeautyModel.photoBeautyMultiParam.getFilterType());
				mPresetScroll.getPresetModel((Integer) v.getTag()).photoBeautyMultiParam.setSlimLevel(toChangeBeautyModel.photoBeautyMultiParam.getSlimLevel());
				// Tone values are written into each preset's existing tone parameter object rather
				// than replacing that object.
				mPresetScroll.getPresetModel((Integer) v.getTag()).photoBeautyMultiParam.getToneParam().setValues(toChangeBeautyModel.photoBeautyMultiParam.getToneParam().getValues());
				mPresetScroll.getPresetModel((Integer) v.getTag()).photoBeautyMultiParam.setVignette(toChangeBeautyModel.photoBeautyMultiParam.getVignette());
				
				mPresetScroll.getPresetModel((Integer) v.getTag()).photoBeautyMultiParam.setSharpen(toChangeBeautyModel.photoBeautyMultiParam.getSharpen());
				mPresetScroll.getPresetModel((Integer) v.getTag()).photoBeautyMultiParam.setGrain(toChangeBeautyModel.photoBeautyMultiParam.getGrain());
				mPresetScroll.getPresetModel((Integer) v.getTag()).photoBeautyMultiParam.setNoise(toChangeBeautyModel.photoBeautyMultiParam.getNoise());
				mPresetScroll.getPresetModel((Integer) v.getTag()).photoBeautyMultiParam.setColorTemperature(toChangeBeautyModel.photoBeautyMultiParam.getColorTemperature());
			}
		}
	}

	/*
	 * 获取SeekbarProgressMAx
	 */
	public int getSeekbarProgressMax(){
		return mPresetSeekbar.getMax();
	}
	
	/*
	 * 设置Seekbar进度
	 */
	public void setSeekbarProgress(float progress){
		// Scales the fraction to the bar's integer range and truncates the result: with a max of
		// 100, a progress of 0.256 gives 25. Values outside 0 to 1 are not clamped here.
		mPresetSeekbar.setProgress((int)((float)mPresetSeekbar.getMax()*progress));
	}
	
	public BeautyModel getDefaultPresetModel(){
		return mPresetScroll.getDefaultPresetModel();
	}
	
	public void setPresetSeekbarVisi(int visibility){
		mPresetSeekbar.setVisibility(visibility);
	}
	/**
	 * Public, and assigned only through setCallBack in this class; it stays null until a caller
	 * sets it.
	 */
	public PresetCallback callback;
}
