/*
 * Flattens the delegate's sections into one list, where each section takes one header row followed
 * by its item rows. Every count and lookup is asked of the delegate afresh, with nothing cached.
 * getItem maps a flat position to a section and item index by walking the sections, and getView,
 * the view types and the click listener all go through it. With no delegate the count is 0.
 */
package com.calmedex.ResourceOnlineLibrary.Model;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import unnamed.ItemPosition;
import unnamed.OnlineSectionDelegate;

/**
 * Rows of the delegate's sections in one list: each section's header, then its items. A tap on an
 * item goes to the delegate; a tap on a header does nothing.
 */
public class SectionListAdapter extends BaseAdapter {
    public OnlineSectionDelegate delegate;

    /**
     * Header rows, whose itemIndex is -1, are passed over.
     */
    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ItemPosition itemPosition = getItem(position);
            if (itemPosition.itemIndex >= 0) {
                delegate.onChildClick(itemPosition, view);
            }
        }
    };

    @Override
    public int getCount() {
        int count = 0;
        // With no delegate the loop never runs and the count stays 0. Example: sections of 2 and 3
        // items give 3 + 4 = 7 rows.
        for (int group = 0; delegate != null && group < delegate.getSectionCount(); group++) {
            count += 1 + delegate.getItemCount(group);
        }
        return count;
    }

    /** The row's section and item; item -1 is the section's header. */
    @Override
    public ItemPosition getItem(int position) {
        // Example with sections of 2 and 3 items, position 4: section 0 has 3 rows and 4 is not
        // below 3, so position becomes 1. Section 1 has 4 rows and 1 < 4, giving item 0 of section
        // 1. Position 0 gives item -1 of section 0, its header.
        for (int group = 0; group < delegate.getSectionCount(); group++) {
            int rows = 1 + delegate.getItemCount(group);
            if (position < rows) {
                return new ItemPosition(group, position - 1);
            }
            position -= rows;
        }
        // A position past the last row gives null.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Headers are type 0 and items are type 1, so ListView only recycles a header view into a
        // header row.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).itemIndex < 0 ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemPosition itemPosition = getItem(position);
        if (itemPosition.itemIndex < 0) {
            return delegate.getParentView(itemPosition.groupIndex, convertView, parent);
        }
        return delegate.getChildView(itemPosition, convertView, parent);
    }
}
