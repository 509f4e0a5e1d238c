/*
 * Builds one TextView tab per pager page in notifyDataSetChanged and colours the current one. It
 * registers itself as the pager's page listener and passes each callback on to the listener set
 * through setOnPageChangeListener, if any. setTabAlignType and setViewPager both rebuild the tabs,
 * so either may be called first.
 */
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs titled with a ViewPager's page titles. A tap on a tab shows its page, and the tab
 * of the page shown is highlighted. Align type 2 shares the width out evenly between the tabs;
 * otherwise each tab is as wide as its title and the row scrolls.
 */
public class TabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener, View.OnClickListener {

	private final LinearLayout tabLayout;

	private ViewPager viewPager;

	private ViewPager.OnPageChangeListener listener;

	private int tabAlignType;

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		tabLayout = new LinearLayout(context);
		addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setTabAlignType(int tabAlignType) {
		this.tabAlignType = tabAlignType;
		// Fill-viewport stretches the tab row to the scroll view's width, which the weighted tabs
		// of type 2 need in order to share it.
		setFillViewport(tabAlignType == 2);
		notifyDataSetChanged();
	}

	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
		// This takes the pager's one listener slot, so other code gets page events only through
		// setOnPageChangeListener.
		viewPager.setOnPageChangeListener(this);
		notifyDataSetChanged();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.listener = listener;
	}

	public void notifyDataSetChanged() {
		// Rebuilds from scratch, so the tab count and titles match the adapter; with no pager or
		// no adapter the row stays empty.
		tabLayout.removeAllViews();
		PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(24, 0, 24, 0);
			tab.setOnClickListener(this);
			// In type 2, zero width with weight 1 gives each tab an equal share; three tabs on
			// 300px get 100px each.
			tabLayout.addView(tab, tabAlignType == 2 ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
					: new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		}
		if (viewPager != null) {
			highlight(viewPager.getCurrentItem());
		}
	}

	private void highlight(int position) {
		for (int i = 0; i < tabLayout.getChildCount(); i++) {
			((TextView) tabLayout.getChildAt(i)).setTextColor(i == position ? Color.rgb(255, 111, 152) : Color.DKGRAY);
		}
	}

	@Override
	public void onClick(View tab) {
		// A tab's index among the row's children is its page number, since tabs are added in page
		// order.
		viewPager.setCurrentItem(tabLayout.indexOfChild(tab));
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (listener != null) {
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		// The tab is coloured before the event is forwarded, so the outside listener already sees
		// the new highlight.
		highlight(position);
		if (listener != null) {
			listener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}
}
