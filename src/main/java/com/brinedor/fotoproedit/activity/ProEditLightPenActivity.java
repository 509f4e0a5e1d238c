/*
 * Runs a light-pen photo editing screen whose drawing is done by native code on a GL surface, with
 * an Android action bar laid over it. When the launching intent carries an ad JSON payload,
 * onCreate parses it into brush resource paths and compose entries and starts the native side in
 * ad mode; otherwise it starts the plain mode. Native code calls the private static send/check
 * methods to drive the UI, and the bWillExit flag lets only one cancel or save finish the screen.
 * In ad mode, startDownload fetches the first compose entry when needed and then opens the compose
 * screen through the download callbacks.
 */
package com.brinedor.fotoproedit.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.garrodor.amazingphotoeditor.R;
import com.flurry.android.FlurryAgent;
import com.brinedor.PowerFingerPrint.PowerFingerPrint;
import com.brinedor.adClasses.ADMagComposeActivity;
import com.calmedex.ResourceOnlineLibrary.compose.TPhotoComposeInfo;
import com.calmedex.ResourceOnlineLibrary.compose.TPhotoMagComposeManager;
import com.calmedex.application.CalmedexApplication;

import java.io.File;
import java.util.ArrayList;

import org.cocos2dx.oldlib.Cocos2dxGLSurfaceView;
import org.cocos2dx.oldlib.Cocos2dxHelper;
import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AdDisplayChecker;
import unnamed.AnalyticsTracker;
import unnamed.ComposeDownloadManager;
import unnamed.ComposeDownloadListener;
import unnamed.TopFrameTouchListener;
import unnamed.SaveCompleteRunnable;
import unnamed.FinishSaveRunnable;
import unnamed.ShowRateRunnable;
import unnamed.ShowIndicatorRunnable;
import unnamed.HideIndicatorRunnable;
import unnamed.UndoRedoStateRunnable;
import unnamed.CancelActionRunnable;
import unnamed.CheckActionRunnable;
import unnamed.ResetActionRunnable;
import unnamed.RedoActionRunnable;
import unnamed.UndoActionRunnable;
import unnamed.ExitUiRunnable;
import unnamed.FinishCancelRunnable;
import unnamed.BitmapProcessor;

public class ProEditLightPenActivity extends PowerFingerPrint implements DialogInterface.OnCancelListener, DialogInterface.OnClickListener, ComposeDownloadListener {
	
	/**
	 * Log tag shared by the static callbacks, which have no instance of their own.
	 */
	static final String TAG = "ProEditLightPenActivity";
      
    /**
     * The action bar's top frame; its touch listener is attached at the end of onCreate.
     */
    View topView;
    View btn_cancel,btn_check,btn_reset;
    public ImageView img_undo;
    public View btn_undo;
    public ImageView img_redo;
    public View btn_redo;
    Handler handler;
    
    /**
     * Screen width in inches divided by 2.25, set in onCreate; static, so the last created
     * instance sets it.
     */
    static double xScale = 1.0;
    static double yScale = 1.0;
    
    /**
     * Set by the first successful cancel or save so that later cancel or save requests are ignored
     * while the screen closes.
     */
    boolean bWillExit = false;
    
    /**
     * Up to four local brush resource paths taken from the ad payload; a slot whose entry has no
     * plistUrl stays null.
     */
    String[] pliStrings = new String[4];
    /**
     * True only when the intent payload has data.info and parsing finished without an exception.
     */
    public boolean _bIsForAD = false; 
    FrameLayout.LayoutParams progressBar_frame;
    String adLightPenName;
    String adLightPenIcon;
    String adInfoJsonString;
    
    /**
     * Intent extra key under which the caller passes the ad JSON payload.
     */
    public static String kInfoJsonString = "kinfojsonstring";
    
