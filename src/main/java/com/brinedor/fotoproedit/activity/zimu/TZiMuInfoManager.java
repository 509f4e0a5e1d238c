/*
 * Keeps the in-memory list of downloaded caption resources, loading it from a JSON archive in a
 * file cache and re-archiving a copy on a background task after changes. The singleton constructor
 * unarchives the list, reloads incomplete entries by resource id, drops entries still incomplete
 * and re-archives if anything changed. A recently-used id list lives in app preferences as a
 * comma-joined string, newest first, and is resolved back to list entries. It also builds the
 * fixed popular, DIY and local categories.
 */
package com.brinedor.fotoproedit.activity.zimu;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.calmedex.application.CalmedexApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

import unnamed.ArchiveTask;
import unnamed.AppPrefs;
import unnamed.FileCache;
import unnamed.ObjectSerializer;
import unnamed.ResInfoLoader;
import unnamed.ZiMuInfoListType;
import unnamed.ZiMuListInfo;
import unnamed.ZiMuTypeInfo;

public class TZiMuInfoManager{
    public static String TAG           = TZiMuInfoManager.class.getSimpleName();
    public static String ARCHIVEFILENAME= "ZiMu_archive";
    public static String KZiMuRecentUseIDs = "KZiMuRecentUseIDs";
    /**
     * Caps how many entries getRecentUseInfos returns; the stored id string itself is not trimmed
     * to this count.
     */
    public static int KZiMuRecentUseCount = 12;
	private static TZiMuInfoManager instance;
	
	public static Semaphore semp = new Semaphore(1);
	
	/**
	 * Lazy creation with no locking. The first call reads and parses the archive from disk.
	 */
	public static TZiMuInfoManager getInstance(){
		if (null == instance) {
			instance = new TZiMuInfoManager();
		}
		return instance;
	}
	
