/*
 * Describes one layer of a caption template: frames, text, font, colours, stroke, shadow, rotation
 * and image file names. Static converters turn integer codes into the position, alignment and
 * view-type enums. Bitmaps are loaded from file names relative to folderName, through the file
 * cache of the TZiMuInfoManager singleton.
 */
package com.brinedor.fotoproedit.activity.zimu;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.util.Log;

import unnamed.BitmapCacheReader;

public class TZiMuLabelInfo {
	private String TAG = TZiMuLabelInfo.class.getSimpleName();
	
	/**
	 * TZiMuInfoManager.isAvilable treats a label as incomplete unless frame, text and a non-empty
	 * image are all set.
	 */
	public Rect  frame;
	public String text;
	public int  maxLength;
	public TZiMuLabelInfo$ZIMUPOSITION position;
	public TZiMuLabelInfo$ZIMUALIGN    alignment;
	public float      fontSize;
	public String fontName;
	public String fontShowName;
	public String fontFileName;
	public int  shadowColor;
	public int  shadowWidth;
	public int  textColor;
	public String textureImageStr;
	public int  strokeColor;
	public int  strokeWidth;
	public float spacing;
	public String backgroundBg;
	public String foregroundBg;
	public Rect backgroundFrame;
	public Rect foregroundFrame;
	public float rotate = 0;
	public boolean isGuassShadow;
	public boolean isImageTexture=false;
	public boolean isLinearImage=false;
	public boolean isTranditional = false;//是否使用繁体
	public Rect textFrame;
	public boolean isNeedLabelImg;
	public TZiMuLabelInfo$ZIMUVIEWTYPE ViewTpye;
	public int viewFlag;
	public boolean isHorizional;
	/**
	 * folderName is the directory that image and texture file names are resolved against.
	 */
	public String fontZipUrl,folderName;
	public String image;
	public boolean isCompose;//是否使用合成的tag字
	
	/**
	 * Codes 0 to 8 follow the enum's declaration order; for example, 3 gives ZRIGHT. Any other
	 * value gives ZCENTER.
	 */
	public static TZiMuLabelInfo$ZIMUPOSITION positionFromInt(int value){
		TZiMuLabelInfo$ZIMUPOSITION retVal = TZiMuLabelInfo$ZIMUPOSITION.ZCENTER;
		switch (value)
		{
			case 0:
				retVal = TZiMuLabelInfo$ZIMUPOSITION.ZCENTER;
				break;
			case 1:
				retVal = TZiMuLabelInfo$ZIMUPOSITION.ZLEFT;
				break;
			case 2:
				retVal = TZiMuLabelInfo$ZIMUPOSITION.ZTOP;
				break;
			case 3:
				retVal = TZiMuLabelInfo$ZIMUPOSITION.ZRIGHT;
				break;
			case 4:
				retVal = TZiMuLabelInfo$ZIMUPOSITION.ZBOTTOM;
				break;
			case 5:
				retVal = TZiMuLabelInfo$ZIMUPOSITION.ZLEFTTOP;
				break;
			case 6:
				retVal = TZiMuLabelInfo$ZIMUPOSITION.ZLEFTBOTTOM;
				break;
			case 7:
				retVal = TZiMuLabelInfo$ZIMUPOSITION.ZRIGHTTOP;
				break;
			case 8:
				retVal = TZiMuLabelInfo$ZIMUPOSITION.ZRIGHTBOTTOM;
				break;
		}
		return retVal;
	}
	
	/**
	 * The code order differs from the enum order: 0 gives ZALEFT, 1 gives ZACENTER and 2 gives
	 * ZARIGHT. Anything else gives ZACENTER.
	 */
	public static TZiMuLabelInfo$ZIMUALIGN AlignmentFromInt(int value){
		TZiMuLabelInfo$ZIMUALIGN retVal = TZiMuLabelInfo$ZIMUALIGN.ZACENTER;
		switch (value)
		{
			case 0:
				retVal = TZiMuLabelInfo$ZIMUALIGN.ZALEFT;
				break;
			case 1:
				retVal = TZiMuLabelInfo$ZIMUALIGN.ZACENTER;
				break;
			case 2:
				retVal = TZiMuLabelInfo$ZIMUALIGN.ZARIGHT;
				break;
		}
		return retVal;
	}
	
	/**
	 * Codes 0, 1 and 2 follow the declaration order; any other value falls back to
	 * ZIMUWORD_BGIMAGE.
	 */
	public static TZiMuLabelInfo$ZIMUVIEWTYPE ZimuViewTypeFromInt(int value){
		
		TZiMuLabelInfo$ZIMUVIEWTYPE retVal = TZiMuLabelInfo$ZIMUVIEWTYPE.ZIMUWORD_BGIMAGE;
		switch (value) {
		case 0:
			retVal = TZiMuLabelInfo$ZIMUVIEWTYPE.ZIMUWORD_BGIMAGE;
			break;
		case 1:
			retVal = TZiMuLabelInfo$ZIMUVIEWTYPE.ZIMUWORD_TEXT;
			break;
		case 2:
			retVal = TZiMuLabelInfo$ZIMUVIEWTYPE.ZIMUWORD_REPEATTEXT;
			break;

		default:
			break;
		}
		return retVal;
	}

	
	
	public static float	kDefaultTZScale = 0.4f;	

	/**
	 * Loads textureImageStr from folderName through getBitmap.
	 */
	public Bitmap getTexture(){
		return getBitmap(textureImageStr);
	}
	
	private Bitmap getImageByPath(String path){
		Bitmap photoBmp = null;
		try {
			String bitmappath = folderName + "/" + path;
			photoBmp = BitmapFactory.decodeFile(bitmappath);
			photoBmp = photoBmp.copy(Bitmap.Config.ARGB_8888, true);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, "bitmappath:" + folderName + "/" + path);
		}
		return photoBmp;
	}

	/**
	 * Uses "folderName/filename" as the cache key. The first call anywhere creates the manager
	 * singleton, which reads its archive. Exceptions are logged and give null.
	 */
	public Bitmap getBitmap(String filename){
		Bitmap cacheImg = null;
		try {
			String path = folderName + "/" + filename;
			cacheImg = (Bitmap)TZiMuInfoManager.getInstance().getFileCache().getObject(path, new BitmapCacheReader());
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, "path "+folderName + "/" + filename +" failed");
		}
		return cacheImg;
	}

}
