/*
 * Runs the scene-effect screen, where the scroll view reports each chosen effect through
 * selectItem. selectItem does one of three things: it starts a StrengthTask on a background thread
 * with a numeric effect code, it shows the GL render view with a named filter under a faded copy
 * of the original, or it returns to the original. The opacity slider's 0–100 value is shared state
 * that blendBitmaps reads later. On accept, acceptClicked uses selectedItem to close the screen,
 * to blend resultBitmap with originalBitmap and save it through BitmapProcessor, or to ask the
 * filter processor for the GL result. A single modal progress dialog is shown before each long
 * step and closed through dismissProcessDialog.
 */
package com.brinedor.fotoproedit.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.crashlytics.android.Crashlytics;
import com.garrodor.amazingphotoeditor.FullscreenActivity;
import com.garrodor.amazingphotoeditor.R;
import com.brinedor.fotoproedit.view.ui.ProEidtActionBarView;
import com.brinedor.fotoproedit.view.ui.scroll.TProEditSceneScrollView;
import com.calmedex.imagerender.ImageGLSurfaceView;
import com.calmedex.utility.ui.ProcessDialogFragment;

import java.nio.ByteBuffer;
import java.util.HashMap;

import unnamed.AcceptListener;
import unnamed.AnalyticsTracker;
import unnamed.BitmapProcessor;
import unnamed.FilterCallback;
import unnamed.FilterProcessor;
import unnamed.LayoutChangeListener;
import unnamed.SaveBitmapCallback;
import unnamed.OpacityChangeListener;
import unnamed.SceneCallback;
import unnamed.StrengthTask;

