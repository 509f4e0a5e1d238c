/*
 * Keeps a list of photo compose styles, downloads the missing ones one at a time and persists the
 * list as JSON. The constructor restores the saved list through FileManager, drops unwanted ids,
 * archives, and hands each remaining style to the magazine compose manager. requestAllInfos fills
 * requestIds with the wanted ids not yet held and requests only the head. The parse method turns a
 * server reply into a TPhotoComposeInfo whose image paths point to local asset files, then
 * downloadFinished stores it, removes its id from the queue, archives and requests the next head
 * until the queue is empty.
 */
package com.brinedor.global;

import android.graphics.Color;
import android.graphics.RectF;
import android.util.Log;
import android.view.Gravity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.calmedex.ResourceOnlineLibrary.FileManager;
import com.calmedex.ResourceOnlineLibrary.compose.TDecorateInfo;
import com.calmedex.ResourceOnlineLibrary.compose.TPhotoComposeInfo;
import com.calmedex.ResourceOnlineLibrary.compose.TPhotoMagComposeManager;
import com.calmedex.ResourceOnlineLibrary.compose.TPhotoMaskInfo;
import com.calmedex.model.res.EResType;

import java.util.ArrayList;
import java.util.List;

import opens.components.http.EOnlineDownType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AnalyticsTracker;
import unnamed.ComposeInfoListTypeToken;
import unnamed.DownloadCallback2;
import unnamed.HomeWallDataProvider;
import unnamed.JsonFieldReader;
import unnamed.OnlineDownloader;

public class TphotoArchiveAssitant {
	
	/**
	 * Every style held, in the order added; archive serializes exactly this list, and
	 * isExistedByResId scans it so held styles are not requested again.
	 */
	List<TPhotoComposeInfo> allComposeInfos = new ArrayList<TPhotoComposeInfo> ();
	/**
	 * Queue of resource ids still to fetch; only index 0 is ever requested, and downloadFinished
	 * removes entries so the next id moves to the front.
	 */
	ArrayList<Integer> requestIds = new ArrayList<Integer>();
	
	private static String TAG = "TphotoArchiveAssitant";
	
	/**
	 * Construction reads storage at once, so styles saved earlier are loaded and registered before
	 * any request is made.
	 */
	public TphotoArchiveAssitant()
	{
		unarchive();
	}
	
	/**
	 * Looks the manager up on the AnalyticsTracker singleton at each call instead of keeping a
	 * reference.
	 */
	private TPhotoMagComposeManager magComposeManager() {
		return AnalyticsTracker.getInstance().getMagComposeManager();
	}
	
	
	/**
	 * Only resId of the passed info is read, giving "<resourceInfoUrl>&ID=421&<common params>" for
	 * resId 421; the cast throws ClassCastException for anything but a TPhotoComposeInfo.
	 */
	protected String downloadURL(Object info)
	{
		TPhotoComposeInfo mComposeInfo = (TPhotoComposeInfo)info;
		String uuid = HomeWallDataProvider.getCommonParams();
		return String.format("%s&ID=%s&%s",HomeWallDataProvider.resourceInfoUrl, mComposeInfo.resId , uuid);
	}
	
	
	public void requestAllInfos()
	{
		// Fixed list of wanted style ids; ids already present in allComposeInfos are left out of
		// the queue.
		String otherStyles = "421,357,500,463,510,474,525,612,406,614";
		
		String rids[] = otherStyles.split(",");
		// Clearing first means a repeated call rebuilds the queue instead of appending duplicate
		// ids.
		requestIds.clear();
		for (int i = 0; i < rids.length; i++) {
			String ids = rids[i];
			if (!isExistedByResId(Integer.valueOf(ids))) {
				requestIds.add(Integer.valueOf(ids));
			}
		}
		
		Log.d(TAG, TAG+" ////////////////////////////requestIds size:"+requestIds.size());
		// Only the first id is requested here; each later one is requested from downloadFinished
		// after the previous reply has been handled.
		if (requestIds.size() > 0) {
			requestItemByResId(requestIds.get(0));
		}
	
		
	}
	
	
	
