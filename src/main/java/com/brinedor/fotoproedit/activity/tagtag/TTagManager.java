/*
 * Singleton that holds seven categories of tag templates and three user lists (basic history,
 * online basic phrases, place history), each stored as a Gson JSON string in a FileCache named
 * "tagtag". The private constructor runs on the first instance() call. It restores every list from
 * the cache and drops entries that fail the availability checks. For template categories that had
 * nothing cached, it builds the list from numbered asset folders under tagRes and writes it back.
 * Templates come from a taginfo.txt JSON file in each folder, read from assets or from the file
 * system. History lists change only through the add and remove methods, which save after each
 * change.
 */
package com.brinedor.fotoproedit.activity.tagtag;

import android.content.Context;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.calmedex.application.CalmedexApplication;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.FileCache;
import unnamed.AnimalTagListType;
import unnamed.BasicOnlineListType;
import unnamed.PlaceHistoryListType;
import unnamed.CoolTagListType;
import unnamed.HolidayTagListType;
import unnamed.ModernTagListType;
import unnamed.PositionTagListType;
import unnamed.FoodTagListType;
import unnamed.ObjectTagListType;
import unnamed.BasicOnlineRequestTask;
import unnamed.BasicHistoryListType;
import unnamed.JsonFieldReader;
import unnamed.ObjectSerializer;

/**
 * Callers reach this class only through instance(), because the constructor is private and does
 * all cache and asset loading.
 */
public class TTagManager {
   
	
	/**
	 * Template lists, one per category. Each stays null until it is restored from the cache or
	 * built from assets in the constructor, and none is null once the constructor returns.
	 */
	private ArrayList<TTagInfo>modernTagArray=null;
	private ArrayList<TTagInfo>animalTagArray=null;
	private ArrayList<TTagInfo>objectTagArray=null;
	private ArrayList<TTagInfo>foodTagArray=null;
	private ArrayList<TTagInfo>holidayTagArray=null;
	private ArrayList<TTagInfo> positionTagArray=null;
	private ArrayList<TTagInfo> coolTagArray=null;
	/**
	 * User lists. The constructor replaces a missing or unreadable cache entry with an empty list,
	 * so these are non-null after construction.
	 */
	private ArrayList<TagListItemInfo>basicHistoryArray=null;
	private ArrayList<TagListItemInfo>basicOnlineArray=null;
	private ArrayList<TagPlaceItemInfo> placeHistoryArray=null;
	
	private static final String TAG = "TTagManager";
	/**
	 * Category ids. The switches in getTagLocalData, getTagInfosById, addTagInfoByTypeId and
	 * getTagInfoByResId map each id to one of the seven template lists.
	 */
	public static final int POSITION_TYPE=200;
	public static final int CLASSIC_TYPE=201;
	public static final int COOL_TYPE=202;
	public static final int ANIMAL_TYPE=203;
	public static final int OBJECT_TYPE=204;
	public static final int FOOD_TYPE=205;
	public static final int HOLIDAY_TYPE=206;
	private static TTagManager instance = null;
	
	/**
	 * Holds the folder path most recently passed to parseLocalFile, including calls that failed to
	 * parse.
	 */
	private String tagFilePath;
	/**
	 * Shared cache that every save, restore and remove goes through. The two cache getters
	 * recreate it lazily if it is null.
	 */
	private static FileCache tagCache=null;
	/**
	 * Next resId handed out to an asset-loaded template, counted across all categories in one
	 * constructor run. For example, if three stylish folders load first they get 100, 101 and 102,
	 * and the first pets folder gets 103. Categories that are restored from the cache without
	 * pruning load no assets, so the numbering depends on which categories reload.
	 */
	private int resIdCount=100;
	
	/**
	 * Cache keys, one per persisted list. Each save and unArchive pair must use the same key.
	 */
	private static final String kTagModernInfoFileName="kTagModernInfoFileName";
	private static final String kTagAnimalInfoFileName="kTagAnimalInfoFileName";
	private static final String kTagCoolInfoFileName="kTagCoolInfoFileName";
	private static final String kTagObjectsInfoFileName="kTagObjectsInfoFileName";
	private static final String kTagFoodInfoFileName="kTagFoodInfoFileName";
	private static final String kTagHolidayInfoFileName="kTagHolidayInfoFileName";
	private static final String kTagPosiInfoFileName="kTagPosiInfoFileName";
	private static final String kTagBasicHistroyFileName="kTagBasicHistroyFileName";
	private static final String kTagBasicOnlineFileName="kTagBasicOnlineFileName";
	private static final String kTagPlaceHistoryFileName="kTagPlaceHistoryFileName";
	
