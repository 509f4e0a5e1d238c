/*
 * Keeps an in-memory list of free-compose collage styles, restores it from a JSON archive through
 * FileManager, and writes it back after changes. The constructor loads the archive, drops entries
 * without a background image, tops the list up with built-in asset styles when anything was
 * dropped, then normalizes ids and removes entries with the white/black icon paths. Lookups,
 * insertion and deletion all work on the single shared list `_styleInfoArray`. Downloaded styles
 * enter through filterDownloadFinished, and deleteInfo removes them along with their cached files,
 * after which both persist the list with archive().
 */
package com.calmedex.ResourceOnlineLibrary.freeStyle;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.RectF;

import com.google.gson.Gson;
import com.calmedex.ResourceOnlineLibrary.EOnlineResType;
import com.calmedex.ResourceOnlineLibrary.FileManager;
import com.calmedex.application.CalmedexApplication;
import com.calmedex.model.res.EResType;
import com.calmedex.model.res.TPhotoFreeComposeStyleInfo;
import com.calmedex.model.res.TResInfo;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import unnamed.ArchiveListToken;
import unnamed.DensityUtil;
import unnamed.MaterialTypeUtils;

/**
 * Owns the list of collage styles and is the only place shown that loads it from, and saves it to,
 * the archive.
 */
public class TPhotoFreeComposeStyleManager {
	/**
	 * Live list that every method reads and mutates; allItem hands out this same object, so
	 * callers' changes land here too. unarchive may replace it with a new list built by Gson.
	 */
	List<TPhotoFreeComposeStyleInfo> _styleInfoArray;
	
	/**
	 * The order matters: checkResInfos must run after unarchive has loaded data, and repairInfos
	 * must run last so that resId is filled in on entries added by preInstall as well.
	 */
	public TPhotoFreeComposeStyleManager() {
		_styleInfoArray = new ArrayList<TPhotoFreeComposeStyleInfo>();
		// When no archive exists and the freshly created list is empty, unarchive itself calls
		// preInstall.
		unarchive();
		// True only when at least one stored entry was dropped for lacking a background image; the
		// gaps are then refilled from the built-in set.
		boolean bNeedArchive = checkResInfos();
		if (bNeedArchive) {
			preInstall();
		}
		// Copies uid into resId before any resId lookup runs, then drops entries with the
		// white/black icon paths.
		repairInfos();
	}

	/**
	 * A style counts as usable only if it is non-null and has a non-empty backgroundImageURL, so
	 * an entry with backgroundImageURL "" or null returns false whatever its other fields hold.
	 */
	public boolean isAvilable(TPhotoFreeComposeStyleInfo styleInfo) {
		if(styleInfo == null ){
			return false;
		}
		// Length zero and null are rejected alike; colour-only styles with no image URL fail this
		// check.
		if(styleInfo.backgroundImageURL == null || styleInfo.backgroundImageURL.length() <=0  ){
			return false;
		}
        return true;
	}
	
