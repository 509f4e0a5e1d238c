/*
 * Describes one font: display data, a size and image ids, and the asset file names of up to four
 * style variants, each with a typeface loaded from it. init sets the name and loads each variant
 * whose file name is given from the application's assets. getFontNameWithIndex lets callers pick a
 * variant's file name by a numeric style index.
 */
package com.brinedor.fotoproedit.model;

import android.graphics.Typeface;
import android.util.Log;

import com.calmedex.application.CalmedexApplication;

public class FontInfo {

    public String fontUrl;

    public String fontFileName;

    public String displayName;

    public boolean isOnlineFont ;

	private String normalFontName ;

	private String boldFontName ;

	private String italicFontName ;

	private String boldItalicFontName ;

	private Typeface boldItalicFontTypeface ;

	private Typeface italicfFontTypeface ;

	public boolean isCHN = false;

    public String getNormalFontName() {
        return normalFontName;
    }


	/**
	 * Maps a style index to a file name: 0 normal, 1 italic, 2 bold, 3 bold italic, and any other
	 * index falls back to normal. A variant whose name was never set returns null.
	 */
	public String getFontNameWithIndex(int fontIndex){
		String fontname = "";
		switch(fontIndex){
			case 0:
				fontname =this.getNormalFontName();
				break;
			case 1:
				fontname =this.getItalicFontName();
				break;
			case 2:
				fontname =this.getBoldFontName();
				break;
			case 3:
				fontname =this.getBoldItalicFontName();
				break;
			default:
				fontname =this.getNormalFontName();
				break;

		}
		return fontname;
	}

    public void setNormalFontName(String normalFontName) {
        this.normalFontName = normalFontName;
    }

    public String getBoldFontName() {
        return boldFontName;
    }

    public void setBoldFontName(String boldFontName) {
        this.boldFontName = boldFontName;
    }

    public String getItalicFontName() {
        return italicFontName;
    }

    public void setItalicFontName(String italicFontName) {
        this.italicFontName = italicFontName;
    }

	public String getBoldItalicFontName() {
		return boldItalicFontName;
	}

	public void setBoldItalicFontName(String boldItalicFontName) {
		this.boldItalicFontName = boldItalicFontName;
	}

	public Typeface getBoldItalicFontTypeface() {
		return boldItalicFontTypeface;
	}

	public void setBoldItalicFontTypeface(Typeface boldItalicFontTypeface) {
		this.boldItalicFontTypeface = boldItalicFontTypeface;
	}

	public Typeface getItalicfFontTypeface() {
		return italicfFontTypeface;
	}

	public void setItalicfFontTypeface(Typeface italicfFontTypeface) {
		this.italicfFontTypeface = italicfFontTypeface;
	}

	public Typeface getBoldFontTypeface() {
		return boldFontTypeface;
	}

	public void setBoldFontTypeface(Typeface boldFontTypeface) {
		this.boldFontTypeface = boldFontTypeface;
	}

	private Typeface boldFontTypeface ;

	private Typeface normalFontTypeface ;

	public Typeface getNormalFontTypeface() {
		return normalFontTypeface;
	}

	public void setNormalFontTypeface(Typeface normalFontTypeface) {
		this.normalFontTypeface = normalFontTypeface;
	}

	/**
	 * Set by init; fontFileName and displayName are separate public fields that init does not
	 * touch.
	 */
	private String name;

	public float size ;
	
	public int iconID ;
	
	public int previewImg;
    
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

	/**
	 * Each variant is handled on its own. A null file name sets that typeface to null and leaves
	 * the stored name unchanged. A non-null name is stored and loaded with
	 * Typeface.createFromAsset, which throws a RuntimeException if the asset cannot be found. In
	 * that case, variants earlier in this method stay loaded and later ones are not reached.
	 */
	public void init(String name,String normalFontName,String boldFontName,String italicFontName,String boldItalicFontName) {

		this.setName(name);
		if(normalFontName == null){
			this.setNormalFontTypeface(null);
		}else {
			Log.i("FontName",normalFontName);
			this.setNormalFontName(normalFontName);
			this.setNormalFontTypeface(Typeface.createFromAsset(CalmedexApplication.getInstance().getApplicationContext().getAssets(), normalFontName));
		}

		if(boldFontName == null ){
			this.setBoldFontTypeface(null);
		}else {
			this.setBoldFontName(boldFontName);
			this.setBoldFontTypeface(Typeface.createFromAsset(CalmedexApplication.getInstance().getApplicationContext().getAssets(), boldFontName));
		}

		if(italicFontName == null){
			this.setItalicfFontTypeface(null);
		}else {
			this.setItalicFontName(italicFontName);
			this.setItalicfFontTypeface(Typeface.createFromAsset(CalmedexApplication.getInstance().getApplicationContext().getAssets(), italicFontName));
		}

		if (boldItalicFontName == null){
			this.setBoldItalicFontTypeface(null);
		}else {
			this.setBoldItalicFontName(boldItalicFontName);
			this.setBoldItalicFontTypeface(Typeface.createFromAsset(CalmedexApplication.getInstance().getApplicationContext().getAssets(), boldItalicFontName));
		}

	}
}
