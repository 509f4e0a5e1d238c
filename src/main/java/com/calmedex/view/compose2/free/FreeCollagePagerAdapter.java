/*
 * Shows a list of free-frame layouts as pages in a ViewPager, where each page is a TPageMultiLine
 * grid of up to pageItemCount items. instantiateItem cuts the list into slices by page position,
 * marks the item whose name matches selectedRes, and registers this adapter as the page's item
 * listener. destroyItem removes and clears the page. A tap on any live page comes back through
 * resItemSelected, which moves the highlight on every page held in lines and passes the frame to
 * the CollageSelectListener. setFrameInfos must be called before the pager asks for its count or
 * its pages.
 */
package com.calmedex.view.compose2.free;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import com.calmedex.application.CalmedexApplication;
import com.calmedex.model.res.TPhotoFreeFrameLayoutInfo;
import com.calmedex.model.res.TResInfo;
import com.calmedex.view.compose2.pager.TPageLine;
import com.calmedex.view.compose2.pager.TPageMultiLine;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollageSelectListener;
import unnamed.ItemSelectListener;
import unnamed.LineItemInfo;

public class FreeCollagePagerAdapter extends PagerAdapter implements ItemSelectListener
{
	String tag = "FreeCollagePagerAdapter";
	List<TPhotoFreeFrameLayoutInfo> frameInfos;
	int pageItemCount = 12;
	
	/**
	 * Pages currently attached to the pager, so a selection can be shown on all of them.
	 */
	List<TPageMultiLine> lines = new ArrayList<TPageMultiLine>();
	
	int itemSize = 46;
	int itemSpacing = 10;
	float scale = 1.0f;
	
	LineItemInfo lineInfo = null;
	
	int rowCount = 2;
	int columnCount = 10;
	
	CollageSelectListener selectListener;
	
	TResInfo selectedRes;
	
	public FreeCollagePagerAdapter()
	{
		lineInfo = TPageLine.calcLineItem(CalmedexApplication.getInstance().getApplicationContext(), itemSize, itemSpacing);
		// Replaces the default of 12 with rows times the items that fit on one line. For example,
		// 2 rows of 6 gives 12.
		pageItemCount = rowCount*lineInfo.getItemCount();
	}
	
	public void setFrameInfos(List<TPhotoFreeFrameLayoutInfo> frameInfos)
	{
		this.frameInfos = frameInfos;
	}
	
	public void setSelectListener(CollageSelectListener selectListener)
	{
		this.selectListener = selectListener;
	}
	
	public void setSelectedRes(TResInfo res)
	{
		this.selectedRes = res;
	}

	@Override
	public int getCount() 
	{
		// This is ceiling division. For example, 25 frames at 12 per page give 2 full pages plus a
		// partial one, so 3. An empty list gives 0.
		int count = frameInfos.size()/pageItemCount;
		if(frameInfos.size()%pageItemCount != 0)
		{
			count++;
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
		// POSITION_NONE makes the pager destroy and rebuild every page on notifyDataSetChanged, so
		// new data or a new selection appears.
		return POSITION_NONE;
	}
	
	@Override
	public void destroyItem(View container, int position, Object object)
	{
		TPageMultiLine view = (TPageMultiLine) object;
		((ViewPager) container).removeView(view);
		// Removing the page from lines stops resItemSelected and clear from touching a page that
		// is no longer attached.
		lines.remove(view);
		view.clear();
	}
	
	@Override
	public Object instantiateItem(View container, int position) 
	{
		TPageMultiLine line = new TPageMultiLine(CalmedexApplication.getInstance().getApplicationContext(), null);
		
		line.setMultiLineInfo(rowCount, columnCount, itemSize, itemSpacing, scale, true);
		
		((ViewPager) container).addView(line, 0);
		
		line.setItemSelectListener(this);
		
		// With 12 per page, page 2 covers indices 24 up to but not including 36, capped at the
		// list size. The last page may therefore be partial.
		int startIdx = position*pageItemCount;
		int endIdx = frameInfos.size() > startIdx+pageItemCount ? startIdx+pageItemCount : frameInfos.size();
		
		for(int i=startIdx; i<endIdx; i++)
		{
			int index = i-startIdx;
			// The selected item is found by equal name, not by object identity.
			if(selectedRes != null && selectedRes.name.compareTo(frameInfos.get(i).name) == 0)
			{
				line.setItemData(index, frameInfos.get(i), true);
			}
			else
			{
				line.setItemData(index, frameInfos.get(i), false);
			}
		}
		
		lines.add(line);
		
		return line;
	}

	@Override
	public void resItemSelected(TResInfo resInfo) 
	{
		Log.v(tag, "resItemSelected");
		if(resInfo != null && resInfo instanceof TPhotoFreeFrameLayoutInfo)
		{
			for(TPageMultiLine line : lines)
			{
				if(selectedRes!= null)
				{
					// The old highlight is cleared on each page before the new one is set, because
					// either item may sit on any page.
					line.setItemSelect(selectedRes, false);
				}
				line.setItemSelect(resInfo, true);
			}
			selectedRes = resInfo;
			TPhotoFreeFrameLayoutInfo frame = (TPhotoFreeFrameLayoutInfo)resInfo;
			if(selectListener != null)
			{
				selectListener.onItemSelected(frame);
			}
		}
		else if(resInfo == null)
		{
			// A null selection only clears the highlights. selectedRes keeps its value.
			for(TPageMultiLine line : lines)
			{
				if(selectedRes != null)
				{
					line.setItemSelect(selectedRes, false);
				}
			}
		}
	}
	
	public void clear()
	{
		// Clears every tracked page but leaves them in lines.
		for(TPageMultiLine line : lines)
		{
			line.clear();
		}
	}

}