	private TZiMuInfoManager() {
		// Field initialisers run before this body, so the cache field is null here and the list
		// starts empty.
		if (null == _ZiMuFileCache) {
			_ZiMuFileCache = new FileCache(CalmedexApplication.getInstance().getApplicationContext(), "ZiMu");
		}
		

		// The cache must exist before unarchive runs. Repair runs before the check, so reloaded
		// entries are validated again before anything is dropped.
		unarchive();
		if(_ZiMuInfoArray.size() > 0){
			boolean	needToUpdate = repairInfo();
			// checkResInfos sits on the left of the OR, so it runs even when repair already
			// reported a change.
			needToUpdate = checkResInfos() || needToUpdate;
			
			if (needToUpdate) {
				// The task gets a snapshot of the list, so later adds or removals do not alter
				// what it archives; the entries themselves are shared.
				asynArchive(new ArrayList<TZiMuResInfo>(_ZiMuInfoArray));
			}
		}
	}
	List<TZiMuResInfo> _ZiMuInfoArray = new ArrayList<TZiMuResInfo>();
	public FileCache _ZiMuFileCache;
	
	
	
	
	/**
	 * Replaces each incomplete entry with one reloaded from the cache directory by resId, and
	 * returns true if any was replaced. A failure on one entry is logged and the loop continues.
	 * Replacements are not rechecked here; checkResInfos does that.
	 */
	public   boolean repairInfo() {
		boolean needToUpdate = false;
		try {
			for (int i = 0; i < _ZiMuInfoArray.size(); i++) {
				TZiMuResInfo resInfo = _ZiMuInfoArray.get(i);
				try {
					boolean isavilble = isAvilable(resInfo);
					if (!isavilble) {
						resInfo = ResInfoLoader.loadInfo(_ZiMuFileCache.getDir(), resInfo.resId);
						_ZiMuInfoArray.set(i, resInfo);
						needToUpdate = true;
					}
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return needToUpdate;
	}
	
	/**
	 * An entry counts as complete only with a positive view size, a non-empty label list, a frame,
	 * text and non-empty image on every label, and a non-empty icon. null gives false.
	 */
	public boolean isAvilable(TZiMuResInfo info) {
		boolean result = false;
		if (info == null ) {
			return result;
		}
		
		
		do {
			if (info.viewSize == null || info.viewSize.getWidth() <= 0 || info.viewSize.getHeight() <= 0) {
				break;
			}
			if (info.viewArray == null || info.viewArray.size() <= 0) {
				break;
			}
			
			// This count is at most 1, because the loop breaks at the first bad label.
			int repairCount = 0;
			for (int i = 0; i < info.viewArray.size(); i++) {
				TZiMuLabelInfo tZiMuLabelInfo = info.viewArray.get(i);
				if (tZiMuLabelInfo.frame == null || tZiMuLabelInfo.text == null || tZiMuLabelInfo.image == null || tZiMuLabelInfo.image.length() <= 0) {
					result = false;
					repairCount++;
					break;
				}
			}
			if (repairCount > 0) {
				break;
			}
			
			if (info.icon == null || info.icon.length() <= 0) {
				result = false;
				break;
			}
			
			
			result = true;
		} while (false);
		
		return result;
	}
	
	private boolean checkResInfos(){
		boolean modified = false;
		if (null == _ZiMuInfoArray || _ZiMuInfoArray.size() <= 0)
			return modified;
		
		// Bad entries are collected first and removed afterwards, so indices do not shift during
		// the scan; removeAll matches them by equals.
		List<TZiMuResInfo> needRemoveArray = new ArrayList<TZiMuResInfo>();
		for (int i = 0; i < _ZiMuInfoArray.size(); i++) {
			TZiMuResInfo zimuResInfo = _ZiMuInfoArray.get(i);
			boolean isavi = isAvilable(zimuResInfo);			
			if (!isavi) {
				needRemoveArray.add(zimuResInfo);
			}
		}
		
		if (needRemoveArray.size() > 0) {
			modified = true;
			_ZiMuInfoArray.removeAll(needRemoveArray);
		}
		
		return modified;
	}
	
	
	public FileCache getFileCache(){
		return _ZiMuFileCache;
	}
	
	// unarchive 
	private void unarchive() {
		Object obj = _ZiMuFileCache.getObject(ARCHIVEFILENAME, new ObjectSerializer());
		do {
			if (obj == null) { // not exist
				break;
			}
			
			String jsonstring = (String)obj;
			Gson gson = new Gson();
			try {
				_ZiMuInfoArray = gson.fromJson(jsonstring,
						new ZiMuInfoListType(this).getType());
				
				List<TZiMuResInfo>  needremove = new ArrayList<TZiMuResInfo>();
				for (int i = 0; i < _ZiMuInfoArray.size(); i++) {
					TZiMuResInfo info = _ZiMuInfoArray.get(i);
					if (info.icon == null) { //invalid
						needremove.add(info);
					}
					else if(info.icon != null && info.icon.length() == 0){
						needremove.add(info);
					}
				}
				
				
				do {
					
					if (needremove == null || needremove.size() <= 0) {
						break;
					}
					
					for (int i = 0; i < needremove.size(); i++) {
						TZiMuResInfo info = needremove.get(i);
						_ZiMuInfoArray.remove(info);
					}
					
				} while (false);
				
			} catch (JsonSyntaxException e) { 
				
				_ZiMuFileCache.removeObject(ARCHIVEFILENAME);
				break;
			} catch (Exception e) {
				_ZiMuFileCache.removeObject(ARCHIVEFILENAME);
				break;
			} catch (Error e) {
				_ZiMuFileCache.removeObject(ARCHIVEFILENAME);
				break;	
			}
		} while (false);
	}
	

	/**
	 * Each call creates and starts a new ArchiveTask for the given list. The lock covers only
	 * creating and starting the task.
	 */
	public  void asynArchive(List<TZiMuResInfo> resArray) {		
		synchronized (ArchiveTask.class) {
			ArchiveTask now = new ArchiveTask(this, resArray);
			now.execute();
		}
	}
	
	
	/**
	 * Returns the live list, not a copy.
	 */
	public List<TZiMuResInfo> getAllInfos(){
		return _ZiMuInfoArray;
	}
	
	/**
	 * Only the popular and DIY types are shown; the recommend type and any other id are hidden.
	 */
	public boolean isTypeNeedToShow( int typeID){
		if (typeID == TZiMuResInfo.kTZRecommendTypeID) {
			return false;
		}
		else if (typeID == TZiMuResInfo.kZiMuPopularTypeID) {
			return true;
		}
		else if (typeID == TZiMuResInfo.kZiMuDIYTypeID) {
			return true;
		}
		return false;
	}
	
	private List<Integer> getRecentUseIds(){
		// Empty items, such as the one after the trailing comma, are skipped, and so are ids of
		// zero or less.
		String	 idsString = AppPrefs.getString(KZiMuRecentUseIDs, ",");
		String[] idArray = idsString.split(",");
		List<Integer> recentUseids = new ArrayList<Integer>();
		for(int i = 0; i < idArray.length; i++ ){
			String idItem = idArray[i];
			if (idItem.length() > 0 && (Integer.valueOf(idItem) > 0) ) {
				recentUseids.add(Integer.valueOf(idItem));
			}
		}
		return recentUseids;
	}
	/**
	 * Moves resid to the front. For example, "5,3,7," with resid 3 becomes [5,7], then [3,5,7],
	 * and is stored as "3,5,7,". The stored list is never capped here.
	 */
	public void addRecentUseId(int resid){
		List<Integer> recentUseids = getRecentUseIds();
		
		if (recentUseids.size() > 0 && recentUseids.contains(resid) ) {
			// Integer.valueOf makes this remove(Object), which removes the value rather than the
			// element at index resid.
			recentUseids.remove(Integer.valueOf(resid));
		}
		if (recentUseids.size() > 0) {
			recentUseids.add(0, resid);
		}
		else{
			recentUseids.add(resid);
		}
		
		String	 idsString = "";
		for(int i = 0; i < recentUseids.size(); i++ ){
			idsString += recentUseids.get(i).toString() + ",";
		}
		AppPrefs.putString(KZiMuRecentUseIDs,idsString);
	}
	public List<TZiMuResInfo> getRecentUseInfos(){
		List<Integer> recentUseids = getRecentUseIds();
		
		List<TZiMuResInfo>	result = new ArrayList<TZiMuResInfo>();
		
		do {
			if (recentUseids == null || recentUseids.size() <= 0) {
				break;
			}
			
			// Stops after 12 found entries. Ids with no matching entry are skipped and do not
			// count.
			for(int i = 0; i < recentUseids.size() && result.size() < KZiMuRecentUseCount ; i++ ){
				Integer idItem = recentUseids.get(i);
				TZiMuResInfo info = getZiMuInfoById(idItem);
				if (info != null) {
					result.add(info);
				}
			}
		} while (false);
		
		return result;
	}
	
	public List<TZiMuResInfo> getAllDownloadInfos(){
		// Returns a new list with null entries left out.
		List<TZiMuResInfo> resInfos = new ArrayList<TZiMuResInfo>();
		for(TZiMuResInfo info : _ZiMuInfoArray){
			if (info != null) {
				resInfos.add(info);
			}
		}
		return resInfos;
	}
	
	public boolean isInfoExistById(int resId){
		// Locks on the list object, the same lock addNewZiMuInfo uses, and returns true on the
		// first resId match.
		synchronized (_ZiMuInfoArray) {
			for(TZiMuResInfo info : _ZiMuInfoArray){
				if(info.resId == resId){
					return true;
				}
			}
			return false;
		}
	}
	
	public TZiMuResInfo getZiMuInfoById(int resId){
		// Linear search under the list lock; returns the first entry with this resId, or null.
		synchronized (_ZiMuInfoArray) {
			for(TZiMuResInfo info : _ZiMuInfoArray){
				if(info.resId == resId){
					return info;
				}
			}
			return null;
		}
	}
	
	/**
	 * null is ignored. The snapshot for archiving is taken outside the lock.
	 */
	public void addNewZiMuInfo(TZiMuResInfo info){
		if(null != info){
			synchronized (_ZiMuInfoArray) {
				_ZiMuInfoArray.add(info);
			}
			
			asynArchive(new ArrayList<TZiMuResInfo>(_ZiMuInfoArray));
		}
	}
	
	/**
	 * Returns null when nothing is downloaded; otherwise returns one list with id 0 and names in
	 * three languages.
	 */
	public ZiMuListInfo getLocalListInfo(){
		
		
		List<TZiMuResInfo>	resArray = getAllDownloadInfos();
		if (resArray.size() <= 0)
			return null;
		
		ZiMuListInfo	listInfo = new ZiMuListInfo();
		listInfo.id              = 0;
		listInfo.infos            = resArray;
		listInfo.nameSimplified  = "已下载";
		listInfo.nameTraditional = "已下載";
		listInfo.nameEnglish     = "Downloaded";
		return listInfo;
	}
	
	/**
	 * Always returns a type, whose lists are empty when nothing is downloaded.
	 */
	public ZiMuTypeInfo getLocalTypeInfo(){
		ZiMuTypeInfo info = new ZiMuTypeInfo();
		
		
		info.id              = TZiMuResInfo.kTZDownloadedTypeID;
		info.nameSimplified  = "本地";
		info.nameTraditional = "本地";
		info.nameEnglish     = "Local";
		
		info.lists = new ArrayList<ZiMuListInfo>();
		
		
		ZiMuListInfo listInfo = getLocalListInfo();
		
		if (listInfo != null) {
			info.lists.add(listInfo);
		}
		
		return info;
	}
	
	/**
	 * Order is popular, DIY, then local. The first two carry empty lists.
	 */
	public List<ZiMuTypeInfo> getDefaultTypeInfos(){
		
		List<ZiMuTypeInfo>	defaultList = new ArrayList<ZiMuTypeInfo>();
		
		//加入流行
		ZiMuTypeInfo info = new ZiMuTypeInfo();
		
		info.id              = TZiMuResInfo.kZiMuPopularTypeID;
		info.nameSimplified  = "流行语";
		info.nameTraditional = "流行語";
		info.nameEnglish     = "Popular";
		
		info.lists = new ArrayList<ZiMuListInfo>();
		
		defaultList.add(info);
		
		//加入diy
		info = new ZiMuTypeInfo();
				
		info.id              = TZiMuResInfo.kZiMuDIYTypeID;
		info.nameSimplified  = "自定义";
		info.nameTraditional = "自定義";
		info.nameEnglish     = "DIY";
		
		info.lists = new ArrayList<ZiMuListInfo>();
		defaultList.add(info);
				
		//加入已下载
		defaultList.add(getLocalTypeInfo());
		
		
		return defaultList;
		
	}
}