	private TTagManager()
	{
		// The cache must exist before the unArchive calls below, because deserializeTagCacheObject
		// returns null while tagCache is null.
		tagCache=new FileCache(CalmedexApplication.appContext, "tagtag");
		
		// Each unArchive call sets its field only when the cached JSON parses. Otherwise the field
		// stays null, which the blocks below treat as "nothing cached".
		unArchiveanimalTagArrays();
		unArchivecoolTagArrays();
		unArchivefoodTagArrays();
		unArchiveholidayTagArrays();
		unArchivemodernTagArrays();
		unArchiveobjectTagArrays();
		unArchivepositionTagArrays();
		
		unArchiveBasicHistoryArray();
		// A missing entry becomes an empty list. A restored list is pruned of incomplete items,
		// but the pruned list is not saved here.
		if (basicHistoryArray==null) {
			basicHistoryArray=new ArrayList<TagListItemInfo>();
		}
		else 
		{
			checkListItemResInfos(basicHistoryArray);;
		}
        
		unArchiveBasicOnlineArray();
		if (basicOnlineArray==null) {
			basicOnlineArray=new ArrayList<TagListItemInfo>();
		}
		else 
		{
			checkListItemResInfos(basicOnlineArray);;
		}
        
		unArchivePlaceHistoryArray();
		if (placeHistoryArray==null) {
			placeHistoryArray=new ArrayList<TagPlaceItemInfo>();
		}
		else 
		{
			checkPalceItemResInfos(placeHistoryArray);
		}
		
		// Nothing cached: build from assets and save. Cached: if pruning removed any template,
		// reload the asset folders. The contains() check in getTagLocalData skips only those
		// templates that TTagInfo.equals treats as already present. A reloaded list is not saved
		// here.
		if (modernTagArray==null) {
			modernTagArray=new ArrayList<TTagInfo>();
			
			
			// Assets for CLASSIC_TYPE come from the stylish folder and are stored in
			// modernTagArray.
			getTagLocalData("tagRes/stylish",CLASSIC_TYPE);
		
			savemodernTagArraysToDataFile();
			
		}
		else 
		{
			if(checkResInfos(modernTagArray))
			{
				getTagLocalData("tagRes/stylish",CLASSIC_TYPE);
			}
			
		}
		
		if (animalTagArray==null) {
			animalTagArray=new ArrayList<TTagInfo>();
			
			getTagLocalData("tagRes/pets",ANIMAL_TYPE);
			saveanimalTagArraysToDataFile();
			
		}else 
		{
			if(checkResInfos(animalTagArray))
			{
				getTagLocalData("tagRes/pets",ANIMAL_TYPE);
			}
		}
		
		if (coolTagArray==null) {
			coolTagArray=new ArrayList<TTagInfo>();
			
			
			getTagLocalData("tagRes/cool",COOL_TYPE);
		
			savecoolTagArraysToDataFile();
			
		}else 
		{
			if(checkResInfos(coolTagArray))
			{
				getTagLocalData("tagRes/cool",COOL_TYPE);
			}
		}
		
		if (objectTagArray==null) {
			objectTagArray=new ArrayList<TTagInfo>();
		
			getTagLocalData("tagRes/objects",OBJECT_TYPE);
			
			saveobjectTagArraysToDataFile();
			
		}else 
		{
			if(checkResInfos(objectTagArray))
			{
				getTagLocalData("tagRes/objects",OBJECT_TYPE);
			}
		}
		
		if (holidayTagArray==null) {
			holidayTagArray=new ArrayList<TTagInfo>();
			
			getTagLocalData("tagRes/holidays",HOLIDAY_TYPE);
			
			saveholidayTagArraysToDataFile();
		}else 
		{
			if(checkResInfos(holidayTagArray))
			{
				getTagLocalData("tagRes/holidays",HOLIDAY_TYPE);
			}
		}
		
		if (foodTagArray==null) {
			foodTagArray=new ArrayList<TTagInfo>();
			
			getTagLocalData("tagRes/food",FOOD_TYPE);
			
			savefoodTagArraysToDataFile();
		}else 
		{
			if(checkResInfos(foodTagArray))
			{
				getTagLocalData("tagRes/food",FOOD_TYPE);
				
			}
		}
		
		if (positionTagArray==null) {
			positionTagArray=new ArrayList<TTagInfo>();
			
			getTagLocalData("tagRes/position",POSITION_TYPE);
			
			savepositionTagArraysToDataFile();
		}else 
		{
			if (checkResInfos(positionTagArray)) {
				getTagLocalData("tagRes/position",POSITION_TYPE);
			}
		}
	}
  
	/**
	 * Double-checked creation. The first caller builds the manager under the class lock, so the
	 * whole load runs once and on the calling thread.
	 */
	public static TTagManager instance()
	{
		if (instance == null) {
			
			synchronized (TTagManager.class) {
				if (instance == null) {
					instance = new TTagManager();
				}
			}
		}
		return instance;
	}
	
	/**
	 * Returns the shared cache and recreates it if it was cleared. It behaves the same as
	 * getAblumCache.
	 */
	public FileCache getTagFileCache()
	{
		if (tagCache==null) {
			tagCache=new FileCache(CalmedexApplication.appContext, "tagtag");
		}
		return tagCache;
	}
	
	// A tag is usable only when icon, preview and every basic and outer view image are set
	public boolean isAvilable(TTagInfo tagInfo)
	{
		// Result starts false and becomes true only when icon and previewImg are non-empty,
		// basicViewInfoArray is non-empty with every imageName set, and outViewInfoArray is
		// non-null with every imageName set. A null outViewInfoArray gives false, while an empty
		// one passes. For example, two basic views with image names plus an empty out-view list
		// returns true.
		boolean tagIsAvilabled=false;
		if (tagInfo!=null&&tagInfo.icon!=null&&tagInfo.icon.length()>0) 
		{
			if (tagInfo.previewImg!=null&&tagInfo.previewImg.length()>0) 
			{
				
				if (tagInfo.basicViewInfoArray!=null&&tagInfo.basicViewInfoArray.size()>0) 
				{
					
					for (int bi=0; bi<tagInfo.basicViewInfoArray.size(); bi++) {
						final TagViewInfo basicViewInfo = tagInfo.basicViewInfoArray.get(bi);
						if (basicViewInfo.imageName==null||basicViewInfo.imageName.length()<=0) {
							
							return tagIsAvilabled;
						}
						
					}
					if (tagInfo.outViewInfoArray!=null) 
					{
						for (int i2 = 0; i2 < tagInfo.outViewInfoArray.size(); i2++) {
							
							final TagViewInfo tagViewInfo = tagInfo.outViewInfoArray.get(i2);
							if (tagViewInfo.imageName==null||tagViewInfo.imageName.length()<=0) 
							{
								return tagIsAvilabled;
							}
							
						}
						return true;
					}
					
				}
			}
		}
		
		return tagIsAvilabled;
	}
	
	/**
	 * An item passes only when both its content and its title are non-null and non-empty. A null
	 * item returns false.
	 */
	public boolean isListItemAvilable(TagListItemInfo tagItemInfo)
	{
		boolean tagItemAvilabled=false;
		if (tagItemInfo!=null) {
			
			if (tagItemInfo.content!=null&&tagItemInfo.content.length()>0) {
				
				if (tagItemInfo.title!=null&&tagItemInfo.title.length()>0) {
					
					tagItemAvilabled=true ;
				}
				
			}
		}
		
		return tagItemAvilabled;
	}

	/**
	 * A place item passes only when inputHisContent is non-null and non-empty.
	 */
	public boolean isPlaceItemAvilable(TagPlaceItemInfo placeItemInfo)
	{
		boolean placeItemAvilable=false;
		if (placeItemInfo!=null) {
			if (placeItemInfo.inputHisContent!=null&&placeItemInfo.inputHisContent.length()>0) {
				
				placeItemAvilable=true ;
			}
		}
		return placeItemAvilable;
	}
	
