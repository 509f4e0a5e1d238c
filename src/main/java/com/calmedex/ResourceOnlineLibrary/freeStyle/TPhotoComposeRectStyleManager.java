/*
 * Keeps the list of rectangle collage styles, mixing built-in asset styles with downloaded network
 * styles, and stores it as a JSON string through FileManager under FREE_RECT_COLLAGE_STYLE. The
 * constructor loads the stored list, drops entries without a background image, re-adds the
 * built-ins if anything was dropped, then fills resId from uid and strips the white and black icon
 * styles. Every method reads or changes the one shared list, and allItem hands out that same list
 * object, so callers change this manager's state directly. Downloads enter through
 * filterDownloadFinished, which inserts or replaces by resId and archives at once; deleteInfo
 * removes network entries by name, deletes their cached files and archives.
 */
package com.calmedex.ResourceOnlineLibrary.freeStyle;

import android.graphics.Color;
import android.graphics.RectF;

import com.google.gson.Gson;
import com.calmedex.ResourceOnlineLibrary.EOnlineResType;
import com.calmedex.ResourceOnlineLibrary.FileManager;
import com.calmedex.model.res.EResType;
import com.calmedex.model.res.TPhotoFreeComposeStyleInfo;
import com.calmedex.model.res.TResInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtil;
import unnamed.RectStyleListType;

/**
 * 所有自由排列样式的信息管理类
 */
public class TPhotoComposeRectStyleManager {
	
	/**
	 * Shared list of styles in display order; addInfo puts new entries at index 0. unarchive can
	 * swap in a whole new list object, so a reference taken before that call points at the old
	 * list afterwards.
	 */
	List<TPhotoFreeComposeStyleInfo> _styleRectInfoArray;
	
	public TPhotoComposeRectStyleManager()
	{
		// The list must exist before unarchive runs, because a failed parse leaves it untouched
		// and the empty check in unarchive reads it.
		_styleRectInfoArray = new ArrayList<TPhotoFreeComposeStyleInfo>();
		unarchive();
		
		// Example: a stored list of five entries where one has an empty backgroundImageURL loses
		// that entry, checkResInfos returns true, and the built-ins are appended.
		if(this.checkResInfos())
		{
			this.preRectInstall();	
		}
		
		// Runs last so that built-ins appended just above also get resId filled from uid before
		// anyone looks them up by resId.
		this.repairInfos();
	
	}
	
	//检验素材可用性 (有效性)
		public boolean isAvilable(TPhotoFreeComposeStyleInfo styleInfo)
		{
			// Valid only with a non-empty backgroundImageURL, so a style defined by colours alone,
			// with no image, fails this test.
			return (styleInfo != null) && (styleInfo.backgroundImageURL!=null) && (styleInfo.backgroundImageURL.length()>0);
		}
		
		//删除不可用素材
		private boolean checkResInfos()
		{
			boolean bRef = false;
			if(_styleRectInfoArray!=null && _styleRectInfoArray.size()>0)
			{
				
				// Failing entries are gathered first and removed after the loop, so the loop's
				// indexes never shift; the result is true only when at least one entry was
				// removed, and false for an empty list.
				List<TPhotoFreeComposeStyleInfo> needDeleteList = new ArrayList<TPhotoFreeComposeStyleInfo>();
				for(int i=0;i<_styleRectInfoArray.size();i++){
					
					TPhotoFreeComposeStyleInfo polygenInfo = _styleRectInfoArray.get(i);
					if(!isAvilable(polygenInfo)){
						needDeleteList.add(polygenInfo);	
					}
				}
				if(needDeleteList.size()>0)
				{
					_styleRectInfoArray.removeAll(needDeleteList);
					bRef = true;
				}
				
			}
			return bRef;
		}
		
