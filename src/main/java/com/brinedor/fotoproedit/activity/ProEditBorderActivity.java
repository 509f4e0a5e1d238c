/*
 * Screen where the user picks a border for the current photo, built from a horizontal strip and a
 * slide-up online panel. The strip lists online borders not yet stored locally first, then the
 * local ones; tapping a local border starts a background apply task, while tapping an online one
 * goes through a download whose callback later reaches onBorderApplied and the same apply task.
 * The online panel loads a JSON catalogue from the data cache or the server and keeps the border
 * sections, minus anything already local, in onlineItemsByCategory. Accept saves resultBitmap only
 * when it differs from originalBitmap; back cancels. The isActivityPause flag gates every dialog
 * and every apply, and the static accessors let separate listener and callback classes reach the
 * private state.
 */
package com.brinedor.fotoproedit.activity;

import android.app.AlertDialog;
import android.app.Dialog;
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
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.garrodor.amazingphotoeditor.FullscreenActivity;
import com.garrodor.amazingphotoeditor.R;
import com.brinedor.ad.FotoAdFactory;
import com.brinedor.comlib.ui.HorizontalListView;
import com.brinedor.comlib.util.ImageCache;
import com.brinedor.fotoproedit.model.BorderHorizontalListAdapter;
import com.brinedor.fotoproedit.view.ui.ProEidtActionBarView;
import com.calmedex.ResourceOnlineLibrary.EOnlineResType;
import com.calmedex.ResourceOnlineLibrary.Manage.OnlineGridViewAdapter;
import com.calmedex.ResourceOnlineLibrary.border.TBorderManager;
import com.calmedex.ResourceOnlineLibrary.border.TBorderRes;
import com.calmedex.application.CalmedexApplication;
import com.calmedex.model.res.EResType;
import com.calmedex.model.res.TResInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

import unnamed.AcceptListener;
import unnamed.DataCache;
import unnamed.AnalyticsTracker;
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
import unnamed.BorderApplyTask;
import unnamed.BorderDownloader;
import unnamed.ConnectivityUtil;
import unnamed.ImageCacheParams;
import unnamed.ImageWorker2;
import unnamed.BorderClickListener;
import unnamed.NetworkErrorOkListener;
import unnamed.OnlineBordersCallback;
import unnamed.RefreshRunnable;
import unnamed.OnlineResDownloadCallback;
import unnamed.ResUpdateCallback;
import unnamed.MaterialBroadcastReceiver;
import unnamed.GestureListener;
import unnamed.BorderApplyCallback;
import unnamed.SaveBitmapCallback;
import unnamed.ShowOnlinePanelTask;
import unnamed.LayoutPreClickListener;
import unnamed.OnlineListLayoutListener;
import unnamed.OnlineListTouchListener;
import unnamed.GridScrollListener;
import unnamed.BitmapProcessor;

/**
 * Serves as the action bar's accept/back listener, the strip's item click listener and the online
 * grid's click listener, so all three input paths end in methods of this class.
 */
public class ProEditBorderActivity extends FullscreenActivity implements AcceptListener, AdapterView.OnItemClickListener, GridItemClickListener {


    ProEidtActionBarView actionBarView;
    public ImageView displayImage;

    private HorizontalListView horizontalListView;
    /**
     * Source image for every apply: getCurrentBitmap returns it while it is not recycled, so each
     * new border is drawn on the untouched photo and borders do not stack.
     */
    public Bitmap originalBitmap;
    /**
     * Output of the latest apply; acceptClicked saves it only when it is non-null and not the same
     * object as originalBitmap.
     */
    public Bitmap resultBitmap;
    private ProgressDialog progressDialog;
    /**
     * Set before an apply starts; onItemClick ignores taps on local borders while it is true.
     */
    public boolean borderApplied = false;
    Handler handler;

    private View onlinePanel;
    private ListView onlineListView;
    private BorderHorizontalListAdapter borderAdapter;
    private BroadcastReceiver materialReceiver = null;
    private Button libraryButton;
    private ResUpdateCallback resUpdateCallback;
    private OnlineGridViewAdapter onlineAdapter = null;

