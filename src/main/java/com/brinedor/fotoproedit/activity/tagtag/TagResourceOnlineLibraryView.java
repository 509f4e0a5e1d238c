/*
 * Shows an online catalogue of downloadable tag stickers inside the tag-editing activity.
 * Construction inflates the layout, registers a share broadcast receiver, builds the thumbnail
 * image worker, shows a progress dialog and wires the list's layout, scroll and touch listeners.
 * loadMaterailTypes then fetches the material list, and its callback hands the JSON to
 * MaterialTypeRequestSuccess. That method turns each category into TTagInfo entries, drops those
 * TTagManager already holds, and stores the rest in sectionInfos before refreshing the adapter. A
 * grid tap checks the network and download state, records the tapped item in downloadInfo,
 * sectionName and position for the listener objects that receive this view, and starts a download
 * through TagDownloadManager.
 */
package com.brinedor.fotoproedit.activity.tagtag;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.garrodor.amazingphotoeditor.R;
import com.brinedor.ad.FotoAdFactory;
import com.brinedor.comlib.util.ImageCache;
import com.brinedor.fotoproedit.activity.ProEditTagActivity;
import com.calmedex.ResourceOnlineLibrary.Manage.OnlineGridViewAdapter;
import com.calmedex.application.CalmedexApplication;
import com.calmedex.model.res.SINADLShareInfo;
import com.calmedex.model.res.TResInfo;
import com.calmedex.model.res.WXDLShareInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.TagDownloadChecker;
import unnamed.TagDownloadManager;
import unnamed.TagListRequestTask;
import unnamed.ShareReceiver;
import unnamed.TagDownloadListener;
import unnamed.TagViewDelayedInit;
import unnamed.TagLayoutListener;
import unnamed.GridScrollListener;
import unnamed.TagTouchListener;
import unnamed.TagPreClickListener;
import unnamed.TagGestureListener;
import unnamed.TagListRequestCallback;
import unnamed.TagSectionRefreshTask;
import unnamed.TagResourceListener;
import unnamed.JsonFieldReader;
import unnamed.GridItemClickListener;
import unnamed.CollectionImageWorker;
import unnamed.HomeWallDataProvider;
import unnamed.DeviceUtil;
import unnamed.ImageCacheParams;
import unnamed.ImageWorker2;

/**
 * Implementing GridItemClickListener lets the grid adapter report taps back to this view through
 * onGridItemClicked.
 */
public class TagResourceOnlineLibraryView extends FrameLayout implements GridItemClickListener {
	private static final String TAG = "TagResourceOnlineLibraryView";
	
	public  ProEditTagActivity mActivity;
	public  Context mContext;
	
	/**
	 * These ids are compared with each tag's tagTypeId from the server; both hasLocalTagInfo and
	 * getListNameCN switch on them, and any id outside 200–206 falls to their default branch.
	 */
	private static final int POSITION_TYPE = 200;
	private static final int CLASSIC_TYPE = 201;
	private static final int COOL_TYPE = 202;
	private static final int ANIMAL_TYPE = 203;
	private static final int OBJECT_TYPE = 204;
	private static final int FOOD_TYPE = 205;
	private static final int HOLIDAY_TYPE = 206;
	
	public ListView listView;

	public OnlineGridViewAdapter adapter = null;
	
	/**
	 * Insertion order is kept, so sections appear in the order the server lists them; the key is
	 * listNameCN, so a later category with the same name replaces an earlier one.
	 */
	public LinkedHashMap<String, ArrayList<TResInfo>> sectionInfos = new LinkedHashMap<String, ArrayList<TResInfo>>();
	
	private TagListRequestTask requestTask;
	public ImageWorker2 mImageWorker;	
	private ImageWorker2 mCollectionPhotoWorker = null;
	public int mImageThumbSize;
	private int mImageDownloadHeight;
	/**
	 * Stays -1 until the first grid tap stores the tapped item's position.
	 */
	private int position = -1;
	private String sectionName;
	
	public  TResInfo downloadInfo;
	public boolean viewIsFirstShow = true;
	
	private BroadcastReceiver mDefaultReceiver = null;
	/**
	 * Tracks registration so the receiver is registered and unregistered at most once per attach
	 * cycle; Android throws if an unregistered receiver is unregistered.
	 */
	private boolean mReceiverRegistered = false;
	public  TagResourceListener mListener;
	
	public boolean isRecommendInfo = false;
	
	Handler handler;
	
	public GestureDetector gestureDetector;
	
