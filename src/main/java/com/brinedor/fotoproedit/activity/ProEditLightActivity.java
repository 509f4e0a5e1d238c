/*
 * Runs the screen that applies lighting filters to an image drawn by an ImageGLSurfaceView.
 * onCreate builds a horizontal strip from the installed lighting filters and, when the network is
 * up, from online filters not yet installed, with the online ones placed first. Tapping an
 * installed entry renders it through applyFilter; tapping an online entry, or picking one from the
 * slide-up online panel, goes through applyOnlineInfo, which starts a download. The panel's
 * sections live in onlineResourceMap, filled by parseOnlineData from cached or freshly fetched
 * JSON. glSurfaceView and onlineLoader are assigned only through the static setters near the end,
 * so acceptClicked does nothing until both are set. The static accessors hand private state to the
 * separate listener and callback classes built with this activity.
 */
package com.brinedor.fotoproedit.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.crashlytics.android.Crashlytics;
import com.garrodor.amazingphotoeditor.FullscreenActivity;
import com.garrodor.amazingphotoeditor.R;
import com.flurry.android.FlurryAgent;
import com.brinedor.ad.FotoAdFactory;
import com.brinedor.comlib.ui.HorizontalListView;
import com.brinedor.comlib.util.ImageCache;
import com.brinedor.fotoproedit.model.LightingHorizontalListAdapter;
import com.brinedor.fotoproedit.view.ui.ProEidtActionBarView;
import com.calmedex.ResourceOnlineLibrary.EOnlineResType;
import com.calmedex.ResourceOnlineLibrary.Manage.OnlineGridViewAdapter;
import com.calmedex.ResourceOnlineLibrary.lighting.TLightingFilterManager;
import com.calmedex.application.CalmedexApplication;
import com.calmedex.imagelib.filter.TImageFilterInfo;
import com.calmedex.imagerender.ImageGLSurfaceView;
import com.calmedex.model.res.EResType;
import com.calmedex.model.res.TResInfo;
import com.calmedex.utility.ui.ProcessDialogFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.OnlineImageWorker;
import unnamed.AcceptListener;
import unnamed.DataCache;
import unnamed.AnalyticsTracker;
import unnamed.PrefsHelper;
import unnamed.DensityUtil;
import unnamed.HttpRequest;
import unnamed.GridItemClickListener;
import unnamed.CollectionImageWorker;
import unnamed.OnlineResSection;
import unnamed.OnlineResSectionGroup;
import unnamed.ResUpdateManager;
import unnamed.OnlineResJsonParser;
import unnamed.SessionManager;
import unnamed.LocalResExistChecker;
import unnamed.HomeWallDataProvider;
import unnamed.LightFilterDownloader;
import unnamed.ConnectivityUtil;
import unnamed.FilterProcessor;
import unnamed.ImageCacheParams;
import unnamed.ImageWorker2;
import unnamed.LibraryButtonClickListener;
import unnamed.OpacityToggleListener;
import unnamed.OpacitySeekBarListener;
import unnamed.ImageAreaLayoutListener;
import unnamed.MaterialBroadcastReceiver;
import unnamed.ShowOnlinePanelTask;
import unnamed.LayoutPreClickListener;
import unnamed.OnlineListLayoutListener;
import unnamed.GridScrollListener;
import unnamed.OnlineListTouchListener;
import unnamed.NetworkErrorOkListener;
import unnamed.OnlineBordersCallback;
import unnamed.RefreshRunnable;
import unnamed.OnlineResDownloadCallback;
import unnamed.FilterCallback;
import unnamed.GestureListener;
import unnamed.ResUpdateCallback;

public class ProEditLightActivity extends FullscreenActivity implements AcceptListener,SurfaceHolder.Callback,AdapterView.OnItemClickListener,GridItemClickListener{
	
	/**
	 * Used as the log tag; the messages also repeat the class name as a prefix.
	 */
	private final String logTag = "ProEditLightActivity";
	ProEidtActionBarView actionBar;
	HorizontalListView filterListView;
	LightingHorizontalListAdapter filterAdapter;

	private FrameLayout imageAreaLayout;
	private SeekBar opacitySeekBar;
	private ToggleButton opacityToggle;
	private Button libraryButton;
	/**
	 * Kept in a field so that onDestroy removes the same instance that loadLightResources added to
	 * ResUpdateManager.
	 */
	private ResUpdateCallback resUpdateCallback;
	
	private ImageGLSurfaceView glSurfaceView;
	/**
	 * Assigned only via setOnlineLoader; acceptClicked asks it for the finished bitmap.
	 */
	private FilterProcessor onlineLoader;
	
	/**
	 * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired on this
	 * one instance.
	 */
	private BroadcastReceiver materialReceiver = null;

	/**
	 * onItemClick compares the opacity toggle's visibility with this value to detect the first
	 * switch from hidden to shown.
	 */
	private int hiddenVisibility = View.INVISIBLE;