	/**
	 * Also run from unarchive, so an unwanted id restored from storage is dropped and the trimmed
	 * list written back.
	 */
	public void removeNoNeedInfos()
	{
		String otherStyles = "632";
		
		String rids[] = otherStyles.split(",");
		
		for (int i = 0; i < rids.length; i++) {
			String ids = rids[i];
			if (isExistedByResId(Integer.valueOf(ids))) {
				removeItemById(Integer.valueOf(ids));
			}
		}
		
		// Archives even when nothing was removed; archive itself writes nothing for an empty list.
		archive();
	}
	
	
	private void removeItemById(int id)
	{
		// Removes only the first match and stops, which also avoids stepping over elements after
		// the list shifts.
		for (int i = 0; i < allComposeInfos.size(); i++) {
			TPhotoComposeInfo info = allComposeInfos.get(i);
			if (info.resId == id) {
				allComposeInfos.remove(info);
				break;
			}
		}
	}
	
	/**
	 * 创建数据下载器并下载
	 * @param info
	 */
	OnlineDownloader mDownLoader;
	/**
	 * One downloader is created lazily and reused for every request, and its download type is set
	 * again before each call. The callback is given this assistant.
	 */
	public void requestDownloadWithInfo(Object info)
	{
		String uri = downloadURL(info);
		
		if (mDownLoader == null) {
			mDownLoader = new OnlineDownloader();
		}
		
		mDownLoader.setDownType(EOnlineDownType.FILTERDOWNLOAD);
		
		mDownLoader.download(uri, new DownloadCallback2(this));
	}
	
