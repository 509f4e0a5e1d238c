/*
 * Describes one resource item, extending TResInfo with layout fields, type-id constants and an
 * icon read from the file cache of TZiMuInfoManager.
 */
package com.brinedor.fotoproedit.activity.zimu;

import android.graphics.Bitmap;

import com.brinedor.homewall.Size;
import com.calmedex.model.res.TResInfo;

import java.util.ArrayList;

import unnamed.BitmapCacheReader;

public class TZiMuResInfo extends TResInfo {

	public static float kDefaultTZScale = 0.4f;
	public static int kTZDownloadedTypeID = 99;
	public static int kTZRecommendTypeID = 100;
	public static int kZiMuPopularTypeID = 101;
	public static int kZiMuDIYTypeID = 102;
	
	public TZiMuResInfo(){

	}
	
	public boolean isRepeat = false;
    public ArrayList<TZiMuLabelInfo> viewArray;
    public Size viewSize;

	/**
	 * The cache key is folderName + "/" + icon, so folder "a" and icon "b.png" give "a/b.png"; a
	 * null or empty part, or any exception from the lookup, yields null.
	 */
	public Bitmap getIconImage() {
		Bitmap bitmap = null;
		if (folderName != null && !folderName.equalsIgnoreCase("") && icon != null && !icon.equalsIgnoreCase("")) {
			String key;
            TZiMuInfoManager fileUtil;
            
			try {
				key = folderName + "/" + icon;
				fileUtil = TZiMuInfoManager.getInstance();
				bitmap = (Bitmap) fileUtil.getFileCache().getObject(key, new BitmapCacheReader());
			} catch (Exception exception) {
			}
		}
        return bitmap;
	}
	public int TZListId ;
	public int TZTypeId;
}