		//补全resId，并删除纯白、纯黑样式
	private void repairInfos()
	{
		if (_styleRectInfoArray != null) {
			
			for (int i = 0; i < _styleRectInfoArray.size(); i++) {
				TPhotoFreeComposeStyleInfo polygenInfo = _styleRectInfoArray.get(i);
				// Only positive uids are copied, and only into a zero resId: uid 7 with resId 0
				// becomes resId 7, while an entry already holding resId 12 keeps it.
				if (polygenInfo.uid > 0 && polygenInfo.resId == 0) {
					polygenInfo.resId = polygenInfo.uid;
				}
			}
		} 
		
		// Entries whose icon matches either the white or the black style path, ignoring case, are
		// collected here and removed after the scan.
		List<TPhotoFreeComposeStyleInfo> repeatList = new ArrayList<TPhotoFreeComposeStyleInfo>();		
		for (int i = 0; i < _styleRectInfoArray.size(); i++) {
			TPhotoFreeComposeStyleInfo polygenInfo = _styleRectInfoArray.get(i);
			if (polygenInfo.icon!=null && polygenInfo.icon.equalsIgnoreCase("freestyle/icon_white.png")) {
				repeatList.add(polygenInfo);
			}
			if (polygenInfo.icon!=null &&polygenInfo.icon.equalsIgnoreCase("freestyle/icon_black.png")) {
				repeatList.add(polygenInfo);
			}
			
		}

		if (repeatList != null && repeatList.size() > 0) {
			for (int i=0; i<repeatList.size();i++) {
				TPhotoFreeComposeStyleInfo polygenInfo = repeatList.get(i);
				// remove(Object) takes out the first element equal to each collected entry.
				_styleRectInfoArray.remove(polygenInfo);
			}
		}
	}
	/**
	 * Linear scan in list order, so with duplicate resIds the front-most entry wins; null when
	 * nothing matches.
	 */
	public TPhotoFreeComposeStyleInfo  getInfoByResId(int resId)
	{
		if(_styleRectInfoArray!=null)
		{
			
			for(int i=0;i<_styleRectInfoArray.size();i++)
			{
				TPhotoFreeComposeStyleInfo styleRectInfo = _styleRectInfoArray.get(i);
				if(styleRectInfo.resId==resId)
				{
					return styleRectInfo;
				}
			}
			
		}
		return null;
	}
	
	/**
	 * Same scan as getInfoByResId; addInfo uses it to choose between replace and addFront.
	 */
	public boolean  isExistInfoByResId(int resId)
	{
		if(_styleRectInfoArray!=null)
		{
			for(int i=0;i<_styleRectInfoArray.size();i++)
			{
				TPhotoFreeComposeStyleInfo styleRectInfo = _styleRectInfoArray.get(i);
				if(styleRectInfo.resId==resId)
				{
					return true;
				}
			}
			
		}
		return false;
	}
	
	/**
	 * Overwrites the first entry with the same resId at its current index, so a re-downloaded
	 * style keeps its place instead of moving to the front; does nothing for null input, an empty
	 * list or no match.
	 */
	public void replace(TPhotoFreeComposeStyleInfo newInfo)
	{
		if(newInfo!=null && _styleRectInfoArray!=null && _styleRectInfoArray.size()>0)
		{
			for(int i=0;i<_styleRectInfoArray.size();i++)
			{
				TPhotoFreeComposeStyleInfo styleRectItem = _styleRectInfoArray.get(i);
				if(styleRectItem.resId==newInfo.resId)
				{
					_styleRectInfoArray.set(i,newInfo);
					return;
				}
			}
		}
	}
	/**
	 * Inserts at index 0 with no null or duplicate check; addInfo is the checked way in.
	 */
	public void addFront(TPhotoFreeComposeStyleInfo info)
	{
		_styleRectInfoArray.add(0,info);
	}
	/**
	 * Upsert keyed by resId: with resIds [5, 3] in the list, adding resId 3 replaces in place,
	 * while adding resId 9 gives [9, 5, 3]. Nothing is archived here; filterDownloadFinished
	 * archives after calling it.
	 */
	public void addInfo(TPhotoFreeComposeStyleInfo info)
	{
		if(info!=null)
		{
			if(this.isExistInfoByResId(info.resId))
			{
				this.replace(info);
			}
			else
			{
				this.addFront(info);
			}
		}
	}
	
	/**
	 * Refills the built-in styles when the list is empty, then returns the live list itself rather
	 * than a copy.
	 */
	public List<TPhotoFreeComposeStyleInfo>  allItem()
	{
		if(_styleRectInfoArray.size()==0){
			preRectInstall();
		}
		return _styleRectInfoArray;
	}
	
