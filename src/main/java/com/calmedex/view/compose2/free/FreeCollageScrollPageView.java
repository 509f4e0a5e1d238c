/*
 * A FrameLayout that inflates a layout containing a ViewPager, with all three constructors going
 * through initView. Callers attach a pager adapter and can set this view's height.
 */
package com.calmedex.view.compose2.free;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.garrodor.amazingphotoeditor.R;

public class FreeCollageScrollPageView extends FrameLayout
{
	ViewPager pager;
	public FreeCollageScrollPageView(Context context) {
		super(context);
		initView();
	}
	
	public FreeCollageScrollPageView(Context context, AttributeSet attrs, int defStyle)
	{
        super(context, attrs, defStyle);        
        initView();
    }
	
	public FreeCollageScrollPageView(Context context, AttributeSet attrs)
	{
        super(context, attrs);        
        initView();
    }
	
	public void initView()
	{
		LayoutInflater inflater = (LayoutInflater)this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// With attachToRoot set to true, the inflated views are added under this frame, so
		// findViewById can find the pager.
		inflater.inflate(R.layout.view_compose2_module_frame_scroll_page, this, true);
		
		pager = (ViewPager)findViewById(R.id.pager);
	}
	
	public void setDataAdapter(PagerAdapter adapter)
	{
		pager.setAdapter(adapter);
		// Goes back to the first page, then notifies the adapter so its pages are rebuilt.
		pager.setCurrentItem(0);
		adapter.notifyDataSetChanged();
	}
	
	public ViewPager getPager()
	{
		return pager;
	}
	
	public void setViewHeight(int height)
	{
		// Writes into the existing layout params, so the view must already have params from its
		// parent. requestLayout applies the new height.
		this.getLayoutParams().height = height;
		
		this.requestLayout();
	}
}