    /**
     * Maps a section title to its online border infos that are not stored locally, in the order
     * the sections appeared in the JSON. A title seen again in a later section replaces the
     * earlier list, because put overwrites.
     */
    private LinkedHashMap<String, ArrayList<TResInfo>> onlineItemsByCategory = new LinkedHashMap<String, ArrayList<TResInfo>>();
    private ImageWorker2 borderGridAdapter;
    private ImageWorker2 materialGridAdapter;
    private GestureDetector gestureDetector;
    /**
     * Last info passed to applyOnlineBorder, exposed to helper classes through getSelectedInfo.
     */
    private TResInfo selectedInfo;
    private String categoryName;
    /**
     * Together with categoryName, locates the grid item that removeOnlineItem drops after an
     * online border has been applied; -1 makes that removal a no-op.
     */
    private int itemPosition = -1; //-1表示没有选中
    /**
     * Border of the most recent apply request; acceptClicked logs its resId for analytics.
     */
    private TResInfo pendingRes;
    private DataCache dataCache;
    /**
     * True while the online panel is shown: grid clicks are ignored when it is false, and the back
     * key hides the panel first when it is true.
     */
    public boolean onlineVisible = false;

    public boolean enabled = true;

    /**
     * True when an online border was tapped in the strip rather than in the grid, so
     * onBorderApplied shows the processing dialog itself before applying.
     */
    private boolean fromOnline = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, so the order of these calls
        // matters.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_proedit_border);

        handler = new Handler();

        horizontalListView = (HorizontalListView) findViewById(R.id.horizontalReuseListView1);

        TBorderManager mBorderManager = getBorderManager();
        List<TBorderRes> l = mBorderManager.allItem();
        ArrayList<TBorderRes> localList = new ArrayList<TBorderRes>();
        for (TBorderRes l2 : l) {
            localList.add(l2);
        }
        // Returns null when offline, so each size expression below counts a null list as zero
        // items.
        ArrayList<TBorderRes> newInfoList = collectNewBorders();
        // One slot per border, new ones first. For example 3 new and 5 local borders give 8 slots:
        // new at 0 to 2, local at 3 to 7.
        TBorderRes temInfo[] = new TBorderRes[localList.size() + (newInfoList != null ? newInfoList.size() : 0)];
        if (newInfoList != null && newInfoList.size() > 0) {
            for (int i = 0; i < newInfoList.size(); i++) {
                temInfo[i] = newInfoList.get(i);
            }
        }
        if (localList != null && localList.size() > 0) {
            for (int i = 0; i < localList.size(); i++) {
                temInfo[i + (newInfoList != null ? newInfoList.size() : 0)] = localList.get(i);
            }
        }
        //temInfo combines online and local resources
        borderAdapter = new BorderHorizontalListAdapter(this, getBorderGridAdapter(), new ArrayList<TBorderRes>(Arrays.asList(temInfo)));

        horizontalListView.setAdapter(borderAdapter);
        horizontalListView.setOnItemClickListener(this);

        actionBarView = (ProEidtActionBarView) findViewById(R.id.proEidtActionBarView1);
        String title = getString(R.string.ui_proedit_border_title);
        actionBarView.setActionBarTitle(title);
        actionBarView.setOnAcceptListener(this);
        libraryButton = (Button) findViewById(R.id.library_btn);
        libraryButton.setOnClickListener(new BorderClickListener(this));

        displayImage = (ImageView) findViewById(R.id.img_display);

        // originalBitmap is still null at this point, so this takes the shared processor's current
        // bitmap.
        originalBitmap = this.getCurrentBitmap();
        displayImage.setImageBitmap(originalBitmap);

        // The receiver must exist before registerMaterialReceiver runs; onDestroy unregisters it
        // when it is non-null.
        materialReceiver = new MaterialBroadcastReceiver(this);

        registerMaterialReceiver();
        gestureDetector = new GestureDetector(this, new GestureListener(this));

        // Registers resUpdateCallback with ResUpdateManager; onDestroy removes the same instance.
        initOnlineListener();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the bitmap from the view before the receiver and update listener are released.
        displayImage.setImageBitmap(null);

