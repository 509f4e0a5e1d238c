/*
 * Holds the styling of one text label as public fields with defaults: text, font size, colours and
 * alpha, stroke, shadow, spacing, texture and background image paths. getTexture loads the asset
 * named by textureImageStr each time it is called and returns null when the file cannot be opened
 * or decoded.
 */
package com.brinedor.fotoproedit.activity.font;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;

import com.garrodor.amazingphotoeditor.R;
import com.calmedex.application.CalmedexApplication;

import java.io.IOException;
import java.io.InputStream;

public class FontTextLabelInfo {
	public String imagestr;
	public TEXTBGVIEWTYPE viewType;
	public Rect viewFrame;
	public float lineSpacing=3;
	public float letterSpacing=0;
	public float shadowPVal=0;
	public boolean needShadowGaussVal = false;
	
	public float strokeSize = 2;
	public int strokeColor = -16777216;

	public String textureImageStr = "";
	
	
	public int textColor = Color.WHITE;
	
	/**
	 * Full opacity on the 0–255 alpha scale.
	 */
	public int textAlpha =  255;

	
	/**
	 * Decodes a new Bitmap from assets on each call, with no caching.
	 */
	public Bitmap getTexture(){
		return getBitmapByAssert(textureImageStr);
	}
	
	
	public String backgrImageStr="";
	/**
	 * Read from app resources when the object is constructed, so CalmedexApplication.appContext must
	 * be set before any instance is created.
	 */
	public String textStr = CalmedexApplication.appContext.getResources().getText(R.string.taptoinput).toString();
	
	public boolean isImageTexture = false;
	public boolean isLinearImage = false;
	public float textGuassVal=12;
	public int shadowColor = -16777216;	
	
	public boolean isSelected=false;
	public int fontsize=30;public int infoFlag = -1;
	
	
	/**
	 * fileName is a path relative to the app's assets. An IOException, such as a missing file, is
	 * printed and yields null. BitmapFactory.decodeStream also returns null for data it cannot
	 * decode, so callers must handle null either way.
	 */
	private  Bitmap getBitmapByAssert(String fileName){
		Bitmap bitmap = null;
		try {
			InputStream is = CalmedexApplication.appContext.getAssets().open(fileName);
			
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
			bitmap = null;
		}
		
		return bitmap;
	}
}
