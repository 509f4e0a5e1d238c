/*
 * Hosts a photo-compose screen. It reads the chosen style resId, the photo URIs and an optional
 * JSON list of styles from saved state or the launching intent, then resolves the style through a
 * shared compose manager and puts a compose fragment into the materials container. A tap on the
 * bottom horizontal style list either applies a style the manager already holds, reloading or
 * swapping the plain or link fragment, or hands it to selectComposeInfo for a buy-or-download
 * check. Between onStart and onStop it copies last-known GPS and network fixes into the
 * application's shared location info. onDestroy recycles held bitmaps, stops location updates and
 * unregisters the receiver registered in onCreate.
 */
package com.brinedor.adClasses;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.FrameLayout;

import com.crashlytics.android.Crashlytics;
import com.garrodor.amazingphotoeditor.FullscreenActivity;
import com.garrodor.amazingphotoeditor.R;
import com.garrodor.amazingphotoeditor.link.model.TPhotoLinkComposeInfo;
import com.brinedor.ad.FotoAdFactory;
import com.brinedor.comlib.ui.HorizontalListView;
import com.brinedor.comlib.util.ImageCache;
import com.obrora.activity.lib.StyleListAdapter;
import com.calmedex.ResourceOnlineLibrary.compose.ObroRaType;
import com.calmedex.ResourceOnlineLibrary.compose.TPhotoComposeInfo;
import com.calmedex.ResourceOnlineLibrary.compose.TPhotoMagComposeManager;
import com.calmedex.application.CalmedexApplication;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AcceptClickListener;
import unnamed.AnalyticsTracker;
import unnamed.CloseClickListener2;
import unnamed.ComposeDownloadCheck;
import unnamed.ComposeDownloadListener;
import unnamed.ComposeDownloadManager;
import unnamed.ComposeReceiver;
import unnamed.DensityUtil;
import unnamed.FlipClickListener;
import unnamed.GpsLocationListener;
import unnamed.ImageCacheParams;
import unnamed.ImageFetcher;
import unnamed.MaskTouchListener;
import unnamed.PreClickListener;
import unnamed.ProgressCancelListener;

/**
 * Serves as the item-click listener of its own style list, and startDownload passes it to
 * ComposeDownloadManager as the download listener.
 */
public class ADMagComposeActivity extends FullscreenActivity implements OnItemClickListener, ComposeDownloadListener{
	private FrameLayout actionBarLayout;
	private FrameLayout layoutPre;
	private FrameLayout layoutAccept;

	private Button editTypeBtn;

	private Button btnClose;

	/**
	 * Static, so one manager is shared by every instance of this activity and kept after an
	 * instance is destroyed; requestLocation creates it on first use from the system location
	 * service.
	 */
	public static LocationManager	locationManager	= null;// 定位管理
	/**
	 * Set only by selectComposeInfo, to the style most recently sent for the buy-or-download
	 * check; it is read from outside through the static getSelectedInfo.
	 */
	private TPhotoComposeInfo selectedInfo = null;

	StyleListAdapter styleAdapter;
	ADTStyleCollectionView bottomStyleView;
	HorizontalListView styleListView;
	ImageFetcher imageFetcher;
	private TPhotoMagComposeManager composeManager;
	private FrameLayout styleViewLayout;
	private FrameLayout maskLayout;

	private Button flipTypeBtn;
	
	private View bannerContainer;
	
	private ProgressDialog progressDialog;
	
	/**
	 * selectedImageUris, selectedResId and composeInfosJson are the three values written in
	 * onSaveInstanceState and read back in onCreate, so they survive recreation.
	 */
	private ArrayList<String> selectedImageUris = null;
	private int selectedResId = 0;

	private int spareIndex = 0;
	
	private String composeInfosJson = null;
	/**
	 * The list object handed to setBitmaps is stored as is, and onDestroy recycles and removes its
	 * entries.
	 */
	private ArrayList<Bitmap> bitmaps = null;
	
	/**
	 * The style currently shown; applyComposeInfo replaces it, and getComposeInfo fills it on
	 * demand from selectedResId.
	 */
	private TPhotoComposeInfo composeInfo;
	