	/**
	 * Failing templates are collected first and removed afterwards, so the index loop never walks
	 * a list that is shrinking. removeAll drops every entry equal to a collected one. Returns true
	 * when anything was removed, which makes the constructor reload that category's assets.
	 */
	private boolean checkResInfos(ArrayList<TTagInfo> tagInfoArray){
		
		boolean somThingChenged=false;
		if (tagInfoArray!=null&&tagInfoArray.size()>0) 
		{
			List<TTagInfo> removeTagInfosList = new ArrayList<TTagInfo>();
			for (int i = 0; i < tagInfoArray.size(); i++) {
				
				final TTagInfo tagInfo = tagInfoArray.get(i);
				if (!isAvilable(tagInfo)) {
					removeTagInfosList.add(tagInfo);
					
				}
			}
			if (removeTagInfosList.size()>0) {
				tagInfoArray.removeAll(removeTagInfosList);
				somThingChenged=true ;
			}
		}
		
		return somThingChenged;
	}
	
	/**
	 * Same collect-then-remove pruning for list items, using isListItemAvilable. The constructor
	 * ignores the returned flag.
	 */
	private boolean checkListItemResInfos(ArrayList<TagListItemInfo> tagInfoArray){
		
		boolean somThingChenged=false;
		if (tagInfoArray!=null&&tagInfoArray.size()>0) 
		{
			List<TagListItemInfo> removeTagItemInfosList = new ArrayList<TagListItemInfo>();
			for (int i = 0; i < tagInfoArray.size(); i++) {
				
				final TagListItemInfo tagInfo = tagInfoArray.get(i);
				if (!isListItemAvilable(tagInfo)) {
					removeTagItemInfosList.add(tagInfo);
					
				}
			}
			if (removeTagItemInfosList.size()>0) {
				tagInfoArray.removeAll(removeTagItemInfosList);
				somThingChenged=true ;
			}
		}
		
		return somThingChenged;
	}
	
	/**
	 * Same pruning for place items, using isPlaceItemAvilable. The constructor ignores the
	 * returned flag.
	 */
	private boolean checkPalceItemResInfos(ArrayList<TagPlaceItemInfo> tagInfoArray){
		
		boolean somThingChenged=false;
		if (tagInfoArray!=null&&tagInfoArray.size()>0) 
		{
			List<TagPlaceItemInfo> removeTagItemInfosList = new ArrayList<TagPlaceItemInfo>();
			for (int i = 0; i < tagInfoArray.size(); i++) {
				
				final TagPlaceItemInfo tagInfo = tagInfoArray.get(i);
				if (!isPlaceItemAvilable(tagInfo)) {
					removeTagItemInfosList.add(tagInfo);
					
				}
			}
			if (removeTagItemInfosList.size()>0) {
				tagInfoArray.removeAll(removeTagItemInfosList);
				somThingChenged=true ;
			}
		}
		
		return somThingChenged;
	}
	
/**
 * Loads every template of one category from assets into its list. The target list must already be
 * non-null, which the constructor ensures before each call. An IOException from listing the folder
 * is logged and leaves the list as it was.
 */
private void getTagLocalData(String assetRootPath,int typeID)
	{
		try {
			
			// Only the number of entries is used. The subfolders are expected to be named 1
			// through n.
			String[]fathNameString= CalmedexApplication.appContext.getAssets().list(assetRootPath);
			// Counts from 1 to the entry count inclusive. With three entries under tagRes/pets it
			// parses tagRes/pets/1, tagRes/pets/2 and tagRes/pets/3.
			for (int fi = 1; fi <=fathNameString.length; fi++) {
				
				String tagFileRootPath=String.format("%s/%s", assetRootPath,fi);
				
				TTagInfo curretnTagInfo;
				
				curretnTagInfo =parseLocalFile(tagFileRootPath,true);
				
				// A folder whose taginfo.txt cannot be read or is empty yields null and is
				// skipped. The counter does not advance for it.
				if (curretnTagInfo!=null) {
					// The resId, isLocal and type read from the file are overwritten here. Asset
					// templates are therefore numbered by load order and carry the category they
					// were loaded for.
					curretnTagInfo.resId = resIdCount;
					curretnTagInfo.isLocal = true;
					resIdCount++;
					curretnTagInfo.tagTypeId = typeID;
					switch (typeID) {
					case POSITION_TYPE:
						if (!positionTagArray.contains(curretnTagInfo)) {
							
							positionTagArray.add(curretnTagInfo);
						}
						
						break;
					case FOOD_TYPE:
						if (!foodTagArray.contains(curretnTagInfo)) {
							
							foodTagArray.add(curretnTagInfo);
						}
						
						break;
					case CLASSIC_TYPE:
						if (!modernTagArray.contains(curretnTagInfo)) {
							
							modernTagArray.add(curretnTagInfo);
						}
						
						break;
					case ANIMAL_TYPE:
						if (!animalTagArray.contains(curretnTagInfo)) {
							
							animalTagArray.add(curretnTagInfo);
						}
						
						break;
					case OBJECT_TYPE:
						if (!objectTagArray.contains(curretnTagInfo)) {
							
							objectTagArray.add(curretnTagInfo);
						}
						
						break;
					case HOLIDAY_TYPE:
						if (!holidayTagArray.contains(curretnTagInfo)) {
							
							holidayTagArray.add(curretnTagInfo);
						}
						
						break;
						
					case COOL_TYPE:
						if (!coolTagArray.contains(curretnTagInfo)) {
							
							coolTagArray.add(curretnTagInfo);
						}
						
						break;


					// An unknown type id falls back to the modern list.
					default:
						if (!modernTagArray.contains(curretnTagInfo)) {
							
							modernTagArray.add(curretnTagInfo);
						}
						
						break;
					}
				}
				
				
			}
			
		} catch (IOException e) {
			e.printStackTrace();
			Crashlytics.log("TagManager: " +assetRootPath+ " " +e.toString());
		}
		
	}
	
	/**
	 * Returns the live list, not a copy, so caller changes affect this manager. Unknown ids get
	 * the modern list.
	 */
	public ArrayList<TTagInfo> getTagInfosById(int tagTypeID) {
		
		ArrayList<TTagInfo> retArray=modernTagArray;
		switch (tagTypeID) {
		case POSITION_TYPE:
			retArray=positionTagArray;
			break;
		case FOOD_TYPE:
			retArray=foodTagArray;
			break;
		case CLASSIC_TYPE:
			retArray=modernTagArray;
			break;
		case ANIMAL_TYPE:
			retArray=animalTagArray;
			break;
		case OBJECT_TYPE:
			retArray=objectTagArray;
			break;
		case HOLIDAY_TYPE:
			retArray=holidayTagArray;
			break;
		case COOL_TYPE:
			retArray=coolTagArray;
			break;

		default:
			break;
		}
		return retArray;
	}
	
