/*
 * Shows downloadable text backgrounds in a grid. requestOnline checks for a network connection and
 * for a request already in flight. It then tries the cached JSON stored under "json_textLibrary".
 * If that is missing or has no "data" entries, it shows the waiting bar and sends an HTTP GET,
 * handing the response to a ResponseCallback built on this view. parseJsonData turns each "data"
 * item into a FontOnlineInfo through getInfo, drops items whose id matches a background
 * FontTextManager already knows, and gives the rest to the grid. Grid clicks, back clicks and
 * downloads go to separate listener objects that each receive this view.
 */
package com.brinedor.fotoproedit.activity.font;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.garrodor.amazingphotoeditor.R;
import com.calmedex.application.CalmedexApplication;
import com.calmedex.model.res.SINADLShareInfo;
import com.calmedex.model.res.WXDLShareInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BackClickListener;
import unnamed.BgItemClickListener;
import unnamed.ConnectivityUtil;
import unnamed.DataCache;
import unnamed.DensityUtil;
import unnamed.DownloadListener;
import unnamed.HttpRequest;
import unnamed.ImageWorker;
import unnamed.JsonFieldReader;
import unnamed.OnBgItemListener;
import unnamed.OnlineBgListener;
import unnamed.OnlineDownloadListener;
import unnamed.ResponseCallback;
import unnamed.WeChatAssistant;

public class FontTOnlineBgView extends FrameLayout{

	public String TAG="FontTOnlineBgView";
	
	public FontTBgGridView mGridview;
	/**
	 * True when no request is pending. requestOnline sets it false just before sending and returns
	 * early while it is false; the no-network branch sets it back to true.
	 */
	public boolean isRequestEnd = true;
	public OnlineBgListener mListener;
	/**
	 * The same list instance is kept for the view's lifetime. parseJsonData clears and refills it,
	 * and the grid is given this instance.
	 */
	public ArrayList<FontOnlineInfo> onlineArray;
	private FrameLayout mWaittingContainer;
	
	private FrameLayout mBtnBack;
	public DataCache mCache;
	
	public void setListener(OnlineBgListener listener){
		mListener = listener;
	}
	
	public FontTOnlineBgView(Context context)
	{
		super(context);
		init();
	}
	
	public FontTOnlineBgView(Context context,AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}
	
