/*
 * Builds a horizontally scrolling row of TWiwTextFilterItemView tiles, each 60 by 64 dp, one per
 * TextFilterItem. fillScrollViewWithTextFilterItems rebuilds the row. Preview bitmaps and the
 * selection are later routed to tiles by matching TextFilterItem ids. Each tile receives the
 * listener set at the time it is created, so setOnWiwTextFilterItemViewLisener must be called
 * before filling for tiles to report clicks through it.
 */
package com.brinedor.wiw.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.TextFilterItem;
import unnamed.FilterItemListener;
import unnamed.DensityUtil2;

/**
 * 字幕滤镜Scroll View
 * 
 */
public class TWiwTextFilterScrollView extends HorizontalScrollView {
	
	private LinearLayout mLayout;
	
	Context mContext;
	
	List<TextFilterItem> mFilterItems;
	
	/**
	 * Kept in the same order as mLayout's children, so lookups by id need not walk the view tree.
	 */
	List<TWiwTextFilterItemView> mFilterItemViews;
	
	private FilterItemListener lisener;

	int itemHeight ;
	int itemWidth ;
	
	public void setOnWiwTextFilterItemViewLisener(FilterItemListener lisnr)
	{
		this.lisener = lisnr;
	}
	
	public TWiwTextFilterScrollView(Context context) {
		super(context);
		initView(context);
	}

	public TWiwTextFilterScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public TWiwTextFilterScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		
		mContext = context;
		
		itemHeight = DensityUtil2.dipToPx(mContext, 64);
		itemWidth = DensityUtil2.dipToPx(mContext, 60);
		
		mFilterItems = new ArrayList<TextFilterItem>();
		mFilterItemViews = new ArrayList<TWiwTextFilterItemView>();

		mLayout = new LinearLayout(getContext());
		// Width wraps its content so the row can grow past the screen and scroll.
		mLayout.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, // 设置宽度
				ViewGroup.LayoutParams.MATCH_PARENT // 设置高度
				));
		mLayout.setOrientation(LinearLayout.HORIZONTAL);

		setHorizontalScrollBarEnabled(false);
		addView(mLayout);
	}

	public void fillScrollViewWithTextFilterItems(List<TextFilterItem> filterItems)
	{
		// Stores the caller's list reference as is.
		mFilterItems = filterItems;
		
		mLayout.removeAllViews();
		// Cleared together with the layout's children so the two stay in step.
		mFilterItemViews.clear();
		
		for (int i = 0; i < mFilterItems.size(); i++) {
			
			TextFilterItem item = mFilterItems.get(i);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(itemWidth,itemHeight);
			params.gravity = Gravity.LEFT | Gravity.TOP;
			
			TWiwTextFilterItemView resView = new TWiwTextFilterItemView(mContext);
			// Each tile stores the listener as it is now. A later call to the setter does not
			// reach tiles already built.
			resView.setTWiwTextFilterItemViewLisener(this.lisener);
			resView.filterItem = item;
			// Every tile starts unselected. Selection is applied afterwards through
			// setSelectedByFilterItem.
			resView.setViewSelected(false);
			mLayout.addView(resView,params);
			
			mFilterItemViews.add(resView);
			
		}
	}

	public void setBmpByFilterItem(TextFilterItem filterItem,Bitmap bmp)
	{
	    for( int i = 0 ; i < mFilterItemViews.size(); i++)
	    {
	    	TWiwTextFilterItemView viewTmp = mFilterItemViews.get(i);
	    	
	    	// Stops at the first match, so if two items share an id only the first tile gets the
	    	// bitmap.
	    	if(viewTmp.filterItem.id == filterItem.id)
	    	{
	    		viewTmp.setResBitmap(bmp);
	    		break;
	    	}
	    	
	    }
	}
	
	public void setSelectedByFilterItem(TextFilterItem item)
	{

		for( int i = 0 ; i < mFilterItemViews.size(); i++)
	    {
	    	TWiwTextFilterItemView viewTmp = mFilterItemViews.get(i);
	    	
	    	// Visits every tile: matches are highlighted and all others cleared. An id with no
	    	// match leaves nothing selected.
	    	if(viewTmp.filterItem.id == item.id)
	    	{
	    		viewTmp.setViewSelected(true);
	    	}	
	    	else
	    	{
	    		viewTmp.setViewSelected(false);
	    	}
	    }
	}
}