	/**
	 * Inserts at the front of the matching category, or of the modern list for unknown ids.
	 * addTagInfo must be non-null. The list is not saved here; call that category's save method to
	 * persist the change.
	 */
	public void addTagInfoByTypeId(TTagInfo addTagInfo)
	{
		switch (addTagInfo.getTagTypeId()) {
		case POSITION_TYPE:
			positionTagArray.add(0, addTagInfo);
			break;
		case FOOD_TYPE:
			foodTagArray.add(0, addTagInfo);
			break;
		case CLASSIC_TYPE:
			modernTagArray.add(0, addTagInfo);
			break;
		case ANIMAL_TYPE:
			animalTagArray.add(0, addTagInfo);
			break;
		case OBJECT_TYPE:
			objectTagArray.add(0, addTagInfo);
			break;
		case HOLIDAY_TYPE:
			holidayTagArray.add(0, addTagInfo);
			break;
		case COOL_TYPE:
			coolTagArray.add(0, addTagInfo);
			break;

		default:
			modernTagArray.add(0, addTagInfo);
			break;
		}
		
	}
	
	/**
	 * Linear search of one category for the first template with this resId. curTagInfo is reset to
	 * null after each mismatch, so the result is null when nothing matches, the list is empty, or
	 * typeInfo is unknown.
	 */
	public TTagInfo getTagInfoByResId(int resId,int typeInfo)
	{
		TTagInfo curTagInfo=null;
		switch (typeInfo) {
		case POSITION_TYPE:
			for (int i = 0; i <positionTagArray.size(); i++) {
				curTagInfo=positionTagArray.get(i);
				if (curTagInfo.resId == resId) {
					break;
				}
				else curTagInfo=null;
				
			}
			break;
		case FOOD_TYPE:
			for (int i = 0; i <foodTagArray.size(); i++) {
				curTagInfo=foodTagArray.get(i);
				if (curTagInfo.resId == resId) {
					break;
				}
				else curTagInfo=null;
				
			}
			break;
		case CLASSIC_TYPE:
			for (int i = 0; i <modernTagArray.size(); i++) {
				curTagInfo=modernTagArray.get(i);
				if (curTagInfo.resId == resId) {
					break;
				}
				else curTagInfo=null;
				
			}
			break;
		case ANIMAL_TYPE:
			for (int i = 0; i <animalTagArray.size(); i++) {
				curTagInfo=animalTagArray.get(i);
				if (curTagInfo.resId == resId) {
					break;
				}
				else curTagInfo=null;
				
			}
			break;
		case OBJECT_TYPE:
			for (int i = 0; i <objectTagArray.size(); i++) {
				curTagInfo=objectTagArray.get(i);
				if (curTagInfo.resId == resId) {
					break;
				}
				else curTagInfo=null;
				
			}
			break;
		case HOLIDAY_TYPE:
			for (int i = 0; i <holidayTagArray.size(); i++) {
				curTagInfo=holidayTagArray.get(i);
				if (curTagInfo.resId == resId) {
					break;
				}
				else curTagInfo=null;
				
			}
			break;
		case COOL_TYPE:
			for (int i = 0; i <coolTagArray.size(); i++) {
				curTagInfo=coolTagArray.get(i);
				if (curTagInfo.resId == resId) {
					break;
				}
				else curTagInfo=null;
				
			}
			break;

		default:
			break;
		}
		
		return curTagInfo;
	
	}
	
	/**
	 * After construction this holds the last asset folder that was parsed, or null if none was
	 * parsed.
	 */
	public String getTagFilePath() {
	
	
		return tagFilePath;
	}
	
	/**
	 * Builds a template from fileRootPath/taginfo.txt. When isLocal is true the path is an asset
	 * path; otherwise it is a file-system path. Returns null if the file cannot be read, does not
	 * parse, or holds an empty object. Only basic views are filled from the file.
	 */
	public TTagInfo parseLocalFile(String fileRootPath, boolean isLocal )
	{
		TTagInfo tagInfo=null;
		JSONObject fileJsonObject =null;
		
		// Set before reading, so it changes even when parsing fails.
		this.tagFilePath=fileRootPath;
		
		if (isLocal==true)
		{
			// readXMLinJson returns null on any failure, which leads to the null result below.
			fileJsonObject =readXMLinJson(fileRootPath+"/taginfo.txt",CalmedexApplication.appContext);
		}
		else {
			try {
				// loadTextByFilePath throws on I/O failure. The exception is caught here and
				// treated the same as an unreadable file.
				fileJsonObject =loadTextByFilePath(fileRootPath+"/taginfo.txt");
			} catch (IOException e) {
				fileJsonObject=null;
				e.printStackTrace();
			}
		}
		
		if (fileJsonObject != null && fileJsonObject.length() > 0) 
		{
			tagInfo=new TTagInfo();
			
			tagInfo.isLocal = isLocal;
			
			tagInfo.resId = JsonFieldReader.getInt(fileJsonObject, "rid");
			tagInfo.tagTypeId = JsonFieldReader.getInt(fileJsonObject, "typeId");
			
			// Icon and preview share one path: the folder joined to the previewImg value, for
			// example "tagRes/pets/2" + "/" + that name.
			tagInfo.icon = tagInfo.previewImg = fileRootPath  + "/"+ JsonFieldReader.getString(fileJsonObject, "previewImg");
			
			tagInfo.centerX=JsonFieldReader.getInt(fileJsonObject, "centerX");
			tagInfo.centerY=JsonFieldReader.getInt(fileJsonObject, "centerY");
			tagInfo.width=JsonFieldReader.getInt(fileJsonObject, "width");
			tagInfo.height=JsonFieldReader.getInt(fileJsonObject, "height");
			tagInfo.oriention = JsonFieldReader.getInt(fileJsonObject, "oriention");
			
			JSONArray basicsArray=JsonFieldReader.getJSONArray(fileJsonObject, "basicView");
			// Array entries that are null or empty objects are skipped. The remaining entries are
			// appended in file order.
			if (basicsArray!=null&&basicsArray.length()>0) {
				for (int bi = 0; bi < basicsArray.length(); bi++) {
					
					JSONObject basicObject = JsonFieldReader.getJSONObjectAt(basicsArray, bi);
					if (basicObject!=null&&basicObject.length()>0) {
						final TagViewInfo basicViewInfo = new TagViewInfo();
						basicViewInfo.viewNum = JsonFieldReader.getInt(
								basicObject, "viewNum");
						basicViewInfo.viewType = JsonFieldReader.getInt(
								basicObject, "viewtype");
						JSONObject colorObject = JsonFieldReader.getJSONObject(basicObject, "textColor");

						// Colour components are read only when textColor is present; otherwise the
						// TagViewInfo defaults stay.
						if (colorObject != null) {

							basicViewInfo.R = JsonFieldReader.getInt(colorObject, "R");
							basicViewInfo.G = JsonFieldReader.getInt(colorObject, "G");
							basicViewInfo.B = JsonFieldReader.getInt(colorObject, "B");
							basicViewInfo.A = JsonFieldReader.getInt(colorObject, "A");
						}

						basicViewInfo.isBold = JsonFieldReader.getBoolean(
								basicObject, "isBold");
						basicViewInfo.isShadow = JsonFieldReader.getBoolean(
								basicObject, "isShadow");
						basicViewInfo.fontSize = JsonFieldReader.getInt(
								basicObject, "fontSize");
						basicViewInfo.textLines = JsonFieldReader.getInt(basicObject,
								"textLines");
						basicViewInfo.width = JsonFieldReader.getInt(basicObject, "w");
						basicViewInfo.height = JsonFieldReader.getInt(basicObject, "h");
						basicViewInfo.posX = JsonFieldReader.getInt(basicObject, "x");
						basicViewInfo.posY = JsonFieldReader.getInt(basicObject, "y");
						// Image names are stored as folder-relative paths, joined the same way as
						// the preview image.
						basicViewInfo.imageName = fileRootPath + "/"
								+ JsonFieldReader.getString(basicObject, "imageName");
						basicViewInfo.isContentView = JsonFieldReader.getBoolean(basicObject, "isContentView");
						tagInfo.basicViewInfoArray.add(basicViewInfo);
					}
				}
				
			}
		}

		
		return tagInfo;
	}
	