    /**
     * Compose entries from data.magInfos; only index 0 is used by startDownload, goComposeActivity
     * and downloadFinished.
     */
    public ArrayList<TPhotoComposeInfo> adMagComposeInfos = null;
    TPhotoMagComposeManager magComposeManager;
    
    /**
     * Modal, non-cancelable dialog shown while a compose resource downloads.
     */
    public ProgressDialog progressDialog;
    
    // Custom initialization
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        
        // Image the native side edits; clearResource deletes this same file.
        String sourceImagePath = getContext().getFilesDir().getAbsolutePath() + "/penlighting/penLightSource.jpg";
        
        if ( getIntent() != null && getIntent().hasExtra(ProEditLightPenActivity.kInfoJsonString) ) {
        	this.adInfoJsonString = this.getIntent().getStringExtra(ProEditLightPenActivity.kInfoJsonString);
        	try {
        		// Expected shape is data.info (name, icon, plists) plus optional data.magInfos;
        		// any parse failure falls back to plain mode in the catch below.
        		JSONObject jsonObject = new JSONObject(adInfoJsonString);
        		if (!jsonObject.isNull("data")) {
        			JSONObject dataObject = jsonObject.getJSONObject("data");
        			if (!dataObject.isNull("info")) {
        				this._bIsForAD = true;
        				
        				JSONObject infoObject = dataObject.getJSONObject("info");
        				if (!infoObject.isNull("name"))
        					this.adLightPenName = infoObject.getString("name");
        				if (!infoObject.isNull("icon"))
        					this.adLightPenIcon = this.getNameByImageUrl(infoObject.getString("icon"));
    					
        				if (!infoObject.isNull("plists")) {
        					JSONArray plistArray = infoObject.getJSONArray("plists");
        					if (plistArray.length()>0) {
        						// Caps the loop at four because pliStrings has four slots; extra
        						// array entries are ignored.
        						for (int i=0; i<plistArray.length()  && i<4 ; i++ ) {
        							JSONObject tempObject = plistArray.getJSONObject(i);
        							if (!tempObject.isNull("plistUrl")) {
        								String plistUrl = tempObject.getString("plistUrl");
        								String plistName = this.getNameByImageUrl(plistUrl);
        								// Builds filesDir/name/fileName, so with name "neon" and
        								// plistUrl ".../a.plist" the slot holds
        								// ".../files/neon/a.plist".
        								pliStrings[i] = this.getContext().getFilesDir().getAbsolutePath() + "/" + adLightPenName + "/" + plistName;
        							}
        						}
        					}
        				}
        			}
        			
        			if (!dataObject.isNull("magInfos")) {
        				JSONArray magInfosArray = dataObject.getJSONArray("magInfos");
        				this.setADMagComposeInfosWithArray(magInfosArray);
        			}
        		}
        	} catch(Exception e) {
        		// Only resets the mode; name, icon and paths already parsed keep their values.
        		_bIsForAD = false;
        	}
        }
        // The native side must be told its paths before any button forwards a click to it.
        if (_bIsForAD) {
        	initADPath(sourceImagePath, pliStrings, adLightPenName, adLightPenIcon);
        } else {
        	initPath(sourceImagePath, true);
        }
        
        progressDialog = new ProgressDialog(this.getContext());
        progressDialog.setMessage(this.getResources().getString(R.string.processing_tip));
    	// Not cancelable so the user cannot dismiss it while a download callback is still
    	// expected.
    	progressDialog.setCancelable(false);
        
        handler = new Handler();
        
    	Log.d(TAG, "dpi:" + Cocos2dxHelper.getDPI());
        
    	LayoutInflater inflater = LayoutInflater.from(this);
		View actionbar = inflater.inflate(R.layout.view_proedit_action_lightpen_bar, null);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.TOP;
		this.addContentView(actionbar, lp);
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		// Converts pixels to inches per axis and squares them for the diagonal below; 1080 px at
		// 480 dpi gives 2.25 inches.
		double x = Math.pow(dm.widthPixels/dm.xdpi, 2);
		double y = Math.pow(dm.heightPixels/dm.ydpi, 2);
		double screenInches = Math.sqrt(x+y);// 屏幕尺寸

