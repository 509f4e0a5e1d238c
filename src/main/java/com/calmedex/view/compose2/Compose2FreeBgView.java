/*
 * A panel that lets the user pick a collage background style from a paged grid of local styles, or
 * pick a plain colour, and can open an online library overlay over the activity to download more
 * styles. The mode in freeComposeType picks which style manager feeds the pager (COMPOSE_11, or
 * any other value for the rect manager) and which online resource type is requested. A separate
 * last selection is kept for each mode, so switching modes restores it. In the online flow,
 * btnLibraryClicked builds the overlay and requestOnline loads the JSON from cache or the server.
 * parseJsonData then fills sectionInfos with items that are not yet local, and a grid click leads
 * through goDownloadInfo to a downloader whose completion calls downloadFinishedNewResInfo.
 * setActivity must be given an activity before any library action runs, and several steps cast
 * that activity to ComposePhotoesActivity2.
 */
package com.calmedex.view.compose2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.garrodor.amazingphotoeditor.R;
import com.garrodor.amazingphotoeditor.compose2.ComposePhotoesActivity2;
import com.brinedor.ad.FotoAdFactory;
import com.brinedor.comlib.util.ImageCache;
import com.calmedex.ResourceOnlineLibrary.EOnlineResType;
import com.calmedex.ResourceOnlineLibrary.Manage.OnlineGridViewAdapter;
import com.calmedex.ResourceOnlineLibrary.freeStyle.TPhotoComposeRectStyleManager;
import com.calmedex.ResourceOnlineLibrary.freeStyle.TPhotoFreeComposeStyleManager;
import com.calmedex.application.CalmedexApplication;
import com.calmedex.model.res.EResType;
import com.calmedex.model.res.TPhotoFreeComposeStyleInfo;
import com.calmedex.model.res.TResInfo;
import com.calmedex.service.material.TComposeFreeStyleManager;
import com.calmedex.service.material.TComposeFreeStyleManager.FreeComposeType;
import com.calmedex.view.compose2.color.ColorSelectView;
import com.calmedex.view.compose2.freebg.FreeCollageBgPagerAdapter;
import com.calmedex.view.compose2.freebg.FreeCollageBgScrollPageView;
import com.calmedex.view.compose2.indicate.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

import unnamed.AnalyticsTracker;
import unnamed.DensityUtil;
import unnamed.HttpRequest;
import unnamed.GridItemClickListener;
import unnamed.CollectionImageWorker;
import unnamed.OnlineResSection;
import unnamed.OnlineResSectionGroup;
import unnamed.ResUpdateManager;
import unnamed.OnlineResJsonParser;
import unnamed.LocalResExistChecker;
import unnamed.HomeWallDataProvider;
import unnamed.FreeRectStyleDownloader;
import unnamed.FreeStyleDownloader;
import unnamed.ConnectivityUtil;
import unnamed.LibraryButtonClickListener;
import unnamed.NetworkErrorOkListener;
import unnamed.OnlineJsonResponseListener;
import unnamed.FreeStyleDownloadListener;
import unnamed.DefaultReceiver;
import unnamed.GestureListener;
import unnamed.NewInfoCheckListener;
import unnamed.LayoutReadyRunnable;
import unnamed.PreClickListener2;
import unnamed.GlobalLayoutListener2;
import unnamed.OnlineListScrollListener;
import unnamed.OnlineListTouchListener;
import unnamed.FreeBgClickCallback;
import unnamed.StyleInfoFactory;
import unnamed.ItemSelectListener;
import unnamed.TouchListener;
import unnamed.ImageCacheParams;
import unnamed.ImageWorker2;

