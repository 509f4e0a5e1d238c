/*
 * A single tile in the text filter strip that shows a preview bitmap over a blue highlight. The
 * highlight is hidden until setViewSelected(true). The owning strip sets filterItem and lisener
 * after construction. Clicks on the whole tile go to a TextFilterItemClickListener built around
 * this view.
 */
package com.brinedor.wiw.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.garrodor.amazingphotoeditor.R;
import com.brinedor.fotoproedit.activity.zimu.TCustomSafeImageView;

import unnamed.TextFilterItem;
import unnamed.TextFilterItemClickListener;
import unnamed.FilterItemListener;

public class TWiwTextFilterItemView extends FrameLayout {

	TCustomSafeImageView itemImageView;
	View itemBg;
	
	/**
	 * Set by the owning strip. Its id is the key the strip uses to route preview bitmaps and
	 * selection to this tile.
	 */
	public TextFilterItem filterItem;

	Context mContext;
	
	public FilterItemListener  lisener;
	
	public void setTWiwTextFilterItemViewLisener(FilterItemListener lisnr)
	{
		this.lisener = lisnr;
	}
	
	public TWiwTextFilterItemView(Context context) {
		super(context);
		initView(context);
	}
	
	public TWiwTextFilterItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	public TWiwTextFilterItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {

		mContext = context;
		
		LayoutInflater infalInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		infalInflater.inflate(R.layout.view_wiwtext_filteritem, this, true);
		itemBg = findViewById(R.id.item_bg);
		// Opaque blue, the colour of the selection highlight.
		itemBg.setBackgroundColor(0xff007AFF);
		// INVISIBLE rather than GONE keeps the highlight's layout space, so selecting a tile does
		// not shift its contents.
		itemBg.setVisibility(View.INVISIBLE);
		
		itemImageView = (TCustomSafeImageView) findViewById(R.id.item_imageview);
		setOnClickListener(new TextFilterItemClickListener(this));
	}

	public void setViewSelected(boolean isSelected){
		
		if(isSelected){
			itemBg.setVisibility(View.VISIBLE);
		}
		else{
			itemBg.setVisibility(View.INVISIBLE);
		}
		
	}
	
	public void setResBitmap(Bitmap resBitmap){
		itemImageView.setImageBitmap(resBitmap);
	}
	
}