		Log.d("debug", "Screen widthPixels : " + dm.widthPixels  + "heightPixels : " + dm.heightPixels);
		Log.d("debug", "Screen xdip : " + dm.xdpi + "ydip : " + dm.ydpi);
		Log.d("debug", "Screen xs : " + dm.widthPixels / dm.xdpi + "ys : " + dm.heightPixels / dm.ydpi);
		Log.d("debug", "Screen inches : " + screenInches);
		
		// Normalizes to a 2.25 by 4.0 inch reference screen; 1080x1920 at 480 dpi gives inch sizes
		// 2.25 and 4.0, so both scales are 1.0.
		xScale = dm.widthPixels / (dm.xdpi)/ 2.25;
		yScale = dm.heightPixels / (dm.ydpi) / 4.0;
		
    	// Reads the stored rating flag and passes it back through setHasGivenRate, which writes it
    	// again and forwards it to native code.
    	ProEditLightPenActivity.setHasGivenRate(((ProEditLightPenActivity)getContext()).getSharedPreferences("apprate_prefs", Context.MODE_PRIVATE).getBoolean("has_given_rate", false));
    	
        topView = actionbar.findViewById(R.id.top_frame);
    	topView.setOnTouchListener(new TopFrameTouchListener(this));
    	btn_cancel = actionbar.findViewById(R.id.cancel_frame);
    	btn_check = actionbar.findViewById(R.id.check_frame);
    	btn_reset = actionbar.findViewById(R.id.reset_frame);
    	img_undo = (ImageView)actionbar.findViewById(R.id.img_undo);
    	btn_undo = actionbar.findViewById(R.id.undo_frame);
    	img_redo = (ImageView)actionbar.findViewById(R.id.img_redo);
    	btn_redo = actionbar.findViewById(R.id.redo_frame);
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
    	Cocos2dxGLSurfaceView glSurfaceView = super.onCreateView();
    	return glSurfaceView;
    }
    
    private native static void initPath(String sourceImagePath, boolean b);
    private native static void initADPath(String sourceImagePath, String[] pliStrings, String plistName, String frameName);
    
    public final native void btnCancelClicked();
    
    public final native void btnCheckClicked();
    
    public final native void btnUndoClicked();
    
    public final native void btnRedoClicked();
    
    public final native void btnResetClicked();
    
    private native static void nativeSetHasGivenRate(boolean bHasGivenRate);
    
    // C++调用Java层函数
    private static void checkUndoRedoState(boolean enableUndo, boolean enableRedo){
		final boolean flagUndo = enableUndo;
    	final boolean flagRedo = enableRedo;
    	((ProEditLightPenActivity)getContext()).runOnUiThread(new UndoRedoStateRunnable(flagUndo, flagRedo));
    }    
    
    /**
     * Each button handler posts its runnable to the GL thread so the work runs alongside the
     * native renderer instead of on the UI thread.
     */
    public void onCancelClicked(View v) {
    	((ProEditLightPenActivity)getContext()).runOnGLThread(new CancelActionRunnable(this));
    }
    
    public void onCheckClicked(View v) {
    	((ProEditLightPenActivity)getContext()).runOnGLThread(new CheckActionRunnable(this));
    }
    
    public void onResetClicked(View v) {
    	((ProEditLightPenActivity)getContext()).runOnGLThread(new ResetActionRunnable(this));
    }
    
    public void onRedoClicked(View v) {
    	((ProEditLightPenActivity)getContext()).runOnGLThread(new RedoActionRunnable(this));
    }
    
    public void onUndoClicked(View v) {
    	((ProEditLightPenActivity)getContext()).runOnGLThread(new UndoActionRunnable(this));
    }
 
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    
    @Override
    public void onBackPressed() {
    	Log.d(TAG, "onBackPressed......");
    	// Reports cancellation to the caller before finishing; the transition override must come
    	// right after finish to replace the exit animation.
    	setResult(Activity.RESULT_CANCELED);
    	finish();
    	overridePendingTransition(0,R.anim.slide_out_bottom);
    }    
    
    @Override
    protected void onStart() 
    {
    	super.onStart();
    	FlurryAgent.onStartSession(this, CalmedexApplication.flurryApiKey);
    	AdDisplayChecker.onActivityStart();
    }
    
    @Override
    protected void onStop() 
    {
    	super.onStop();
    	FlurryAgent.onEndSession(this);
    	AdDisplayChecker.onActivityStop();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
    	Log.d("ProEditLightPenActivity", "onKeyDown......");
		return super.onKeyDown(keyCode, event);
    }
    
    /**
     * Removes the work files: everything under filesDir/penlighting, then the source image inside
     * it, then penLightResult.jpg in filesDir itself.
     */
    public static void clearResource(){
    	
    	Log.d(TAG, "clearResource...");
    	
    	String filesPathString = getContext().getFilesDir().getAbsolutePath();
    	
    	File penLightFolderFile = new File(filesPathString + "/penlighting");
    	
    	if(penLightFolderFile.exists()){
    		RecursionDeleteFile(penLightFolderFile);
    	}
    	
    	String penLightSourcePathString = filesPathString + 
    			"/penlighting/penLightSource.jpg";
    	
    	File penLightSourceFile = new File(penLightSourcePathString);
    	
    	if(penLightSourceFile.exists()){
    		penLightSourceFile.delete();
    	}
    	
    	String penLightResultPathString = filesPathString + "/penLightResult.jpg";
    	
    	File penLightResultFile = new File(penLightResultPathString);
    	
    	if(penLightResultFile.exists()){
    		penLightResultFile.delete();
    	}
    }
    
    /**
     * Deletes each regular file under the given path depth-first; a directory whose listing is
     * null or empty returns at once.
     */
    public static void RecursionDeleteFile(File file){
		if(file.isFile()){
			file.delete();
			return;
		}
		if(file.isDirectory()){
			File[] childFiles = file.listFiles();
			if(childFiles == null || childFiles.length == 0){
				return;
			}
			for(File childFile : childFiles){
				RecursionDeleteFile(childFile);
			}
		}
	}
    
    /**
     * Sets the exit flag first so repeated calls, or a save after a cancel, do nothing.
     */
    private static void sendPenLightingCancelMessage(){
    	if (!((ProEditLightPenActivity)getContext()).bWillExit) {
    		((ProEditLightPenActivity)getContext()).bWillExit = true;
    		((ProEditLightPenActivity)getContext()).runOnUiThread(new ExitUiRunnable());
            
            // Deletes the work files before the delayed finish, so the native side must not read
            // them after this point.
            clearResource();
            
            ((ProEditLightPenActivity)getContext()).handler.postDelayed(new FinishCancelRunnable(), 300L);
    	}
    	
    }
    
    /**
     * Called with the saved result path; a null path is only logged and leaves bWillExit unset, so
     * a later call can still save.
     */
    private static void sendPenLightingSaveMessage(String imagePathString){
    	
    	Log.d(TAG, String.valueOf(imagePathString));
    	if (imagePathString == null) {
			Log.d(TAG, "filePath == null");
		} else if (!((ProEditLightPenActivity)getContext()).bWillExit) {
			
			((ProEditLightPenActivity)getContext()).bWillExit = true;
            
            AnalyticsTracker.trackEvent("LightPen");
            
            ((ProEditLightPenActivity)getContext()).runOnUiThread(new SaveCompleteRunnable());
            
            // Hands the saved path to the shared processor, where goComposeActivity later reads
            // the processed image file.
            BitmapProcessor.getInstance().setProcessedImagePath(imagePathString);
            
            ((ProEditLightPenActivity)getContext()).handler.postDelayed(new FinishSaveRunnable(), 300L);
		}

    }
    
    /**
     * The type argument is only logged; every type shows the same rating prompt.
     */
    private static void sendRateMessage(final int type){
    	
    	Log.d(TAG, "sendRateMessage" + type);
    	
    	((ProEditLightPenActivity)getContext()).runOnUiThread( new ShowRateRunnable() );
    }
    
    /**
     * Persists the rating flag, also sets dont_show_again when true, and forwards the same flag to
     * native code.
     */
    private static void setHasGivenRate(boolean flag){
    	Log.d(TAG, "setHasGivenRate " + flag);
    	SharedPreferences settings = ((ProEditLightPenActivity)getContext()).getSharedPreferences("apprate_prefs", Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = settings.edit();  
        editor.putBoolean("has_given_rate", flag);
        if (flag)
        	editor.putBoolean("dont_show_again", true);
        editor.commit();
        
        ProEditLightPenActivity.nativeSetHasGivenRate(flag);
    }
    
    /**
     * Show wait indicator.
     */
    private static void sendShowIndicatorMessage(){
    	((ProEditLightPenActivity)getContext()).runOnUiThread( new ShowIndicatorRunnable() );
    	
    	System.out.println("sendShowIndicatorMessage......");
    }
    
    /**
     * Hide wait indicator.
     */
    private static void sendHideIndicatorMessage(){
    	((ProEditLightPenActivity)getContext()).runOnUiThread( new HideIndicatorRunnable() );
    	
    	System.out.println("sendHideIndicatorMessage......");
    }
    
    /**
     * Create a Dialog.
     */
    public final void showDefaultDialog()
    {
    	Log.d(TAG, "Create default dialog.");
    	
    	String strTitle = this.getResources().getString(R.string.tip);
    	String strMsg = this.getResources().getString(R.string.penlight_rate_message);
    	String strOK = this.getResources().getString(R.string.penlight_rate_ok);
    	String strDisMiss = this.getResources().getString(R.string.dismiss);
    	
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
    	builder.setTitle(strTitle);
    	builder.setMessage(strMsg);
    	builder.setPositiveButton(strOK, this);
    	builder.setNegativeButton(strDisMiss, this);
    	builder.setOnCancelListener(this);
    	
    	builder.create().show();
    }
    
    // Implement the OnClickListener callback
    @Override
    public void onClick(DialogInterface dialog, int which) {
    	// Only the positive button acts: it records the rating, then opens the store page for this
    	// package; dismiss and cancel do nothing.
    	switch(which){
    	case DialogInterface.BUTTON_POSITIVE:
    		ProEditLightPenActivity.setHasGivenRate(true);
    		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
    	}
    }

    // Implement the OnCancelListener callback
    @Override
    public void onCancel(DialogInterface dialog) {
    	
    }
    
    /**
     * Returns the text after the last slash; with no slash lastIndexOf gives -1, so the whole
     * string comes back, and a null argument yields null through the caught exception.
     */
    public String getNameByImageUrl(String urlString) {
		String item = null;
		try {
			int index = urlString.lastIndexOf("/");
			item = urlString.substring(index+1);
		} catch (Exception e) {
		}
		return item;
    }
    
    
    /**
     * Appends to the list, creating it on first use; rid, width and height come as strings and are
     * parsed as ints.
     */
    public void setADMagComposeInfosWithArray(JSONArray infoArray) {
    	
    	try {
	    	if (this.adMagComposeInfos == null) {
	    		this.adMagComposeInfos = new ArrayList<TPhotoComposeInfo>();
	    	}
	    	
	    	for (int i=0 ; i< infoArray.length(); i++) {
	    		JSONObject info2Object =  infoArray.getJSONObject(i);
	    		TPhotoComposeInfo tempComposeInfo = new TPhotoComposeInfo();
	    		String resid2String = info2Object.getString("rid");
	    		tempComposeInfo.resId = Integer.parseInt(resid2String);
	    		tempComposeInfo.icon = info2Object.getString("icon");
	    		String width2String = info2Object.getString("width");
	    		tempComposeInfo.width = Integer.parseInt(width2String);
	    		String height2String = info2Object.getString("height");
	    		tempComposeInfo.height = Integer.parseInt(height2String);
	    		this.adMagComposeInfos.add(tempComposeInfo);
	    	}
    	
    	}catch(Exception e) {
    		
    	}
    }
    
	/**
	 * Caches the first non-null manager; until one is found, each call asks the tracker again.
	 */
	public TPhotoMagComposeManager getMagComposeManager() {
		if (this.magComposeManager == null) {
			this.magComposeManager = AnalyticsTracker.getInstance().getMagComposeManager();
		}
		return this.magComposeManager;
	}
	
	/**
	 * Needs adMagComposeInfos to hold at least one entry, since get(0) is read with no size check;
	 * a resource already stored opens the compose screen directly.
	 */
	public final void startDownload(){
		if ((getMagComposeManager() != null) && (this.adMagComposeInfos.get(0) != null)) {
			if (getMagComposeManager().isExistedByResId(this.adMagComposeInfos.get(0).resId)) {
				goComposeActivity();
			} else {
				this.progressDialog.show();
				// This activity is the listener, so downloadFinished or downloadFailed closes the
				// progress dialog.
				ComposeDownloadManager.getInstance().download(this.adMagComposeInfos.get(0), this);
			}
		}
	}
	
	private void goComposeActivity() {
		Intent intent = new Intent(ProEditLightPenActivity.this, ADMagComposeActivity.class);
		ArrayList<String> imgUriStrings = new ArrayList<String>();
        
        // Passes the processed image as a one-item URI list together with the first entry's
        // resource id and the raw ad payload.
        imgUriStrings.add(Uri.fromFile(BitmapProcessor.getInstance().getProcessedImageFile()).toString());
        intent.putStringArrayListExtra("SelectedImageUriStrings", imgUriStrings);
        intent.putExtra("SelectedComposeInfoResId", this.adMagComposeInfos.get(0).resId);
        intent.putExtra("SelectedComposeInfosStrings", this.adInfoJsonString);
        this.startActivity(intent);
        // Finishes this screen and clears sContext so the static callbacks no longer reach this
        // activity.
        finish();
        sContext = null;
	}

	
	@Override
	public void downloadStart(TPhotoComposeInfo composeInfo) {
		
	}


	@Override
	public void downloadFinished(TPhotoComposeInfo composeInfo) {
		
		try {
			// Skips dismissal once the activity is finishing; any error from dismiss is only
			// logged.
			if (this.progressDialog != null && !this.isFinishing()) {
				this.progressDialog.dismiss();
			}
		} catch (Exception e) {
			Crashlytics.logException(e);
		}
		
		if (composeInfo != null) {
			getMagComposeManager().MagInfoDownloadFinished(composeInfo);
			// Registers every finished download, but only the first compose entry's id leads to
			// the compose screen.
			if (composeInfo.resId == this.adMagComposeInfos.get(0).resId) {
				goComposeActivity();
			}
		}

    }


	@Override
	public void downloadProgress(TPhotoComposeInfo composeInfo, float lodingProgress) {
		
	}


	@Override
	public void downloadFailed(TPhotoComposeInfo composeInfo) {
		try {
			// Dismisses the dialog the same way as on success, then tells the user through a short
			// toast.
			if (this.progressDialog != null && !this.isFinishing()) {
				this.progressDialog.dismiss();
			}
		} catch (Exception e) {
			
		}

		Toast.makeText(this, this.getResources().getString(R.string.download_failed), Toast.LENGTH_SHORT).show();
	}
}