	private void requestItemByResId(int resid)
	{
		// A bare info carrying only resId is enough, since downloadURL reads nothing else.
		TPhotoComposeInfo tInfo = new TPhotoComposeInfo();
		tInfo.resId = resid;
		requestDownloadWithInfo(tInfo);
	}
	
	
	/**
	 * 通过json data 解析获取相应data
	 * @param respString
	 * @return
	 */
	public Object infoWithContinueRestProcessWithJsonString(String respString)
	{
		
		
		// Returns null for a null reply or the text "null" in any case, and then downloadFinished
		// is not called. Any other reply yields a TPhotoComposeInfo that goes to downloadFinished,
		// even when the JSON is malformed or status is not "1"; in that case it keeps only the
		// fields set before parsing stopped.
		Object tInfo = null;
		
		TPhotoComposeInfo mComposeInfo = new TPhotoComposeInfo();
		
		 if(respString == null || respString.equalsIgnoreCase("null")) {
	            return tInfo;
	        }
		   try {
	            JSONObject object = new JSONObject(respString);
	            JSONArray names = object.names();
	                try {
	                    object.toJSONArray(names);
	                    for (int i = 0; i < names.length(); i++) {}
	                        // Only a status of "1" with a data object fills the info; other
	                        // replies leave it unfilled.
	                        if(JsonFieldReader.getString(object, "status").toString().equalsIgnoreCase("1")) {
	                            JSONObject data = JsonFieldReader.getJSONObject(object, "data");
	                            if(data != null) {
	                                // 下面取出这个data里的数据
	                            	mComposeInfo.resId = JsonFieldReader.getInt(data, "rid");
	                            	mComposeInfo.version = JsonFieldReader.getString(data, "version");
	                            	mComposeInfo.name = JsonFieldReader.getString(data, "name");
	                            	// icon
	                            	mComposeInfo.icon = JsonFieldReader.getString(data, "icon");
	                            	
	                            	// All local files of a style live under one folder: resId 421
	                            	// gives "MRes/obrora_style_421/". A ".png" icon becomes
	                            	// "MRes/obrora_style_421/obrora_style_421_sm.png".
	                            	String magPrefix = String.format("obrora_style_%d", mComposeInfo.resId);
	                            	String path =  String.format("MRes/%s/",magPrefix);
	                            	if (mComposeInfo.icon != null && mComposeInfo.icon.length() > 0) {
	                            		String subFileType = getSubFileType(mComposeInfo.icon.substring(mComposeInfo.icon.lastIndexOf('/') + 1));
										mComposeInfo.icon = String.format("%s%s", 
	                            				path , String.format("%s_sm.%s", magPrefix , subFileType) );
									}
	                            	
	                            	
	                            	mComposeInfo.previewUrl = JsonFieldReader.getString(data, "previewUrl");
	                            	mComposeInfo.price = JsonFieldReader.getInt(data, "price");
	                            	mComposeInfo.imageCount = JsonFieldReader.getInt(data, "imageCount");
	                            	
	                            	mComposeInfo.width = JsonFieldReader.getFloat(data, "width");
	                            	mComposeInfo.height = JsonFieldReader.getFloat(data, "height");
	                            	
	                            	// Marked offline and of ASSET type, in line with the local
	                            	// MRes/ paths that replace the server URLs below.
	                            	mComposeInfo.isOnline = false;
		                           	mComposeInfo.setResType(EResType.ASSET);
	                            	
		                           	mComposeInfo.isUpdate = JsonFieldReader.getBoolean(data, "isUpdate");	
	                            	mComposeInfo.otherAppStoreId = JsonFieldReader.getString(data, "otherAppStoreId");
	                            	mComposeInfo.bRetainFirst = JsonFieldReader.getBoolean(data, "bRetainFirst");
	                            	
	                            	// 记录下载时间
	                            	mComposeInfo.downloadTime = System.currentTimeMillis();
	                            	
	                            	mComposeInfo.expiredTime = JsonFieldReader.getInt(data, "expiredTime");
	                            	
	                            	mComposeInfo.shareTag = JsonFieldReader.getString(data, "shareTag");
	                            	
	                            	 try {
	                            		 // A missing isFlip or isVFlip key defaults the flag to
	                            		 // true; a present key is read as a boolean.
	                            		 if (!data.has("isFlip")) {
	                            			 mComposeInfo.isHFlip = true;
	                            		 }else
	                            		 {
	                            			 mComposeInfo.isHFlip = JsonFieldReader.getBoolean(data, "isFlip");
	                            		 }
	 									
										 if (!data.has("isVFlip")) {
	                            			 mComposeInfo.isVFlip = true;
	                            		 }else
	                            		 {
	                            			 mComposeInfo.isVFlip = JsonFieldReader.getBoolean(data, "isVFlip");
	                            		 }
	                            		
									} catch (Exception e) {
										e.printStackTrace();
									}
	                            	 
	                            	 Log.d(TAG, TAG+" isHFlip: "+mComposeInfo.isHFlip );
	                            	 Log.d(TAG, TAG+" isVFlip: "+mComposeInfo.isVFlip );
	                            	 
	                            	 // background
	                            	 mComposeInfo.backgoundImagePath = JsonFieldReader.getString(data, "backgroundImageUrl");
	                            	 // The server URL is replaced by a fixed local name that keeps
	                            	 // only the extension: "a/b/back.png" becomes
	                            	 // "MRes/obrora_style_421/bg.png" for resId 421.
	                            	 if (mComposeInfo.backgoundImagePath != null && mComposeInfo.backgoundImagePath.length() > 0) {
	                            		 mComposeInfo.backgoundImagePath = String.format("%s%s", 
			                            				path , String.format("bg.%s", 
			                            						getSubFileType(getSubFileName(mComposeInfo.backgoundImagePath)) ));
									}
	                            	 // The colour object is optional; without it backgroundColor
	                            	 // is left as it was.
	                            	 JSONObject jResult = JsonFieldReader.getJSONObject(data, "backgroundColor");
	                            	 if (jResult != null) {
	                            		 mComposeInfo.backgroundColor = convertJsonObject2Color(jResult);
									}
	                            	 
	                            	 // foreground
	                            	 mComposeInfo.foregroundImagePath = JsonFieldReader.getString(data, "foregroundImageUrl");
	                            	 // Renamed like the background, to fg.<ext> in the style
	                            	 // folder.
	                            	 if (mComposeInfo.foregroundImagePath != null && mComposeInfo.foregroundImagePath.length() > 0) {
	                            		 String foreGroundImageName = getSubFileName(mComposeInfo.foregroundImagePath);
	                            		 Log.d(TAG, TAG+" foregroundImagePath resid"+mComposeInfo.resId);
	                            		 Log.d(TAG, TAG+" foregroundImagePath:"+mComposeInfo.foregroundImagePath);
	                            		 Log.d(TAG, TAG+" foregroundImagePath fileName:"+foreGroundImageName);
	                            		 String fileName = String.format("fg.%s", getSubFileType(foreGroundImageName));
	                            		 Log.d(TAG,"TAG foregroundImagePath newFileName:"+fileName);
			                            mComposeInfo.foregroundImagePath = String.format("%s%s", 
			                            				path ,fileName );
									}
	                            	 jResult = JsonFieldReader.getJSONObject(data, "foregroundColor");
	                            	 if (jResult != null) {
	                            		 mComposeInfo.foregroundColor = convertJsonObject2Color(jResult);
									}
	                            	 
	                            	 // A zero width or height resets both to 320 by 480, giving
	                            	 // the style a usable canvas size.
	                            	 if (mComposeInfo.width == 0 || mComposeInfo.height == 0) {
	                            		 mComposeInfo.width = 320;
	                            		 mComposeInfo.height = 480;
									}
	                            	 
	                            	 // masks
	                            	 JSONArray maskObject = JsonFieldReader.getJSONArray(data, "masks");
	                            	 // Each mask's images are renamed by its index j: for j = 0
	                            	 // they become m0_fg, m0_bg, m0_mask and m0_grain with their
	                            	 // original extensions, all in the style folder.
	                            	 for (int j = 0; j < maskObject.length(); j++) {
	                            		 JSONObject curMaskObj = maskObject.getJSONObject(j);
	                            		 TPhotoMaskInfo photoMaskInfo = new TPhotoMaskInfo();
	                            		 photoMaskInfo.resType = EResType.ASSET;
	                            		 // A missing frame, or one with zero width or height,
	                            		 // comes back null from convertJsonObject2Rect.
	                            		 photoMaskInfo.backgroundFrame = convertJsonObject2Rect(JsonFieldReader.getJSONObject(curMaskObj, "backgroundFrame"));
	                            		 photoMaskInfo.innerFrame = convertJsonObject2Rect(JsonFieldReader.getJSONObject(curMaskObj, "innerFrame"));
	                            		 photoMaskInfo.foregroundFrame = convertJsonObject2Rect(JsonFieldReader.getJSONObject(curMaskObj, "foregroundFrame"));
	                            		 
	                            		 photoMaskInfo.foregroundImagePath = JsonFieldReader.getString(curMaskObj, "foregroundImageUrl");
	                            		 if (photoMaskInfo.foregroundImagePath != null && photoMaskInfo.foregroundImagePath.length() > 0) {
	                            			 String foreGroundImageName = getSubFileName(photoMaskInfo.foregroundImagePath);
	                            			 photoMaskInfo.foregroundImagePath = String.format("%s%s", 
			                            				path , String.format("m%d_fg.%s", j,getSubFileType(foreGroundImageName)) );
										}
	                            		 // Unlike the style-level colours, mask colours are
	                            		 // converted even when the object is missing, which gives
	                            		 // 0, fully transparent.
	                            		 photoMaskInfo.foregroundColor = convertJsonObject2Color(JsonFieldReader.getJSONObject(curMaskObj,"foregroundColor"));
	                            		 photoMaskInfo.rotation = JsonFieldReader.getFloat(curMaskObj, "rotation");
	                            		 // background
	                            		 photoMaskInfo.backgroundImagePath = JsonFieldReader.getString(curMaskObj, "backgroundImageUrl");
	                            		 if (photoMaskInfo.backgroundImagePath != null && photoMaskInfo.backgroundImagePath.length() > 0) {
	                            			 String backgroundImageName = getSubFileName(photoMaskInfo.backgroundImagePath);
	                            			 photoMaskInfo.backgroundImagePath = String.format("%s%s", 
			                            				path , String.format("m%d_bg.%s", j,getSubFileType(backgroundImageName)) );
										}
	                            		 photoMaskInfo.backgroundColor = convertJsonObject2Color(JsonFieldReader.getJSONObject(curMaskObj,"backgroundColor"));
	                            		 photoMaskInfo.rotation = JsonFieldReader.getFloat(curMaskObj, "rotation");
	                            		 // mask
	                            		 photoMaskInfo.maskImagePath = JsonFieldReader.getString(curMaskObj, "maskImageUrl");
	                            		 if (photoMaskInfo.maskImagePath != null && photoMaskInfo.maskImagePath.length() > 0) {
	                            			 String maskImageName = getSubFileName(photoMaskInfo.maskImagePath);
	                            			 photoMaskInfo.maskImagePath =  String.format("%s%s", 
			                            				path , String.format("m%d_mask.%s", j,getSubFileType(maskImageName)) );
										}
	                            		 
	                            		 // grain
	                            		 if (curMaskObj.has("grainPath")) {
	                            			 String grainPath = JsonFieldReader.getString(curMaskObj, "grainPath");
	                            			 
			                            	 if (grainPath != null && grainPath.length() > 0) {
			                            		 // Grain paths already starting with "MaskGrains" are
			                            		 // kept as given; any other path is renamed into the
			                            		 // style folder.
			                            		 if (!grainPath.startsWith("MaskGrains")) {
			                            			 String grainImageName = getSubFileName(grainPath);
			                            			 grainPath =  String.format("%s%s", 
				                            				path , String.format("m%d_grain.%s", j,getSubFileType(grainImageName)) );
				                            		
												}
			                            		 photoMaskInfo.grainPath = grainPath;
											}
		                            		 
										}
	                            		 
	                            		 
	                            		 photoMaskInfo.filterName = JsonFieldReader.getString(curMaskObj, "filterName");
	                            		 photoMaskInfo.isBackgroundShadow = JsonFieldReader.getBoolean(curMaskObj, "isBackgroundShadow");
	                            		 
	                            		// The list is created only once a first mask exists, with
	                            		// room for one element.
	                            		if (mComposeInfo.photoMaskInfoArray == null) {
	                            			mComposeInfo.photoMaskInfoArray = new ArrayList<TPhotoMaskInfo>(1);
										}
	                            		mComposeInfo.photoMaskInfoArray.add(photoMaskInfo);
									}
	                            	
	                            	 // decorateInfoArray
	                            	 JSONArray decorateObject = JsonFieldReader.getJSONArray(data, "decorates");
	                            	 // Decorates are numbered like masks: the j-th image becomes
	                            	 // d<j>.<ext>, e.g. d0.png for the first.
	                            	 for (int j = 0; j < decorateObject.length(); j++) {
	                            		 JSONObject decorateJson = decorateObject.getJSONObject(j);
	                            		 TDecorateInfo deInfo = new TDecorateInfo();
	                            		 deInfo.resType = EResType.ASSET;
	                            		 deInfo.frame = convertJsonObject2Rect(JsonFieldReader.getJSONObject(decorateJson, "frame"));
	                            		 // Decorate rotation arrives in degrees and is stored in
	                            		 // radians: 90 becomes about 1.5708. Mask rotation above
	                            		 // is stored as read.
	                            		 deInfo.rotation = (float) (JsonFieldReader.getFloat(decorateJson, "rotation")*Math.PI/180);
	                            		 
	                            		 deInfo.imagePath = JsonFieldReader.getString(decorateJson, "imageUrl");
	                            		 if (deInfo.imagePath != null && deInfo.imagePath.length() > 0) {
	                            			 String decorateImageName = getSubFileName(deInfo.imagePath);
	                            			 deInfo.imagePath = String.format("%s%s", 
			                            				path , String.format("d%d.%s", j,getSubFileType(decorateImageName)) );
										}
	                            		 deInfo.type = JsonFieldReader.getInt(decorateJson, "type");
	                            		 
	                            		 // text
	                            		 deInfo.textColor = convertJsonObject2Color(JsonFieldReader.getJSONObject(decorateJson, "textColor"));
	                            		 deInfo.backgroundColor = convertJsonObject2Color(JsonFieldReader.getJSONObject(decorateJson, "backgroundColor"));
	                            		 deInfo.fontSize = JsonFieldReader.getInt(decorateJson, "fontSize");
	                            		 
	                            		 // An Android-specific font name wins; the generic
	                            		 // fontFamily is used only when it is missing or empty.
	                            		 String fontName = JsonFieldReader.getString(decorateJson, "androidFontFamily");
	                            		 if (fontName != null && fontName.length() > 0) {
											deInfo.fontFamily = fontName;
										}else
										{
											deInfo.fontFamily = JsonFieldReader.getString(decorateJson, "fontFamily");
										}
	                             
	                            		 deInfo.isBold = JsonFieldReader.getBoolean(decorateJson, "isBold");
	                            		 deInfo.isShadow = JsonFieldReader.getBoolean(decorateJson, "isShadow");
	                            		 deInfo.isOutline = JsonFieldReader.getBoolean(decorateJson, "isOutline");
	                            		 deInfo.isItalic = JsonFieldReader.getBoolean(decorateJson, "isItalic");
	                            		 deInfo.fontMaxCount = JsonFieldReader.getInt(decorateJson, "fontMaxCount");
	                            		 deInfo.text = JsonFieldReader.getString(decorateJson, "text");
	                            		 // The numeric alignment becomes a Gravity constant, e.g.
	                            		 // 1 becomes CENTER.
	                            		 deInfo.textAlignment = ConvertIphoneAlign2Gravity(JsonFieldReader.getInt(decorateJson, "textAlignment"));
	                           
	                            		 deInfo.movable = JsonFieldReader.getBoolean(decorateJson, "movable");
	                            		 deInfo.editable = JsonFieldReader.getBoolean(decorateJson, "editable");
	                            		 deInfo.lines = JsonFieldReader.getInt(decorateJson,"lines");
	                            		 deInfo.letterSpace = JsonFieldReader.getInt(decorateJson, "letterSpace");
	                            		 deInfo.bubbleTextFrame = convertJsonObject2Rect(JsonFieldReader.getJSONObject(decorateJson, "txtFrame"));
	                            		 
	                            		 deInfo.isFlipH = JsonFieldReader.getBoolean(decorateJson, "isFlipH");
	                            		 deInfo.isFlipV = JsonFieldReader.getBoolean(decorateJson, "isFlipV");
	                            		 deInfo.scale = JsonFieldReader.getFloat(decorateJson, "scale");
	                            		 // A zero scale is replaced by 1.0, the identity scale.
	                            		 if (deInfo.scale == 0) {
											deInfo.scale = 1.0f;
										}
	                                
	                            		 
	                            		if (mComposeInfo.decorateInfoArray == null) {
	                            			mComposeInfo.decorateInfoArray = new ArrayList<TDecorateInfo>(1);
										}
	                            		mComposeInfo.decorateInfoArray.add(deInfo);
									}
	                            	 
	                            }
                        }
                } catch(JSONException e) {
                    // JSON errors are only logged; control falls through, so the partly filled
                    // info is still returned and passed on.
                    e.printStackTrace();
                }
        } catch(JSONException e) {
            e.printStackTrace();
        } 
		
		
		tInfo = mComposeInfo;
		
		// Reporting completion from here is what moves the download queue forward.
		downloadFinished(mComposeInfo);
		
		return tInfo;
		
	}
	