	/**
	 * Reads a whole asset into a byte array, decodes it with the platform default charset and
	 * parses it as JSON. Any exception is reported to Crashlytics and produces null.
	 */
	private JSONObject readXMLinJson(String name,Context context){
		
		JSONObject jsonObject =null;
		
		try {
			InputStream is = context.getAssets().open(name);
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			String text = new String(buffer);

			jsonObject = new JSONObject(text);
			return jsonObject;

		} catch (Exception e) {
			Crashlytics.logException(e);
		} 
		
		return jsonObject;
	}
	
	/**
	 * Reads a text file line by line and joins the lines without separators before parsing. A file
	 * that is empty or holds invalid JSON returns null. Open and read errors are thrown to the
	 * caller.
	 */
	public JSONObject loadTextByFilePath(String path) throws IOException 
	{  
	    StringBuffer sb = new StringBuffer();  
	    JSONObject jsonObject=null;
	    FileReader fileReader = new FileReader(path);    
	    BufferedReader reader = new BufferedReader(fileReader);    
	    String s = null;    
	    while ((s = reader.readLine()) != null)
	    {    
	        sb.append(s);    
	    }  
	    reader.close();  
	    fileReader.close();  
	    String  ret = sb.toString(); 
	    if (ret!=null&&ret.length()>0) {
	    	try {
				jsonObject=new JSONObject(ret);
			} catch (Exception e) {
				jsonObject=null;
			}
		}
	    return jsonObject;
	}
	
	/**
	 * Reads a serialized object from an asset with ObjectSerializer. A null or empty name returns
	 * null before any I/O. A failing read yields null after the stack trace is printed.
	 */
	private Object deserializeAssetObject(String fileName) {
		if (fileName==null||fileName.length()==0) {
			return null;
		}
		Object deObject=null;
		
		ObjectSerializer objectSerializer=new ObjectSerializer();
		try {
			InputStream fileInputStream=CalmedexApplication.appContext.getResources().getAssets().open(fileName);
			try {
				BufferedInputStream objetcInput=new BufferedInputStream(fileInputStream);
				deObject=objectSerializer.readObject(objetcInput);
				
				
			} 
			catch (Exception e) {
				e.printStackTrace();
			}
			
		} 
		
		catch ( Exception e) 
		{
			e.printStackTrace();
			Crashlytics.logException(e);
		} 
		
		return deObject;
	}
	
	/**
	 * Fetches a cached object by key through ObjectSerializer. A null or empty key, a missing
	 * cache, or any exception yields null, and the constructor treats that as "nothing cached".
	 */
	private Object deserializeTagCacheObject(String fileName) {
		if (fileName==null||fileName.length()==0) {
			return null;
		}
		Object deObject=null;
		
		try {
			if (tagCache!=null) {
				
				deObject=getAblumCache().getObject(fileName, new ObjectSerializer());
			}
		} 
		catch (Exception excep) {
			
		}
		
		return deObject;
	}
	
	/**
	 * Deletes one cache entry. A null or empty key does nothing, and exceptions are ignored.
	 */
	private void removeTagCacheObject(String key) {
		if (key==null||key.length()==0) {
			return ;
		}
		try {
			getAblumCache().removeObject(key);
		} 
		catch (Exception excep) {
			
		}
	}
	
	/**
	 * Same lazy accessor as getTagFileCache. The cache helpers in this class go through this
	 * method.
	 */
	public FileCache getAblumCache()
	{
		if (tagCache==null) {
			tagCache=new FileCache(CalmedexApplication.appContext, "tagtag");
		}
		return tagCache;
	}
	
	/**
	 * Each save method writes its list as one JSON string under its key. Nothing is written for a
	 * null or empty list, so emptying a category leaves the previous cache entry in place.
	 */
	public void savecoolTagArraysToDataFile()
	{
		if (tagCache!=null&&coolTagArray!=null&&coolTagArray.size()>0) {
			
			Gson gson = new Gson();
			
			 String coolTagArrayJson = gson.toJson(coolTagArray);
			
			// The value is stored as a String, which the matching unArchive method casts back
			// before parsing.
			tagCache.putObject(kTagCoolInfoFileName, coolTagArrayJson, new ObjectSerializer());
		}
	}