	/**
	 * Non-null exactly while a process dialog fragment is considered shown; showProcessDialog
	 * relies on this to avoid stacking a second one.
	 */
	private ProcessDialogFragment progressFragment;
	private ProgressDialog progressDialog;
	private OnlineGridViewAdapter onlineGridAdapter = null;

	private View onlinePanelView;
	private ListView onlineListView;
	/**
	 * Maps a section title to the online lighting resources not yet installed. The linked map
	 * keeps the server's section order. parseOnlineData fills it and removeOnlineItem trims it;
	 * entries from an earlier parse stay unless the same title is put again.
	 */
	private LinkedHashMap<String, ArrayList<TResInfo>> onlineResourceMap = new LinkedHashMap<String, ArrayList<TResInfo>>();

	private ImageWorker2 thumbnailAdapter;
	private ImageWorker2 altThumbnailAdapter;

	private Handler uiHandler;

	/**
	 * categoryKey and selectedIndex record the last pick from the online panel; removeOnlineItem
	 * treats null or -1 as "nothing to remove".
	 */
	private String categoryKey;
	
	private int selectedIndex = -1;
	/**
	 * Set true once openOnlinePanel passes its network check; the back key uses it to close the
	 * panel instead of leaving the screen.
	 */
	public boolean onlinePanelShown = false;
	public boolean autoApply = true;
	/**
	 * True when the online entry was tapped in the filter strip, false when it came from the
	 * panel; addOrReplaceFilter removes a panel entry only in the false case.
	 */
	private boolean onlineSelected = false;
	
	private DataCache cacheManager;

	private String processTitle;

	private GestureDetector gestureDetector;
	
	/**
	 * Last resource handed to applyOnlineInfo, stored even when it is already present locally.
	 */
	private TResInfo selectedResInfo;
	/**
	 * Filter last applied through applyFilter; its name is reported to analytics when the user
	 * accepts.
	 */
	private TImageFilterInfo currentFilterInfo = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView, otherwise Android throws when
		// the content is added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_proedit_light);
		
		// Writes the string "false" under this preferences group and key before the filter list is
		// built.
		PrefsHelper.putString(CalmedexApplication.appContext, "ADFilterInfoManager", "bIsForAD", "false");

		// Created on the main thread, so tasks posted to it, such as the delayed
		// ShowOnlinePanelTask, run on the UI thread.
		this.uiHandler = new Handler();

		/* action bar */
		actionBar = (ProEidtActionBarView) findViewById(R.id.proEidtActionBarView1);
		String title = getString(R.string.ui_proedit_main_light);
		actionBar.setActionBarTitle(title);
		// acceptClicked and backClicked on this activity receive the action bar's buttons.
		actionBar.setOnAcceptListener(this);

		/* action bar end */

		/* filter gallery */
		filterListView = (HorizontalListView) findViewById(R.id.horizontalReuseListView1);
		// filterListView must be assigned before this call, because setupFilterList sets the
		// adapter and the click listener on it.
		setupFilterList();

		/* filter gallery end */



		/* library */
		libraryButton = (Button) findViewById(R.id.library_btn);
		libraryButton.setOnClickListener(new LibraryButtonClickListener(this));
		/* library end */

		/* opacity */
		opacityToggle = (ToggleButton) findViewById(R.id.opacity_btn);
		// All three labels read 100%, matching the seek bar's starting progress of 100.
		opacityToggle.setText(String.valueOf(100) + "%");
		opacityToggle.setTextOff(String.valueOf(100) + "%");
		opacityToggle.setTextOn(String.valueOf(100) + "%");
		opacityToggle
				.setOnCheckedChangeListener(new OpacityToggleListener(this));

		opacitySeekBar = (SeekBar) findViewById(R.id.scn_opacity_seekbar);
		// A progress of 100 corresponds to the opacity of 1f that applyFilter sets.
		opacitySeekBar.setProgress(100);
		opacitySeekBar.setOnSeekBarChangeListener(new OpacitySeekBarListener(this));
		/* opacity end */

		// Show process dialog
		showProcessDialog();

		// Prepare image area
		imageAreaLayout = (FrameLayout) findViewById(R.id.ly_imgae_area);
		ViewTreeObserver vto = imageAreaLayout.getViewTreeObserver();
		// Work that needs the image area's real size is deferred to ImageAreaLayoutListener, which
		// runs once the view tree has been laid out.
		vto.addOnGlobalLayoutListener(new ImageAreaLayoutListener(this));

		// add receiver
		materialReceiver = new MaterialBroadcastReceiver(this);

		// The receiver hears three custom actions: material added, material removed, and the share
		// action.
		IntentFilter filter = new IntentFilter();
		filter.addAction("ACTION_MATERIAL_ADDED");
		filter.addAction("ACTION_MATERIAL_REMOVE");

		filter.addAction("ACTION_MAG_MATERIAL_SHARETOWECHAT");