        if (materialReceiver != null) {
            unregisterReceiver(materialReceiver);
        }
        ResUpdateManager.getInstance().removeListener(resUpdateCallback);
    }

    // --- 收集本地尚未存在的在线边框
    private ArrayList<TBorderRes> collectNewBorders() {
        // Returns null when offline, which differs from an empty list (online, but no infos or
        // every one already stored locally).
        if (!HomeWallDataProvider.isNetworkAvailable(this)) {
            return null;
        } else {
            ArrayList<TBorderRes> localList = new ArrayList<TBorderRes>();
            //获取在线数据
            List<TResInfo> infoList = SessionManager.getInstance().getOnlineResInfos(EOnlineResType.BORDER);
            if (infoList != null) {
                for (TResInfo info : infoList) {
                    //检查本地是否已存在
                    if (!getBorderManager().isExistInfoByResId(info.resId)) {
                        // Copies the online info into a TBorderRes tagged ONLINE and not
                        // downloading, so the strip can show it next to local borders while
                        // onItemClick routes it to applyOnlineBorder.
                        TBorderRes localBorder = new TBorderRes();

                        localBorder.name = info.name;
                        localBorder.icon = info.icon;
                        localBorder.otherAppStoreId = info.otherAppStoreId;
                        localBorder.dlUrl = info.dlUrl;
                        localBorder.shareStyleID = info.shareStyleID;
                        localBorder.needReviewing = info.needReviewing;
                        localBorder.needSharing = info.needSharing;
                        localBorder.wxdlShareInfo = info.wxdlShareInfo;
                        localBorder.sinadlShareInfo = info.sinadlShareInfo;
                        localBorder.setResType(EResType.ONLINE);
                        localBorder.isDownloading = false;

                        localBorder.zipUrl = info.zipUrl;
                        localBorder.resId = info.resId;
                        localBorder.version = info.version;
                        localList.add(localBorder);
                    }

                }
            }
            return localList;
        }
    }

    @Override
    protected void onResume() {
        // The flag is cleared first because both dismiss methods do nothing while isActivityPause
        // is true; this drops any dialog left open across the pause.
        if (isActivityPause) {
            isActivityPause = false;
            dismissDownloading();
            dismissProcessing();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // From here until the next resume, dialogs are neither shown nor removed and
        // applyBorderAsync returns at once.
        isActivityPause = true;
    }

    private void applyBorderAsync(TBorderRes res) {

        Log.v("test", "show process");
        // No task is started while paused.
        if (isActivityPause == true) {
            return;
        }

        pendingRes = res;

        // 释放resultBitmap
        if (CalmedexApplication.isRecycleEnabled() && resultBitmap != originalBitmap && resultBitmap != null && !resultBitmap.isRecycled()) {
            displayImage.setImageBitmap(null);
            resultBitmap.recycle();
            resultBitmap = null;
        }

        BorderApplyTask task = new BorderApplyTask();
        // The task receives getCurrentBitmap, which is the original photo, not the previous
        // result.
        task.setup(this, this.getCurrentBitmap(), res);
        task.setCallback(new BorderApplyCallback(this));
        task.execute();
    }

    public Bitmap getCurrentBitmap() {

        // Falls back to the shared processor's bitmap when originalBitmap is null (as in onCreate)
        // or has been recycled.
        Bitmap bitmap = originalBitmap != null && !originalBitmap.isRecycled() ? originalBitmap : BitmapProcessor.getInstance().getCurrentBitmap();
        return bitmap;
    }

    @Override
    public void acceptClicked() {

        AnalyticsTracker.trackEvent("Border");
        // pendingRes is only set once an apply has been requested, so with no border chosen there
        // is no resource to log.
        if (pendingRes != null) {
            AnalyticsTracker.logResUsed(pendingRes.resId);
        }


        try {

            // With no new result, or one identical to the original, the screen just closes with
            // the slide-out animation and nothing is saved.
            if (this.resultBitmap != null && this.resultBitmap != originalBitmap) {
                this.showProcessing();
                BitmapProcessor.getInstance().saveResultBitmap(new SaveBitmapCallback(this), resultBitmap, this);
            } else {
                dismissProcessing();
                finish();
                this.overridePendingTransition(0, R.anim.slide_out_bottom);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Id 1 is the processing dialog, 2 the downloading dialog and 3 a dialog with no message;
        // all three are indeterminate and cancelable, and each overwrites the shared
        // progressDialog field.
        switch (id) {
            case 1:
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(getResources().getString(R.string.processing_tip));
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(true);

                return progressDialog;
            case 2:
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(getResources().getString(R.string.downloading));
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(true);
                return progressDialog;
            case 3:
                progressDialog = new ProgressDialog(this);
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(true);
                return progressDialog;
            default:
                return null;
        }
    }

    public void showProcessing() {
        if (isActivityPause == false) {
            // showDialog caches the dialog per id; the matching removeDialog drops the cache so
            // the next show builds a fresh one through onCreateDialog.
            showDialog(1);
        }
    }

    public void dismissProcessing() {
        if (isActivityPause == false) {
            // removeDialog discards the managed instance instead of only hiding it, and the shared
            // field is cleared to match.
            removeDialog(1);
            progressDialog = null;
        }
    }

    public void showDownloading() {
        if (isActivityPause == false) {
            showDialog(2);
        }
    }


    public void dismissDownloading() {
        if (isActivityPause == false) {
            removeDialog(2);
            progressDialog = null;
        }
    }


    @Override
    public void backClicked() {
        try {
            this.setResult(RESULT_CANCELED);
            finish();
            this.overridePendingTransition(0, R.anim.slide_out_bottom);
        } catch (Exception e) {
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 处理取消键(KEYCODE_BACK)
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {

            // The first back press only slides the open panel away and consumes the key; the
            // screen stays.
            if (onlinePanel != null && onlineVisible) {
                onlineVisible = false;
                setOnlinePanelVisible(false);
                return true;
            }

            // Closes the screen with RESULT_CANCELED and the slide-out animation.
            backClicked();

        }
        return super.onKeyDown(keyCode, event);
    }

    protected void registerMaterialReceiver() {
        IntentFilter localIntentFilter = new IntentFilter();
        // The receiver hears these three action strings only.
        localIntentFilter.addAction("ACTION_MATERIAL_ADDED");
        localIntentFilter.addAction("ACTION_MATERIAL_REMOVE");
        localIntentFilter.addAction("ACTION_MAG_MATERIAL_SHARETOWECHAT");

        registerReceiver(materialReceiver, localIntentFilter);
    }

    private TBorderManager getBorderManager() {
        // The border manager comes from the AnalyticsTracker singleton; the strip, the online JSON
        // filter and collectNewBorders all use it to test which resIds are stored locally.
        return AnalyticsTracker.getInstance().getBorderManager();
    }

    protected void showAdBanner() {
        try {
            // Any failure while creating the banner is logged to crash reporting instead of being
            // thrown, so the panel still opens.
            FotoAdFactory.createAdBanner(this, findViewById(android.R.id.content));
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Static entry point so a separate click listener class can reach the private builder.
     */
    public static void openOnlinePanel(ProEditBorderActivity ctx, View view) {
        ctx.buildOnlinePanel(view);
    }

    private void buildOnlinePanel(View v) {

        // Set first so grid clicks are accepted from the moment the panel is requested.
        onlineVisible = true;
        libraryButton.setBackgroundResource(R.drawable.btn_tab_library);

        // The panel is inflated and wired once; later calls only slide the existing view back in.
        if (this.onlinePanel == null) {
            int densityDpi = CalmedexApplication.appContext.getResources().getDisplayMetrics().densityDpi;
            // Screens at 160 dpi or lower get the layout without an ad; denser screens get the
            // layout with one.
            if (densityDpi <= 160) {
                this.onlinePanel = LayoutInflater.from(this).inflate(R.layout.onlineshow_fragment_no_ad, null);
            } else {
                this.onlinePanel = LayoutInflater.from(this).inflate(R.layout.onlineshow_fragment, null);
            }

            FrameLayout.LayoutParams lllp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            lllp.gravity = Gravity.BOTTOM;
            // Added on top of the activity content at full size, anchored to the bottom.
            addContentView(this.onlinePanel, lllp);

            View subView = onlinePanel.findViewById(R.id.listviewFramelayout);

            //广告处理
            if (CalmedexApplication.getInstance().shouldReserveBottomSpace(this)) {
                FrameLayout.LayoutParams oneLayoutParams = (FrameLayout.LayoutParams) subView.getLayoutParams();
                oneLayoutParams.setMargins(0, 0, 0, DensityUtil.dipToPx(this, 50));
                subView.requestLayout();
            } else {
                showAdBanner();
            }
            setOnlinePanelVisible(true);
            // The processing dialog covers the panel while it slides in. ShowOnlinePanelTask
            // is posted to run 550 ms later.
            showProcessing();
            handler.postDelayed(new ShowOnlinePanelTask(this), 550);

            FrameLayout pre = (FrameLayout) findViewById(R.id.layout_pre);
            // The preview area gets its click listener only on the first build.
            pre.setOnClickListener(new LayoutPreClickListener(this));

            onlineListView = (ListView) onlinePanel.findViewById(R.id.listview);

            // Layout, scroll and touch listeners are attached once, together with the panel.
            onlineListView.getViewTreeObserver().addOnGlobalLayoutListener(new OnlineListLayoutListener(this));
            onlineListView.setOnScrollListener(new GridScrollListener(this));

            onlineListView.setOnTouchListener(new OnlineListTouchListener(this));
        } else {
            setOnlinePanelVisible(true);
        }
    }


    public void setOnlinePanelVisible(boolean flag) {
        // onlinePanel must be non-null; buildOnlinePanel calls this only after inflating it, and
        // onKeyDown checks first. INVISIBLE keeps the panel's place in the layout.
        if (flag) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.online_push_up_in);
            onlinePanel.startAnimation(animation);
            onlinePanel.setVisibility(View.VISIBLE);
        } else {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.online_push_up_out);
            onlinePanel.startAnimation(animation);
            onlinePanel.setVisibility(View.INVISIBLE);
        }
    }


    private ImageWorker2 getBorderGridAdapter() {

        // Built once: PNG disk cache, a memory cache of 5 percent, and thumbnails sized from the
        // online thumbnail dimension.
        if (this.borderGridAdapter == null) {
            ImageCacheParams cacheParams = new ImageCacheParams(this.getApplicationContext(), ImageCache.CACHE_DIR_NAME);
            cacheParams.diskCacheEnabled = true;
            cacheParams.compressFormat = Bitmap.CompressFormat.PNG;
            cacheParams.setMemCacheSizePercent(0.05f);
            this.borderGridAdapter = new CollectionImageWorker(this, computeThumbnailSize());
            this.borderGridAdapter.addImageCache(this.getSupportFragmentManager(), cacheParams);
        }
        return this.borderGridAdapter;
    }

    public static ImageWorker2 getMaterialAdapter(ProEditBorderActivity ctx) {
        return ctx.getMaterialGridAdapter();
    }

    private ImageWorker2 getMaterialGridAdapter() {
        // Same configuration as the border worker, but a separate instance with its own cache
        // params, handed out through getMaterialAdapter.
        if (this.materialGridAdapter == null) {
            ImageCacheParams cacheParams = new ImageCacheParams(this.getApplicationContext(), ImageCache.CACHE_DIR_NAME);
            cacheParams.diskCacheEnabled = true;
            cacheParams.compressFormat = Bitmap.CompressFormat.PNG;
            cacheParams.setMemCacheSizePercent(0.05f);
            this.materialGridAdapter = new CollectionImageWorker(this, computeThumbnailSize());
            this.materialGridAdapter.addImageCache(this.getSupportFragmentManager(), cacheParams);
        }
        return this.materialGridAdapter;
    }

    public static int getThumbnailSize(ProEditBorderActivity ctx) {
        return ctx.computeThumbnailSize();
    }

    private int computeThumbnailSize() {
        return getResources().getDimensionPixelSize(R.dimen.online_image_thumbnail_size);
    }


    public DataCache getDataCache() {
        // Fetched lazily and kept for the life of the screen.
        if (dataCache == null) {
            dataCache = DataCache.getInstance(this);
        }
        return dataCache;
    }


    public static void requestOnlineBorders(ProEditBorderActivity ctx) {
        ctx.loadOnlineBorders();
    }

    // **** 下载在线资源 ***
    private void loadOnlineBorders() {

        // Offline, an alert is shown and neither the cache nor the server is consulted.
        if (DensityUtil.isNetworkAvailable(this) == false) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.tip));
            builder.setMessage(getResources().getString(R.string.network_connect_error));
            builder.setPositiveButton(getResources().getString(R.string.OK), new NetworkErrorOkListener(this));
            builder.show();
            return;
        }

        JSONObject onlineResource = null;
        boolean needRquestOnlineJson = true;
        // Cached catalogue is tried first; only when parsing leaves at least one category is the
        // server request skipped.
        onlineResource = getDataCache().getAsJSONObject("json_allOnline_library");
        if (onlineResource != null) {
            Log.v("ProEditBorderActivity", "ProEditBorderActivityget data from Cache");
            // If every cached border is already stored locally, storeBorderJson returns false and
            // the server is asked instead.
            boolean parseRet = storeBorderJson(onlineResource);
            //如果解析成功，就用缓存文件数据
            if (parseRet) {
                needRquestOnlineJson = false;
                //调用主线程更新ui
                refreshBorderList();
            }
        }

        if (needRquestOnlineJson == true) {
            Log.v("ProEditBorderActivity", "ProEditBorderActivityget data from server");

            //从服务器获取json
            String onlineAllJsonURL = ConnectivityUtil.getOnlineLibraryUrl();
            HttpRequest request = new HttpRequest();
            // Both timeouts are 20 seconds; the response goes to OnlineBordersCallback.
            request.setReadTimeout(20 * 1000);
            request.setConnectTimeout(20 * 1000);
            request.get(onlineAllJsonURL, null, new OnlineBordersCallback(this));
        }

    }


    public static boolean parseBorderJson(ProEditBorderActivity ctx, JSONObject jsonResoure) {
        return ctx.storeBorderJson(jsonResoure);
    }

    //在线 json 资源处理, 存储相关信息在 onlineItemsByCategory 中
    private boolean storeBorderJson(JSONObject onlineResource) {

        // A null or empty object returns false without touching onlineItemsByCategory.
        if (onlineResource == null || onlineResource.length() == 0) {
            return false;
        } else {
            try {
                if (onlineResource != null) {
                    TBorderManager mBorderManager = getBorderManager();

                    ArrayList<OnlineResSectionGroup> bgroups = OnlineResJsonParser.parseSectionGroups(onlineResource);
                    if (bgroups != null && bgroups.size() > 0) {
                        for (int m = 0; m < bgroups.size(); m++) {
                            OnlineResSectionGroup rg = bgroups.get(m);
                            ArrayList<OnlineResSection> srlist = rg.sections;
                            if (srlist != null && srlist.size() > 0) {
                                for (int k = 0; k < srlist.size(); k++) {
                                    OnlineResSection sr = srlist.get(k);
                                    // Only sections of type BORDER are kept; other resource types
                                    // in the same groups are skipped.
                                    if (sr.resType == EOnlineResType.BORDER) {
                                        String category = sr.title;
                                        ArrayList<TResInfo> list = sr.resInfos;
                                        if (list != null && list.size() > 0) {
                                            ArrayList<TResInfo> infos = new ArrayList<TResInfo>();
                                            for (int i = 0; i < list.size(); i++) {
                                                TResInfo info = list.get(i);
                                                //检查本地是否已存在
                                                if (!mBorderManager.isExistInfoByResId(info.resId)) {
                                                    infos.add(info);
                                                }
                                            }
                                            // A category whose borders are all stored locally is
                                            // left out of the map.
                                            if (infos.size() > 0) {
                                                onlineItemsByCategory.put(category, infos);
                                            }
                                        }

                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception exa) {

            }
            // True whenever the map has entries, including entries left from earlier calls,
            // because it is never cleared here.
            return (onlineItemsByCategory.size() == 0) ? false : true;
        }
    }


    public static void refreshOnlineBorders(ProEditBorderActivity ctx) {
        ctx.refreshBorderList();
    }

    private void refreshBorderList() {
        // Stamps the BORDER update time first, then refreshes the panel through RefreshRunnable on
        // the UI thread; runOnUiThread runs it at once when already on that thread.
        markOnlineRefreshed();
        runOnUiThread(new RefreshRunnable(this));
    }

    @Override
    public void onGridItemClicked(TResInfo info, final String aCategoryName, int position) {

        // Clicks that arrive while the panel is hidden or sliding out are dropped.
        if (onlineVisible == false) {
            return;
        } else {
            System.out.println(info.getName());

            if (!HomeWallDataProvider.isNetworkAvailable(this)) {
                Toast.makeText(this, getResources().getString(R.string.network_error), Toast.LENGTH_LONG).show();
            } else {
                // Grid path: no extra processing dialog in onBorderApplied, and the category and
                // position are kept so removeOnlineItem can drop this item once the border has
                // been applied.
                fromOnline = false;
                categoryName = aCategoryName;
                itemPosition = position;
                applyOnlineBorder(info);
            }
        }
    }

    public void applyOnlineBorder(TResInfo info) {

        // Null info or no network ends here; the network case also shows a toast.
        if (info == null) {
            return;
        }
        if (!HomeWallDataProvider.isNetworkAvailable(this)) {
            Toast.makeText(this, getResources().getString(R.string.network_error), Toast.LENGTH_LONG).show();
            return;
        }


        selectedInfo = info;
        //检测是否存在本地数据
        LocalResExistChecker checker = new LocalResExistChecker(this, selectedInfo);
        // When the checker reports local data, no download is started.
        if (checker.isExisting()) {
            return;
        }

        if (selectedInfo == null) {
            return;
        }

        // Download completion is handled by OnlineResDownloadCallback.
        this.downloadBorder(info);
    }

    public static void applyBorderTo(ProEditBorderActivity a, final TBorderRes res) {
        a.onBorderApplied(res);
    }

    private void onBorderApplied(final TBorderRes res) {
        if (res == null) {
            return;
        }

        if (horizontalListView == null) {
            return;
        }

        if (borderAdapter != null) {

            // A border already in the strip has its entry replaced and becomes selected; a new one
            // is inserted at index 0 and that index is selected.
            if (borderAdapter.isExistInfoById(res.resId)) {
                //替换属性info
                borderAdapter.replaceAblsulateInfo(res);
                int position = borderAdapter.getPositionByInfo(res);
                borderAdapter.setSelectPosition(position);
            } else {
                //插入数组首位
                borderAdapter.addNewInfo(res);
                borderAdapter.setSelectPosition(0);
            }

            // The grid item is only removed once the panel exists and its adapter has been set.
            if (onlinePanel != null && onlineAdapter != null) {
                this.removeOnlineItem();
            }
        }
        borderApplied = true;

        // Strip taps on online borders show the dialog here; local taps show it in onItemClick;
        // grid taps show none here.
        if (fromOnline == true) {
            this.showProcessing();
        }
        applyBorderAsync(res);


    }

    public void downloadBorder(TResInfo info) {

        if (info != null) {
            BorderDownloader.getInstance().download(info, new OnlineResDownloadCallback(this));
        }
    }


    public void removeOnlineItem() {


        // For example categoryName "A" with itemPosition 2 and a list of 3 removes the third info
        // and keeps 2; a list of 1 becomes empty, so "A" itself is removed.
        if (categoryName == null || itemPosition == -1) {
            return;
        }

        ArrayList<TResInfo> rlist = onlineItemsByCategory.get(categoryName);
        if (rlist == null || itemPosition <= -1 || itemPosition >= rlist.size()) {
            return;
        }


        rlist.remove(itemPosition);
        if (rlist.size() == 0) {
            onlineItemsByCategory.remove(categoryName);
            onlineAdapter.notifyDataSetChanged();
        } else {
            // Putting the same list back under an existing key keeps that key's place in the
            // LinkedHashMap order.
            onlineItemsByCategory.put(categoryName, rlist);
            onlineAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Static accessors that give the separate listener and callback classes access to private
     * state.
     */
    public static GestureDetector getGestureDetector(ProEditBorderActivity ctx) {
        return ctx.gestureDetector;
    }

    public static TResInfo getSelectedInfo(ProEditBorderActivity ctx) {
        return ctx.selectedInfo;
    }

    public static LinkedHashMap getOnlineItems(ProEditBorderActivity ctx) {
        return ctx.onlineItemsByCategory;
    }

    public static OnlineGridViewAdapter getOnlineAdapter(ProEditBorderActivity ctx) {
        return ctx.onlineAdapter;
    }

    public static void setOnlineAdapter(ProEditBorderActivity ctx, OnlineGridViewAdapter adapter) {
        ctx.onlineAdapter = adapter;
    }

    public static ListView getOnlineListView(ProEditBorderActivity ctx) {
        return ctx.onlineListView;
    }

    public static Button getLibraryButton(ProEditBorderActivity ctx) {
        return ctx.libraryButton;
    }


    private void initOnlineListener() {
        // Kept in a field so onDestroy can remove the same callback instance.
        resUpdateCallback = new ResUpdateCallback(this);
        ResUpdateManager.getInstance().addListener(resUpdateCallback);
    }

    private void markOnlineRefreshed() {
        // The current time in milliseconds, as a string, becomes the BORDER last-update value.
        long timestamp = new Date().getTime();
        String versionString = String.valueOf(timestamp);
        ResUpdateManager.getInstance().setLastUpdateTime(EOnlineResType.BORDER, versionString);
        if (libraryButton != null) {
            libraryButton.setBackgroundResource(R.drawable.btn_tab_library);
        }
    }

    //************点击item  选中信息********************************
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // Taps with no adapter or no item at that position are ignored.
        if (borderAdapter == null || borderAdapter.getItem(position) == null) {
            return;
        }
        if (borderAdapter.getItem(position) instanceof TBorderRes) {
            TBorderRes info = (TBorderRes) borderAdapter.getItem(position);
            Log.v("ProEditBorderActivity", "ProEditBorderActivity info rid:" + info.resId + " type:" + info.getResType());
            // The tapped item is selected and scrolled into view before any apply starts.
            selectBorderPosition(position);
            scrollToBorderItem(position, view);
            if (info.getResType() == EResType.ONLINE) {
                fromOnline = true;
                // itemPosition -1 means removeOnlineItem does nothing for strip taps.
                itemPosition = -1;
                applyOnlineBorder((TResInfo) info);
            } else {
                // A local border tap is ignored while borderApplied is true; otherwise it is set
                // before the task starts.
                if (borderApplied == true) {
                    return;
                } else {
                    borderApplied = true;
                }
                this.showProcessing();
                applyBorderAsync(info);
            }
        }

    }


    private void selectBorderPosition(int position) {
        if (horizontalListView != null && horizontalListView.getAdapter() != null) {
            BorderHorizontalListAdapter adapter = (BorderHorizontalListAdapter) horizontalListView.getAdapter();
            // Positions at or beyond the adapter count are ignored.
            if (position < adapter.getCount()) {
                adapter.setSelectPosition(position);
            }
        }
    }

    private void scrollToBorderItem(int position, View view) {
        if (horizontalListView != null && horizontalListView.getAdapter() != null) {
            int count = horizontalListView.getAdapter().getCount();
            int left = view.getLeft();
            int right = view.getRight();
            int width = view.getWidth();
            int parentWidth = horizontalListView.getWidth();
            int padding = DensityUtil.dipToPx(this, 5);

            // Compares the item's center with the strip's center. For example, with a strip 720 px
            // wide, an item at left 10 and width 100 has its center at 60, so the left-hand branch
            // runs.
            if ((left + width / 2) < (parentWidth / 2)) {

                if (position > 0 && borderAdapter != null) {
                    TBorderRes infoLeft = (TBorderRes) borderAdapter.getItem(position - 1);
                    // Left neighbor width plus padding. For example 120 + 10 = 130; with left 10,
                    // 10 - 130 < 0, so the strip scrolls by -120 to show that neighbor.
                    int width2 = borderAdapter.getItemWdithByInfo(infoLeft) + padding;
                    if (left - width2 < 0) {
                        int scrollNum = width2 - left;
                        Log.d("ProEditBorderActivity", "ProEditBorderActivity left scroll:" + scrollNum);
                        horizontalListView.scrollByHorizolOffset(-scrollNum);
                    }
                } else if (position == 0) {
                    horizontalListView.scrollTo(0);
                }

            } else {

                if ((position + 1) < count && borderAdapter != null) {
                    TBorderRes infoRight = (TBorderRes) borderAdapter.getItem(position + 1);
                    // Right neighbor width plus twice the padding. For example 120 + 20 = 140;
                    // with right 700 and width 720, 840 > 720, so the strip scrolls by 120.
                    int width2 = borderAdapter.getItemWdithByInfo(infoRight) + padding * 2;
                    if (width2 + right > parentWidth) {
                        int scrollNum = right + width2 - parentWidth;
                        horizontalListView.scrollByHorizolOffset(scrollNum);
                        Log.d("ProEditBorderActivity", "ProEditBorderActivity right scroll:" + scrollNum);
                    }
                } else if (position + 1 == count) {
                    // Last item: for example, right 760 in a 720 px strip scrolls by 40 so its
                    // right edge lines up with the strip's edge.
                    int scrollNum = right - parentWidth;
                    horizontalListView.scrollByHorizolOffset(scrollNum);

                }

            }
        }
    }

}
