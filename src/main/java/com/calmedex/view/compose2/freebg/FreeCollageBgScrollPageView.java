/*
 * A FrameLayout built from XML through its context-and-attributes constructor. It inflates the
 * pager layout and lets callers attach an adapter, jump to a page, and set its own height.
 */
package com.calmedex.view.compose2.freebg;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.garrodor.amazingphotoeditor.R;

public class FreeCollageBgScrollPageView extends FrameLayout
{
	ViewPager pager;
	public FreeCollageBgScrollPageView(Context context, AttributeSet attrs)
	{
        super(context, attrs);
        
        LayoutInflater inflater = (LayoutInflater)this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		inflater.inflate(R.layout.view_compose2_module_frame_scroll_page, this, true);
		
		pager = (ViewPager)findViewById(R.id.pager);
    }
	
	public void setDataAdapter(PagerAdapter adapter)
	{
		pager.setAdapter(adapter);
		// The pager is moved to the first page only when the adapter has at least one page.
		if(adapter.getCount()>0){
			pager.setCurrentItem(0);
		}
	}
	
	public void setSelectedPageIndex(int index) 
	{
		// The index can come from FreeCollageBgPagerAdapter.findPageIndex, so the selected style's
		// page comes into view.
		pager.setCurrentItem(index);
	}
	
	public void setViewHeight(int height)
	{
		// Depends on layout params from the parent. requestLayout applies the new height.
		this.getLayoutParams().height = height;
		
		this.requestLayout();
	}
	
	public ViewPager getPager()
	{
		return pager;
	}
}