	public void unarchive()
	{
		// Reads the stored JSON for this resource type; null means nothing has been archived yet.
		Object filterObj = FileManager.getInstance().unarchiveFilterManger(EOnlineResType.FREE_RECT_COLLAGE_STYLE);
		if(filterObj != null) {
			try {
				// A non-String value fails this cast and a malformed string fails in Gson; both
				// land in the catch, which deletes the stored archive and keeps the current list,
				// so after a failure in the constructor the list stays empty until allItem refills
				// it.
				String filterStr = (String)filterObj;
				Gson tempGson = new Gson();
				// Replaces the list object with the parsed one; RectStyleListType supplies the
				// Type that Gson builds the result from.
				_styleRectInfoArray = tempGson.fromJson(filterStr, new RectStyleListType(this).getType());
			} catch (Exception e) {
				FileManager.getInstance().deleteArchiveFilterManger(EOnlineResType.FREE_RECT_COLLAGE_STYLE);
			}
		}
		else
		{
			// With no stored archive, an empty list is seeded with the built-in styles.
			if(_styleRectInfoArray != null && _styleRectInfoArray.size() == 0){
				preRectInstall();
			}
		}	
	}
	
	public void archive()
	{
		// An empty list is not written, so any earlier archive is left in place.
		if(_styleRectInfoArray != null && _styleRectInfoArray.size() > 0){
			Gson tempGson = new Gson();
			String filterStr = tempGson.toJson(_styleRectInfoArray);
			FileManager.getInstance().archiveFilterManger(EOnlineResType.FREE_RECT_COLLAGE_STYLE, filterStr);
		}
	}
	
	/**
	 * Untyped view of allItem; returns the same live list.
	 */
	public List<?> AllInfos()
	{
		return allItem();
	}
	
	/**
	 * Builds a new list holding only NETWORK entries in their current order; changing the result
	 * does not change the manager.
	 */
	public List<?> netMaterials()
	{
		List<TPhotoFreeComposeStyleInfo> infos = allItem();
		List<TPhotoFreeComposeStyleInfo> list = new ArrayList<TPhotoFreeComposeStyleInfo>();
		for (TPhotoFreeComposeStyleInfo tPhotoFreeComposeStyleInfo : infos) {
			if (tPhotoFreeComposeStyleInfo.getResType() == EResType.NETWORK) {
				list.add(tPhotoFreeComposeStyleInfo);
			}
		}
		return list;
	}
	public void deleteInfo(TResInfo info)
	{
		// Matching is by name ignoring case and only among NETWORK entries, so asset styles are
		// never removed here; info.name must be non-null, and info must be a
		// TPhotoFreeComposeStyleInfo for the cast below.
		List<TPhotoFreeComposeStyleInfo> infos = allItem();
		for (int i = 0; i < infos.size(); i++) {
			TPhotoFreeComposeStyleInfo info2 = infos.get(i);
			if(info2.getResType() == EResType.NETWORK){
				//删除
				if(info.name.equalsIgnoreCase(info2.name)){
					infos.remove(info2);
					// Removing from the live list shifts later entries down, so i steps back to
					// revisit the same index; every entry with a matching name is removed, not
					// just the first.
					i--;
					// File paths below come from the argument info, not from the matched list
					// entry.
					TPhotoFreeComposeStyleInfo ff = (TPhotoFreeComposeStyleInfo)info;
					if (info.folderName != null && info.folderName.length() > 0) {
						//文件夹删除
						String cachePath = FileManager.getInstance().getFreeRectStyleFileCache().getCachePath();
						// A style stored in a folder is deleted as a whole directory named by
						// folderName under the free-rect style cache path.
						String folderPath = cachePath + "/"+info.folderName;
						File folderFile = new File(folderPath);
						if (folderFile.exists()) {
							DensityUtil.deleteFile(folderFile);
						}
						
						
					}
					else {
						//文件删除
						int index  = ff.icon.lastIndexOf("/");
						// Keeps only the file name after the last slash: "a/b/004_sm.jpg" gives
						// "004_sm.jpg"; with no slash lastIndexOf gives -1 and the whole string is
						// used. icon must be non-null here.
						String filterfile = ff.icon.substring(index + 1);
						FileManager.getInstance().deleteOnlineBitmapRes(EOnlineResType.FREE_RECT_COLLAGE_STYLE, filterfile);
						
						// Background and foreground files are optional and skipped when null or
						// empty.
						if (ff.backgroundImageURL != null && ff.backgroundImageURL.compareTo("") !=0) {
							int bgIndex  = ff.backgroundImageURL.lastIndexOf("/");
							String bgFilterfile = ff.backgroundImageURL.substring(bgIndex + 1);
							FileManager.getInstance().deleteOnlineBitmapRes(EOnlineResType.FREE_RECT_COLLAGE_STYLE, bgFilterfile);
						}
						
						if (ff.forgroundFrameurl != null && ff.forgroundFrameurl.compareTo("") !=0) {
							int frontIndex  = ff.forgroundFrameurl.lastIndexOf("/");
							String frontFilterfile = ff.forgroundFrameurl.substring(frontIndex + 1);
							FileManager.getInstance().deleteOnlineBitmapRes(EOnlineResType.FREE_RECT_COLLAGE_STYLE, frontFilterfile);
						}
						
					}
					
					
					
					// Archives after each match, so the stored list reflects every removal made so
					// far.
					archive();
				}
			}
		}
		
	}
	