	public void saveanimalTagArraysToDataFile()
	{
		if (tagCache!=null&&animalTagArray!=null&&animalTagArray.size()>0) {
			
			Gson gson = new Gson();
			
			 String animalTagArrayJson = gson.toJson(animalTagArray);
			
			tagCache.putObject(kTagAnimalInfoFileName, animalTagArrayJson, new ObjectSerializer());
		}
	}
	
	public void saveobjectTagArraysToDataFile()
	{
		if (tagCache!=null&&objectTagArray!=null&&objectTagArray.size()>0) {
			
			Gson gson = new Gson();
			
			 String objectTagArrayJson = gson.toJson(objectTagArray);
			
			tagCache.putObject(kTagObjectsInfoFileName, objectTagArrayJson, new ObjectSerializer());
		}
	}
	
	public void savemodernTagArraysToDataFile()
	{
		if (tagCache!=null&&modernTagArray!=null&&modernTagArray.size()>0) {
			
			Gson gson = new Gson();
			
			 String modernTagArrayJson = gson.toJson(modernTagArray);
			
			tagCache.putObject(kTagModernInfoFileName, modernTagArrayJson, new ObjectSerializer());
		}
	}
	
	public void savefoodTagArraysToDataFile()
	{
		if (tagCache!=null&&foodTagArray!=null&&foodTagArray.size()>0) {
			
			Gson gson = new Gson();
			
			 String foodTagArrayJson = gson.toJson(foodTagArray);
			
			tagCache.putObject(kTagFoodInfoFileName, foodTagArrayJson, new ObjectSerializer());
		}
	}
	
	public void savepositionTagArraysToDataFile()
	{
		if (tagCache!=null&&positionTagArray!=null&&positionTagArray.size()>0) {
			
			Gson gson = new Gson();
			
			 String positionTagArrayJson = gson.toJson(positionTagArray);
			
			tagCache.putObject(kTagPosiInfoFileName, positionTagArrayJson, new ObjectSerializer());
		}
	}
	
	public void saveholidayTagArraysToDataFile()
	{
		if (tagCache!=null&&holidayTagArray!=null&&holidayTagArray.size()>0) {
			
			Gson gson = new Gson();
			
			 String holidayTagArrayJson = gson.toJson(holidayTagArray);
			
			tagCache.putObject(kTagHolidayInfoFileName, holidayTagArrayJson, new ObjectSerializer());
		}
	}
	
	
	/**
	 * Each unArchive method restores one list from the cache. A cache miss leaves the field null.
	 * A JsonSyntaxException is logged and also leaves the field null, but keeps the cache entry.
	 * Any other exception, such as a stored value that is not a String, deletes the entry.
	 */
	private void unArchiveanimalTagArrays()
	{
		Object fileArrayObject;
		fileArrayObject=deserializeTagCacheObject(kTagAnimalInfoFileName);
		if (fileArrayObject!=null)
		{
			try {
				String fileJosnArrayString =(String) fileArrayObject; 
				
				Gson gson = new Gson();
				 
				// The list-type helper supplies the generic Type that Gson needs to rebuild a
				// typed ArrayList instead of raw maps.
				animalTagArray = gson.fromJson(fileJosnArrayString, new AnimalTagListType(this).getType());
			}  catch (com.google.gson.JsonSyntaxException e) {
				
				Log.v(TAG, "TTagManagerunarchive error:"+e.toString());
				
				Crashlytics.log("TTagManager unArchiveTagAnimalInfos" + e.toString());
				
			}
			catch (Exception excep) {
				
				removeTagCacheObject(kTagAnimalInfoFileName);
				
			}
			
		}
	}
	
	private void unArchivecoolTagArrays()
	{
		Object fileArrayObject;
		fileArrayObject=deserializeTagCacheObject(kTagCoolInfoFileName);
		if (fileArrayObject!=null)
		{
			try {
				String fileJosnArrayString =(String) fileArrayObject; 
				
				Gson gson = new Gson();
				 
				coolTagArray = gson.fromJson(fileJosnArrayString, new CoolTagListType(this).getType());
			}  catch (com.google.gson.JsonSyntaxException e) {
				
				Log.v(TAG, "TTagManagerunarchive error:"+e.toString());
				
				Crashlytics.log("TTagManager unArchiveTagCoolInfos" + e.toString());
				
			}
			catch (Exception excep) {
				
				removeTagCacheObject(kTagCoolInfoFileName);
				
			}
			
		}
		
		
	}
	
	private void unArchiveholidayTagArrays()
	{
		Object fileArrayObject;
		fileArrayObject=deserializeTagCacheObject(kTagHolidayInfoFileName);
		if (fileArrayObject!=null)
		{
			try {
				String fileJosnArrayString =(String) fileArrayObject; 
				
				Gson gson = new Gson();
				 
				holidayTagArray = gson.fromJson(fileJosnArrayString, new HolidayTagListType(this).getType());
			}  catch (com.google.gson.JsonSyntaxException e) {
				
				Log.v(TAG, "TTagManagerunarchive error:"+e.toString());
				
				Crashlytics.log("TTagManager unArchiveTagHolidayInfos" + e.toString());
				
			}
			catch (Exception excep) {
				
				removeTagCacheObject(kTagHolidayInfoFileName);
				
			}
			
		}
	}
		
		private void unArchivemodernTagArrays()
	{
		Object fileArrayObject;
		fileArrayObject=deserializeTagCacheObject(kTagModernInfoFileName);
		if (fileArrayObject!=null)
		{
			try {
				String fileJosnArrayString =(String) fileArrayObject; 
				
				Gson gson = new Gson();
				 
				modernTagArray = gson.fromJson(fileJosnArrayString, new ModernTagListType(this).getType());
			}  catch (com.google.gson.JsonSyntaxException e) {
				
				Log.v(TAG, "TTagManagerunarchive error:"+e.toString());
				
				Crashlytics.log("TTagManager unArchiveTagModernInfos"+e.toString());
				
			}
			catch (Exception excep) {
				
				removeTagCacheObject(kTagModernInfoFileName);
				
			}
			
		}
	}
	
