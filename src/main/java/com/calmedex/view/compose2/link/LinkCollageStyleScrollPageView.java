/*
 * Wraps a ViewPager, inflated from a layout, that hosts the collage-style pages and lets callers
 * set its adapter and height.
 */
package com.calmedex.view.compose2.link;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.garrodor.amazingphotoeditor.R;

public class LinkCollageStyleScrollPageView extends FrameLayout
{
	ViewPager pager;

	public LinkCollageStyleScrollPageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_compose2_module_frame_scroll_page, this, true);

		pager = (ViewPager) findViewById(R.id.pager);
	}

	/**
	 * Attaches the adapter, returns to the first page and notifies the adapter so page count and
	 * pages are rebuilt.
	 */
	public void setDataAdapter(PagerAdapter adapter)
	{
		pager.setAdapter(adapter);
		pager.setCurrentItem(0);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Needs layout params to be set already, for example after the view is added to a parent;
	 * requestLayout applies the new height.
	 */
	public void setViewHeight(int height)
	{
		getLayoutParams().height = height;
		requestLayout();
	}

	public ViewPager getPager()
	{
		return pager;
	}
}