		this.registerReceiver(materialReceiver, filter);

		gestureDetector = new GestureDetector(this,
				new GestureListener(this));
		
		// Registers resUpdateCallback with ResUpdateManager; onDestroy removes it.
		loadLightResources();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// remove receiver
		this.unregisterReceiver(materialReceiver);
		ResUpdateManager.getInstance().removeListener(resUpdateCallback);
	}

	protected void showAdBanner() {

		try {
			// Any failure while building the banner is reported to Crashlytics and swallowed, so
			// opening the online panel goes on without an ad.
			FotoAdFactory.createAdBanner(this, this.findViewById(android.R.id.content));
		} catch (Exception e) {
			Crashlytics.logException(e);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resumes the GL view only once one has been set and has a renderer attached; before that
		// there is nothing to resume.
		if (null != glSurfaceView && null != glSurfaceView.getRender()) {
			glSurfaceView.onResume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (null != glSurfaceView) {
			glSurfaceView.onPause();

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

	/**
	 * The callback added here is the one removed in onDestroy.
	 */
	private void loadLightResources() {
		resUpdateCallback = new ResUpdateCallback(this);
		ResUpdateManager.getInstance().addListener(resUpdateCallback);
	}

	private void refreshLightLibrary() {
		// Records the current time in milliseconds, as a string, as the last update time for
		// lighting filters, then resets the library button to its plain background.
		String to = String.valueOf(new Date().getTime());
		ResUpdateManager.getInstance().setLastUpdateTime(EOnlineResType.LIGHT_FILTER, to);
		if (libraryButton != null)
			libraryButton.setBackgroundResource(R.drawable.btn_tab_library);
	}

	// //////////
	// Callback
	// //////////

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// True only when the toggle was hidden before this tap. The image area is re-laid out and
		// redrawn on that first switch; later taps skip it.
		boolean needLayout = hiddenVisibility == opacityToggle.getVisibility();
		opacityToggle.setVisibility(View.VISIBLE);
		// The seek bar shows only while the toggle is unchecked.
		if (!opacityToggle.isChecked()) {
			opacitySeekBar.setVisibility(View.VISIBLE);
		}
		if (needLayout) {
			imageAreaLayout.requestLayout();
			imageAreaLayout.invalidate();
		}

		// The cast holds because setupFilterList fills the adapter only with TImageFilterInfo
		// items.
		TImageFilterInfo filterInfo = (TImageFilterInfo) filterAdapter
				.getItem(position);

		String lightFilerName = filterInfo.filterName;

		// Selection is marked and the strip scrolled before the filter is applied or downloaded.
		selectFilterPosition(position);
		
		scrollToItem(position, view);

		Log.v(logTag, "ProEditLightActivity" + "lightFilerName:" + lightFilerName);
		
		// Entries built by buildNewFilterList carry EResType.ONLINE and are downloaded rather than
		// rendered directly.
		if (filterInfo.getResType() == EResType.ONLINE) {
			onlineSelected = true;
			applyOnlineInfo(filterInfo);
		} else {
			applyFilter(filterInfo);
		}
	}

	/**
	 * Does nothing on null. It resets opacity to full on both the GL view and the seek bar so they
	 * agree; without a GL view, only currentFilterInfo and the seek bar change.
	 */
	private void applyFilter(TImageFilterInfo filterInfo) {
		if(filterInfo != null){
			currentFilterInfo = filterInfo;
			String lightFilerName = filterInfo.filterName;

			if (glSurfaceView != null) {
				glSurfaceView.setFilterName(lightFilerName);
				glSurfaceView.setOpacity(1f);
			}
			opacitySeekBar.setProgress(100);
		}
	}

	/**
	 * Marks the position only when it is below the adapter's count; negative positions are not
	 * filtered here.
	 */
	private void selectFilterPosition(int position) {
		if (filterListView != null && filterListView.getAdapter() != null) {
			LightingHorizontalListAdapter hadapter = (LightingHorizontalListAdapter) filterListView
					.getAdapter();
			int count = hadapter.getCount();
			if (position < count) {
				hadapter.setSelectPosition(position);
			}
		}
	}

	/**
	 * Scrolls the list so that the neighbour of the tapped item becomes visible.
	 */
	private void scrollToItem(int position, View view) {
		if (filterListView != null && filterListView.getAdapter() != null) {
			int count = filterListView.getAdapter().getCount();

			int viewLeft = view.getLeft();
			int viewRight = view.getRight();
			int viewWidth = view.getWidth();
			int listWidth = filterListView.getWidth();
			int emptySpace = DensityUtil.dipToPx(this, 5f);

			// The tapped item counts as being on the left when its centre lies left of the list's
			// centre; for example, left 100 and width 80 give 140, and 140 < 360 in a 720-pixel
			// list.
			boolean toLeft = ((viewWidth / 2 + viewLeft) < (listWidth / 2)) ? true
					: false;

			if (toLeft) {
				if (position > 0) {
					if (filterAdapter != null) {
						TResInfo preInfo = (TResInfo) filterAdapter
								.getItem(position - 1);
						int preWidth = filterAdapter
								.getItemWdithByInfo(preInfo) + emptySpace;

						// Example: viewLeft 20, previous item 60 px plus 10 px spacing (5 dp at
						// density 2) gives 70; 20 - 70 < 0, so the list scrolls left by 50.
						if (viewLeft - preWidth < 0) {
							int temp = preWidth - viewLeft;
							Log.d(logTag, "ProEditLightActivity" + " left scroll:"
									+ temp);
							filterListView.scrollByHorizolOffset(-temp);
						}
					}
				} else if (position == 0) {
					// The first item has no left neighbour, so the strip jumps back to its start.
					filterListView.scrollTo(0);
				}
			} else {
				if (position + 1 < count) {
					if (filterAdapter != null) {
						TResInfo nextInfo = (TResInfo) filterAdapter
								.getItem(position + 1);
						int nextWidth = filterAdapter
								.getItemWdithByInfo(nextInfo) + emptySpace * 2;
						if (nextWidth + viewRight > listWidth) {
							int temp = nextWidth + viewRight - listWidth;
							filterListView.scrollByHorizolOffset(temp);
							Log.d(logTag, "ProEditLightActivity" + " right scroll:"
									+ temp);
						}
					}
				} else if (position + 1 == count) {
					// For the last item, the offset brings its right edge to the list's right
					// edge; for example, viewRight 740 and listWidth 720 scroll by 20.
					int temp = viewRight - listWidth;
					filterListView.scrollByHorizolOffset(temp);
				}
			}
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void acceptClicked() {
		// Both are set only through the static setters, so accepting is ignored until outside code
		// has attached the renderer view and the loader.
		if (glSurfaceView == null || onlineLoader == null) {
			return;
		}

		AnalyticsTracker.trackEvent("Light");

		showProcessDialog();
		
		if(currentFilterInfo != null){
        // The event carries one parameter whose key names the locale group and whose value is the
        // applied filter's name.
        String lang = !DensityUtil.isChineseLocale() ? "English" : "Chinese";
        Map<String, String> articleParams = new HashMap<String, String>();
        articleParams.put(lang, currentFilterInfo.name);
        FlurryAgent.logEvent("ProEdit_LightResUes", articleParams);
		}

		// FilterCallback receives the result bitmap; the request is registered first, then a
		// redraw is requested.
		onlineLoader.requestResultBitmap(new FilterCallback(this));
		glSurfaceView.requestRender();
	}

	public void showProcessDialog() {
		try{
			// The null check keeps one dialog fragment at a time. Exceptions from showing, such as
			// after state has been saved, are swallowed.
			if (progressFragment == null) {
				progressFragment = ProcessDialogFragment.newInstance(getProcessTitle());
				progressFragment.setCancelable(true);
				progressFragment.show(this.getSupportFragmentManager(), "process");
			}
		}catch(Exception ex) {}
		
	}

	public void hideProcessDialog() {
		try{
			if (progressFragment != null) {
				// dismissAllowingStateLoss also works after the activity has saved its state. The
				// title is then reset so the next dialog shows the default processing text.
				progressFragment.dismissAllowingStateLoss();
				this.setProcessTitle(getResources().getString(R.string.processing_tip));
				progressFragment = null;

			}
		}catch(Exception ex){}
		
		dismissProgressDialog();
	}

	protected void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing() && !this.isFinishing()) {
			try {
				progressDialog.dismiss();
				progressDialog = null;
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Looked up on each call through the AnalyticsTracker singleton rather than cached in a field.
	 */
	private TLightingFilterManager getLightingFilterManager() {
		return AnalyticsTracker.getInstance().getFilterManager();
	}
	
	/**
	 * Returns null when the network is down. Otherwise it returns a list, possibly empty, of
	 * online light filters whose names are not installed, each marked ONLINE and not downloading.
	 */
	private ArrayList<TImageFilterInfo> buildNewFilterList() {
		ArrayList<TImageFilterInfo> filterInfos = null;

		boolean isNetWorkOK = HomeWallDataProvider.isNetworkAvailable(this);

		if (!isNetWorkOK) {
			return filterInfos;
		}

		filterInfos = new ArrayList<TImageFilterInfo>();

		List<TResInfo> items = SessionManager.getInstance().getOnlineResInfos(
				EOnlineResType.LIGHT_FILTER);
		if (items != null) {
			for (TResInfo resInfo : items) {
				// Resources already installed under the same name are skipped, so the strip never
				// lists a filter both online and local.
				if (getLightingFilterManager().isExistInfoByName(resInfo.name))
					continue;

				TImageFilterInfo filterInfo = new TImageFilterInfo();
				filterInfo.name = resInfo.name;
				filterInfo.icon = resInfo.icon;
				filterInfo.otherAppStoreId = resInfo.otherAppStoreId;
				filterInfo.dlUrl = resInfo.dlUrl;
				filterInfo.needReviewing = resInfo.needReviewing;
				filterInfo.shareStyleID = resInfo.shareStyleID;
				filterInfo.needSharing = resInfo.needSharing;
				filterInfo.wxdlShareInfo = resInfo.wxdlShareInfo;
				filterInfo.sinadlShareInfo = resInfo.sinadlShareInfo;
				filterInfo.setResType(EResType.ONLINE);
				filterInfo.isDownloading = false;
				filterInfo.zipUrl = resInfo.zipUrl;
				filterInfo.resId = resInfo.resId;
				filterInfo.version = resInfo.version;
				filterInfos.add(filterInfo);

			}
		}
		return filterInfos;
	}

	private void setupFilterList() {
		Iterator<TImageFilterInfo> iterator = getLightingFilterManager()
				.getAllItems().iterator();
		ArrayList<TImageFilterInfo> array = new ArrayList<TImageFilterInfo>();

		while (iterator.hasNext()) {
			TImageFilterInfo item = iterator.next();
			array.add(item);
		}

		ArrayList<TImageFilterInfo> onlineItems = buildNewFilterList();
		int onlineCount = onlineItems != null ? onlineItems.size() : 0;
		// Example: 3 online and 10 installed filters give capacity 13; positions 0 to 2 are
		// online, 3 to 12 local.
		ArrayList<TImageFilterInfo> data = new ArrayList<TImageFilterInfo>(array.size() + onlineCount);
		
		// online items come first, followed by the local ones
		if (onlineItems != null && onlineItems.size() > 0) {
			for (int i = 0; i < onlineItems.size(); i++) {
				TImageFilterInfo avaiable = onlineItems.get(i);
				data.add(avaiable);
			}
		}
		
		if (array != null && array.size() > 0) {
			for (int i = 0; i < array.size(); i++) {
				TImageFilterInfo avaiable = array.get(i);
				data.add(avaiable);
			}
		}

		filterAdapter = new LightingHorizontalListAdapter(this,
				getThumbnailAdapter(), data);
		filterListView.setAdapter(filterAdapter);

		// Taps are delivered to onItemClick on this activity.
		filterListView.setOnItemClickListener(this);
	}

	@Override
	public void backClicked() {
		try {
			// Leaving by back reports RESULT_CANCELED to the caller and slides the screen out
			// downward.
			setResult(RESULT_CANCELED);
			this.finish();
			overridePendingTransition(0, R.anim.slide_out_bottom);
		} catch (Exception e) {

		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 
        // Only the first, non-repeated back press is handled. If the online panel is open it is
        // hidden and the event consumed; otherwise the screen finishes and the event still passes
        // to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (onlinePanelView!=null && onlinePanelShown) {
            	onlinePanelShown = false;
            	setOnlinePanelVisible(false);
            	return true;
            }else{
            	backClicked();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
	
	/**
	 * Static bridges such as this one let outside classes reach the private methods.
	 */
	public static void openOnlinePanelFor(ProEditLightActivity l, View anchorView) {
		l.openOnlinePanel(anchorView);
	}

	private void openOnlinePanel(View anchorView) {
		// Without a network only an alert is shown, and onlinePanelShown stays unchanged.
		if (!DensityUtil.isNetworkAvailable(this)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getResources().getString(R.string.tip));
			builder.setMessage(getResources().getString(
					R.string.network_connect_error));
			builder.setPositiveButton(getResources().getString(R.string.OK),
					new NetworkErrorOkListener(this));
			builder.show();							
		} else {
			onlinePanelShown = true;
			// The panel is built once and then reused; later calls only slide it back in.
			if (onlinePanelView == null) {

				int densityInt = CalmedexApplication.appContext
						.getResources().getDisplayMetrics().densityDpi;

				// low density screens use the layout without the ad area
				if (densityInt <= 160) {
					onlinePanelView = LayoutInflater.from(this).inflate(
							R.layout.onlineshow_fragment_no_ad, null);
				} else {
					onlinePanelView = LayoutInflater.from(this).inflate(
							R.layout.onlineshow_fragment, null);
				}

				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT,
						FrameLayout.LayoutParams.MATCH_PARENT);
				params.gravity = Gravity.BOTTOM;
				// Added over the existing content, filling the window and anchored to the bottom.
				addContentView(onlinePanelView, params);

				View frameLayout = onlinePanelView
						.findViewById(R.id.listviewFramelayout);
				// When this holds, the list frame gets a bottom margin of DensityUtil.dipToPx(this,
				// 50f); otherwise the ad banner is shown instead.
				if (CalmedexApplication.getInstance().shouldReserveBottomSpace(this)) {
					FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) frameLayout
							.getLayoutParams();
					params1.setMargins(0, 0, 0,
							DensityUtil.dipToPx(this, 50f));
					frameLayout.requestLayout();
				} else {
					showAdBanner();
				}

				setOnlinePanelVisible(true);

				// ShowOnlinePanelTask runs 550 ms later on the UI thread, after the slide-in
				// animation has started, while the process dialog is up.
				showProcessDialog();
				uiHandler.postDelayed(new ShowOnlinePanelTask(ProEditLightActivity.this), 550);

				// Found through the activity, which also searches the newly added panel view.
				FrameLayout preView = (FrameLayout) findViewById(R.id.layout_pre);
				preView.setOnClickListener(new LayoutPreClickListener(this));

				onlineListView = (ListView) onlinePanelView
						.findViewById(R.id.listview);

				onlineListView.getViewTreeObserver().addOnGlobalLayoutListener(
						new OnlineListLayoutListener(this));

				onlineListView.setOnScrollListener(new GridScrollListener(this));
				onlineListView.setOnTouchListener(new OnlineListTouchListener(this));

			} else {
				setOnlinePanelVisible(true);
			}
		}

	}
	
	/**
	 * Requires onlinePanelView to be non-null; callers create it or check it first. INVISIBLE
	 * keeps the panel in the layout while hidden.
	 */
	public void setOnlinePanelVisible(boolean visible) {
		if (visible) {
			Animation animation = AnimationUtils.loadAnimation(this,
					R.anim.online_push_up_in);
			onlinePanelView.startAnimation(animation);
			onlinePanelView.setVisibility(View.VISIBLE);
		} else {
			Animation animation = AnimationUtils.loadAnimation(this,
					R.anim.online_push_up_out);
			onlinePanelView.startAnimation(animation);
			onlinePanelView.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Created lazily on first use and then reused.
	 */
	public DataCache getCacheManager() {
		if (cacheManager == null) {
			cacheManager = DataCache.getInstance(this);
		}
		return cacheManager;
	}
	
	public static void requestOnlineLightsFor(ProEditLightActivity proEditLightActivity) {
		proEditLightActivity.fetchOnlineLights();
	}

	private void fetchOnlineLights() {
		if(!DensityUtil.isNetworkAvailable(this)){
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getResources().getString(R.string.tip));
			builder.setMessage(getResources().getString(
					R.string.network_connect_error));
			builder.setPositiveButton(getResources().getString(R.string.OK),
					new NetworkErrorOkListener(this));
			builder.show();
		} else {
		
			boolean needRequestHttp = true;
			// Cached server data is read under this key before any request is made.
			JSONObject serverData = getCacheManager().getAsJSONObject("json_allOnline_library");
			// fall back to the server when the cached data cannot be parsed
			if (serverData != null)
			{
				Log.v(logTag, "ProEditLightActivity" + "get data from Cache");
				// Cached data is used only when it yields at least one available resource; the
				// view is refreshed straight away in that case.
				needRequestHttp = this.parseOnlineData(serverData) ? false : true ;
				if (!needRequestHttp) {
					refreshOnlineView();
				}
			}

			if(needRequestHttp){
				Log.v(logTag, "ProEditLightActivity" + "get data from server");
				// On a cache miss, or when the cache yields nothing, the library is fetched with
				// 20-second connect and read timeouts, and OnlineBordersCallback handles the
				// reply.
				String api = ConnectivityUtil.getOnlineLibraryUrl();
				HttpRequest client = new HttpRequest();
				client.setReadTimeout(20000);
				client.setConnectTimeout(20000);
				client.get(api, null,
						new OnlineBordersCallback(this));
			}
		}
	}
	
	public static boolean parseOnlineDataFor(ProEditLightActivity l, JSONObject serverData) {
		return l.parseOnlineData(serverData);
	}
	
	/**
	 * Collects the light filters from the server data that are not installed yet.
	 *
	 * @return true if any such resource is available
	 */
	private boolean parseOnlineData(JSONObject serverData) {
		boolean haveAvailableRes;

		// Null or empty JSON returns false without touching the map.
		if (serverData != null && serverData.length() != 0) {
			LinkedHashMap<String, ArrayList<TResInfo>> resourceMap = onlineResourceMap;

			if (serverData != null) {
				try {
					TLightingFilterManager filterManager = getLightingFilterManager();

					ArrayList<OnlineResSectionGroup> sectionGroups = OnlineResJsonParser
							.parseSectionGroups(serverData);

					if (sectionGroups != null && sectionGroups.size() > 0) {
						for (int i = 0; i < sectionGroups.size(); i++) {
							OnlineResSectionGroup sectionEO = sectionGroups.get(i);
							ArrayList<OnlineResSection> secs = sectionEO.sections;
							if (secs != null && secs.size() > 0) {
								for (int j = 0; j < secs.size(); j++) {
									OnlineResSection section = secs.get(j);
									// Only lighting-filter sections are kept. Within them,
									// installed names are dropped and a non-empty remainder is
									// stored under the section title. Example: "Sunlight" with 4
									// items, 1 installed, stores 3; a later section with the same
									// title replaces it.
									if (section.resType == EOnlineResType.LIGHT_FILTER) {
										String secKey = section.title;

										ArrayList<TResInfo> values = section.resInfos;

										if (values != null && values.size() > 0) {
											ArrayList<TResInfo> newValues = new ArrayList<TResInfo>();
											for (int k = 0; k < values.size(); k++) {
												TResInfo resInfo = values.get(k);
												if (filterManager
														.isExistInfoByName(resInfo.name)) {

												} else {
													newValues.add(resInfo);
												}
											}

											if (newValues.size() > 0) {
												resourceMap.put(secKey, newValues);
											}
										}
									}

								}
							}
						}
					}

				} catch (Exception e) {

				}

			}

			// The result reflects the whole map, including entries kept from earlier parses.
			haveAvailableRes = (onlineResourceMap.size() == 0 ? false : true); 
		} else {
			haveAvailableRes = false;
		}
		return haveAvailableRes;
	}

	public static void refreshOnlineViewFor(ProEditLightActivity l) {
		l.refreshOnlineView();
	}
	
	private void refreshOnlineView() {
		refreshLightLibrary();
		// runOnUiThread runs RefreshRunnable at once on the main thread, or queues it there from
		// any other thread.
		runOnUiThread(new RefreshRunnable(this));
	}
	
	private ImageWorker2 getThumbnailAdapter() {
		// Built once, with a disk cache of PNGs and 5% of memory for thumbnails, and shared with
		// the filter strip's adapter.
		if (this.thumbnailAdapter == null) {
			ImageCacheParams cacheParams = new ImageCacheParams(
					getApplicationContext(),
					ImageCache.CACHE_DIR_NAME);
			cacheParams.diskCacheEnabled = true;
			cacheParams.compressFormat = Bitmap.CompressFormat.PNG;
			cacheParams.setMemCacheSizePercent(0.05f);
		
			this.thumbnailAdapter = new OnlineImageWorker(this, getThumbnailSize());
			this.thumbnailAdapter.addImageCache(getSupportFragmentManager(), cacheParams);
		}

		return this.thumbnailAdapter;
	}
	
	public static ImageWorker2 getAltThumbnailAdapterOf(ProEditLightActivity l) {
		return l.getAltThumbnailAdapter();
	}
	
	private ImageWorker2 getAltThumbnailAdapter() {
		// Same cache settings and directory as the strip's worker, but backed by a
		// CollectionImageWorker; created on first request.
		if (this.altThumbnailAdapter == null) {
			ImageCacheParams cacheParams = new ImageCacheParams(
					getApplicationContext(),
					ImageCache.CACHE_DIR_NAME);
			cacheParams.diskCacheEnabled = true;
			cacheParams.compressFormat = Bitmap.CompressFormat.PNG;
			cacheParams.setMemCacheSizePercent(0.05f);

			this.altThumbnailAdapter = new CollectionImageWorker(this,
					getThumbnailSize());
			this.altThumbnailAdapter.addImageCache(
					getSupportFragmentManager(), cacheParams);
		}

		return this.altThumbnailAdapter;
	}
	
	public static int getThumbnailSizeFor(ProEditLightActivity l) {
		return l.getThumbnailSize();
	}
	
	private int getThumbnailSize() {
		// Thumbnail size in pixels, taken from a dimension resource so it scales with screen
		// density.
		return getResources().getDimensionPixelSize(
				R.dimen.online_image_thumbnail_size);
	}
	
	@Override
	public void onGridItemClicked(TResInfo resInfo, String catagory, int index) {

		// Grid clicks are ignored unless the panel is marked as shown.
		if (onlinePanelShown) {

			if (!HomeWallDataProvider.isNetworkAvailable(this)) {
				Toast.makeText(this,
						getResources().getString(R.string.network_error),
						Toast.LENGTH_LONG).show();
			} else {
				// Remembered so that removeOnlineItem can drop this entry once its download has
				// been added to the strip.
				this.categoryKey = catagory;
				this.selectedIndex = index;
				onlineSelected = false;
				applyOnlineInfo(resInfo);
			}
		}

	}
	
	/**
	 * Does nothing for null. Without a network it only shows a toast; otherwise it downloads the
	 * resource only when LocalResExistChecker does not find it locally.
	 */
	public void applyOnlineInfo(TResInfo resInfo) {
		if(resInfo == null){
			return;
		}
		
		
		if (!HomeWallDataProvider.isNetworkAvailable(this)) {
			Toast.makeText(this,
					getResources().getString(R.string.network_error),
					Toast.LENGTH_LONG).show();
		} else {
			
			
			selectedResInfo = resInfo;
			
			
			LocalResExistChecker exitChecker = new LocalResExistChecker(this,
					selectedResInfo);
			boolean exist = exitChecker.isExisting();
			if(!exist && selectedResInfo != null){
				downloadOnlineInfo(resInfo);
			}
		}
	}
	
	public static void addOrReplaceFilterFor(ProEditLightActivity l, TImageFilterInfo info) {
		l.addOrReplaceFilter(info);
	}
	
	/**
	 * A name already in the strip is replaced in place and selected at its own position; a new
	 * name is added and position 0 is selected. The filter is applied in either case.
	 */
	private void addOrReplaceFilter(TImageFilterInfo resInfo) {
		if (resInfo == null || filterListView == null){
			return;
		}
		if(filterAdapter != null){
			if (filterAdapter.isExistInfoByName(resInfo.name)) {
				filterAdapter.replaceAblsulateInfo(resInfo);
				int index = filterAdapter.getPositionByInfo(resInfo);
				filterAdapter.setSelectPosition(index);
			} else {
				filterAdapter.addNewInfo(resInfo);
				filterAdapter.setSelectPosition(0);

			}
			
			// The online panel entry is removed only when the pick came from the panel and both
			// the panel and its grid adapter exist.
			if (!onlineSelected && onlinePanelView != null && onlineGridAdapter != null) {
				removeOnlineItem();
			}
		}
		
		applyFilter(resInfo);
	}
	
	public static void downloadOnlineInfoFor(ProEditLightActivity l, TResInfo resInfo) {
		l.downloadOnlineInfo(resInfo);
	}
	
	private void downloadOnlineInfo(TResInfo resInfo) {
		if (resInfo != null) {
			// Runs through the shared LightFilterDownloader; OnlineResDownloadCallback receives
			// the outcome.
			LightFilterDownloader.getInstance().download(resInfo,
					new OnlineResDownloadCallback(this));
		}
	}
	
	/**
	 * Example: a category with 2 entries and selectedIndex 1 keeps one entry and is put back;
	 * removing the last entry deletes the category key. The grid is told to redraw either way.
	 */
	public void removeOnlineItem() {
		if (categoryKey == null || selectedIndex == -1) {
			return;
		}
		ArrayList<TResInfo> values = onlineResourceMap.get(categoryKey);
		if(values == null){
			return;
		}
		// An index outside the current list, for example after earlier removals, is ignored.
		if (selectedIndex > -1 && selectedIndex < values.size()) {
			values.remove(selectedIndex);
			if (values.size() == 0) {
				onlineResourceMap.remove(categoryKey);
				onlineGridAdapter.notifyDataSetChanged();

			} else {
				onlineResourceMap.put(categoryKey, values);
				onlineGridAdapter.notifyDataSetChanged();
			}
		}
	}
	
	public String getProcessTitle() {
		return processTitle;
	}

	public void setProcessTitle(String processTitle) {
		this.processTitle = processTitle;
	}


	/**
	 * These static accessors expose the activity's private fields to helpers outside the class,
	 * which receive the instance explicitly.
	 */
	public static FrameLayout getImageAreaLayout(ProEditLightActivity l) {
		return l.imageAreaLayout;
	}

	public static SeekBar getOpacitySeekBar(ProEditLightActivity l) {
		return l.opacitySeekBar;
	}

	public static ToggleButton getOpacityToggle(ProEditLightActivity l) {
		return l.opacityToggle;
	}

	public static Button getLibraryButton(ProEditLightActivity l) {
		return l.libraryButton;
	}


	/**
	 * The only place glSurfaceView is assigned; onResume, applyFilter and acceptClicked all depend
	 * on it.
	 */
	public static void setGlSurfaceView(ProEditLightActivity l, ImageGLSurfaceView surfaceView) {
		l.glSurfaceView = surfaceView;
	}
	
	public static ImageGLSurfaceView getGlSurfaceView(ProEditLightActivity l) {
		return l.glSurfaceView;
	}
	
	public static void setOnlineLoader(ProEditLightActivity l, FilterProcessor ol) {
		l.onlineLoader = ol;
	}
	
	public static int getHiddenVisibility(ProEditLightActivity l) {
		return l.hiddenVisibility;
	}
	
	public static ListView getOnlineListView(ProEditLightActivity l) {
		return l.onlineListView;
	}
	
	public static void setOnlineGridAdapter(ProEditLightActivity l, OnlineGridViewAdapter a) {
		l.onlineGridAdapter = a;
	}
	
	public static OnlineGridViewAdapter getOnlineGridAdapter(ProEditLightActivity l) {
		return l.onlineGridAdapter;
	}
	
	/**
	 * Returns the live map itself, so changes made through it show up in parseOnlineData and
	 * removeOnlineItem.
	 */
	public static LinkedHashMap getOnlineResourceMap(ProEditLightActivity l) {
		return l.onlineResourceMap;
	}
	
	public static GestureDetector getGestureDetector(ProEditLightActivity l) {
		return l.gestureDetector;
	}
	
	public static TResInfo getSelectedResInfo(ProEditLightActivity l) {
		return l.selectedResInfo;
	}

}