	private BroadcastReceiver receiver = null;
	
	private String tag = "ADMagComposeActivity";
	
	/**
	 * Public static accessors that return a private field of the given instance.
	 */
	public static String getTag(ADMagComposeActivity activity) {
		return activity.tag;
	}
	
	public static FrameLayout getStyleViewLayout(ADMagComposeActivity activity) {
		return activity.styleViewLayout;
	}
	
	public static FrameLayout getMaskLayout(ADMagComposeActivity activity) {
		return activity.maskLayout;
	}
	
	public static TPhotoComposeInfo getSelectedInfo(ADMagComposeActivity activity) {
		return activity.selectedInfo;
	}
	
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.ad_insta_compose_activity);
		Log.v(tag, tag + "onCreate");
		
		// Saved state takes precedence over the intent, so a recreated activity uses the values
		// saved in onSaveInstanceState rather than the original extras.
		if(null != savedInstanceState){
			selectedImageUris = savedInstanceState.getStringArrayList("SelectedImageUriStrings");
			selectedResId = savedInstanceState.getInt("SelectedComposeInfoResId");
			composeInfosJson = savedInstanceState.getString("SelectedComposeInfosStrings");
		}else {		
			Intent intent = getIntent();
			if(null != intent){
				// A missing extra gives resId 0 and null URIs and JSON; a null JSON later hides
				// the Style button.
				selectedResId = intent.getIntExtra("SelectedComposeInfoResId", 0);
				selectedImageUris = intent.getStringArrayListExtra("SelectedImageUriStrings");
				composeInfosJson = intent.getStringExtra("SelectedComposeInfosStrings");
			}
		}
		
		composeManager = getComposeManager();
		// Can be null when the manager has no style with that resId; only the log below guards
		// against it.
		composeInfo = composeManager.getComposeInfoByResId(selectedResId);
		
		if(null != composeInfo){
			Log.v(tag, tag + " " + "resId:" + composeInfo.resId);			
		}
		bannerContainer = findViewById(R.id.bannerContainerID);
		
		maskLayout = (FrameLayout) findViewById(R.id.ly_mask);
		maskLayout.setOnTouchListener(new MaskTouchListener(this));
		styleViewLayout = (FrameLayout) findViewById(R.id.ly_styleview);
		FragmentManager fm = getSupportFragmentManager();
		Fragment fg = new ADMagComposeFragement();
		// This runs on every creation, including recreation from saved state, so any fragment
		// restored into the container is replaced by a fresh ADMagComposeFragement.
		fm.beginTransaction().replace(R.id.materials_contrainer, fg).commit();
		
		editTypeBtn = (Button) findViewById(R.id.edit_type_btn);
		flipTypeBtn = (Button) findViewById(R.id.flip_type_btn);
		flipTypeBtn.setOnClickListener(new FlipClickListener(this));
		
		actionBarLayout = (FrameLayout)findViewById(R.id.actionBarLayout);
		// Must come after actionBarLayout is assigned, because the method sets that view's
		// visibility.
		updateActionBarVisibility();
		
		layoutPre = (FrameLayout)findViewById(R.id.layout_pre);
		layoutAccept = (FrameLayout)findViewById(R.id.layout_accept);
		layoutPre.setOnClickListener(new PreClickListener(this));
		layoutAccept.setOnClickListener(new AcceptClickListener(this));
		//styles view initial
		bottomStyleView = (ADTStyleCollectionView) findViewById(R.id.bottomStyleView);
		 
		btnClose = (Button) bottomStyleView.findViewById(R.id.btn_close);
		btnClose.setOnClickListener(new CloseClickListener2(this));
		
		styleListView = (HorizontalListView) bottomStyleView.findViewById(R.id.horizontalReuseListView1);
		styleListView.setOnItemClickListener(this);
		
		// The magazine library's picker sends no style list, only the style and the photos: no Style button then.
		if(null != composeInfosJson) parseComposeInfos(composeInfosJson);
		else editTypeBtn.setVisibility(View.GONE);
		// With a null composeInfo neither branch of updateFlipVisibility matches, so the flip
		// button keeps its visibility from the layout.
		updateFlipVisibility(composeInfo);
		
		// The receiver must exist before registerActionReceiver passes it to registerReceiver, and
		// onDestroy unregisters this same object.
		receiver = new ComposeReceiver(this);
		registerActionReceiver();
	}

	/**
	 * Shows the action bar only when the screen height leaves more than 5 px after an area 1.5
	 * times the screen width tall plus two 48 dp amounts. Example with each dipToPx call returning
	 * 144: at 1080x1920 the sum is 1920 - 1620 - 288 = 12, so the bar is visible; at 1080x1800 it
	 * is -108, so the bar is INVISIBLE, which still keeps its layout space.
	 */
	private void updateActionBarVisibility() {
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		
		float space = displayMetrics.heightPixels - 3.0f * displayMetrics.widthPixels / 2.0f - ((float) DensityUtil.dipToPx(this, 48f) + DensityUtil.dipToPx(this, 48f));
		if (space > 5) {
			actionBarLayout.setVisibility(View.VISIBLE);
		}else {
			actionBarLayout.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Listens for the two action strings below; ComposeReceiver, built in onCreate, handles them.
	 */
	protected void registerActionReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("ACTION_MATERIAL_ADDED");
		filter.addAction("ACTION_MAG_MATERIAL_SHARETOWECHAT");
		registerReceiver(receiver, filter);
	}

	/**
	 * -1 means no pending result, and any value of 0 or less is ignored. onResume clears the field
	 * before calling onPendingResult, so each result is delivered once. The hook has an empty body
	 * here, and subclasses may override it.
	 */
	public int pendingResult = -1; 
	protected void onResume() {
		Log.v(tag, tag + " onResume");
		super.onResume();
		// onNextClicked disables the view it is given; re-enabling layoutAccept on every resume
		// keeps that disable from outlasting a trip away from this screen.
		if (layoutAccept != null) {
			layoutAccept.setEnabled(true);
		}
		
		
		if(pendingResult > 0) {
			int result = pendingResult;
			pendingResult = -1;
			onPendingResult(result);
		}
		
		loadBanner();
	}

	/**
	 * Runs on every resume. Any exception from banner creation is sent to Crashlytics and
	 * swallowed, so a banner failure does not take down the screen.
	 */
	public void loadBanner() {
		try {
			FotoAdFactory.createAdBanner(this, bannerContainer);
		} catch (Exception e) {
			Crashlytics.logException(e);
		}
	}
	
	protected void onPendingResult(int resultOK) {
		
	}
	
	/**
	 * Removing through the iterator both avoids concurrent-modification errors and empties the
	 * list. Because setBitmaps stores the caller's list object, that caller's list ends up empty
	 * too, and its bitmaps must not be drawn afterwards.
	 */
	protected void onDestroy() {
		if(null != bitmaps){
			for (Iterator<Bitmap> iterator = bitmaps.iterator(); iterator.hasNext();) {
				Bitmap bitmap = iterator.next();
				if(null != bitmap){
					if(!bitmap.isRecycled()){
						Log.v(tag, tag + " onDestroy recycle bitmap");
						bitmap.recycle();					
					}
				}
				iterator.remove();
			}
		}
		//stop gps monitor service
		stopLocationUpdates();
	    
		// Paired with registerActionReceiver in onCreate; onDestroy runs once per instance, so the
		// receiver is unregistered once.
		unregisterReceiver(receiver);
		if(null != progressDialog){
			progressDialog.dismiss();
			progressDialog = null;
		}
		// The superclass call comes after all cleanup of this activity's own resources.
		super.onDestroy();
		
		Log.v(tag, tag + "onDestroy");
	};
	
	@Override
	public void onStart() {
		super.onStart();
		Log.v(tag, tag + " onStart");
		if(!CalmedexApplication.skipLocation){
			requestLocation();
		}
	}
	
	@Override
	public void onStop() {
		// Removes the listener registered in onStart so no location updates arrive while the
		// activity is stopped.
		super.onStop();		
		Log.v(tag, tag + " onStop");
		stopLocationUpdates();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		outState.putInt("SelectedComposeInfoResId", selectedResId);
		outState.putStringArrayList("SelectedImageUriStrings", selectedImageUris);
		outState.putString("SelectedComposeInfosStrings", composeInfosJson);
	}
	
    /**
     * show progress
     * @param msg
     */
	public void showProgress(String msg){
		if(null != progressDialog && progressDialog.isShowing())
			return;
		
		if(isFinishing()) return;
		
		try {
			progressDialog = ProgressDialog.show(this, "", msg);
			progressDialog.setOnCancelListener(new ProgressCancelListener(this));
			progressDialog.setCancelable(true);
		}catch (Exception e) {
			Crashlytics.logException(e);
		}
	}
	
	/**
	 * hide progress
	 */
	public void hideProgress(){
		// While finishing it leaves the dialog alone; onDestroy dismisses it instead.
		if(null == progressDialog || isFinishing()){
			return;
		}
		
		try {
			progressDialog.dismiss();
			progressDialog = null;
		}catch (Exception e) {
			Crashlytics.logException(e);
		}
	}
	
	/**
	 * Fetched once from the AnalyticsTracker singleton and cached; onCreate relies on this to fill
	 * composeManager.
	 */
	public TPhotoMagComposeManager getComposeManager(){
		if(null == composeManager){
			composeManager = AnalyticsTracker.getInstance().getMagComposeManager();
		}
		return composeManager;
	}
	
	/**
	 * Resolves lazily, so it stays null as long as the manager has no style for selectedResId.
	 */
	public TPhotoComposeInfo getComposeInfo(){
		if (composeInfo == null) {
			composeInfo = getComposeManager().getComposeInfoByResId(selectedResId);
		}
		return composeInfo;
	}
	
	/**
	 * Linear scan that returns the first match, or -1 for a null list or no match. Example: resIds
	 * [5, 9, 9] with resId 9 gives 1.
	 */
	private int indexOfResId(List<TPhotoComposeInfo> infos, int resId) {
		if (infos != null) {
			for (int i = 0; i < infos.size(); i++) {
				if (infos.get(i).resId == resId) {
					return i;
				}
			}
		}
		return -1;
	}

	public List<String> getSelectedImageUris() {
		return selectedImageUris;
	}

	/**
	 * Clears the old list without recycling its bitmaps; the caller's new list is then kept by
	 * reference.
	 */
	public void setBitmaps(ArrayList<Bitmap> bitmaps) {
		if (this.bitmaps != null) {
			this.bitmaps.clear();
		}
		
		this.bitmaps = bitmaps;
	}
	
	public ArrayList<Bitmap> getBitmaps(){
		return bitmaps;
	}
	
	/**
	 * Always hides the fragment's filter list first. An INVISIBLE style panel is shown together
	 * with the mask; otherwise only the panel is hidden, and the mask keeps its current
	 * visibility.
	 */
	public void OnTypeEditClicked(View v) {
		hideFilterFragment();
		if(styleViewLayout.getVisibility() == View.INVISIBLE){
			styleViewLayout.setVisibility(View.VISIBLE);
			maskLayout.setVisibility(View.VISIBLE);
		}else {
			styleViewLayout.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Acts only when the container holds an ADMagComposeFragement; any other fragment is left as
	 * is.
	 */
	private void hideFilterFragment() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		Fragment fg = fragmentManager.findFragmentById(R.id.materials_contrainer);
		if (fg instanceof ADMagComposeFragement) {
			((ADMagComposeFragement) fg).hideFilterListView();
		}
	}

	public void showStyleView()
	{
		styleViewLayout.setVisibility(View.VISIBLE);
		maskLayout.setVisibility(View.VISIBLE);
	}
	 
    /**
     * Expects {"data":{"magInfos":[{"rid","icon","width","height"}]}}, where rid, width and height
     * are numeric strings. If data or magInfos is missing or null, or JSON parsing fails, no
     * adapter is set and the style list stays empty.
     */
    private void parseComposeInfos(String composeInfosStr) {
		try {
			JSONObject rootObject = new JSONObject(composeInfosStr);
			if(!rootObject.isNull("data")){
				JSONObject dataObject = rootObject.getJSONObject("data");
				if(!dataObject.isNull("magInfos")){
					JSONArray lJsonArray = dataObject.getJSONArray("magInfos");
					ArrayList<TPhotoComposeInfo> lInfos = new ArrayList<TPhotoComposeInfo>(lJsonArray.length());									
					for (int i = 0; i < lJsonArray.length(); i++) {
						JSONObject lJsonObject = lJsonArray.getJSONObject(i);
						TPhotoComposeInfo info = new TPhotoComposeInfo();
						info.resId = Integer.parseInt(lJsonObject.getString("rid"));
						info.icon = lJsonObject.getString("icon");
						info.width = Integer.parseInt(lJsonObject.getString("width"));
						info.height = Integer.parseInt(lJsonObject.getString("height"));
						
						// When the manager already knows the resId, its own info object replaces
						// the parsed one, so the list holds the full local info instead of just
						// these four fields.
						if(getComposeManager().isExistedByResId(info.resId)){
							TPhotoComposeInfo newInfo = getComposeManager().getComposeInfoByResId(info.resId);
							info = newInfo;
						}
						lInfos.add(info);
					}
					
					styleAdapter = new StyleListAdapter(this, getImageFetcher(), lInfos);
					styleListView.setAdapter(styleAdapter);
					
					// Highlights the current style; if it is not in the list, indexOfResId returns
					// -1 and that is what gets passed to setSelectPosition.
					if (composeInfo != null) {
						int position = indexOfResId(lInfos, composeInfo.resId);
						styleAdapter.setSelectPosition(position);
					}
					
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * When the Style button is shown, the flip button follows the current composeInfo again. When
	 * it is hidden, both buttons are hidden.
	 */
	public void setEditTypeVisible(boolean flg){
		if(editTypeBtn != null){
			if(flg){
				editTypeBtn.setVisibility(View.VISIBLE);
				updateFlipVisibility(composeInfo);
			}else{
				editTypeBtn.setVisibility(View.INVISIBLE);
				flipTypeBtn.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	/**
	 * Link infos never show the flip button. Other infos show it when either flip direction is
	 * allowed; for example, isHFlip false and isVFlip true gives VISIBLE. A null info leaves the
	 * button as it is.
	 */
	private void updateFlipVisibility(TPhotoComposeInfo info) {
		if (info instanceof TPhotoLinkComposeInfo) {
			flipTypeBtn.setVisibility(View.INVISIBLE);
		}else if (info instanceof TPhotoComposeInfo) {
			flipTypeBtn.setVisibility(info.isHFlip || info.isVFlip ? View.VISIBLE : View.INVISIBLE);
		}
	}
	
	/**
	 * These static dispatch methods let outside listeners reach the private click handlers.
	 */
	public static void dispatchCloseClicked(ADMagComposeActivity activity, View v) {
		activity.onCloseClicked(v);
	}
	
	private void onCloseClicked(View v) {
		closeStyleOrActivity();
	}
	
	public static void dispatchFlipClicked(ADMagComposeActivity activity, View v) {
		activity.onFlipClicked(v);
	}
	
	/**
	 * Only the plain fragment can flip; with a link fragment in the container the tap does
	 * nothing.
	 */
	private void onFlipClicked(View v) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		Fragment fg = fragmentManager.findFragmentById(R.id.materials_contrainer);
		if (fg instanceof ADMagComposeFragement) {
			((ADMagComposeFragement) fg).flipInfo();
		}
	}
	
	public static void dispatchNextClicked(ADMagComposeActivity activity, View v) {
		activity.onNextClicked(v);
	}
	
	/**
	 * The clicked view is disabled first to block double taps. The link fragment is checked before
	 * the plain one, and if the container holds neither, the view simply stays disabled.
	 */
	private void onNextClicked(View v){
		v.setEnabled(false);
		
		FragmentManager fragmentManager = getSupportFragmentManager();
		Fragment fg = fragmentManager.findFragmentById(R.id.materials_contrainer);
		if (fg instanceof ADMagComposeLinkFragement) {
			((ADMagComposeLinkFragement) fg).goNext();
		}else if (fg instanceof ADMagComposeFragement) {
			((ADMagComposeFragement) fg).goNext();
		}
	}
	
	
	/**
	 * The highlight moves first. A style the manager already has locally, or any link info, is
	 * applied, and its type is stored under "lastTypeInt" in the "config" preferences: RECT 0, SQ
	 * 1, LANDSCAPE 2, any other type 0. Any other style goes to selectComposeInfo and leaves
	 * composeInfo unchanged.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		if (styleAdapter != null && styleAdapter.getItem(position) != null && styleAdapter.getItem(position) instanceof TPhotoComposeInfo) {
			selectStyleAt(position);
			TPhotoComposeInfo clickedInfo = (TPhotoComposeInfo) styleAdapter.getItem(position);
			if (clickedInfo != null) {
				Log.d(tag, tag + "selected info resid:" + clickedInfo.resId);
				
				if (clickedInfo instanceof TPhotoComposeInfo) {
					
					if (getComposeManager().isExistedByResId(clickedInfo.resId) || clickedInfo instanceof TPhotoLinkComposeInfo) {
						applyComposeInfo(clickedInfo);
						//save selected type
						int spareIndex = 0;
						ObroRaType magType = TPhotoComposeInfo.getObroRaType(clickedInfo);
						if (magType == ObroRaType.RECT_LIB_SIZE_TYPE) {
							spareIndex = 0;
						}else if (magType == ObroRaType.SQ_LIB_SIZE_TYPE) {
							spareIndex = 1;
						}else if (magType == ObroRaType.LANDSCAPE_LIB_SIZE_TYPE) {
							spareIndex = 2;
						}
						SharedPreferences preferences = getSharedPreferences("config", Context.MODE_PRIVATE);
						Editor edit = preferences.edit();
						edit.putInt("lastTypeInt", spareIndex);
						edit.commit();	
					}else {
						selectComposeInfo(clickedInfo);
					}					
				}
			}
		}
	}
	
	/**
	 * Positions at or beyond the adapter count are ignored. The cast relies on parseComposeInfos
	 * having set a StyleListAdapter.
	 */
	private void selectStyleAt(int position){
		if(null == styleListView) return;
		
		if(null == styleListView.getAdapter()) return;
		
		StyleListAdapter adp = (StyleListAdapter) styleListView.getAdapter();
		if(position < adp.getCount()){
			adp.setSelectPosition(position);
		}
	}
	
	/**
	 * A link info always becomes current and reloads or replaces the fragment through
	 * newInstance(resId), even when its resId is unchanged. A plain info acts only when its resId
	 * differs from the current one, so tapping the active style again does nothing.
	 */
	private void applyComposeInfo(TPhotoComposeInfo info) {
		if(null == info) return;
		
		updateFlipVisibility(info);
		
		Log.d(tag, tag + " " + String.format("%d", info.resId));
		Log.d(tag, tag + " " + info.name);
		if (info instanceof TPhotoLinkComposeInfo) {
			this.composeInfo = info;
			FragmentManager fragmentManager = getSupportFragmentManager();
			Fragment fg = fragmentManager.findFragmentById(R.id.materials_contrainer);
			if (fg instanceof ADMagComposeLinkFragement) {
				((ADMagComposeLinkFragement)fg).reloadNewInfo(info.resId);
			}else {
				ADMagComposeLinkFragement fg2 = ADMagComposeLinkFragement.newInstance(info.resId);
				fragmentManager.beginTransaction().replace(R.id.materials_contrainer, fg2).commit();
			}
		}else if (info instanceof TPhotoComposeInfo) {
			if(this.composeInfo == null || this.composeInfo.resId != info.resId){
				this.composeInfo = info;
				
				Fragment fg = getSupportFragmentManager().findFragmentById(R.id.materials_contrainer);
				if(fg instanceof ADMagComposeFragement){
					((ADMagComposeFragement) fg).reloadNewInfo();
				}else{
					ADMagComposeFragement fg2 = new ADMagComposeFragement();		
					FragmentManager fm = getSupportFragmentManager();
					FragmentTransaction trans = fm.beginTransaction();
					try {
						// commitAllowingStateLoss lets the replace go through even after
						// onSaveInstanceState, though the change is then left out of the saved
						// state; any exception is logged.
						trans.replace(R.id.materials_contrainer, fg2).commitAllowingStateLoss();
					} catch (Exception e) {
						Crashlytics.logException(e);
					}
				}	
			}
		}
	}
	
    /**
     * Built on first use, with a JPEG disk cache attached through the fragment manager, and then
     * reused for the style adapter.
     */
    private ImageFetcher getImageFetcher(){
    	if (imageFetcher == null) {
	    	ImageCacheParams cacheParams = new ImageCacheParams(getApplicationContext(), ImageCache.CACHE_DIR_NAME);
	        cacheParams.diskCacheEnabled = true;
	        cacheParams.compressFormat = CompressFormat.JPEG;
			cacheParams.setMemCacheSizePercent(0.05f);
			imageFetcher = new ImageFetcher(this, 200);
			imageFetcher.addImageCache(getSupportFragmentManager(), cacheParams);
		}
    	
    	return imageFetcher;
    }
    
    /**
     * Shared by the back key and the close button: a visible style panel is hidden along with the
     * mask, and only when it is already hidden does the activity finish with a slide animation.
     */
    public void closeStyleOrActivity(){
    	//close style view
    	if(View.VISIBLE == styleViewLayout.getVisibility()){
    		maskLayout.setVisibility(View.INVISIBLE);
    		styleViewLayout.setVisibility(View.INVISIBLE);
    	}else {
    		//finish activity
        	finish();
        	overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    	}
    }
    
    /**
     * selectedInfo is recorded before the check, so anything that reads getSelectedInfo during the
     * check sees this style. The download starts here only when the check returns false; when it
     * returns true, nothing more happens in this method.
     */
    public void selectComposeInfo(TPhotoComposeInfo composeInfo) {
    	if (composeInfo != null) {
	    	selectedInfo = composeInfo;
	    	
	    	//check
	    	ComposeDownloadCheck check = new ComposeDownloadCheck(this, composeInfo);
	    	boolean needBuyOrDownload = check.checkNeedBuyOrDownload();
	    	
	    	if(!needBuyOrDownload){
	    		if(null != selectedInfo){
	    			startDownload(selectedInfo);
	    		}	    	
	    	}
	    	
    	}	
    }

	/**
	 * Only the first back event (repeat count 0) is consumed here; key repeats and all other keys
	 * go to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
			closeStyleOrActivity();
			result = true;
		}else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	
	/*
	 * gps monitor
	 */
    public final LocationListener locationListener = new GpsLocationListener(this);
    
    /**
     * Any earlier registration is removed before findLocation may register again. When both fixes
     * exist, pickBetterLocation treats GPS as the new fix. With only one fix, that one is used;
     * with neither, the shared location info keeps its previous value.
     */
    private void requestLocation() {
		Log.v("CalmedexApplication", "CalmedexApplication" + " : " + "requestLocation" );
		if(null == locationManager) {
			locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
		}
		if(null != locationListener) {
			locationManager.removeUpdates(locationListener);
		}
		Location gps = findLocation(LocationManager.GPS_PROVIDER);
		Location net = findLocation(LocationManager.NETWORK_PROVIDER);
		
		Location effectiveLoc = null;
		if (gps != null && net != null) {
			effectiveLoc = pickBetterLocation(gps, net);
			CalmedexApplication.locationInfo.setLatitude(effectiveLoc.getLatitude());
			CalmedexApplication.locationInfo.setLongitude(effectiveLoc.getLongitude());
		}else if (gps != null) {
			CalmedexApplication.locationInfo.setLatitude(gps.getLatitude());
			CalmedexApplication.locationInfo.setLongitude(gps.getLongitude());
		}else if (net != null) {
			CalmedexApplication.locationInfo.setLatitude(net.getLatitude());
			CalmedexApplication.locationInfo.setLongitude(net.getLongitude());
		}
	}

	public void stopLocationUpdates() {
		if(locationManager != null && locationListener != null) {
			Log.v("CalmedexApplication", "CalmedexApplication" + " : " + "removeGPSLisenter");
			locationManager.removeUpdates(locationListener);
		}
	}
	
	/**
	 * Returns null, without registering, when the provider is disabled. Otherwise it returns the
	 * last known fix and registers for updates every 10 s or 10 m: always for network, and for GPS
	 * only when there is no fix or the fix is older than 3 days (259,200,000 ms). A 4-day-old fix,
	 * at 345,600,000 ms, registers. Exceptions and Errors are swallowed, and whatever fix was
	 * already read is returned.
	 */
	private Location findLocation(String provider) {
		Location loca = null;
		try {
			if (locationManager.isProviderEnabled(provider)) {
				Log.v("CalmedexApplication", "CalmedexApplication" + " : " + "requestLocationUpdates");
				loca = locationManager.getLastKnownLocation(provider);
				if(null != loca)
            	{
            		if(provider.equalsIgnoreCase(LocationManager.GPS_PROVIDER)){          			
            			boolean needRequest = (new Date(System.currentTimeMillis()).getTime() - loca.getTime() > 3 * 24 * 60 * 60 * 1000);
            			if(needRequest){
            				locationManager.requestLocationUpdates(provider , 10 * 1000, 10, locationListener);
            			}
            		}else {
            			locationManager.requestLocationUpdates(provider , 10 * 1000, 10, locationListener);
            		}
            	}else {
            		locationManager.requestLocationUpdates(provider , 10 * 1000, 10, locationListener);
        		}
			}
		} catch (Exception e) {
		} catch (Error e) {
		}
		return loca;
	}

	/**
	 * Example: a fix 180 s newer wins outright. Within the two-minute window, accuracy (meters,
	 * smaller is better) decides: 8 against 30 gives a delta of -22, so the new fix wins. The int
	 * cast truncates, so a delta of 0.7 counts as equal accuracy. A null old fix returns the new
	 * one.
	 */
	protected Location pickBetterLocation(Location newLocation,	Location oldLocation) {
		if(null == oldLocation) return newLocation;
		
		final long timeDelta = newLocation.getTime() - oldLocation.getTime();
		final boolean isSignificantlyNewer = timeDelta > 120 * 1000;
		final boolean isSignificantlyOlder = timeDelta < -120 * 1000;
		final boolean isNewer = timeDelta > 0;

	    // If it's been more than two minutes since the current location, use the new location
		if (isSignificantlyNewer) {
			return newLocation;
			// If the new location is more than two minutes older, use the old one
	    } else if (isSignificantlyOlder) {
			return oldLocation;
	    }
	    
	    // Check whether the new location fix is more or less accurate.
	    final int accuracyDelta = (int) (newLocation.getAccuracy() - oldLocation.getAccuracy());
	    final boolean isLessAccurate = accuracyDelta > 0;
	    final boolean isMoreAccurate = accuracyDelta < 0;
	    final boolean isSignificantlyLessAccurate = accuracyDelta > 200;

	    // Check if the old and new location are from the same provider.
	    final boolean isFromSameProvider = isSameProvider(newLocation.getProvider(), oldLocation.getProvider());

	    // Determine location quality using a combination of timeliness and accuracy.
	    if (isMoreAccurate) {
	    	return newLocation;
	    } else if (isNewer && !isLessAccurate) {
	    	return newLocation;
	    } else if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider) {
	    	return newLocation;
	    }
	    return oldLocation;
	}
	
	/**
	 * Null-safe comparison in which two null providers count as the same.
	 */
	private boolean isSameProvider(String provider1, String provider2) {
		if (provider1 == null) {
			return provider2 == null;
		}
		return provider1.equals(provider2);
	}

	/**
	 * This activity is passed to the download manager as the listener for the download.
	 */
	public void startDownload(TPhotoComposeInfo info) {
		ComposeDownloadManager manager = ComposeDownloadManager.getInstance();
		manager.download(info, this);
	}

	/**
	 * These callbacks, for downloads started in startDownload, leave this screen's state
	 * unchanged.
	 */
	@Override
	public void downloadStart(TPhotoComposeInfo info) {
		
	}

	@Override
	public void downloadProgress(TPhotoComposeInfo info, float progress) {
		
	}

	@Override
	public void downloadFinished(TPhotoComposeInfo info) {
		
	}

	@Override
	public void downloadFailed(TPhotoComposeInfo info) {
		
	}


}