	/**
	 * Each bg entry is appended only when contains finds no equal element, so whether a second
	 * call adds duplicates depends on how TPhotoFreeComposeStyleInfo defines equals. resId is not
	 * set here; the constructor's repairInfos copies uid into it, while a refill through allItem
	 * leaves resId as the class sets it.
	 */
	public void preRectInstall()
	{
		// Colour-only style: white background, black photo background and margins of 3 on every
		// side; its icon path is one of the two that repairInfos strips.
		TPhotoFreeComposeStyleInfo whiteStyleInfo = new TPhotoFreeComposeStyleInfo();
		whiteStyleInfo.uid = 0;
		whiteStyleInfo.setName("white");
		whiteStyleInfo.setResType(EResType.ASSET);
		whiteStyleInfo.icon = "freestyle/icon_white.png";
		whiteStyleInfo.backgroundColor = Color.WHITE;
		whiteStyleInfo.photoFrameImageURL = null;
		whiteStyleInfo.isTiledBgImage = false;
		whiteStyleInfo.photoBackgroundColor = Color.BLACK;
		whiteStyleInfo.margin = new RectF(3.0f,3.0f,3.0f,3.0f);
		whiteStyleInfo.isAvailable = true;
		
		// Mirror of the white style with the colours swapped and margins of 2.
		TPhotoFreeComposeStyleInfo blackStyleInfo = new TPhotoFreeComposeStyleInfo();
		blackStyleInfo.uid = -1;
		blackStyleInfo.setName("black");
		blackStyleInfo.setResType(EResType.ASSET);
		blackStyleInfo.icon = "freestyle/icon_black.png";
		blackStyleInfo.backgroundColor = Color.BLACK;
		blackStyleInfo.photoFrameImageURL = null;
		blackStyleInfo.isTiledBgImage = false;
		blackStyleInfo.photoBackgroundColor = Color.WHITE;
		blackStyleInfo.margin = new RectF(2.0f,2.0f,2.0f,2.0f);
		blackStyleInfo.isAvailable = true;
		
		
		// Image styles 001 to 014 share one pattern: uid N, name 100000 plus N, small icon and
		// large background under freestyle/bg, white photo background, and RectF(3,3,3,12),
		// meaning left, top and right 3 and bottom 12.
		TPhotoFreeComposeStyleInfo bg001StyleInfo = new TPhotoFreeComposeStyleInfo();
		bg001StyleInfo.uid = 1;
		bg001StyleInfo.setName("100001");
		bg001StyleInfo.setResType(EResType.ASSET);
		bg001StyleInfo.icon = "freestyle/bg/001_sm.jpg";
		bg001StyleInfo.backgroundImageURL = "freestyle/bg/001_la.jpg";
		bg001StyleInfo.photoFrameImageURL = null;
		bg001StyleInfo.isTiledBgImage = false;
		bg001StyleInfo.photoBackgroundColor = Color.WHITE;
		bg001StyleInfo.margin = new RectF(3.0f,3.0f,3.0f,12.0f);
		bg001StyleInfo.isAvailable = true;
		
		if(!_styleRectInfoArray.contains(bg001StyleInfo))
		{
			_styleRectInfoArray.add(bg001StyleInfo);
		}
		
		
		TPhotoFreeComposeStyleInfo bg002StyleInfo = new TPhotoFreeComposeStyleInfo();
		bg002StyleInfo.uid = 2;
		bg002StyleInfo.setName("100002");
		bg002StyleInfo.setResType(EResType.ASSET);
		bg002StyleInfo.icon = "freestyle/bg/002_sm.jpg";
		bg002StyleInfo.backgroundImageURL = "freestyle/bg/002_la.jpg";
		bg002StyleInfo.photoFrameImageURL = null;
		bg002StyleInfo.isTiledBgImage = false;
		bg002StyleInfo.photoBackgroundColor = Color.WHITE;
		bg002StyleInfo.margin = new RectF(3.0f,3.0f,3.0f,12.0f);
		bg002StyleInfo.isAvailable = true;
		
		if(!_styleRectInfoArray.contains(bg002StyleInfo))
		{
			_styleRectInfoArray.add(bg002StyleInfo);
		}
		
		TPhotoFreeComposeStyleInfo bg003StyleInfo = new TPhotoFreeComposeStyleInfo();
		bg003StyleInfo.uid = 3;
		bg003StyleInfo.setName("100003");
		bg003StyleInfo.setResType(EResType.ASSET);
		bg003StyleInfo.icon = "freestyle/bg/003_sm.jpg";
		bg003StyleInfo.backgroundImageURL = "freestyle/bg/003_la.jpg";
		bg003StyleInfo.photoFrameImageURL = null;
		bg003StyleInfo.isTiledBgImage = false;
		bg003StyleInfo.photoBackgroundColor = Color.WHITE;
		bg003StyleInfo.margin = new RectF(3.0f,3.0f,3.0f,12.0f);
		bg003StyleInfo.isAvailable = true;
		
		if(!_styleRectInfoArray.contains(bg003StyleInfo))
		{
			_styleRectInfoArray.add(bg003StyleInfo);
		}
		
		TPhotoFreeComposeStyleInfo bg004StyleInfo = new TPhotoFreeComposeStyleInfo();
		bg004StyleInfo.uid = 4;
		bg004StyleInfo.setName("100004");
		bg004StyleInfo.setResType(EResType.ASSET);
		bg004StyleInfo.icon = "freestyle/bg/004_sm.jpg";
		bg004StyleInfo.backgroundImageURL = "freestyle/bg/004_la.jpg";
		// 004, 011, 012 and 014 also carry a foreground overlay PNG in forgroundFrameurl.
		bg004StyleInfo.forgroundFrameurl = "freestyle/bg/004_up.png";
		bg004StyleInfo.photoFrameImageURL = null;
		bg004StyleInfo.isTiledBgImage = false;
		bg004StyleInfo.photoBackgroundColor = Color.WHITE;
		bg004StyleInfo.margin = new RectF(3.0f,3.0f,3.0f,12.0f);
		bg004StyleInfo.isAvailable = true;
		
		if(!_styleRectInfoArray.contains(bg004StyleInfo))
		{
			_styleRectInfoArray.add(bg004StyleInfo);
		}
		
		TPhotoFreeComposeStyleInfo bg005StyleInfo = new TPhotoFreeComposeStyleInfo();
		bg005StyleInfo.uid = 5;
		bg005StyleInfo.setName("100005");
		bg005StyleInfo.setResType(EResType.ASSET);
		bg005StyleInfo.icon = "freestyle/bg/005_sm.jpg";
		bg005StyleInfo.backgroundImageURL = "freestyle/bg/005_la.jpg";
		bg005StyleInfo.photoFrameImageURL = null;
		bg005StyleInfo.isTiledBgImage = false;
		bg005StyleInfo.photoBackgroundColor = Color.WHITE;
		bg005StyleInfo.margin = new RectF(3.0f,3.0f,3.0f,12.0f);
		bg005StyleInfo.isAvailable = true;
		
		if(!_styleRectInfoArray.contains(bg005StyleInfo))
		{
			_styleRectInfoArray.add(bg005StyleInfo);
		}
		
		TPhotoFreeComposeStyleInfo bg006StyleInfo = new TPhotoFreeComposeStyleInfo();
		bg006StyleInfo.uid = 6;
		bg006StyleInfo.setName("100006");
		bg006StyleInfo.setResType(EResType.ASSET);
		bg006StyleInfo.icon = "freestyle/bg/006_sm.jpg";
		bg006StyleInfo.backgroundImageURL = "freestyle/bg/006_la.jpg";
		bg006StyleInfo.photoFrameImageURL = null;
		bg006StyleInfo.isTiledBgImage = false;
		bg006StyleInfo.photoBackgroundColor = Color.WHITE;
		bg006StyleInfo.margin = new RectF(3.0f,3.0f,3.0f,12.0f);
		bg006StyleInfo.isAvailable = true;
		
		if(!_styleRectInfoArray.contains(bg006StyleInfo))
		{
			_styleRectInfoArray.add(bg006StyleInfo);
		}
		
		TPhotoFreeComposeStyleInfo bg007StyleInfo = new TPhotoFreeComposeStyleInfo();
		bg007StyleInfo.uid = 7;
		bg007StyleInfo.setName("100007");
		bg007StyleInfo.setResType(EResType.ASSET);
		bg007StyleInfo.icon = "freestyle/bg/007_sm.jpg";
		bg007StyleInfo.backgroundImageURL = "freestyle/bg/007_la.jpg";
		bg007StyleInfo.photoFrameImageURL = null;
		bg007StyleInfo.isTiledBgImage = false;
		bg007StyleInfo.photoBackgroundColor = Color.WHITE;
		bg007StyleInfo.margin = new RectF(3.0f,3.0f,3.0f,12.0f);
		bg007StyleInfo.isAvailable = true;
		
		if(!_styleRectInfoArray.contains(bg007StyleInfo))
		{
			_styleRectInfoArray.add(bg007StyleInfo);
		}
		
		TPhotoFreeComposeStyleInfo bg008StyleInfo = new TPhotoFreeComposeStyleInfo();
		bg008StyleInfo.uid = 8;
		bg008StyleInfo.setName("100008");
		bg008StyleInfo.setResType(EResType.ASSET);
		bg008StyleInfo.icon = "freestyle/bg/008_sm.jpg";
		bg008StyleInfo.backgroundImageURL = "freestyle/bg/008_la.jpg";
		bg008StyleInfo.photoFrameImageURL = null;
		bg008StyleInfo.isTiledBgImage = false;
		bg008StyleInfo.photoBackgroundColor = Color.WHITE;
		bg008StyleInfo.margin = new RectF(3.0f,3.0f,3.0f,12.0f);
		bg008StyleInfo.isAvailable = true;
		
		if(!_styleRectInfoArray.contains(bg008StyleInfo))
		{
			_styleRectInfoArray.add(bg008StyleInfo);
		}
		
		TPhotoFreeComposeStyleInfo bg009StyleInfo = new TPhotoFreeComposeStyleInfo();
		bg009StyleInfo.uid = 9;
		bg009StyleInfo.setName("100009");
		bg009StyleInfo.setResType(EResType.ASSET);
		bg009StyleInfo.icon = "freestyle/bg/009_sm.jpg";
		bg009StyleInfo.backgroundImageURL = "freestyle/bg/009_la.jpg";
		bg009StyleInfo.photoFrameImageURL = null;
		bg009StyleInfo.isTiledBgImage = false;
		bg009StyleInfo.photoBackgroundColor = Color.WHITE;
		bg009StyleInfo.margin = new RectF(3.0f,3.0f,3.0f,12.0f);
		bg009StyleInfo.isAvailable = true;
		
		if(!_styleRectInfoArray.contains(bg009StyleInfo))
		{
			_styleRectInfoArray.add(bg009StyleInfo);
		}
		
		TPhotoFreeComposeStyleInfo bg010StyleInfo = new TPhotoFreeComposeStyleInfo();
		bg010StyleInfo.uid = 10;
		bg010StyleInfo.setName("100010");
		bg010StyleInfo.setResType(EResType.ASSET);
		bg010StyleInfo.icon = "freestyle/bg/010_sm.jpg";
		bg010StyleInfo.backgroundImageURL = "freestyle/bg/010_la.jpg";
		bg010StyleInfo.photoFrameImageURL = null;
		bg010StyleInfo.isTiledBgImage = false;
		bg010StyleInfo.photoBackgroundColor = Color.WHITE;
		bg010StyleInfo.margin = new RectF(3.0f,3.0f,3.0f,12.0f);
		bg010StyleInfo.isAvailable = true;
		
		if(!_styleRectInfoArray.contains(bg010StyleInfo))
		{
			_styleRectInfoArray.add(bg010StyleInfo);
		}
		
		
		
		TPhotoFreeComposeStyleInfo bg011StyleInfo = new TPhotoFreeComposeStyleInfo();
		bg011StyleInfo.uid = 11;
		bg011StyleInfo.setName("100011");
		bg011StyleInfo.setResType(EResType.ASSET);
		bg011StyleInfo.icon = "freestyle/bg/011_sm.jpg";
		bg011StyleInfo.backgroundImageURL = "freestyle/bg/011_la.jpg";
		bg011StyleInfo.forgroundFrameurl = "freestyle/bg/011_up.png";
		bg011StyleInfo.photoFrameImageURL = null;
		bg011StyleInfo.isTiledBgImage = false;
		bg011StyleInfo.photoBackgroundColor = Color.WHITE;
		bg011StyleInfo.margin = new RectF(3.0f,3.0f,3.0f,12.0f);
		bg011StyleInfo.isAvailable = true;
		
		if(!_styleRectInfoArray.contains(bg011StyleInfo))
		{
			_styleRectInfoArray.add(bg011StyleInfo);
		}
		
		TPhotoFreeComposeStyleInfo bg012StyleInfo = new TPhotoFreeComposeStyleInfo();
		bg012StyleInfo.uid = 12;
		bg012StyleInfo.setName("100012");
		bg012StyleInfo.setResType(EResType.ASSET);
		bg012StyleInfo.icon = "freestyle/bg/012_sm.jpg";
		bg012StyleInfo.backgroundImageURL = "freestyle/bg/012_la.jpg";
		bg012StyleInfo.forgroundFrameurl = "freestyle/bg/012_up.png";
		bg012StyleInfo.photoFrameImageURL = null;
		bg012StyleInfo.isTiledBgImage = false;
		bg012StyleInfo.photoBackgroundColor = Color.WHITE;
		bg012StyleInfo.margin = new RectF(3.0f,3.0f,3.0f,12.0f);
		bg012StyleInfo.isAvailable = true;
		
		if(!_styleRectInfoArray.contains(bg012StyleInfo))
		{
			_styleRectInfoArray.add(bg012StyleInfo);
		}
		
		TPhotoFreeComposeStyleInfo bg013StyleInfo = new TPhotoFreeComposeStyleInfo();
		bg013StyleInfo.uid = 13;
		bg013StyleInfo.setName("100013");
		bg013StyleInfo.setResType(EResType.ASSET);
		bg013StyleInfo.icon = "freestyle/bg/013_sm.jpg";
		bg013StyleInfo.backgroundImageURL = "freestyle/bg/013_la.jpg";
		bg013StyleInfo.photoFrameImageURL = null;
		bg013StyleInfo.isTiledBgImage = false;
		bg013StyleInfo.photoBackgroundColor = Color.WHITE;
		bg013StyleInfo.margin = new RectF(3.0f,3.0f,3.0f,12.0f);
		bg013StyleInfo.isAvailable = true;
		
		if(!_styleRectInfoArray.contains(bg013StyleInfo))
		{
			_styleRectInfoArray.add(bg013StyleInfo);
		}
		
		
		TPhotoFreeComposeStyleInfo bg014StyleInfo = new TPhotoFreeComposeStyleInfo();
		bg014StyleInfo.uid = 14;
		bg014StyleInfo.setName("100014");
		bg014StyleInfo.setResType(EResType.ASSET);
		bg014StyleInfo.icon = "freestyle/bg/014_sm.jpg";
		bg014StyleInfo.backgroundImageURL = "freestyle/bg/014_la.jpg";
		bg014StyleInfo.forgroundFrameurl = "freestyle/bg/014_up.png";
		bg014StyleInfo.photoFrameImageURL = null;
		bg014StyleInfo.isTiledBgImage = false;
		bg014StyleInfo.photoBackgroundColor = Color.WHITE;
		bg014StyleInfo.margin = new RectF(3.0f,3.0f,3.0f,12.0f);
		bg014StyleInfo.isAvailable = true;
		
		if(!_styleRectInfoArray.contains(bg014StyleInfo))
		{
			_styleRectInfoArray.add(bg014StyleInfo);
		}
		
		
	}
	
	
	public void filterDownloadFinished(Object info)
	{
		// info must be a TPhotoFreeComposeStyleInfo, otherwise the cast throws ClassCastException.
		TPhotoFreeComposeStyleInfo styleInfo = (TPhotoFreeComposeStyleInfo)info;
		// Marking it NETWORK makes netMaterials list it and lets deleteInfo remove it; the photo
		// background is forced to white whatever the download carried.
		styleInfo.setResType(EResType.NETWORK);
		styleInfo.photoBackgroundColor = Color.WHITE;
		this.addInfo(styleInfo);
		// Archived right away so the new style is restored by unarchive the next time a manager is
		// constructed.
		this.archive();
	}
	
	
}