public class ProEditSceneActivity extends  FullscreenActivity 
									implements AcceptListener, SceneCallback,SurfaceHolder.Callback{

	private final String logTag = "ProEditSceneActivity";
	
	/**
	 * Non-null only while the progress dialog is showing; showProcessDialog and
	 * dismissProcessDialog rely on this to keep at most one open.
	 */
	private ProcessDialogFragment processDialog;
	private String processTag;
	public ImageView imageView,jniImageView;
	ProEidtActionBarView actionBarView;
	public TProEditSceneScrollView scrollView;
	public SeekBar opacitySeekBar;
	public Bitmap  originalBitmap,resultBitmap;
	public FrameLayout imageAreaLayout;
	public ImageGLSurfaceView glRenderView;
	public FilterProcessor filterProcessor;
	/**
	 * Per-effect strength in 0..1, keyed by the effect's string resource id; onCreate seeds every
	 * listed effect with 0.8.
	 */
	public HashMap<Integer, Float> strengthMap;
	private int defaultIndex = 4;
	/**
	 * Last id passed to selectItem, starting at origin; acceptClicked branches on it, so accepting
	 * with no other selection just closes the screen.
	 */
	public int selectedItem = R.string.origin;
	private ByteBuffer pixelBuffer;
	private boolean busy = false;
	
	/**
	 * Loads the native library when the class is first used; a failure is reported to Crashlytics
	 * instead of being thrown, so class loading still succeeds.
	 */
	static 
    { 
        try { 
            System.loadLibrary("fotobeautyengine"); 
        } catch ( Throwable e) { 
        	Crashlytics.logException(e);
        } 
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_proedit_scene);

		glRenderView = (ImageGLSurfaceView)findViewById(R.id.gl_render_view);
		imageView = (ImageView)findViewById(R.id.imageview);
		jniImageView = (ImageView)findViewById(R.id.jniimageview);
		
		actionBarView = (ProEidtActionBarView)findViewById(R.id.proEidtActionBarView1);
		String title = getString(R.string.ui_proedit_main_scene);
		actionBarView.setActionBarTitle(title);
		actionBarView.setOnAcceptListener(this);
		
		opacitySeekBar = (SeekBar)findViewById(R.id.scn_opacity_seekbar);
		// Starts at full opacity; the GL branch of selectItem overwrites it with the effect's
		// strength, and blendBitmaps reads it when saving.
		opacitySeekBar.setProgress(100);
		opacitySeekBar.setOnSeekBarChangeListener(new OpacityChangeListener(this));
		setProcessTag(getResources().getString(R.string.processing_tip));
		
		imageAreaLayout = (FrameLayout)findViewById(R.id.ly_imgae_area);
		imageAreaLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new LayoutChangeListener(this));
		
		
		scrollView = (TProEditSceneScrollView)findViewById(R.id.tMainScrollView1);
		scrollView.setCallback(this);
		strengthMap = new HashMap<Integer, Float>();
		strengthMap.put(R.string.portrait1, .8f);
		strengthMap.put(R.string.hdr, .8f);
		strengthMap.put(R.string.object, .8f);
		strengthMap.put(R.string.defog, .8f);
		strengthMap.put(R.string.retinex, .8f);
		strengthMap.put(R.string.enhance, .8f);
		strengthMap.put(R.string.food, .8f);
		strengthMap.put(R.string.firework, .8f);
		strengthMap.put(R.string.auto, .8f);
		strengthMap.put(R.string.origin, .8f);
		
	}

	@Override
	public void onResume() {
		super.onResume();
		// Lifecycle calls reach the GL view only once getRender() returns a renderer.
		if (glRenderView != null  && glRenderView.getRender() != null ) {
			glRenderView.onResume();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (glRenderView != null && glRenderView.getRender() != null ) {
			glRenderView.onPause();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void selectItem(int id) {
		Log.e(logTag, "ItemSelected:" + getResources().getString(id));
		// An id with no map entry falls back to strength 0.
		float strength = 0;
		if(strengthMap.get(id) != null){
			strength = strengthMap.get(id);
		}
		// A stored 0.8 gives strengthValue 80, which becomes the slider position in the GL branch.
		int strengthValue = (int) (strength*100);
		// Recorded before the switch, so even an id with no case becomes the pending choice for
		// acceptClicked.
		selectedItem = id;
		switch (id) {
			case R.string.retinex:
				// Each native effect passes its own code to StrengthTask; these five items are
				// later saved through processAndSave.
				runStrengthTask(9, strength);
				break;
				
			case R.string.object:
				runStrengthTask(4, strength);
				break;
				
			case R.string.defog:
				runStrengthTask(6, strength);
				break;
				
			case R.string.auto:
				runStrengthTask(11, strength);
				break;
				
			case R.string.portrait1:
				runStrengthTask(7, strength);
				break;
				
			case R.string.origin:
				imageView.setImageBitmap(originalBitmap);
				setPreviewAlpha(255);
				opacitySeekBar.setVisibility(View.INVISIBLE);
				break;
				
				
			case R.string.hdr:
			case R.string.enhance:
			case R.string.food:
			case R.string.firework:
				// opengl scene
				if (glRenderView != null) {
					imageView.setImageBitmap(originalBitmap);
					glRenderView.setFilterName(getResources().getString(id));
					glRenderView.setOpacity(1);
					// The original is faded in inverse to strength: strength 0 keeps alpha 255,
					// and strength 1 makes it fully transparent.
					setPreviewAlpha((int) (255.0f - strength * 255.0f));
					opacitySeekBar.setProgress(strengthValue);
					opacitySeekBar.setVisibility(View.VISIBLE);
					jniImageView.setVisibility(View.INVISIBLE);
				}
				break;
				
			default:
				break;
		}
		
	}

	/**
	 * Shows the blocking dialog first, then runs StrengthTask on a new thread so the UI thread
	 * stays free; the task receives this activity, and nothing here dismisses the dialog.
	 */
	private void runStrengthTask(int effectType, float strength) {
		showProcessDialog();
		Thread filterThread = new Thread(new StrengthTask(this, effectType, strength));
		filterThread.start();
	}

	@SuppressLint("NewApi")
	public void setPreviewAlpha(int alpha) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			imageView.setImageAlpha(alpha);
		}
		else {
			imageView.setAlpha(alpha);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void acceptClicked() {
		AnalyticsTracker.trackEvent("Scene");
		switch (selectedItem) {
		case R.string.origin:
			finish();
			overridePendingTransition(0, R.anim.slide_out_bottom);
			break;
		case R.string.retinex:
		case R.string.object:
		case R.string.defog:
		case R.string.auto:
		case R.string.portrait1:
			processAndSave();
			break;
		case R.string.hdr:
		case R.string.enhance:
		case R.string.food:
		case R.string.firework:
			// Needs a filter processor; if none has been set, accepting does nothing and no dialog
			// appears.
			if (glRenderView != null && filterProcessor != null) {
				renderScene();
			}
			break;
		}
	}

	/**
	 * Blends the native result with the original at the slider's opacity and hands the new bitmap
	 * to BitmapProcessor with a SaveBitmapCallback; the dialog is dismissed here only when
	 * blending returns null or something throws.
	 */
	private void processAndSave() {
		try {
			showProcessDialog();
			Bitmap blendedBitmap = blendBitmaps(resultBitmap, originalBitmap);
			if (blendedBitmap != null) {
				BitmapProcessor.getInstance().saveResultBitmap(new SaveBitmapCallback(this), blendedBitmap, this);
			} else {
				dismissProcessDialog();
			}
		} catch (Exception e) {
			Log.e(logTag, e.getMessage());
			dismissProcessDialog();
		}
	}

	/**
	 * Registers a FilterCallback for the result bitmap, then asks the GL view to draw a frame.
	 */
	private void renderScene() {
		showProcessDialog();
		filterProcessor.requestResultBitmap(new FilterCallback(this));
		glRenderView.requestRender();
	}

	/**
	 * Draws blendedBitmap from the top-left over a copy of baseBitmap with paint alpha 255 × (1 −
	 * progress/100). Progress 0 draws it fully opaque, and progress 100 leaves only the base. If
	 * anything throws, blendedBitmap itself is returned unchanged.
	 */
	public Bitmap blendBitmaps(Bitmap baseBitmap, Bitmap blendedBitmap) {
		Bitmap bitmap = blendedBitmap;
		try {
			Paint paint = new Paint();
			float alpha = opacitySeekBar.getProgress() / 100.0f;
			paint.setAntiAlias(true);
			paint.setColor(Color.WHITE);
			paint.setStrokeWidth(4);
			// Drawing happens on a mutable ARGB_8888 copy, leaving baseBitmap untouched.
			Bitmap blendBitmap = baseBitmap.copy(Bitmap.Config.ARGB_8888, true);
			Canvas canvas = new Canvas(blendBitmap);
			paint.setAlpha((int) (255.0f * (1.0f - alpha)));
			canvas.drawBitmap(blendedBitmap, 0, 0, paint);
			return blendBitmap;
		} catch (Exception e) {
			return bitmap;
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		
	}
	
	/**
	 * Builds a non-cancelable dialog with the current process tag only when none is open; any
	 * exception from showing it is swallowed.
	 */
	public void showProcessDialog(){
		
		try{
			if (processDialog == null) {
				processDialog = ProcessDialogFragment.newInstance(getProcessTag());
				processDialog.setCancelable(false);
				processDialog.show(getSupportFragmentManager(), "process");
			}
			
		}catch (Exception e)  {
			
		}
		
		
	}
	/**
	 * dismissAllowingStateLoss lets this run even after state is saved. The tag is reset to the
	 * default tip and the field is cleared, so the next show builds a fresh dialog with default
	 * text.
	 */
	public void dismissProcessDialog(){
				
		try{
			if (processDialog != null) {
				processDialog.dismissAllowingStateLoss();
				setProcessTag(getResources().getString(R.string.processing_tip));
				processDialog = null;
			}
		}catch (Exception e ) {
			
		}
		
	}

	
	public String getProcessTag (){
		return processTag;
	}
	public void setProcessTag(String processTag) {
		this.processTag = processTag;
	}

	
	@Override
	public void backClicked() {
		setResult(RESULT_CANCELED);
		finish();
		overridePendingTransition(0, R.anim.slide_out_bottom);		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		   // Only the first press of a held back key triggers backClicked; the event is still
		   // passed on to the superclass.
		   if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() ==0) {      		   
		      backClicked();
		      
		   }
		   return super.onKeyDown(keyCode, event);
	}

	
}