	private void unArchivepositionTagArrays()
	{
		Object fileArrayObject;
		fileArrayObject=deserializeTagCacheObject(kTagPosiInfoFileName);
		if (fileArrayObject!=null)
		{
			try {
				String fileJosnArrayString =(String) fileArrayObject; 
				
				Gson gson = new Gson();
				 
				positionTagArray = gson.fromJson(fileJosnArrayString, new PositionTagListType(this).getType());
			}  catch (com.google.gson.JsonSyntaxException e) {
				
				Log.v(TAG, "TTagManagerunarchive error:"+e.toString());
				
				Crashlytics.log("TTagManager unArchiveTagPositionInfos"+e.toString());
				
			}
			catch (Exception excep) {
				
				removeTagCacheObject(kTagPosiInfoFileName);
				
			}
			
		}
	}

	
	private void unArchivefoodTagArrays()
	{
		Object fileArrayObject;
		fileArrayObject=deserializeTagCacheObject(kTagFoodInfoFileName);
		if (fileArrayObject!=null)
		{
			try {
				String fileJosnArrayString =(String) fileArrayObject; 
				
				Gson gson = new Gson();
				 
				foodTagArray = gson.fromJson(fileJosnArrayString, new FoodTagListType(this).getType());
			}  catch (com.google.gson.JsonSyntaxException e) {
				
				Log.v(TAG, "TTagManagerunarchive error:"+e.toString());
				
				Crashlytics.log("TTagManager unArchiveTagFoodInfos"+e.toString());
				
			}
			catch (Exception excep) {
				
				removeTagCacheObject(kTagFoodInfoFileName);
				
			}
			
		}
	}
	
	private void unArchiveobjectTagArrays()
	{
		Object fileArrayObject;
		fileArrayObject=deserializeTagCacheObject(kTagObjectsInfoFileName);
		if (fileArrayObject!=null)
		{
			try {
				String fileJosnArrayString =(String) fileArrayObject; 
				
				Gson gson = new Gson();
				 
				objectTagArray = gson.fromJson(fileJosnArrayString, new ObjectTagListType(this).getType());
			}  catch (com.google.gson.JsonSyntaxException e) {
				
				Log.v(TAG, "TTagManagerunarchive error:"+e.toString());
				
				Crashlytics.log("TTagManager unArchiveTagObjectInfos"+e.toString());
				
			}
			catch (Exception excep) {
				
				removeTagCacheObject(kTagObjectsInfoFileName);
				
			}
		}
	
	}
	
	/**
	 * Getters return the live lists. Changes made through them are persisted only when the
	 * matching save method runs.
	 */
	public ArrayList<TTagInfo> getmodernTagArrays()
	{
		
		return  modernTagArray;
	}
	
	public ArrayList<TTagInfo> getanimalTagArrays()
	{
		
		return  animalTagArray;
	}
	
	public ArrayList<TTagInfo> getobjectTagArrays()
	{
		
		return  objectTagArray;
	}
	
	public ArrayList<TTagInfo> getfoodTagArrays()
	{
		
		return  foodTagArray;
	}
	
	public ArrayList<TTagInfo> getholidayTagArrays()
	{
		
		return  holidayTagArray;
	}
	
	public ArrayList<TTagInfo> getpositionTagArrays()
	{
		
		return  positionTagArray;
	}
	
	public ArrayList<TTagInfo> getcoolTagArrays()
	{
		
		return  coolTagArray;
	}
	
	/**
	 * Builds the tag request URL from the default locale and starts BasicOnlineRequestTask on a
	 * new thread, passing it this manager. For locale zh_CN the query gets countrycode=CN and
	 * prelang=zh and the first host. Any other country uses the second host.
	 */
	public void requestBasicOnlineArray()
	{
		String hostString = Locale.getDefault().getCountry().equals("CN")?"http://cdn.api.photo-cn.example":"http://cdn.api.photo-intl.example";
		String languageString = Locale.getDefault().getLanguage();
		String requestFormatString ="%s/home/PhotoTags/getTags/?appid=%s&os=android&countrycode=%s&prelang=%s";
		String requestUrl = String.format(requestFormatString, hostString,"YOUR_APP_ID",Locale.getDefault().getCountry(),languageString);
		new Thread(new BasicOnlineRequestTask(this,requestUrl)).start();
	}


	/**
	 * Replaces basicOnlineArray only when the response has a non-empty data array. Otherwise the
	 * current list and cache are left as they were.
	 */
	public final void HandleBasicOnlineJson(JSONObject jsonObject) throws JSONException {
		JSONArray fileJosnArray = JsonFieldReader.getJSONArray(jsonObject, "data");
		if (fileJosnArray == null || fileJosnArray.length() <= 0) {
			return;
		} else {
			// The list is flattened in order: each group's title item (third argument 0) is
			// followed by its non-empty contents (third argument 1). For example, [{title "A",
			// contents ["x","","y"]}] becomes A, x, y.
			basicOnlineArray.clear();
			for (int bi = 0; bi < fileJosnArray.length(); bi++) {

				JSONObject curjsonObject = JsonFieldReader.getJSONObjectAt(fileJosnArray, bi);
				if (curjsonObject != null && curjsonObject.length() > 0) {
					String title = JsonFieldReader.getString(curjsonObject, "title");
					// A group with an empty title is skipped entirely, contents included.
					if (!title.equals("")) {
						
						final TagListItemInfo itemInfo = new TagListItemInfo(title,"",0,false);
						basicOnlineArray.add(itemInfo);
						
						JSONArray itemArray = JsonFieldReader.getJSONArray(curjsonObject, "contents");
						for (int ai = 0; ai < itemArray.length(); ai++) {
							String content=itemArray.getString(ai);
							if (!content.equals("")) {
								
								final TagListItemInfo contentInfo = new TagListItemInfo("", content, 1, false);
								basicOnlineArray.add(contentInfo);
								
							}
						}

					} 
				}

			}
			
			// If every group was skipped, the list is now empty, save writes nothing, and the
			// older cache entry survives.
			saveBasicOnlineArrayToDataFile();

		}
	}
	