	public TagResourceOnlineLibraryView(Context context) {
		super(context);
		mContext = context;
		init();
	}
	
	public TagResourceOnlineLibraryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}
	
	public void setListener(TagResourceListener mListener) {
		this.mListener = mListener;
	}
	
	private void init() {
		// The hosting context must be a ProEditTagActivity; any other context makes construction
		// fail with a ClassCastException.
		mActivity = (ProEditTagActivity)mContext;
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.onlineshow_fragment, this, true);
		
		mDefaultReceiver = new ShareReceiver(this);
		// Registration happens once here, and onAttachedToWindow registers again only after a
		// detach has cleared the flag.
		onRegisterReceiver();

		mImageWorker = getImageWorker();

		mActivity.showCancelableProgress();
		
		handler = new Handler();
		// The Handler is bound to the constructing thread's looper, so TagViewDelayedInit runs
		// there 550 ms after construction.
		handler.postDelayed(new TagViewDelayedInit(this) , 550);
		
		listView = (ListView)this.findViewById(R.id.listview);
		listView.getViewTreeObserver().addOnGlobalLayoutListener(new TagLayoutListener(this));
		listView.setOnScrollListener(new GridScrollListener(this));
		listView.setOnTouchListener(new TagTouchListener(this));
		
		FrameLayout preFrameLayout = (FrameLayout)this.findViewById(R.id.layout_pre);
		preFrameLayout.setOnClickListener(new TagPreClickListener(this));
		
		gestureDetector = new GestureDetector(mActivity,new TagGestureListener(this));
		
		// The banner is created only when the application reports the user is not ad-free.
		if (!CalmedexApplication.getInstance().isAdFree(mActivity)) {
			createAdView();
		}
	
	}

	protected void createAdView(){
		// Any failure while building the banner is logged to Crashlytics and swallowed, so the
		// view is still built.
		try {
			FotoAdFactory.createAdBanner(mActivity, this);
		} catch (Exception e) {
			Crashlytics.logException(e);
		}
	}

	protected void onRegisterReceiver() {
		IntentFilter intentFilter;
		
		intentFilter = new IntentFilter();
		intentFilter.addAction("ACTION_MAG_MATERIAL_SHARETOWECHAT");
		mActivity.registerReceiver(mDefaultReceiver, intentFilter);
		mReceiverRegistered = true;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// After a detach has cleared the flag, reattaching registers the same receiver instance
		// again.
		if (mDefaultReceiver != null && !mReceiverRegistered) {
			onRegisterReceiver();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (mReceiverRegistered) {
			mActivity.unregisterReceiver(mDefaultReceiver);
			mReceiverRegistered = false;
		}
		super.onDetachedFromWindow();
	}
	
	public final void loadMaterailTypes() {
		// The default host is replaced when the device country is CN, and replaced again by the
		// api host whenever a device uuid is available, regardless of country.
		String host = "http://cdn.global.photoapi.example";
		
		if(Locale.getDefault().getCountry().equals("CN")) {
			host = "http://cdn.cn.photoapi.example";
		}
		
		String lang = Locale.getDefault().getLanguage();
		String ua = "YOUR_APP_ID";
		String countryCod = Locale.getDefault().getCountry();
		String formatStr = "%s/home/stickerMaterial/getMaterialList?prelang=%s&os=android&appid=%s&countrycode=%s&recommendation=0";	
		
		String uuid = null;
		if (DeviceUtil.isUuidAvailable(CalmedexApplication.appContext)) {
			uuid    = DeviceUtil.getUuid(CalmedexApplication.appContext);
			String uid = "&fotouuid=" + uuid;
			// With a uuid, the query also gains a fotouuid parameter appended after the
			// recommendation flag.
			formatStr = formatStr + uid;
			host = "http://api.photoapi.example";
		}
		
		
		// Placeholders are filled in order: host, language, app id, country; for a device with
		// language "en" and country "US", the query reads prelang=en and countrycode=US.
		String listTypeUrl = String.format(formatStr, host, lang, ua, countryCod);
		
		// An unfinished earlier request is cancelled and replaced, so repeated calls keep a single
		// live task.
		if ( requestTask != null && (!requestTask.isCancelled()) ) {
            requestTask.cancel(true);
            requestTask = null;
        }
		requestTask = new TagListRequestTask(CalmedexApplication.getInstance().getRequestClient(), listTypeUrl);
		requestTask.setCallback( new TagListRequestCallback(this) );
		requestTask.execute();

	}
	
	/**
	 * A null response does nothing. Every getX call below requires its key, so a missing or
	 * mistyped field throws a JSONException that stops the whole parse. Sections stored before the
	 * failure stay in sectionInfos, while the preference write and the adapter refresh are
	 * skipped.
	 */
	public void MaterialTypeRequestSuccess(String response) {
		System.out.println(response);
		if(response != null) {
			JsonFieldReader.log(null, Log.DEBUG, "Response => " + response);
			try {
				JSONObject jsonObj = new JSONObject(response);
				
				JSONArray dataJsonArr = jsonObj.getJSONArray("data");
				for(int i = 0; i < dataJsonArr.length(); i++) {
					JSONObject resJsonObj = dataJsonArr.getJSONObject(i);
					
					
					// These reads are not stored, but each still throws if its key is absent,
					// which ends parsing.
					boolean isExpand = resJsonObj.getBoolean("isExpand"); 
					
					String listNameCN = resJsonObj.getString("listNameCN"); 
					String listNameTW = resJsonObj.getString("listNameTW"); 
					String listNameEN  = resJsonObj.getString("listNameEN"); 
					
					Integer listId   = resJsonObj.getInt("listId");
					String listIcon  = resJsonObj.getString("listIcon");
					Integer magsCount = resJsonObj.getInt("magsCount");
					
					JSONArray magsArr = resJsonObj.getJSONArray("magsArray");
					ArrayList<TResInfo> arrayList = new ArrayList<TResInfo>();
					
					for(int j = 0; j < magsArr.length(); j++) {					
						JSONObject magInfoJsonObject = magsArr.getJSONObject(j);
						
						TTagInfo ttagInfo = new TTagInfo();
						
					    ttagInfo.resId = magInfoJsonObject.getInt("rid");
					    ttagInfo.tagTypeId = magInfoJsonObject.getInt("typeId");
					    ttagInfo.icon = magInfoJsonObject.getString("icon");
					    ttagInfo.needReviewing = magInfoJsonObject.getBoolean("needReviewing");
					    ttagInfo.zipUrl = magInfoJsonObject.getString("zipUrl");
					    ttagInfo.shareStyleID = magInfoJsonObject.getString("shareStyleID");
					    ttagInfo.dlUrl  = magInfoJsonObject.getString("dlUrl");
						ttagInfo.otherAppStoreId = magInfoJsonObject.getString("otherAppStoreId");
						ttagInfo.version = magInfoJsonObject.getString("version");
						ttagInfo.setIcon(magInfoJsonObject.getString("icon"));
						// The tag's name is set to its rid value read as a string.
						ttagInfo.setName(magInfoJsonObject.getString("rid"));
						
						// The match uses both tagTypeId, which selects the local list, and resId,
						// which is compared within it.
						boolean hasLocalData = hasLocalTagInfo(ttagInfo);
						
						// Tags already available locally are skipped
						if(!hasLocalData) {
							arrayList.add(ttagInfo);
							
							// A non-null lowercase "dlurl" key overrides the dlUrl already read
							// from the "dlUrl" key.
							if(!magInfoJsonObject.isNull("dlurl")) {
								ttagInfo.dlUrl   = JsonFieldReader.getString(magInfoJsonObject, "dlurl");
							}
							
							if(!magInfoJsonObject.isNull("shareStyleID")) {
								String sharestyleID = JsonFieldReader.getString(magInfoJsonObject, "shareStyleID");
								// The share style is overwritten only by a value that is neither
								// empty nor "0"; otherwise the value read earlier stays.
								if(!sharestyleID.equalsIgnoreCase("") && !sharestyleID.equalsIgnoreCase("0")){
									ttagInfo.shareStyleID = sharestyleID;	
								}
							}
							
							
							// Either share block marks the tag as needing sharing, and only the
							// keys present in the block are copied, leaving the other fields
							// unset.
							if(!magInfoJsonObject.isNull("WXMomentsShareInfo")) {
								JSONObject wxinfo = JsonFieldReader.getJSONObject(magInfoJsonObject, "WXMomentsShareInfo");
								if(wxinfo != null) {
									
									ttagInfo.needSharing = true;
									
									ttagInfo.wxdlShareInfo = new WXDLShareInfo();
									
									
									if ( wxinfo.has("title") ) {
										ttagInfo.wxdlShareInfo.title = wxinfo.getString("title");
									}
									
									if ( wxinfo.has("thumbUrl") ) {
										ttagInfo.wxdlShareInfo.thumbUrl = wxinfo.getString("thumbUrl");
									}
									
									if ( wxinfo.has("description") ) {
										ttagInfo.wxdlShareInfo.description = wxinfo.getString("description");
									}
									
									if ( wxinfo.has("webpageUrl") ) {
										ttagInfo.wxdlShareInfo.webpageUrl = wxinfo.getString("webpageUrl");
									}
									
									if ( wxinfo.has("message") ) {
										ttagInfo.wxdlShareInfo.message = wxinfo.getString("message");
									}
								}
								
							}
							
							if(!magInfoJsonObject.isNull("SinaDLShareInfo")) {
								JSONObject sinainfo = JsonFieldReader.getJSONObject(magInfoJsonObject, "SinaDLShareInfo");
								if(sinainfo != null) {
									
									ttagInfo.needSharing = true;
									
									ttagInfo.sinadlShareInfo = new SINADLShareInfo();
									
									if ( sinainfo.has("imageUrl") ) {
										ttagInfo.sinadlShareInfo.imageUrl = sinainfo.getString("imageUrl");
									}
									
									if ( sinainfo.has("message") ) {
										ttagInfo.sinadlShareInfo.message = sinainfo.getString("message");
									}
								}
								
							}
						}
						
					}
					// A category whose tags are all already held locally produces no section.
					if(arrayList.size() > 0 && arrayList != null) {
						sectionInfos.put(listNameCN, arrayList);
					}
					
				}
				
				// After each successful parse the isNeedChecked flag is set to true; commit writes
				// synchronously.
				SharedPreferences tipPreference = CalmedexApplication.getInstance().getApplicationContext().getSharedPreferences("mainviewnewtipcheck", Context.MODE_PRIVATE);  
				SharedPreferences.Editor editor = tipPreference.edit();
				editor.putBoolean("isNeedChecked", true);	
				editor.commit();
				
				adapter.notifyDataSetChanged();
				
				if (mContext != null  ) {
					// runOnUiThread runs the refresh at once when already on the UI thread and
					// otherwise posts it there.
					mActivity.runOnUiThread(new TagSectionRefreshTask(this)); 
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
				Crashlytics.logException(e);
			}
		}

	}
	
	/**
	 * Scans the local list for the tag's type and returns true on the first equal resId. For
	 * example, tagTypeId 202 with resId 15 is looked up only in the cool list, and CLASSIC_TYPE is
	 * checked against the modern list. An unknown type id returns false, so such tags are always
	 * shown.
	 */
	private boolean hasLocalTagInfo(TTagInfo ttagInfo) {
		boolean hasData = false;
		
		
		ArrayList<TTagInfo> modernTagInfos = TTagManager.instance().getmodernTagArrays();
		ArrayList<TTagInfo> coolTagInfos = TTagManager.instance().getcoolTagArrays();
		
		ArrayList<TTagInfo> positionTagInfos = TTagManager.instance().getpositionTagArrays();
		ArrayList<TTagInfo> objectTagInfos = TTagManager.instance().getobjectTagArrays();
		ArrayList<TTagInfo> animalTagInfos = TTagManager.instance().getanimalTagArrays();
		ArrayList<TTagInfo> holidayTagInfos = TTagManager.instance().getholidayTagArrays();
		ArrayList<TTagInfo> foodTagInfos = TTagManager.instance().getfoodTagArrays();
		
		
		// All seven lists are fetched before the switch even though only one is scanned.
		switch (ttagInfo.tagTypeId) {
		case POSITION_TYPE:
			for (int i=0 ; i < positionTagInfos.size(); i++) {
				TTagInfo modernTagInfo = positionTagInfos.get(i);
				if (ttagInfo.resId == modernTagInfo.resId) {
					hasData = true;
					break;
				}
			}
			break;
		case CLASSIC_TYPE:
			for (int i=0 ; i < modernTagInfos.size(); i++) {
				TTagInfo modernTagInfo = modernTagInfos.get(i);
				if (ttagInfo.resId == modernTagInfo.resId) {
					hasData = true;
					break;
				}
			}
			break;
		case COOL_TYPE:
			for (int i=0 ; i < coolTagInfos.size(); i++) {
				TTagInfo coolTagInfo = coolTagInfos.get(i);
				if (ttagInfo.resId == coolTagInfo.resId) {
					hasData = true;
					break;
				}
			}
			break;
		case ANIMAL_TYPE:
			for (int i=0 ; i < animalTagInfos.size(); i++) {
				TTagInfo coolTagInfo = animalTagInfos.get(i);
				if (ttagInfo.resId == coolTagInfo.resId) {
					hasData = true;
					break;
				}
			}
			break;
		case OBJECT_TYPE:
			for (int i=0 ; i < objectTagInfos.size(); i++) {
				TTagInfo coolTagInfo = objectTagInfos.get(i);
				if (ttagInfo.resId == coolTagInfo.resId) {
					hasData = true;
					break;
				}
			}
			break;
		case FOOD_TYPE:
			for (int i=0 ; i < foodTagInfos.size(); i++) {
				TTagInfo coolTagInfo = foodTagInfos.get(i);
				if (ttagInfo.resId == coolTagInfo.resId) {
					hasData = true;
					break;
				}
			}
			break;
		case HOLIDAY_TYPE:
			for (int i=0 ; i < holidayTagInfos.size(); i++) {
				TTagInfo coolTagInfo = holidayTagInfos.get(i);
				if (ttagInfo.resId == coolTagInfo.resId) {
					hasData = true;
					break;
				}
			}
			break;

        default:
            break;
		}
		
		return hasData;
	}

	/**
	 * The worker is created once and reused on later calls. Its memory cache uses 5% of the memory
	 * budget and PNG compression, and thumbnails are sized by the online_image_thumbnail_size
	 * dimension.
	 */
	private ImageWorker2 getImageWorker() {
		if(mCollectionPhotoWorker == null) {
			ImageCacheParams cacheParams = new ImageCacheParams(mContext.getApplicationContext(), ImageCache.CACHE_DIR_NAME);
			cacheParams.memoryCacheEnabled = true;
			cacheParams.compressFormat = Bitmap.CompressFormat.PNG;
			cacheParams.setMemCacheSizePercent(0.05f);
			mCollectionPhotoWorker = new CollectionImageWorker(mContext, getDimensionPixelSize());
			// The cache is attached through the activity's fragment manager, which needs the cast
			// activity from init.
			mCollectionPhotoWorker.addImageCache(mActivity.getSupportFragmentManager(), cacheParams);
		}
		
		return mCollectionPhotoWorker;
	}
	
	public final int getDimensionPixelSize() {
		int dimensionPixelSize = mContext.getResources().getDimensionPixelSize(R.dimen.online_image_thumbnail_size);
		return dimensionPixelSize;
	}
	
	@Override
	public void onGridItemClicked(TResInfo resInfo, String sectionName, int position) {
		System.out.println(resInfo.getName());
		if(!HomeWallDataProvider.isNetworkAvailable(mActivity)) {
			String error = mActivity.getResources().getString(R.string.network_error);
			Toast.makeText(mActivity, error, Toast.LENGTH_LONG).show();
			return;
		}
		this.isRecommendInfo = false;
		this.sectionName = sectionName;
		this.position    = position;
		this.downloadInfo = (TTagInfo)resInfo;
		
		boolean isdownloaded = false;

		TTagInfo ttagInfo = (TTagInfo)resInfo;
		TagDownloadChecker downloadChecker = new TagDownloadChecker(mContext, ttagInfo);
		isdownloaded = downloadChecker.isDownloaded();

		// Already downloaded tags trigger nothing further here.
		if(!isdownloaded) {
			
			download(resInfo);
		}
	}
	
	public void download(final TResInfo downloadInfo) {
		// Download progress is shown before the request starts; TagDownloadListener receives this
		// view so it can use the stored selection.
		mActivity.showDownloadProgress();
		
		TagDownloadManager.getInstance().download((TTagInfo)downloadInfo, new TagDownloadListener(this));
	}
	
	/**
	 * Maps each known type id to a fixed section name and returns null for any other id.
	 */
	public final String getListNameCN(TTagInfo ttagInfo) {
		
		String listNameCN = null;
		switch (ttagInfo.tagTypeId) {
		case POSITION_TYPE:
			listNameCN = "位置";
			break;
		case CLASSIC_TYPE:
			listNameCN = "现代";
			break;
		case COOL_TYPE:
			listNameCN = "创意";
			break;
		case ANIMAL_TYPE:
			listNameCN = "宠物";
			break;
		case OBJECT_TYPE:
			listNameCN = "物品";
			break;
		case FOOD_TYPE:
			listNameCN = "美食";
			break;
		case HOLIDAY_TYPE:
			listNameCN = "节日";
			break;

        default:break;
		}
		
		return listNameCN;
		
		
	}
	
}