	/**
	 * 下载完成后继续进行
	 * @param mComposeInfo
	 */
	private void downloadFinished(TPhotoComposeInfo mComposeInfo) {
		if (mComposeInfo != null) {
            // A reply without a style (resId 0) is not kept; its id is dropped from the head of
            // the queue so the next one is asked for.
            if (mComposeInfo.resId > 0) allComposeInfos.add(mComposeInfo);
            
            // The Integer cast selects List.remove(Object), so the id is removed by value; without
            // it resId 421 would be taken as an index. When the reply has no style the head is
            // removed instead, which needs the queue to be non-empty.
            requestIds.remove(mComposeInfo.resId > 0 ? (Integer)mComposeInfo.resId : requestIds.get(0));
            Log.d(TAG, TAG+" ////////////////////////////downloadFinished id："+mComposeInfo.resId);
            Log.d(TAG, TAG+" ////////////////////////////requestIds："+requestIds.size());
            
            // 存储每次的下载，这样至少有一点数据
            archive();
            // 如果list有值，则继续请求
            if (requestIds.size() > 0 ) {
            	// Requests the new head, keeping downloads strictly one after another.
            	requestItemByResId(requestIds.get(0));
            } // 如果请求完毕，再归档
            else if(requestIds.size() == 0)
            {
            	// 归档所有style数据，即所有请求完成
                archive();
                
                Log.d(TAG, TAG+" ////////////////////////////download Finish");
		}
            
            
		}
	}
	