	private void init(){
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_font_online_bg, this,true);
		mBtnBack = (FrameLayout)findViewById(R.id.mBtnBack);
		mGridview = (FontTBgGridView)findViewById(R.id.monlineGirdview);
		mWaittingContainer = (FrameLayout)findViewById(R.id.mwattingbar);
		mGridview.setListener( gridListener);
		onlineArray = new ArrayList<FontOnlineInfo>();
		mCache = DataCache.getInstance(getContext());
		mBtnBack.setOnClickListener(new BackClickListener(this));
	}
	
	
	/**
	 * Field initializers run after super() and before the rest of the constructor body, so
	 * gridListener already exists when init registers it with the grid.
	 */
	private OnBgItemListener gridListener = new BgItemClickListener(this);
	
	
	public  DownloadListener downloadListener = new OnlineDownloadListener(this);
	

	
	/**
	 * GONE hides the overlay and also removes it from layout, unlike INVISIBLE.
	 */
	public final void showWattingBar(boolean show){
		
		if(show){
			
			mWaittingContainer.setVisibility(View.VISIBLE);
		}
		else {
			
			mWaittingContainer.setVisibility(View.GONE);
		}
	}
	
	
	public void setImageWorker(ImageWorker worker){
		mGridview.setImageWorker(worker);
	}
	
	/**
	 * The network check comes before the in-flight guard. With no connection, the toast shows and
	 * isRequestEnd is reset even while a request is pending.
	 */
	public void requestOnline(){
		if (!DensityUtil.isNetworkAvailable(getContext())) {
			Toast.makeText(getContext(), "网络异常", Toast.LENGTH_SHORT).show();
			isRequestEnd = true;
			return;
		}
		
		if (!isRequestEnd) {
			return;
		}
		
		// use the cached list when it parses, otherwise fetch it from the server
		JSONObject _object =	mCache.getAsJSONObject("json_textLibrary");
		boolean needrequest = true;
    	if (_object != null) {
    		Log.v(TAG, TAG+"get data from Cache");
			// parseJsonData returns true only for a non-empty "data" array, so an empty or
			// malformed cache still leads to a network request.
			needrequest =!parseJsonData(_object);
		}
    	
    	if (needrequest) {
    		showWattingBar(true);
			String _url = ConnectivityUtil.getTextBgListUrl();
        	HttpRequest   request = new HttpRequest();
        	request.setReadTimeout(20000);
        	request.setConnectTimeout(20000);
        	// Set just before sending, so a second call made while waiting for the response stops
        	// at the guard.
        	isRequestEnd = false;
			request.get(_url,null,new ResponseCallback(this));
		}
		
	}
	

	
	/**
	 * Returns true whenever "data" has at least one element, even if every element is filtered
	 * out. For example, entries with ids 5, 7 and 9, where 7 is already local, give a two-item
	 * grid and true. If "data" is missing or empty, onlineArray and the grid keep their previous
	 * contents.
	 */
	public final boolean parseJsonData(JSONObject _object){
		
		boolean haveData = false;
		

		ArrayList<Integer> bgIds = FontTextManager.instance().getAllBgId();
		
		JSONArray _array =  JsonFieldReader.getJSONArray(_object, "data");
		if (_array != null && _array.length()>0) {
			onlineArray.clear();
		
			for (int i = 0; i < _array.length(); i++) {
				
				JSONObject _sobject = JsonFieldReader.getJSONObjectAt(_array, i);
				if (_sobject != null) {
					
					FontOnlineInfo _onlineinfo = getInfo(_sobject);
					if ( _onlineinfo != null) {
						// skip backgrounds that are already available locally
						boolean isExist = false;
						// A list lookup, so filtering costs one linear scan of bgIds per entry.
						if (bgIds.contains(_onlineinfo.resId)) {
							isExist = true;
						}
						if (!isExist) {
							onlineArray.add(_onlineinfo);
						}
					}
				}
				
			}
			
			mGridview.setData(onlineArray);
			haveData = true;
		}
	
		
		return haveData;
	}
	
	
	/**
	 * Fields guarded by has() keep their defaults when absent. zipUrl, shareStyleID,
	 * otherAppStoreId and needReviewing are read through JsonFieldReader without that check. An
	 * exception inside the try is printed and sent to Crashlytics, and the partly filled object is
	 * still returned, so only the fields after the failing one are lost.
	 */
	private FontOnlineInfo getInfo(JSONObject object){
		
		FontOnlineInfo _onlineinfo = new FontOnlineInfo();
		Context app = CalmedexApplication.getInstance().getApplicationContext();
    	WeChatAssistant microMsg = new WeChatAssistant(app);
		JSONObject sobject = object;
    	if (sobject == null) {
			_onlineinfo = null;
		}else {
			try {
				
				if (sobject.has("id")) {
                	_onlineinfo.resId = JsonFieldReader.getInt(sobject, "id");
                	
				}
			
                if (sobject.has("version")) {
                	_onlineinfo.version =JsonFieldReader.getString(sobject, "version");
                
				}
                
                if (sobject.has("name")) {
                	_onlineinfo.name = JsonFieldReader.getString(sobject, "name");
				}
                
                
              	if (sobject.has("iconUrl")) {
                	_onlineinfo.icon =  JsonFieldReader.getString(sobject, "iconUrl");
				}
              	if (sobject.has("previewUrl")) {
					_onlineinfo.previewUrl =  JsonFieldReader.getString(sobject, "previewUrl");
				}
              	
              	if (sobject.has("dlurl")) {
					_onlineinfo.dlUrl = JsonFieldReader.getString(sobject, "dlurl");
				}
                
                
                _onlineinfo.zipUrl = JsonFieldReader.getString(sobject, "zipUrl");
                _onlineinfo.shareStyleID = JsonFieldReader.getString(sobject, "shareStyleID");

                _onlineinfo.otherAppStoreId = JsonFieldReader.getString(sobject, "otherAppStoreId");

                if(sobject.has("WXMomentsShareInfo") && (!sobject.isNull("WXMomentsShareInfo")))
                {
                	JSONObject wxObj = JsonFieldReader.getJSONObject(sobject,"WXMomentsShareInfo");
                	if(wxObj != null)
                	{
                		// The OR means needSharing, once true, stays true here. It becomes true
                		// when the share helper reports it is available and a non-null share
                		// object is present.
                		_onlineinfo.needSharing  = _onlineinfo.needSharing || microMsg.isAvailable();
                		_onlineinfo.wxdlShareInfo = new WXDLShareInfo();
                		if(wxObj.has("title")) {
                			_onlineinfo.wxdlShareInfo.title = wxObj.getString("title");
                		}
                		if(wxObj.has("thumbUrl"))
                			_onlineinfo.wxdlShareInfo.thumbUrl = wxObj.getString("thumbUrl");
                		if(wxObj.has("description"))
                			_onlineinfo.wxdlShareInfo.description = wxObj.getString("description");
                		if(wxObj.has("webpageUrl"))
                			_onlineinfo.wxdlShareInfo.webpageUrl = wxObj.getString("webpageUrl");
						if(wxObj.has("message"))
							_onlineinfo.wxdlShareInfo.message = wxObj.getString("message");
                	}
   
                }
                
                if(sobject.has("SinaDLShareInfo") && (!sobject.isNull("SinaDLShareInfo")))
                {
                	JSONObject sinaObj = JsonFieldReader.getJSONObject(sobject,"SinaDLShareInfo");
                	if(sinaObj != null)
                	{
                		_onlineinfo.needSharing = _onlineinfo.needSharing;
                		_onlineinfo.sinadlShareInfo = new SINADLShareInfo();
                		if(sinaObj.has("imageUrl"))
                			_onlineinfo.sinadlShareInfo.imageUrl = sinaObj.getString("imageUrl");
						
						if(sinaObj.has("message"))
							_onlineinfo.sinadlShareInfo.message = sinaObj.getString("message");
                	}
                }

                // Read last, so any exception thrown by an earlier field skips it.
                _onlineinfo.needReviewing = JsonFieldReader.getBoolean(sobject, "needReviewing");
                
			} catch (Exception    e) {
				e.printStackTrace();
				Crashlytics.logException(e);
			}
			
			
		}
    	
    	return _onlineinfo;
	}

	/**
	 * Only asks the grid to refresh what it already holds; no cache read or network request
	 * happens here.
	 */
	public void reloadOnlineBgData(){
		mGridview.refreshData();
	}
	
	
}
