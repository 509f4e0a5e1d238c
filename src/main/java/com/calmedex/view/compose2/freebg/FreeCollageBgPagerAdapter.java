/*
 * Shows background style entries as grid pages in a ViewPager. Entries are matched by resId, and
 * the selected entry is highlighted as pages are built. findPageIndex records a style as selected
 * and returns its page, so the host can scroll there. resItemSelected moves the highlight across
 * live pages, passes the style to a TouchListener, and clears selectedRes when the selection is
 * null.
 */
package com.calmedex.view.compose2.freebg;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import com.calmedex.application.CalmedexApplication;
import com.calmedex.model.res.TPhotoFreeComposeStyleInfo;
import com.calmedex.model.res.TResInfo;
import com.calmedex.view.compose2.pager.TPageLine;
import com.calmedex.view.compose2.pager.TPageMultiLine;

import java.util.ArrayList;
import java.util.List;

import unnamed.ItemSelectListener;
import unnamed.LineItemInfo;
import unnamed.TouchListener;

public class FreeCollageBgPagerAdapter extends PagerAdapter implements ItemSelectListener
{
	final String tag = "FreeCollageBgPagerAdapter";
	List<TPhotoFreeComposeStyleInfo> styleInfos;
	int pageItemCount = 12;
	
	List<TPageMultiLine> lines = new ArrayList<TPageMultiLine>();
	
	int itemSize = 40;
	int itemSpacing = 5;
	float scale = 1.0f;
	
	LineItemInfo lineInfo = null;
	
	int rowCount = 2;
	int columnCount = 8;
	
	TouchListener selectListener;
	
	TResInfo selectedRes;
	
	public FreeCollageBgPagerAdapter()
	{
		lineInfo = TPageLine.calcLineItem(CalmedexApplication.getInstance().getApplicationContext(), itemSize, itemSpacing, scale);
		CalmedexApplication.getInstance();
		// When isSmallScreen() is true each page has one row; this must come before the pageItemCount line.
		if(CalmedexApplication.isSmallScreen())
		{
			rowCount = 1;
		}
		// For example, on a small screen with 7 items per line, a page holds 7 items instead of
		// 14.
		pageItemCount = rowCount*lineInfo.getItemCount();
	}
	
	public void setStyleInfos(List<TPhotoFreeComposeStyleInfo> styleInfos)
	{
		this.styleInfos = styleInfos;
	}
	
	public void setSelectListener(TouchListener selectListener)
	{
		this.selectListener = selectListener;
	}
	
	public void setSelectedRes(TResInfo res)
	{
		this.selectedRes = res;
	}
	
	public int findPageIndex(TPhotoFreeComposeStyleInfo selectedRes) 
	{
		int page = 0;
		try{
			// The style is stored as the selection, so pages built later show it highlighted.
			this.selectedRes = selectedRes;
			int index = 0;
			for(; index<styleInfos.size(); index++)
			{
				if(styleInfos.get(index).resId == this.selectedRes.resId)
				{
					// With 12 per page, index 15 is on page 1.
					page = index/pageItemCount;
					break;
				}
			}
		}
		catch(Exception e){
			
		}
		return page;
	}


	@Override
	public int getCount() 
	{
		int len = styleInfos.size();
		int count = len/pageItemCount;
		// Ceiling division: a remainder adds one partial page.
		if(len%pageItemCount != 0 && len!=0) {
			count ++;
		}
		return count;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) 
	{
		return view == object;
	}
	
	@Override
	public int getItemPosition(Object object) 
	{
		// Forces every page to be rebuilt on notifyDataSetChanged.
		return POSITION_NONE;
	}
	
	@Override
	public void destroyItem(View container, int position, Object object)
	{
		TPageMultiLine view = (TPageMultiLine) object;
		((ViewPager) container).removeView(view);
		lines.remove(view);
		view.clear();
	}
	
	@Override
	public Object instantiateItem(View container, int position) 
	{
		TPageMultiLine line = new TPageMultiLine(CalmedexApplication.getInstance().getApplicationContext(), null);
		
		line.setMultiLineInfo(rowCount, columnCount, itemSize, itemSpacing, scale, false);
		
		((ViewPager) container).addView(line, 0);
		
		line.setItemSelectListener(this);
		
		int startIdx = position*pageItemCount;
		int endIdx = styleInfos.size() > startIdx+pageItemCount ? startIdx+pageItemCount : styleInfos.size();
		
		for(int i=startIdx; i<endIdx; i++)
		{
			int index = i-startIdx;
			// Matching by resId means an equal style from another list instance still shows as
			// selected.
			boolean isSelected = (selectedRes != null && ((TPhotoFreeComposeStyleInfo)selectedRes).resId == styleInfos.get(i).resId);
			
			line.setItemData(index, styleInfos.get(i), isSelected);
		}
		
		lines.add(line);
		
		return line;
	}

	@Override
	public void resItemSelected(TResInfo resInfo) 
	{
		Log.v(tag, "resItemSelected");
		if(resInfo != null && resInfo instanceof TPhotoFreeComposeStyleInfo)
		{
			for(TPageMultiLine line : lines)
			{
				if(selectedRes!= null)
				{
					// The previous highlight is cleared on each page before the new item is
					// marked.
					line.setItemSelect(selectedRes, false);
				}
				line.setItemSelect(resInfo, true);
			}
			selectedRes = resInfo;
			TPhotoFreeComposeStyleInfo style = (TPhotoFreeComposeStyleInfo)resInfo;
			if(selectListener != null)
			{
				selectListener.onItemSelected(style);
			}
		}
		else if(resInfo == null)
		{
			for(TPageMultiLine line : lines)
			{
				if(selectedRes != null)
				{
					line.setItemSelect(selectedRes, false);
				}
			}
			// Resetting the selection means pages built later show nothing highlighted.
			selectedRes = null;
		}
	}

}