	/**
	 * Linear scan by resId; returns false for a null or empty list.
	 */
	public boolean isExistedByResId(int resid)
	{
		boolean ret = false;
		if (allComposeInfos == null || allComposeInfos.size() <= 0) {
			return ret;
		}
		for (int i = 0; i < allComposeInfos.size(); i++) {
			if (allComposeInfos.get(i).resId == resid) {
				ret = true;
				break;
			}
		}
		return ret;
	}
	
	 /**
	  * R, G and B are read as 0 to 255 values and truncated to int, while alpha is a 0 to 1
	  * fraction scaled by 255, so alpha 0.5 gives 127. A null object yields 0, transparent black.
	  */
	 private int convertJsonObject2Color(JSONObject object) {
	        float red = 0.0f, green = 0.0f, blue = 0.0f, alpha = 0.0f;
	        if (object != null) {
	            try {
	                red = JsonFieldReader.getFloat(object, "R");
	                green = JsonFieldReader.getFloat(object, "G");
	                blue = JsonFieldReader.getFloat(object, "B");
	                alpha = JsonFieldReader.getFloat(object, "alpha");
	            } catch (Exception e) {
	                e.printStackTrace();
	            }
	        }
	        int color = Color.argb((int)(alpha*0xff), (int)red, (int)green, (int)blue);
	        return color;
	    }
	 
	 
	 /**
	  * Turns x, y, w, h into left, top, right, bottom: x 10, y 20, w 100, h 50 gives (10, 20, 110,
	  * 70). Returns null for a null object or a zero width or height, so callers get null frames
	  * in those cases.
	  */
	 private RectF convertJsonObject2Rect(JSONObject json)
	    {
	        float x ,y ,w , h;
	        x = y = w = h = 0;
	        
	        RectF rect =null;
	        if (json != null) {
	            try {
	                x = JsonFieldReader.getFloat(json, "x");
	                y = JsonFieldReader.getFloat(json, "y");
	                w = JsonFieldReader.getFloat(json, "w");
	                h = JsonFieldReader.getFloat(json, "h");
	            } catch (Exception e) {
	                e.printStackTrace();
	            }
	            
	            if (w != 0 && h != 0) {
					rect = new RectF(x, y, x+w, y+h);
				}
	        }
	     
	        
	        return rect;
	    }
	 