	/**
	 * A cache miss or a JsonSyntaxException leaves basicHistoryArray null, which the constructor
	 * turns into an empty list. The cache entry is kept.
	 */
	private void unArchiveBasicHistoryArray()
	{
		Object fileArrayObject;
		fileArrayObject=deserializeTagCacheObject(kTagBasicHistroyFileName);
		if (fileArrayObject!=null)
		{
			try {
				String fileJosnArrayString =(String) fileArrayObject; 
				
				Gson gson = new Gson();
				 
				basicHistoryArray = gson.fromJson(fileJosnArrayString, new BasicHistoryListType(this).getType());
			}  catch (com.google.gson.JsonSyntaxException e) {
				
				Log.v(TAG, "TTagManagerunarchive error:"+e.toString());
				
				Crashlytics.log("TTagManager unArchiveBasicHistoryArray"+e.toString());
				
			}
			
		}
	}
	/**
	 * Persists history; an empty list is not written. removeItemFromHistroyArray deletes the key
	 * in that case instead.
	 */
	private void saveBasicHistoryArrayToDataFile()
	{
		if (tagCache!=null&&basicHistoryArray!=null&&basicHistoryArray.size()>0) {
			
			Gson gson = new Gson();
			
			 String BasicHistoryArrayJson = gson.toJson(basicHistoryArray);
			
			tagCache.putObject(kTagBasicHistroyFileName, BasicHistoryArrayJson, new ObjectSerializer());
		}
	}
	/**
	 * Unlike the template and basic-history restores, a JsonSyntaxException here also deletes the
	 * cached entry, so the next start begins empty.
	 */
	private void unArchiveBasicOnlineArray()
	{
		Object fileArrayObject;
		fileArrayObject=deserializeTagCacheObject(kTagBasicOnlineFileName);
		if (fileArrayObject!=null)
		{
			try {
				String fileJosnArrayString =(String) fileArrayObject; 
				
				Gson gson = new Gson();
				 
				basicOnlineArray = gson.fromJson(fileJosnArrayString, new BasicOnlineListType(this).getType());
			}  catch (com.google.gson.JsonSyntaxException e) {
				
				Log.v(TAG, "TTagManagerunarchive error:"+e.toString());
				removeTagCacheObject(kTagBasicOnlineFileName);
				
				Crashlytics.log("TTagManager unArchiveBasicOnlineArray"+e.toString());
				
			}
			
		}
		
	}
	private void saveBasicOnlineArrayToDataFile()
	{
		if (tagCache!=null&&basicOnlineArray!=null&&basicOnlineArray.size()>0) {
			
			Gson gson = new Gson();
			
			 String BasicOnlineArrayJson = gson.toJson(basicOnlineArray);
			
			tagCache.putObject(kTagBasicOnlineFileName, BasicOnlineArrayJson, new ObjectSerializer());
		}
	}
	/**
	 * On a JsonSyntaxException the cached place history is deleted and the field stays null.
	 */
	private void unArchivePlaceHistoryArray()
	{
		Object fileArrayObject;
		fileArrayObject=deserializeTagCacheObject(kTagPlaceHistoryFileName);
		if (fileArrayObject!=null)
		{
			try {
				String fileJosnArrayString =(String) fileArrayObject; 
				
				Gson gson = new Gson();
				 
				placeHistoryArray = gson.fromJson(fileJosnArrayString, new PlaceHistoryListType(this).getType());
			}  catch (com.google.gson.JsonSyntaxException e) {
				
				Log.v(TAG, "TTagManagerunarchive error:"+e.toString());
				removeTagCacheObject(kTagPlaceHistoryFileName);
				
				Crashlytics.log("TTagManager unArchivePlaceHistoryArray"+e.toString());
				
			}
			
		}
		
	}
	private void savePlaceHistoryArrayToDataFile()
	{
		if (tagCache!=null&&placeHistoryArray!=null&&placeHistoryArray.size()>0) {
			
			Gson gson = new Gson();
			
			 String PlaceHistoryArrayJson = gson.toJson(placeHistoryArray);
			
			tagCache.putObject(kTagPlaceHistoryFileName, PlaceHistoryArrayJson, new ObjectSerializer());
		}
	}
	
	/**
	 * Returns the live history list. Editing it directly bypasses the save that the add and remove
	 * methods perform.
	 */
	public ArrayList<TagListItemInfo> getBasicHistoryArray()
	{
		
		return basicHistoryArray;
	}
	public ArrayList<TagListItemInfo> getBasicOnlineArray()
	{
		return basicOnlineArray;
	}
	
	public ArrayList<TagPlaceItemInfo> getPlaceHistoryArray()
	{
		return placeHistoryArray;
	}
	
	/**
	 * Moves an entry to the front: the first existing item with the same inputHisContent is
	 * removed, then the new item is inserted at index 0 and saved. For example, b, a, c plus a
	 * gives a, b, c.
	 */
	public void addPlaceHistoryToArray(TagPlaceItemInfo placeItemInfo)
	{
		for (TagPlaceItemInfo itemInfo : placeHistoryArray) {
			
			if (itemInfo.inputHisContent.equals(placeItemInfo.inputHisContent)) {
				placeHistoryArray.remove(itemInfo);
				// The loop stops right after the removal, so the for-each iterator never advances
				// over the changed list.
				break;
			}
		}
		
		placeHistoryArray.add(0, placeItemInfo);
		savePlaceHistoryArrayToDataFile();
	}
	
	public void removeItemFromPlaceHistroyArray(TagPlaceItemInfo placeItemInfo)
	{
		// Removal uses equals. Nothing is saved when no item matched.
		final boolean placeItemRemoved = placeHistoryArray.remove(placeItemInfo);
		if (placeItemRemoved) {
			savePlaceHistoryArrayToDataFile();
			// Saving skips empty lists, so the key is deleted here to stop the old history from
			// being restored.
			if (placeHistoryArray.isEmpty()) removeTagCacheObject(kTagPlaceHistoryFileName);
		}
		
	}
	
	/**
	 * Same move-to-front as place history, matched on content. Only the first equal entry is
	 * removed before the new item goes to index 0.
	 */
	public void addBasicHistoryToArray(TagListItemInfo itemInfo)
	{
		
		
		for (TagListItemInfo tagListItemInfo : basicHistoryArray) {

			if (tagListItemInfo.content.equals(itemInfo.content)) {
				basicHistoryArray.remove(tagListItemInfo);
				break;
			}
		}

		basicHistoryArray.add(0, itemInfo);
		saveBasicHistoryArrayToDataFile();
	}
	
	/**
	 * Same as the place-history removal: save on success, and delete the key once the list is
	 * empty, because saving writes nothing for an empty list.
	 */
	public void removeItemFromHistroyArray(TagListItemInfo itemInfo)
	{
		final boolean tagListItemRemoved = basicHistoryArray.remove(itemInfo);
		if (tagListItemRemoved) {
			saveBasicHistoryArrayToDataFile();
			if (basicHistoryArray.isEmpty()) removeTagCacheObject(kTagBasicHistroyFileName);
		}
	}
	
}
