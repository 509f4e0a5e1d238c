/*
 * Builds the local background picker. It inflates its layout, fills a non-scrolling grid with a
 * "no background" entry followed by the backgrounds that FontTextManager holds, and attaches a
 * click handler to the "more" button. setListener passes the item listener on to the grid, and
 * refreshLocalData rebuilds the grid's list in the same order as init.
 */
package com.brinedor.fotoproedit.activity.font;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;

import com.garrodor.amazingphotoeditor.R;

import java.util.ArrayList;

import unnamed.MoreClickListener;
import unnamed.OnBgItemListener;

public class FontTLocalBgView extends FrameLayout{

	FontTBgGridView mGridview;
	public OnBgItemListener mListener;
	
	Button mBtnMore;
	
	/**
	 * Relies on init having already set mGridview, which both constructors do before any caller
	 * can reach this method.
	 */
	public void setListener(OnBgItemListener listener){
		mListener = listener;
		mGridview.setListener(mListener);
	}
	
	public FontTLocalBgView(Context context)
	{
		super(context);
		init();
	}
	
	public FontTLocalBgView(Context context,AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}
	
	/**
	 * Builds the entry that stands for no background: hasBg is false, the icon is an
	 * asset-relative path, and isLocalOnlineRes is false.
	 */
	private FontOnlineInfo getNoBgInfo(){
		FontOnlineInfo _info = new FontOnlineInfo();
		_info.hasBg = false;
		_info.icon = "textbgRes/gr_text_bubble_none.png";
		_info.isLocalOnlineRes = false;
		
		return _info;
	}
	
	private void init(){
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_font_local_bg, this,true);
		
		mGridview = (FontTBgGridView)findViewById(R.id.mbggridview);
		mGridview.setNoScroll(true);
		// The "none" entry is always first. For example, three manager backgrounds give the grid
		// four items, with the none entry at position 0.
		ArrayList<FontOnlineInfo> bgArray = new ArrayList<FontOnlineInfo>();
		bgArray.add(getNoBgInfo());
		
		ArrayList<FontOnlineInfo>  others = FontTextManager.instance().bgArray();
		if (others != null && others.size()>0 ) {
			bgArray.addAll(others);
			
		}
		mGridview.setData(bgArray);
		
		mBtnMore = (Button)findViewById(R.id.mBtnMore);
		mBtnMore.setOnClickListener(new MoreClickListener(this));
		
	}

	/**
	 * Builds a new list rather than editing the grid's current one. A null manager list leaves
	 * only the "none" entry.
	 */
	public void refreshLocalData(){
		ArrayList<FontOnlineInfo> bgArray = new ArrayList<FontOnlineInfo>();
		bgArray.add(getNoBgInfo());
		if (FontTextManager.instance().bgArray() != null) {
			bgArray.addAll(FontTextManager.instance().bgArray());
		}
		mGridview.setData(bgArray);
	}
}
