/*
 * Hosts a stretch editor around a StretchImageView loaded with BitmapProcessor's current bitmap.
 * The bottom bar switches between vertical and horizontal stretching through itemSelected. The
 * start-area button hands control to a ButtonClickListener built with the screen size. The sculpt
 * bar calls back into onResetClicked, showMainBar and saveStretchResult to reset, leave or commit
 * an edit. Committed edits replace stretchBitmap, which acceptClicked hands to BitmapProcessor for
 * saving behind a progress dialog.
 */
package com.brinedor.fotoproedit.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.crashlytics.android.Crashlytics;
import com.garrodor.amazingphotoeditor.FullscreenActivity;
import com.garrodor.amazingphotoeditor.R;
import com.brinedor.fotoproedit.activity.stretch.StretchImageView;
import com.brinedor.fotoproedit.view.ui.ProEidtActionBarView;
import com.brinedor.fotoproedit.view.ui.scroll.TProEditStretchBottomBar;
import com.brinedor.fotoproedit.view.ui.scroll.TProEditStretchSculptBar;

import unnamed.AcceptListener;
import unnamed.AnalyticsTracker;
import unnamed.BitmapProcessor;
import unnamed.ButtonClickListener;
import unnamed.ColorSliderListener;
import unnamed.ItemSelectListener;
import unnamed.StretchCallback;
import unnamed.SaveBitmapCallback;