	 // 0左对齐，1居中对齐，2右对齐
	 public int ConvertIphoneAlign2Gravity(int align)
	 {
		 // Values outside 0 to 2 keep this starting value, LEFT; for example 5 gives LEFT.
		 int gravity = Gravity.LEFT;
		 switch (align) {
		case 0:
			gravity = Gravity.LEFT;
			break;
		case 1:
			gravity = Gravity.CENTER;
			break;
		case 2:
			gravity = Gravity.RIGHT;
			break;

		default:
			break;
		}
		 
		 return gravity;
	 }
	 
	 
	 /**
	  * Returns the text after the last dot, defaulting to "jpg" when the name is null, empty, has
	  * no dot or ends with one: "a.b.png" gives "png", "photo." gives "jpg".
	  */
	 public String getSubFileType(String name)
	 {
		 String fileType = "jpg";
		 if (name != null && name.length() > 0) {
			int num = name.lastIndexOf('.');
			if (num > -1 && num < name.length()-1)
			{
				fileType = name.substring(num+1);
			}
		}
		 
		 return fileType;
	 }
	 
	 
	 /**
	  * Returns the text after the last slash, or "" for null or for a path with no slash, so
	  * "icon.png" gives "" and getSubFileType then falls back to "jpg".
	  */
	 public String getSubFileName(String path)
	 {
		 String name = "";
		 if (path == null) {
			return name;
		}
		 int num = path.lastIndexOf("/");
		 if (num >= 0) {
			name = path.substring(num+1);
		}
		 return name;
	 }
	 
	 
	 /**
	  * A null or empty list writes nothing, leaving the stored copy as it was; otherwise the whole
	  * list is serialized with Gson and handed to FileManager as one string.
	  */
	 private void archive()
		{
		 if(allComposeInfos == null || allComposeInfos.size() <= 0) 
		 {
             return;
         }

         Gson bson = new Gson();

         String str = bson.toJson(allComposeInfos);
		    
		    FileManager.getInstance().archiveAddtionObroRaStyles(str);
		}
		
		/**
		 * If nothing is stored, the initial empty list stays. Malformed JSON is only logged, and
		 * allComposeInfos keeps its previous value because the assignment never happens.
		 */
		private void unarchive()
		{
			Object str = FileManager.getInstance().unarachiveAssetAddtionObroRaStyles();
			if (str != null) {
				
				String gonstring = (String) str;
				
				Log.d(TAG, TAG+" unarchive gonstring : "+ gonstring);
				
				Gson gson = new Gson();
				try {
					// getType() on the type token gives Gson the list type it should rebuild.
					allComposeInfos = gson.fromJson(gonstring, new ComposeInfoListTypeToken(this).getType());
					// The restored styles that remain join the magazine templates.
					removeNoNeedInfos();
					for (TPhotoComposeInfo info : allComposeInfos) {
						magComposeManager().MagInfoDownloadFinished(info);
					}
				} catch (JsonSyntaxException e) {
					Log.v(TAG, TAG+"unarchive error:" + e.toString());
			}
				
			}
		}
}
