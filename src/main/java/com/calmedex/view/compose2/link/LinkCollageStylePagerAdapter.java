/*
 * Splits a list of link-compose styles into pages of four and gives each ViewPager page a
 * LinkStyleOnPageView showing that page's slice. setItems must run before the pager asks for a
 * count. The shared select listener is handed to every page view as it is built.
 */
package com.calmedex.view.compose2.link;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.garrodor.amazingphotoeditor.link.model.TPhotoLinkComposeInfo;
import com.calmedex.application.CalmedexApplication;

import java.util.List;

import unnamed.ItemSelectListener2;

public class LinkCollageStylePagerAdapter extends PagerAdapter
{
    List<TPhotoLinkComposeInfo>        items;

    /**
     * Page size; it matches the four image slots LinkStyleOnPageView fills.
     */
    int                itemsPerPage = 4;

    ItemSelectListener2 itemSelectListener;

    public void setItems(List<TPhotoLinkComposeInfo> items)
    {
        this.items = items;
    }

    public void setItemSelectListener(ItemSelectListener2 itemSelectListener)
    {
        this.itemSelectListener = itemSelectListener;
    }

    /**
     * Ceiling division, so a partial last page still counts: 10 items give 10/4 = 2 plus 1 for the
     * remainder, so 3 pages.
     */
    @Override
    public int getCount()
    {
        int result = items.size() / itemsPerPage;
        if (items.size() % itemsPerPage != 0)
        {
            result++;
        }
        return result;
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }

    /**
     * POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, so new
     * items take effect.
     */
    @Override
    public int getItemPosition(Object object)
    {
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(View container, int position, Object object)
    {
        ((ViewPager) container).removeView((View) object);
    }

    /**
     * For position p, items p*4 up to min(p*4+4, size) fill slots 0 to 3. With 10 items, page 2
     * covers items 8 and 9 in slots 0 and 1.
     */
    @Override
    public Object instantiateItem(View container, int position)
    {
        LinkStyleOnPageView view = new LinkStyleOnPageView(CalmedexApplication.getInstance().getApplicationContext(), null);
        view.setItemSelectListener(itemSelectListener);
        int index = position * itemsPerPage;
        int iCount = items.size() > index + itemsPerPage ? index + itemsPerPage : items.size();
        for (int i = index; i < iCount; i++)
        {
            view.setItemData(i - index, items.get(i));
        }
        ((ViewPager) container).addView(view, 0);
        return view;
    }
}