public class Compose2FreeBgView extends FrameLayout implements GridItemClickListener,
		ItemSelectListener, TouchListener {

	/**
	 * Tag for the Log.v calls in requestOnline.
	 */
	private final String TAG = "Compose2FreeBgView";
	
	private boolean isRecommendInfo = false;

	public ImageWorker2 mImageWorker;

	public GestureDetector gestureDetector;

	public Activity activity;

	// 颜色选取
	ColorSelectView colorSelectView1;

	int displayHeight = 0;

	Handler handler;

	FreeBgClickCallback callback;

	FreeCollageBgPagerAdapter adapter;

	View module_free_bg_container;

	FreeCollageBgScrollPageView pageViewer;

	// 分页圆点
	CirclePageIndicator circlePageIndicator1;

	public TResInfo downloadInfo;
	View layout_compose_free_bg_selector_container;

	/**
	 * One reused style object that is overwritten on every colour pick and passed to the callback,
	 * so every colour selection hands out the same instance.
	 */
	TPhotoFreeComposeStyleInfo bg_color_info = new TPhotoFreeComposeStyleInfo();

	/**
	 * Only COMPOSE_11 is tested anywhere in this class; every other value takes the rect branch.
	 */
	public TComposeFreeStyleManager.FreeComposeType freeComposeType = TComposeFreeStyleManager.FreeComposeType.COMPOSE_11;

	private ImageWorker2 mCollectionPhotoWorker = null;

	public Button btnLibrary;

	public View onlineView;

	public OnlineGridViewAdapter adapterOnline = null;

	public ListView listView;

	/**
	 * Maps a section title to the online items not yet stored locally, in the order they were
	 * parsed. parseJsonData fills it, notifyDataChanged trims it, and a mode switch clears it.
	 */
	public LinkedHashMap<String, ArrayList<TResInfo>> sectionInfos = new LinkedHashMap<String, ArrayList<TResInfo>>();

	/**
	 * Grid clicks in the online list are ignored unless this is true. It is set when the library
	 * opens and cleared by dismissOnlineLibView.
	 */
	public boolean isShow;
	public boolean viewIsFirstShow = true;

	/**
	 * sectionName and position remember the grid item last clicked, so notifyDataChanged can
	 * remove it once its download finishes. A position of -1 means no removal is pending.
	 */
	private String sectionName;
	private int position = -1;

	private BroadcastReceiver mDefaultReceiver = null;

	private NewInfoCheckListener newInfoCheckListener;

	/**
	 * Remembered selection for square mode, restored by changeAdapter whenever the square list is
	 * shown again; lastRectStyleInfo does the same for the other mode.
	 */
	TPhotoFreeComposeStyleInfo lastSquareStyleInfo = StyleInfoFactory
			.createStyleInfo(TComposeFreeStyleManager.FreeComposeType.COMPOSE_11);

	TPhotoFreeComposeStyleInfo lastRectStyleInfo = StyleInfoFactory
			.createStyleInfo(TComposeFreeStyleManager.FreeComposeType.COMPOSE_43);

	public Compose2FreeBgView(Context context) {
		this(context, null);
	}

	public Compose2FreeBgView(Context context, AttributeSet attrs) {
		// The type is still the default COMPOSE_11 when initView runs here, so the first pager
		// shows the square style list.
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_compose_free_bg, this, true);
		initView();
	}

	public Compose2FreeBgView(Context context, AttributeSet attrs, FreeComposeType type) {
		// The type is assigned before initView, so the first adapter uses this mode's list and its
		// last selection.
		super(context, attrs);
		freeComposeType = type;
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_compose_free_bg, this, true);
		initView();
	}

	/**
	 * 设置选中的样式
	 */
	public void setSelectedStyleInfo(TPhotoFreeComposeStyleInfo info) {
		// Only stores the selection for the current mode; the pager is not refreshed until
		// changeAdapter runs.
		if (freeComposeType == TComposeFreeStyleManager.FreeComposeType.COMPOSE_11)
			lastSquareStyleInfo = info;
		else {
			lastRectStyleInfo = info;
		}
	}

	public Activity getActivity() {
		return activity;
	}

	public FreeComposeType getFreeComposeType() {
		return freeComposeType;
	}

	public void setFreeComposeType(FreeComposeType freeComposeType) {
		// A real mode change hides the overlay, detaches the online view, and drops its adapter
		// and section data, so the next library open rebuilds them for the new resource type. The
		// pager is then reloaded with that mode's list. Passing the same mode rebuilds nothing.
		if (this.freeComposeType != freeComposeType) {
			dismissOnlineLibView();
			if (onlineView != null && onlineView.getParent() != null)
				((ViewGroup) onlineView.getParent()).removeView(onlineView);
			onlineView = null;
			adapterOnline = null;
			if (sectionInfos != null)
				sectionInfos.clear();
			this.freeComposeType = freeComposeType;
			if (freeComposeType == FreeComposeType.COMPOSE_11)
				changeAdapter(lastSquareStyleInfo);
			else
				changeAdapter(lastRectStyleInfo);
		} else
			this.freeComposeType = freeComposeType;
	}

	private void initView() {
		handler = new Handler();
		pageViewer = (FreeCollageBgScrollPageView) findViewById(R.id.pageViewer);
		module_free_bg_container = findViewById(R.id.module_free_bg_container);

		int deviceWidth = DensityUtil.getScreenWidth(getContext());
		// Both sizes go through dipToPx below, so they are treated as dp values; for example, a
		// width of 1080 becomes 1030 before conversion.
		int colorViewWidth = deviceWidth - 50;
		int colorViewHeight = 36;

		colorSelectView1 = (ColorSelectView) findViewById(R.id.colorSelectView1);
		colorSelectView1.setMaxSizeWithDoubleLine(DensityUtil.dipToPx(getContext(), colorViewWidth),
				DensityUtil.dipToPx(getContext(), colorViewHeight));
		colorSelectView1.setOnColorSelectorListener(this);

		// 页码选择
		circlePageIndicator1 = (CirclePageIndicator) findViewById(R.id.circlePageIndicator1);

		btnLibrary = (Button) findViewById(R.id.library_btn);
		btnLibrary.setOnClickListener(new LibraryButtonClickListener(this));

		// Registers the new-material listener with ResUpdateManager. It is removed again only by
		// setActivity(null).
		checkNewInfo();

		// Get pager adapter and append the pageIndicator into the pageViewer
		// view.
		if (freeComposeType == TComposeFreeStyleManager.FreeComposeType.COMPOSE_11)
			changeAdapter(lastSquareStyleInfo);
		else
			changeAdapter(lastRectStyleInfo);
		// The receiver is created here, but it is only registered once an activity is supplied
		// through setActivity.
		mDefaultReceiver = new DefaultReceiver(Compose2FreeBgView.this);

		gestureDetector = new GestureDetector(getActivity(), new GestureListener(this));
	}

	private void checkNewInfo() {
		newInfoCheckListener = new NewInfoCheckListener(this);
		ResUpdateManager.getInstance().addListener(newInfoCheckListener);
	}

	/**
	 * Stores the current time in milliseconds, as a string, as the last check time for this mode's
	 * online resource type, then resets the library button background.
	 */
	private void updateResCheckTime() {
		String fileDateTimeStr = String.valueOf((new Date()).getTime());

		EOnlineResType _ResType = freeComposeType == TComposeFreeStyleManager.FreeComposeType.COMPOSE_11 ? EOnlineResType.FREE_COLLAGE_STYLE
				: EOnlineResType.FREE_RECT_COLLAGE_STYLE;

		ResUpdateManager.getInstance().setLastUpdateTime(_ResType, fileDateTimeStr);

		if (btnLibrary != null) {
			btnLibrary.setBackgroundResource(R.drawable.btn_tab_library);
		}
	}

	/**
	 * Loads every style for the current mode, reuses a single pager adapter, marks the given info
	 * as selected, and rebinds the adapter to the pager. The indicator is attached to the pager
	 * before the page index is set, so the dots follow the jump; if info is on the third page, the
	 * index is 2 and the pager opens there.
	 */
	public void changeAdapter(TPhotoFreeComposeStyleInfo info) {
		List<TPhotoFreeComposeStyleInfo> itemsList;
		if (freeComposeType == TComposeFreeStyleManager.FreeComposeType.COMPOSE_11)
			itemsList = getFreeComposeStyleManager().allItem();
		else
			itemsList = getRectStyleManager().allItem();
		if (adapter == null) {
			adapter = new FreeCollageBgPagerAdapter();
			adapter.setSelectListener(this);
		}
		adapter.setStyleInfos(itemsList);
		adapter.setSelectedRes(info);
		pageViewer.setDataAdapter(adapter);
		int index = adapter.findPageIndex(info);
		circlePageIndicator1.setViewPager(pageViewer.getPager());
		circlePageIndicator1.setCentered(true);
		circlePageIndicator1.notifyDataSetChanged();
		pageViewer.setSelectedPageIndex(index);
	}

	/**
	 * A non-null activity is stored and the receiver registered. Null unregisters the receiver and
	 * the new-material listener and clears the activity, only if both the activity and the
	 * receiver exist.
	 */
	public void setActivity(Activity activity) {
		if (activity != null) {
			this.activity = activity;
			onRegisterReceiver();
		} else {
			if (this.activity != null && mDefaultReceiver != null) {
				this.activity.unregisterReceiver(mDefaultReceiver);
				ResUpdateManager.getInstance().removeListener(newInfoCheckListener);
				this.activity = null;
			}
		}
	}

	public void setOnFreeBgClickListener(FreeBgClickCallback callback) {
		this.callback = callback;
	}

	public int getDisplayHeight() {

		return displayHeight;
	}

	/** 选择器发生改变 **/
	@Override
	public void onColorSelector(int color) {
		bg_color_info.margin = new RectF();
		bg_color_info.backgroundColor = color;
		bg_color_info.photoFrameImageURL = null;
		bg_color_info.isTiledBgImage = false;
		// Keeps photos readable against the chosen colour: any colour other than white gets a
		// white photo background, and white itself gets black.
		if (color != Color.WHITE)
			bg_color_info.photoBackgroundColor = Color.WHITE;
		else
			bg_color_info.photoBackgroundColor = Color.BLACK;
		bg_color_info.margin = new RectF(3, 3, 3, 3);
		bg_color_info.isAvailable = true;
		// Without a callback, nothing is cleared or reported; only bg_color_info is updated.
		if (callback != null) {
			adapter.resItemSelected(null); // 清除上一次选中的
			callback.onSelected(bg_color_info);// 回调
		}
	}

	/** Item 被选中 **/
	@Override
	public void onItemSelected(TPhotoFreeComposeStyleInfo info) {
		// Online placeholder entries neither change the remembered selection nor reach the
		// callback.
		if (info.getResType() == EResType.ONLINE) {
			Log.v("aa", "on line resource");

			OnlineResSection res = new OnlineResSection();
			if (freeComposeType == TComposeFreeStyleManager.FreeComposeType.COMPOSE_11)
				res.resType = EOnlineResType.FREE_COLLAGE_STYLE;
			else
				res.resType = EOnlineResType.FREE_RECT_COLLAGE_STYLE;

		} else {
			// Local styles are remembered for the current mode, so changeAdapter can restore them
			// after a mode switch or a download.
			if (freeComposeType == TComposeFreeStyleManager.FreeComposeType.COMPOSE_11)
				lastSquareStyleInfo = info;
			else
				lastRectStyleInfo = info;

			if (callback != null)
				callback.onSelected(info);
		}
	}

	protected void createAdView() {

		// Any exception from the ad lookup or creation is logged to Crashlytics and not rethrown,
		// so the overlay still opens.
		try {
			View adContainView = onlineView.findViewById(R.id.bannerContainerID);
			FotoAdFactory.createAdBanner(activity, adContainView);
		} catch (Exception e) {
			Crashlytics.logException(e);
		}
	}

	public void dismissOnlineLibView() {
		// Runs only while the overlay is shown: it plays the slide-out animation, hides the view
		// and tells the callback.
		if (isShow) {

			isShow = false;
			animation(false);

			if (callback != null)
				callback.onHidden();

		}
	}

	/**
	 * 按下在线库按钮
	 * 
	 */
	public final void btnLibraryClicked(View view) {
		// Every later step needs the activity, both for the network check and to host the overlay.
		if (activity == null) {
			return;
		}
		if (!HomeWallDataProvider.isNetworkAvailable(activity)) {
			Toast.makeText(activity, activity.getResources().getString(R.string.network_error), Toast.LENGTH_LONG)
					.show();
			return;
		}
		if (activity != null) {
			isShow = true;
			btnLibrary.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_tab_library));

			if (callback != null)
				callback.onShown();

			// The overlay is built only on the first open. Later opens reuse it and only replay
			// the animation and redo the bottom-space or ad step.
			if (onlineView == null) {

				mImageWorker = getImageWorker();

				// Screens at 160 dpi or lower get the layout without an ad banner.
				if (CalmedexApplication.appContext.getResources().getDisplayMetrics().densityDpi <= 160) {
					onlineView = LayoutInflater.from(getContext()).inflate(
							R.layout.onlineshow_fragment_no_ad, null);
				} else {
					onlineView = LayoutInflater.from(getContext()).inflate(R.layout.onlineshow_fragment,
							null);
				}

				// The overlay is added straight to the activity's content, filling it and anchored
				// to the bottom.
				LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.MATCH_PARENT);
				lp.gravity = Gravity.BOTTOM;
				activity.addContentView(onlineView, lp);

				View container = onlineView.findViewById(R.id.listviewFramelayout);

				// When the application asks for reserved bottom space, the list container gets a
				// 50 dp bottom margin and no ad is created; otherwise an ad banner is placed.
				if (CalmedexApplication.getInstance().shouldReserveBottomSpace(activity)) {
					((FrameLayout.LayoutParams) container.getLayoutParams()).setMargins(0, 0, 0,
							DensityUtil.dipToPx(activity, 50));
					container.requestLayout();
				} else {
					createAdView();
				}

				animation(true);

				((ComposePhotoesActivity2) activity).onOnlineLibraryShown();

				// LayoutReadyRunnable is posted on this view's handler 550 ms after the overlay
				// starts animating.
				int duration = 550;
				handler.postDelayed(new LayoutReadyRunnable(this), duration);

				FrameLayout framePre = (FrameLayout) onlineView.findViewById(R.id.layout_pre);
				framePre.setOnClickListener(new PreClickListener2(this));

				listView = (ListView) onlineView.findViewById(R.id.listview);
				listView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener2(this));
				listView.setOnScrollListener(new OnlineListScrollListener(this));
				listView.setOnTouchListener(new OnlineListTouchListener(this));

			} else {
				animation(true);
				View container = onlineView.findViewById(R.id.listviewFramelayout);

				if (CalmedexApplication.getInstance().shouldReserveBottomSpace(activity)) {
					((FrameLayout.LayoutParams) container.getLayoutParams()).setMargins(0, 0, 0,
							DensityUtil.dipToPx(activity, 50));
					container.requestLayout();
				} else {
					createAdView();
				}
			}
		}

	}

	public void animation(boolean iShow) {
		if (onlineView != null) {
			if (iShow) {
				Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.online_push_up_in);
				onlineView.startAnimation(anim);
				onlineView.setVisibility(View.VISIBLE);
			} else {
				Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.online_push_up_out);
				onlineView.startAnimation(anim);
				onlineView.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Created lazily, once, with a memory cache limited to 5% and PNG compression. The cache is
	 * attached through the activity's support fragment manager, so the activity must already be
	 * set and be a ComposePhotoesActivity2.
	 */
	private ImageWorker2 getImageWorker() {
		if (mCollectionPhotoWorker == null) {
			ImageCacheParams cacheParams = new ImageCacheParams(getContext(), ImageCache.CACHE_DIR_NAME);
			cacheParams.memoryCacheEnabled = true;
			cacheParams.compressFormat = Bitmap.CompressFormat.PNG;
			cacheParams.setMemCacheSizePercent(0.05f);

			mCollectionPhotoWorker = new CollectionImageWorker(getContext(), getDimensionPixelSize());

			mCollectionPhotoWorker.addImageCache(((ComposePhotoesActivity2) activity).getSupportFragmentManager(), cacheParams);
		}

		return mCollectionPhotoWorker;
	}

	public final int getDimensionPixelSize() {
		return getResources().getDimensionPixelSize(R.dimen.online_image_thumbnail_size);
	}

	/** listview item点击 **/
	@Override
	public void onGridItemClicked(TResInfo info, String headerTitle, int position) {

		// The click position is stored only if the overlay is shown and the network is available,
		// so a failed click leaves any earlier pending removal in place.
		if (isShow) {
			System.out.println(info.getName());

			if (!HomeWallDataProvider.isNetworkAvailable(getContext())) {
				Toast.makeText(getContext(), getResources().getString(R.string.network_error), Toast.LENGTH_LONG)
						.show();
				return;
			}

			isRecommendInfo = false;

			this.sectionName = headerTitle;
			this.position = position;
			goDownloadInfo(info);
		}
	}

	public void notifyDataChanged() {
		// Removes the item that was clicked before its download, then refreshes the list. For
		// example, a section with 3 items and position 1 loses its second item and keeps 2. A
		// section left empty is removed so its header disappears. position is reset to -1 first,
		// so a second call does nothing.
		if (sectionName == null || position == -1)
			return;
		ArrayList<TResInfo> list = sectionInfos.get(sectionName);
		int index = position;
		position = -1;
		if (list != null && index > -1 && index < list.size()) {
			list.remove(index);
			if (list.size() == 0) {
				sectionInfos.remove(sectionName);
				adapterOnline.notifyDataSetChanged();
			} else {
				sectionInfos.put(sectionName, list);
				adapterOnline.notifyDataSetChanged();
			}
		}
	}

	protected void onRegisterReceiver() {
		if (activity != null) {
			// The receiver listens for this single custom action only.
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("ACTION_MAG_MATERIAL_SHARETOWECHAT");
			if (activity != null)
				activity.registerReceiver(mDefaultReceiver, intentFilter);
		}
	}

	private TPhotoFreeComposeStyleManager getFreeComposeStyleManager() {
		return AnalyticsTracker.getInstance().getFreeComposeStyleManager();
	}

	private TPhotoComposeRectStyleManager getRectStyleManager() {
		return AnalyticsTracker.getInstance().getRectStyleManager();
	}

	/**
	 * With no network, shows an alert and stops. Otherwise it tries the JSON cached under
	 * "json_allOnline_library", and only when that is missing or parses to nothing does it fetch
	 * from the server. The response is handed to OnlineJsonResponseListener.
	 */
	public final void requestOnline() {
		if (activity != null) {
			if (!DensityUtil.isNetworkAvailable(activity)) {
				// 提示网络连接错误

				AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
				dialog.setTitle(getResources().getString(R.string.tip));
				dialog.setMessage(getResources().getString(R.string.network_connect_error));
				dialog.setPositiveButton(getResources().getString(R.string.OK),
						new NetworkErrorOkListener(activity));
				dialog.show();
			} else {
				JSONObject json = ((ComposePhotoesActivity2) activity).getJsonCache().getAsJSONObject(
						"json_allOnline_library");
				boolean downloadNewData = false;
				if (json != null) {
					Log.v(TAG, "Compose2FreeBgViewget data from Cache");

					boolean ret = parseJsonData(json);

					if (ret == true) {
						LoadOnlineListViewData();
						downloadNewData = false;
					} else {
						downloadNewData = true;
					}

				} else {
					downloadNewData = true;
				}

				if (downloadNewData) {
					Log.v(TAG, "Compose2FreeBgViewget data from server");
					String urlStr = ConnectivityUtil.getOnlineLibraryUrl();

					HttpRequest request = new HttpRequest();
					// 20 * 1000 gives a 20 000 ms limit, for connecting and for reading alike.
					request.setConnectTimeout(20 * 1000);
					request.setReadTimeout(20 * 1000);
					request.get(urlStr, null, new OnlineJsonResponseListener(this));
				}
			}

		}
	}

	public final void LoadOnlineListViewData() {
		// The check time is stored and the button reset even when the activity is null. Exceptions
		// from loading the list are caught and ignored.
		updateResCheckTime();

		if (activity != null) {
			try {
				((ComposePhotoesActivity2) activity).loadOnlineListView();

				if (adapterOnline != null)

					adapterOnline.notifyDataSetChanged();
			} catch (Exception e) {

			}

		}
	}

	/**
	 * Returns false at once for null or empty JSON. It keeps only sections whose type matches the
	 * current mode, and skips items whose resId the mode's manager already has. Success is judged
	 * by the map size after parsing, so entries left from earlier calls also count, and any parse
	 * exception is swallowed with partial results kept.
	 */
	public final boolean parseJsonData(JSONObject json) {
		boolean isDataParseSuccess = false;
		if (json == null || json.length() == 0) {
			return isDataParseSuccess;
		}

		EOnlineResType _ResType = EOnlineResType.FREE_COLLAGE_STYLE;

		EOnlineResType _ResType2 = freeComposeType == TComposeFreeStyleManager.FreeComposeType.COMPOSE_11 ? EOnlineResType.FREE_COLLAGE_STYLE
				: EOnlineResType.FREE_RECT_COLLAGE_STYLE;

		if (json != null) {

			try {
				ArrayList<OnlineResSectionGroup> sectionGroupList = OnlineResJsonParser.parseSectionGroups(json);
				if (sectionGroupList != null && sectionGroupList.size() > 0) {
					for (int i = 0; i < sectionGroupList.size(); i++) {
						OnlineResSectionGroup sectionGroup = sectionGroupList.get(i);
						ArrayList<OnlineResSection> sectionList = sectionGroup.sections;
						if (sectionList != null && sectionList.size() > 0) {
							for (int j = 0; j < sectionList.size(); j++) {
								OnlineResSection section = sectionList.get(j);

								// In square mode, for example, a FREE_RECT_COLLAGE_STYLE section
								// is passed over entirely.
								if (section.resType == _ResType2) {
									String sectionName = section.title;
									ArrayList<TResInfo> resList = section.resInfos;
									if (resList != null && resList.size() > 0) {

										ArrayList<TResInfo> unExistResList = new ArrayList<TResInfo>();

										for (int k = 0; k < resList.size(); k++) {
											TResInfo resInfo = resList.get(k);

											if (_ResType2 == EOnlineResType.FREE_COLLAGE_STYLE) {
												if (getFreeComposeStyleManager().isExistInfoByResId(
														resInfo.resId))
													continue;
											} else if (_ResType2 == EOnlineResType.FREE_RECT_COLLAGE_STYLE) {

												if (getRectStyleManager().isExistInfoByResId(resInfo.resId))
													continue;
											}
											unExistResList.add(resInfo);
										}

										if (unExistResList.size() > 0) {
											// If a title appears twice, LinkedHashMap.put replaces
											// the earlier list but keeps the title's first
											// position; sections with no new items are not added.
											sectionInfos.put(sectionName, unExistResList);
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

		isDataParseSuccess = sectionInfos.size() == 0 ? false : true;

		return isDataParseSuccess;
	}

	public void goDownloadInfo(TResInfo info) {

		// Needs both an item and an activity; the network is checked again because time may have
		// passed since the click.
		if (info == null || getActivity() == null)
			return;

		if (!HomeWallDataProvider.isNetworkAvailable(getActivity())) {
			Toast.makeText(getActivity(),
					getActivity().getResources().getString(R.string.network_error), Toast.LENGTH_LONG).show();
		} else {

			// downloadInfo is stored before the local check. A download starts only when the
			// checker reports that the resource does not exist locally.
			downloadInfo = info;
			// 判断本地资源库是否存在

			LocalResExistChecker checker = new LocalResExistChecker(getActivity(), downloadInfo);

			if (checker.isExisting() != true && downloadInfo != null) {
				downloadOnlineInfo(info);
			}

		}
	}

	/**
	 * Routes by mode to the square or rect downloader. Both report through the same
	 * FreeStyleDownloadListener type.
	 */
	public final void downloadOnlineInfo(TResInfo info) {

		if (info != null) {
			if (freeComposeType == TComposeFreeStyleManager.FreeComposeType.COMPOSE_11)
				downloadFreeStyleInfo(info);
			else
				downloadFreeRectStyleInfo(info);
		}
	}

	private void downloadFreeStyleInfo(TResInfo info) {
		FreeStyleDownloader downloader = FreeStyleDownloader.getInstance();
		downloader.download(info, new FreeStyleDownloadListener(this));
	}

	private void downloadFreeRectStyleInfo(TResInfo info) {
		FreeRectStyleDownloader downloder2 = FreeRectStyleDownloader.getInstance();
		downloder2.download(info, new FreeStyleDownloadListener(this));
	}

	/**
	 * Reloads the pager from the mode's manager while keeping the remembered selection, then drops
	 * the clicked item from the online list.
	 */
	public final void downloadFinishedNewResInfo(TPhotoFreeComposeStyleInfo _ResInfo) {
		if (freeComposeType == TComposeFreeStyleManager.FreeComposeType.COMPOSE_11)
			this.changeAdapter(lastSquareStyleInfo);
		else
			this.changeAdapter(lastRectStyleInfo);

		notifyDataChanged();
	}

	/**
	 * Required by TouchListener; touch begin and end take no action here.
	 */
	@Override
	public void TouchBegin() {

	}

	@Override
	public void TouchEnd() {

	}

}