	/**
	 * Removes every entry that fails isAvilable and reports whether any were removed. For example,
	 * with three stored entries where one has a null backgroundImageURL, that one is removed and
	 * true is returned. An empty list returns false.
	 */
	private boolean checkResInfos() {
		boolean bNeedArchive = false;
		if (_styleInfoArray != null && _styleInfoArray.size() > 0) {
			
			List<TPhotoFreeComposeStyleInfo> repairInfoes = null;
			
			// Failing entries are collected first and removed afterwards, so removal does not
			// shift indices during the scan.
			for (int i = 0; i < _styleInfoArray.size(); i++) {
				TPhotoFreeComposeStyleInfo styleInfo = _styleInfoArray.get(i);
				if (!isAvilable(styleInfo)) {
					if (repairInfoes == null) {
						repairInfoes = new ArrayList<TPhotoFreeComposeStyleInfo>();
					}
					repairInfoes.add(styleInfo);
				}
			}
			
			// The removal list is created lazily, so it is still null when every entry passed.
			if (repairInfoes != null && repairInfoes.size() > 0) {
				_styleInfoArray.removeAll(repairInfoes);
				bNeedArchive = true;
			}
		}
		
		return bNeedArchive;
	}
	
	
	/**
	 * Normalizes loaded entries in place. It has no return value and does not archive the result.
	 */
	private void repairInfos() {
		
		// old resId use uid
		if (_styleInfoArray != null) {
			for (int i = 0; i < _styleInfoArray.size(); i++) {
				TPhotoFreeComposeStyleInfo styleInfo = _styleInfoArray.get(i);
				// Entries saved with only uid get that uid as resId. For example, uid 8 and resId
				// 0 become resId 8. Entries with uid 0 or a negative uid, or with a resId already
				// set, keep their resId.
				if (styleInfo.uid > 0 && styleInfo.resId == 0) {
					styleInfo.resId = styleInfo.uid;
				}
			}
		}
		
		// Icon paths are compared case-insensitively, so "FreeStyle/Icon_White.png" also matches.
		// The matches are collected here and removed in the next loop.
		List<TPhotoFreeComposeStyleInfo> repairInfoes = new ArrayList<TPhotoFreeComposeStyleInfo>();
		for (int i = 0; i < _styleInfoArray.size(); i++) {
			TPhotoFreeComposeStyleInfo styleInfo = _styleInfoArray.get(i);
			if (styleInfo.icon != null && styleInfo.icon.equalsIgnoreCase("freestyle/icon_white.png")) {
				repairInfoes.add(styleInfo);
			}
			if (styleInfo.icon != null && styleInfo.icon.equalsIgnoreCase("freestyle/icon_black.png")) {
				repairInfoes.add(styleInfo);
			}
		}
		// Removes each collected entry by object from the list.
		if (repairInfoes != null && repairInfoes.size() > 0) {
			for (int i = 0; i < repairInfoes.size(); i++) {
				TPhotoFreeComposeStyleInfo styleInfo = repairInfoes.get(i);
				_styleInfoArray.remove(styleInfo);
			}
		}
	}
	
	
	/**
	 * Linear scan that returns the first entry whose resId matches, or null when none does.
	 * Because the scan starts at the front, an entry placed first by addFront takes precedence
	 * over a later one with the same resId.
	 */
	public TPhotoFreeComposeStyleInfo getInfoByResId(int resId) {
		if (_styleInfoArray != null) {
			for (int i = 0; i < _styleInfoArray.size(); i++) {
				TPhotoFreeComposeStyleInfo styleInfo = _styleInfoArray.get(i);
				if (styleInfo.resId == resId) {
					return styleInfo;
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Same scan as getInfoByResId, but it returns only whether a match exists. addInfo uses it to
	 * choose between replacing and inserting.
	 */
	public boolean isExistInfoByResId(int resId) {
		if (_styleInfoArray != null) {
			for (int i = 0; i < _styleInfoArray.size(); i++) {
				TPhotoFreeComposeStyleInfo styleInfo = _styleInfoArray.get(i);
				if (styleInfo.resId == resId) {
					return true;
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Overwrites only the first entry with the same resId and keeps its position. It does nothing
	 * for a null argument, an empty list, or when no resId matches.
	 */
	public void replace(TPhotoFreeComposeStyleInfo styleInfo) {
		if (styleInfo != null && _styleInfoArray != null && _styleInfoArray.size() > 0) {
			for (int i = 0; i < _styleInfoArray.size(); i++) {
				TPhotoFreeComposeStyleInfo fsi = _styleInfoArray.get(i);
				if (fsi.resId == styleInfo.resId) {
					_styleInfoArray.set(i, styleInfo);
					break;
				}
			}
		}
	}
	
	
	/**
	 * Inserts at index 0, so the newest additions appear first. It performs no duplicate check.
	 */
	public void addFront(TPhotoFreeComposeStyleInfo styleInfo) {
		_styleInfoArray.add(0, styleInfo);
	}
	
	/**
	 * Insert-or-update keyed on resId. An existing resId is replaced in place, and a new resId is
	 * inserted at the front. Null is ignored.
	 */
	public void addInfo(TPhotoFreeComposeStyleInfo styleInfo) {
		if (styleInfo != null) {
			if (isExistInfoByResId(styleInfo.resId)) {
				replace(styleInfo);
			} else {
				addFront(styleInfo);
			}
		}
	}
	
	/**
	 * Refills the list with built-in styles whenever it is empty, so callers never get an empty
	 * list while the built-ins exist. The returned list is the live one, not a copy.
	 */
	public List<TPhotoFreeComposeStyleInfo> allItem() {
		if (_styleInfoArray.size() == 0) {
			preInstall();
		}
		
		return _styleInfoArray;
	}
	
	/**
	 * Restores the list from the archived JSON string. If parsing or the cast throws, the archive
	 * is deleted and the current list is kept.
	 */
	public void unarchive() {
		Object fr = FileManager.getInstance().unarchiveFilterManger(EOnlineResType.FREE_COLLAGE_STYLE);
		if (fr != null) {
			try {
				String jStr = (String) fr;
				Gson gson = new Gson();
				// A type token is needed because Gson cannot recover the element type of a generic
				// List at runtime.
				Type type = new ArchiveListToken(this).getType();
				
				_styleInfoArray = gson.fromJson(jStr, type);
			} catch (Exception e) {
				// Deleting the unreadable archive means the next load takes the no-archive branch
				// instead of failing again.
				FileManager.getInstance().deleteArchiveFilterManger(EOnlineResType.FREE_COLLAGE_STYLE);
			}
		} 
		else {
			// With no archive, an empty list is filled from the built-ins. A non-empty list is
			// left as it is.
			if (_styleInfoArray != null && _styleInfoArray.size() == 0)
				preInstall();
		}
	}
	
	/**
	 * Saves only when the list has entries, so an empty list never overwrites a stored archive.
	 */
	public void archive() {
		
		if (_styleInfoArray != null && _styleInfoArray.size() > 0) {
			Gson gson = new Gson();
			String jStr = gson.toJson(_styleInfoArray);
			FileManager.getInstance().archiveFilterManger(EOnlineResType.FREE_COLLAGE_STYLE, jStr);
		}
	}
	
	public void update() {
	}
	
	/**
	 * Untyped alias for allItem; it returns the same live list and may trigger preInstall.
	 */
	public List<?> AllInfos() {
		return allItem();
	}
	
	/**
	 * Returns a new list holding only the entries whose resType is NETWORK. Built-in ASSET styles
	 * are excluded, and changes to the result do not affect the manager.
	 */
	public List<?> netMaterials() {
		List<TPhotoFreeComposeStyleInfo> infoes = allItem();
		List<TPhotoFreeComposeStyleInfo> netInfoes = new ArrayList<TPhotoFreeComposeStyleInfo>();
		
		for (int i = 0; i < infoes.size(); i++) {
			TPhotoFreeComposeStyleInfo info = infoes.get(i);
			if (info.getResType() == EResType.NETWORK) {
				netInfoes.add(info);
			}
		}
		
		return netInfoes;
	}
	
	/**
	 * Removes the first NETWORK style whose name matches info.name case-insensitively, deletes its
	 * files, saves the list and broadcasts the removal. The argument must actually be a
	 * TPhotoFreeComposeStyleInfo because of the cast below.
	 */
	public void deleteInfo(TResInfo info) {
		List<TPhotoFreeComposeStyleInfo> Materials = allItem();
		for(int i = 0; i < Materials.size(); i ++){
			TPhotoFreeComposeStyleInfo material = Materials.get(i);
			// Entries restricted to NETWORK ensure that built-in asset styles are never deleted
			// even when their names match.
			if(material.getResType() == EResType.NETWORK && info.name.equalsIgnoreCase(material.name)){
				Materials.remove(material);
				// The file paths come from the argument, not from the list entry that was just
				// removed.
				TPhotoFreeComposeStyleInfo style = (TPhotoFreeComposeStyleInfo)info;
				
				// Styles with a folderName keep their files in a folder under the free-style cache
				// path, which is removed as a whole. Otherwise the icon and background images are
				// deleted one by one.
				if(info.folderName != null &&info.folderName.length() > 0){
					String soundFolderPath= FileManager.getInstance().getFreeStyleFileCache().getCachePath();
					String delPath = soundFolderPath+"/"+info.folderName;
					File delDir = new File(delPath);
					if(delDir.exists()){
						DensityUtil.deleteFile(delDir);
					}
				}else{
					// Keeps only the text after the last slash. For example, "a/b/c.jpg" has its
					// last slash at index 3, so substring(4) is "c.jpg". A path with no slash
					// gives -1 + 1 = 0 and yields the whole string.
					int fIndex = style.icon.lastIndexOf("/");
					String fName = style.icon.substring(fIndex+1);
					FileManager.getInstance().deleteOnlineBitmapRes(EOnlineResType.FILTER_FRAME, fName);
					
					int bgIndex = style.backgroundImageURL.lastIndexOf("/");
					String bgName = style.backgroundImageURL.substring(bgIndex+1);
					FileManager.getInstance().deleteOnlineBitmapRes(EOnlineResType.FILTER_FRAME, bgName);
				}
				
				// Persists the shortened list. If this was the last entry, archive skips saving
				// because the list is empty.
				archive();
				
				// The broadcast is sent only after a match has been removed. Receivers read the
				// material type from the "TYPE_MATERIAL" extra.
				Intent intent = new Intent("ACTION_MATERIAL_REMOVE");
				intent.putExtra("TYPE_MATERIAL", MaterialTypeUtils.getMaterialType(EOnlineResType.FREE_COLLAGE_STYLE));
				CalmedexApplication.getInstance().getApplicationContext().sendBroadcast(intent);
				
				break;
			}
		}
	}
	
	/**
	 * Appends built-in ASSET styles to the end of the list, each guarded by contains so that an
	 * equal entry is not added twice. These styles set uid but not resId; resId is filled from uid
	 * only by repairInfos.
	 */
	public void preInstall() {
		//白底
		TPhotoFreeComposeStyleInfo styleInfo = new TPhotoFreeComposeStyleInfo();
		styleInfo.uid = 0;
		styleInfo.name = "white";
		styleInfo.setResType(EResType.ASSET);
		styleInfo.icon = "freestyle/icon_white.png";
		styleInfo.backgroundColor = Color.WHITE;
		styleInfo.photoFrameImageURL = null;
		styleInfo.isTiledBgImage = false;
		styleInfo.photoBackgroundColor = Color.BLACK;
		styleInfo.margin = new RectF(3, 3, 3, 3);
		styleInfo.isAvailable = true;
		
		//黑底
		styleInfo = new TPhotoFreeComposeStyleInfo();
		styleInfo.uid = -1;
		styleInfo.name = "black";
		styleInfo.setResType(EResType.ASSET);
		styleInfo.icon = "freestyle/icon_black.png";
		styleInfo.backgroundColor = Color.BLACK;
		styleInfo.photoFrameImageURL = null;
		styleInfo.isTiledBgImage = false;
		styleInfo.photoBackgroundColor = Color.WHITE;
		styleInfo.margin = new RectF(2, 2, 2, 2);
		styleInfo.isAvailable = true;
		
		TPhotoFreeComposeStyleInfo styleInfo3 = new TPhotoFreeComposeStyleInfo();
		styleInfo3.uid = 8;
		styleInfo3.setName("1107");
		styleInfo3.setResType(EResType.ASSET);
		styleInfo3.icon = "freestyle/bgsquare/freestyle_icon7.jpg";
		styleInfo3.backgroundImageURL = "freestyle/bgsquare/freestyle_bg7.jpg";
		styleInfo3.isTiledBgImage = false;
		styleInfo3.photoBackgroundColor = Color.WHITE;
		styleInfo3.margin = new RectF(3, 3, 3, 3);
		styleInfo3.isAvailable = true;
		// contains relies on TPhotoFreeComposeStyleInfo's equality, so whether a stored entry
		// counts as already present depends on that class.
		if(!_styleInfoArray.contains(styleInfo3))
			_styleInfoArray.add(styleInfo3);
		
		TPhotoFreeComposeStyleInfo styleInfo4 = new TPhotoFreeComposeStyleInfo();
		styleInfo4.uid = 1;
		styleInfo4.setName("1100");
		styleInfo4.setResType(EResType.ASSET);
		styleInfo4.icon = "freestyle/bgsquare/freestyle_icon0.jpg";
		styleInfo4.backgroundImageURL = "freestyle/bgsquare/freestyle_bg0.jpg";
		styleInfo4.photoFrameImageURL = null;
		styleInfo4.isTiledBgImage = false;
		styleInfo4.photoBackgroundColor = Color.WHITE;
		styleInfo4.margin = new RectF(3, 3, 3, 3);
		styleInfo4.isAvailable = true;
		if(!_styleInfoArray.contains(styleInfo4))
		_styleInfoArray.add(styleInfo4);
		
		TPhotoFreeComposeStyleInfo styleInfo5 = new TPhotoFreeComposeStyleInfo();
		styleInfo5.uid = 2;
		styleInfo5.setName("1101");
		styleInfo5.setResType(EResType.ASSET);
		styleInfo5.icon = "freestyle/bgsquare/freestyle_icon1.jpg";
		styleInfo5.backgroundImageURL = "freestyle/bgsquare/freestyle_bg1.jpg";
		styleInfo5.photoFrameImageURL = null;
		styleInfo5.isTiledBgImage = false;
		styleInfo5.photoBackgroundColor = Color.WHITE;
		styleInfo5.margin = new RectF(3, 3, 3, 3);
		styleInfo5.isAvailable = true;
		if(!_styleInfoArray.contains(styleInfo5))
			_styleInfoArray.add(styleInfo5);
		
		TPhotoFreeComposeStyleInfo styleInfo6 = new TPhotoFreeComposeStyleInfo();
		styleInfo6.uid = 3;
		styleInfo6.setName("1102");
		styleInfo6.setResType(EResType.ASSET);
		styleInfo6.icon = "freestyle/bgsquare/freestyle_icon2.jpg";
		styleInfo6.backgroundImageURL = "freestyle/bgsquare/freestyle_bg2.jpg";
		// Only some built-ins carry a foreground overlay image: the entries named 1102, 82542,
		// 72538 and 6732.
		styleInfo6.forgroundFrameurl = "freestyle/bgsquare/freestyle_bg2_fg.png";
		styleInfo6.photoFrameImageURL = null;
		styleInfo6.isTiledBgImage = false;
		styleInfo6.photoBackgroundColor = Color.WHITE;
		styleInfo6.margin = new RectF(3, 3, 3, 3);
		styleInfo6.isAvailable = true;
		if(!_styleInfoArray.contains(styleInfo6))
			_styleInfoArray.add(styleInfo6);
		
		TPhotoFreeComposeStyleInfo styleInfo7 = new TPhotoFreeComposeStyleInfo();
		styleInfo7.uid = 9;
		styleInfo7.setName("1108");
		styleInfo7.setResType(EResType.ASSET);
		styleInfo7.icon = "freestyle/bgsquare/freestyle_icon8.jpg";
		styleInfo7.backgroundImageURL = "freestyle/bgsquare/freestyle_bg8.jpg";
		styleInfo7.photoFrameImageURL = null;
		styleInfo7.isTiledBgImage = false;
		styleInfo7.photoBackgroundColor = Color.WHITE;
		styleInfo7.margin = new RectF(3, 3, 3, 3);
		styleInfo7.isAvailable = true;
		if(!_styleInfoArray.contains(styleInfo7))
			_styleInfoArray.add(styleInfo7);
		
		TPhotoFreeComposeStyleInfo styleInfo8 = new TPhotoFreeComposeStyleInfo();
		styleInfo8.uid = 4;
		styleInfo8.setName("1103");
		styleInfo8.setResType(EResType.ASSET);
		styleInfo8.icon = "freestyle/bgsquare/freestyle_icon3.jpg";
		styleInfo8.backgroundImageURL = "freestyle/bgsquare/freestyle_bg3.jpg";
		styleInfo8.photoFrameImageURL = null;
		styleInfo8.isTiledBgImage = false;
		styleInfo8.photoBackgroundColor = Color.WHITE;
		styleInfo8.margin = new RectF(3, 3, 3, 3);
		styleInfo8.isAvailable = true;
		if(!_styleInfoArray.contains(styleInfo8))
			_styleInfoArray.add(styleInfo8);
		
		TPhotoFreeComposeStyleInfo styleInfo9 = new TPhotoFreeComposeStyleInfo();
		styleInfo9.uid = 5;
		styleInfo9.setName("1104");
		styleInfo9.setResType(EResType.ASSET);
		styleInfo9.icon = "freestyle/bgsquare/freestyle_icon4.jpg";
		styleInfo9.backgroundImageURL = "freestyle/bgsquare/freestyle_bg4.jpg";
		styleInfo9.photoFrameImageURL = null;
		styleInfo9.isTiledBgImage = false;
		styleInfo9.photoBackgroundColor = Color.WHITE;
		styleInfo9.margin = new RectF(3, 3, 3, 3);
		styleInfo9.isAvailable = true;
		if(!_styleInfoArray.contains(styleInfo9))
			_styleInfoArray.add(styleInfo9);
		
		TPhotoFreeComposeStyleInfo styleInfo10 = new TPhotoFreeComposeStyleInfo();
		styleInfo10.uid = 6;
		styleInfo10.setName("1105");
		styleInfo10.setResType(EResType.ASSET);
		styleInfo10.icon = "freestyle/bgsquare/freestyle_icon5.jpg";
		styleInfo10.backgroundImageURL = "freestyle/bgsquare/freestyle_bg5.jpg";
		styleInfo10.photoFrameImageURL = null;
		styleInfo10.isTiledBgImage = false;
		styleInfo10.photoBackgroundColor = Color.WHITE;
		styleInfo10.margin = new RectF(3, 3, 3, 3);
		styleInfo10.isAvailable = true;
		if(!_styleInfoArray.contains(styleInfo10))
			_styleInfoArray.add(styleInfo10);
		
		TPhotoFreeComposeStyleInfo styleInfo1114 = new TPhotoFreeComposeStyleInfo();
		styleInfo1114.uid = 30;
		styleInfo1114.setName("1114");
		styleInfo1114.setResType(EResType.ASSET);
		styleInfo1114.icon = "freestyle/bgsquare/icon_jute.jpg";
		styleInfo1114.backgroundImageURL = "freestyle/bgsquare/jutebg.jpg";
		styleInfo1114.photoFrameImageURL = null;
		styleInfo1114.isTiledBgImage = false;
		styleInfo1114.photoBackgroundColor = Color.WHITE;
		styleInfo1114.margin = new RectF(3, 3, 3, 3);
		styleInfo1114.isAvailable = true;
		if(!_styleInfoArray.contains(styleInfo1114))
			_styleInfoArray.add(styleInfo1114);
		
		TPhotoFreeComposeStyleInfo styleInfo11 = new TPhotoFreeComposeStyleInfo();
		styleInfo11.uid = 7;
		styleInfo11.setName("1106");
		styleInfo11.setResType(EResType.ASSET);
		styleInfo11.icon = "freestyle/bgsquare/freestyle_icon6.jpg";
		styleInfo11.backgroundImageURL = "freestyle/bgsquare/freestyle_bg6.jpg";
		styleInfo11.photoFrameImageURL = null;
		styleInfo11.isTiledBgImage = false;
		styleInfo11.photoBackgroundColor = Color.WHITE;
		styleInfo11.margin = new RectF(3, 3, 3, 3);
		styleInfo11.isAvailable = true;
		if(!_styleInfoArray.contains(styleInfo11))
			_styleInfoArray.add(styleInfo11);
		
		TPhotoFreeComposeStyleInfo styleInfo12 = new TPhotoFreeComposeStyleInfo();
		styleInfo12.uid = 10;
		styleInfo12.setName("82542");
		styleInfo12.setResType(EResType.ASSET);
		styleInfo12.icon = "freestyle/bgsquare/freestyle_icon9.jpg";
		styleInfo12.backgroundImageURL = "freestyle/bgsquare/freestyle_bg9.jpg";
		styleInfo12.forgroundFrameurl = "freestyle/bgsquare/freestyle_bg9_fg.png";
		styleInfo12.photoFrameImageURL = null;
		styleInfo12.isTiledBgImage = false;
		styleInfo12.photoBackgroundColor = Color.WHITE;
		styleInfo12.margin = new RectF(3, 3, 3, 3);
		styleInfo12.isAvailable = true;
		if(!_styleInfoArray.contains(styleInfo12))
			_styleInfoArray.add(styleInfo12);
		
		TPhotoFreeComposeStyleInfo styleInfo13 = new TPhotoFreeComposeStyleInfo();
		styleInfo13.uid = 11;
		styleInfo13.setName("72538");
		styleInfo13.setResType(EResType.ASSET);
		styleInfo13.icon = "freestyle/bgsquare/freestyle_icon10.jpg";
		styleInfo13.backgroundImageURL = "freestyle/bgsquare/freestyle_bg10.jpg";
		styleInfo13.forgroundFrameurl = "freestyle/bgsquare/freestyle_bg10_fg.png";
		styleInfo13.photoFrameImageURL = null;
		styleInfo13.isTiledBgImage = false;
		styleInfo13.photoBackgroundColor = Color.WHITE;
		styleInfo13.margin = new RectF(3, 3, 3, 3);
		styleInfo13.isAvailable = true;
		if(!_styleInfoArray.contains(styleInfo13))
			_styleInfoArray.add(styleInfo13);
		
		TPhotoFreeComposeStyleInfo styleInfo14 = new TPhotoFreeComposeStyleInfo();
		styleInfo14.uid = 12;
		styleInfo14.setName("91545");
		styleInfo14.setResType(EResType.ASSET);
		styleInfo14.icon = "freestyle/bgsquare/freestyle_icon11.jpg";
		styleInfo14.backgroundImageURL = "freestyle/bgsquare/freestyle_bg11.jpg";
		styleInfo14.photoFrameImageURL = null;
		styleInfo14.isTiledBgImage = false;
		styleInfo14.photoBackgroundColor = Color.WHITE;
		styleInfo14.margin = new RectF(3, 3, 3, 3);
		styleInfo14.isAvailable = true;
		if(!_styleInfoArray.contains(styleInfo14))
			_styleInfoArray.add(styleInfo14);
		
		TPhotoFreeComposeStyleInfo styleInfo15 = new TPhotoFreeComposeStyleInfo();
		styleInfo15.uid = 13;
		styleInfo15.setName("6732");
		styleInfo15.setResType(EResType.ASSET);
		styleInfo15.icon = "freestyle/bgsquare/freestyle_icon12.jpg";
		styleInfo15.backgroundImageURL = "freestyle/bgsquare/freestyle_bg12.jpg";
		styleInfo15.forgroundFrameurl = "freestyle/bgsquare/freestyle_bg12_fg.png";
		styleInfo15.photoFrameImageURL = null;
		styleInfo15.isTiledBgImage = false;
		styleInfo15.photoBackgroundColor = Color.WHITE;
		styleInfo15.margin = new RectF(3, 3, 3, 3);
		styleInfo15.isAvailable = true;
		if(!_styleInfoArray.contains(styleInfo15))
			_styleInfoArray.add(styleInfo15);
	}

	/**
	 * Entry point for a finished download. The argument must be a TPhotoFreeComposeStyleInfo, or
	 * the cast throws.
	 */
	public void filterDownloadFinished(Object styleInfo) {
		TPhotoFreeComposeStyleInfo info = (TPhotoFreeComposeStyleInfo) styleInfo;
		
		// Marking the style as NETWORK makes it appear in netMaterials and makes it deletable
		// through deleteInfo.
		info.setResType(EResType.NETWORK);
		info.photoBackgroundColor = Color.WHITE;
		addInfo(info);
		// Saves right away, so the downloaded style is included the next time unarchive runs.
		archive();
	}
}