public class ProEditStretchActicity extends  FullscreenActivity 
									implements AcceptListener,ItemSelectListener,
									StretchCallback{
	public StretchImageView stretchImageView;
	public ProEidtActionBarView actionBarView;
	TProEditStretchBottomBar bottomBar;
	TProEditStretchSculptBar sculptBar;
	public FrameLayout bottomLayout;
	public FrameLayout bottomTipLayout,startAreaLayout;
	public SeekBar colorSlider;
	public View sketchSliderView;
	public ProgressDialog progressDialog;
	/**
	 * Working image: starts as BitmapProcessor's current bitmap and is replaced by each successful
	 * saveStretchResult; acceptClicked saves whatever it holds at that time.
	 */
	private Bitmap stretchBitmap;
	
	/**
	 * Mirrors the direction last sent to changeStretchStyleVertical; starts vertical.
	 */
	public boolean verticalStretch = true;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_proedit_stretch);
		// Display size in pixels from the older Display getters, passed to the start-area click
		// listener.
		float screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		float screenHeight = getWindowManager().getDefaultDisplay().getHeight();
		
		//init progessdialog
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getResources().getString(R.string.processing_tip));
		progressDialog.setCancelable(false);
		
		//init action bar
		actionBarView = (ProEidtActionBarView)findViewById(R.id.proEidtActionBarView1);
		String title = getString(R.string.ui_proedit_main_stretch);
		actionBarView.setActionBarTitle(title);
		actionBarView.setOnAcceptListener(this);
		
		//Bottom bar
		bottomBar = (TProEditStretchBottomBar)findViewById(R.id.t_common_bar);
		bottomBar.setListner(this);
		
		//Tip Bottom Bar
		sculptBar= (TProEditStretchSculptBar)findViewById(R.id.t_tip_bar);
		sculptBar.setCallback(this);
		
		bottomLayout = (FrameLayout)findViewById(R.id.ly_bottom);
		bottomTipLayout = (FrameLayout) findViewById(R.id.ly_bottom_tip);
		
		
		//init stretch image view
		stretchImageView = (StretchImageView)findViewById(R.id.img_display);
		stretchBitmap = BitmapProcessor.getInstance().getCurrentBitmap();
		// The same drawable setup is repeated in saveStretchResult after each committed edit.
		stretchImageView.setDrawable(new BitmapDrawable(getResources(),stretchBitmap) , 0, 0);
		
		//StartAreaView
		startAreaLayout = (FrameLayout)findViewById(R.id.btn_start_area);
		startAreaLayout.setOnClickListener(new ButtonClickListener(this , screenWidth, screenHeight));
		
		sketchSliderView = (FrameLayout)findViewById(R.id.ly_sketchSliderView);
		colorSlider = (SeekBar)findViewById(R.id.color_slider);
		// Midpoint of the default 0–100 range; onResetClicked returns the slider here together
		// with a stretch value of 0.
		colorSlider.setProgress(50);
		colorSlider.setOnSeekBarChangeListener(new ColorSliderListener(this));
		
	}
	
	@Override
	public void acceptClicked() {
		Log.i("clicked", "clicked");
		AnalyticsTracker.trackEvent("Stretch");
		
		try {
			// The view's image is released first; if stretchBitmap is then null or recycled,
			// nothing is saved and the dialog never appears.
			stretchImageView.recycleImage();
			if (stretchBitmap != null && !stretchBitmap.isRecycled()) {
				progressDialog.show();
				BitmapProcessor.getInstance().saveResultBitmap(new SaveBitmapCallback(this), stretchBitmap, this);
			}
		} catch (Exception e) {
			// The dialog is dismissed here only on failure.
			e.printStackTrace();
			progressDialog.dismiss();
		}
	}

	@Override
	public void backClicked() {
		// Releases the view's image before cancelling, the same cleanup acceptClicked does first.
		stretchImageView.recycleImage();
		setResult(RESULT_CANCELED);
		finish();
		overridePendingTransition(0, R.anim.slide_out_bottom);		
	}
	
	/**
	 * Scales by display density and adds 0.5 before truncating, which rounds to the nearest pixel:
	 * 3 dp at density 1.5 gives 4.5 + 0.5 = 5.
	 */
	public int dpToPx(Context context, float dp) {
	    float scale = context.getResources().getDisplayMetrics().density;
	    int pixels = (int) (dp * scale + 0.5f);
	    return pixels;
	}
	
	public void startCrop()
	{
		stretchImageView.startCropImage();
	}
	
	@Override
	public void itemSelected(String key, Object tag) {
		// Keys must match exactly, including the spelling horizonal; any other key leaves the
		// direction unchanged, and a null key throws NullPointerException.
		if (key.compareTo("vertical") == 0) {
			verticalStretch = true;
			stretchImageView.changeStretchStyleVertical(verticalStretch);
		} else if (key.compareTo("horizonal") == 0) {
			verticalStretch = false;
			stretchImageView.changeStretchStyleVertical(verticalStretch);
		}
	}

	@Override
	public void showMainBar() {
		actionBarView.setVisibility(View.VISIBLE);
		startAreaLayout.setVisibility(View.VISIBLE);
		this.bottomLayout.setVisibility(View.VISIBLE);
		this.bottomTipLayout.setVisibility(View.INVISIBLE);
		sketchSliderView.setVisibility(View.INVISIBLE);
		stretchImageView.redisplayLineDrawable();
	}

	@Override
	public void onResetClicked() {
		// Skipped entirely when the slider is missing, so the image and the slider are reset
		// together or not at all.
		if (colorSlider != null) {
			stretchImageView.stretchWithSliderValue(0);
			colorSlider.setProgress(50);
		}
	}

	@Override
	public void saveStretchResult() {
		actionBarView.setVisibility(View.VISIBLE);
		startAreaLayout.setVisibility(View.VISIBLE);
		this.bottomLayout.setVisibility(View.VISIBLE);
		this.bottomTipLayout.setVisibility(View.INVISIBLE);
		sketchSliderView.setVisibility(View.INVISIBLE);
		Bitmap saveBitmap = null;
		try {
			// A thrown exception is reported and treated like a null result.
			saveBitmap = stretchImageView.getSaveBitmap(stretchBitmap);
		} catch(Exception e) {
			Crashlytics.logException(e);
		}
		// On success the edited bitmap becomes the new working image and is redisplayed; otherwise
		// the old image stays and only its line overlay is redrawn.
		if (saveBitmap != null) {
			stretchBitmap = saveBitmap;
			stretchImageView.setDrawable(new BitmapDrawable(getResources(),stretchBitmap) , 0, 0);
		} else {
			stretchImageView.redisplayLineDrawable();
		}
	}

	
}
