/*
 * Shows each filter as a 64dp square cell with its name in white, blue behind the selected
 * position and dark grey elsewhere. setSelectPosition moves the highlight and redraws every
 * visible cell.
 */
package com.calmedex.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.calmedex.imagelib.filter.TImageFilterInfo;

import unnamed.DensityUtil;

/**
 * The filters as a row of named cells; the selected one is highlighted.
 */
public class FilterListArrayAdapter extends ArrayAdapter<TImageFilterInfo> {
    /**
     * -1 matches no position, so no cell is highlighted until one is set.
     */
    private int selectPosition = -1;

    public FilterListArrayAdapter(Context context, TImageFilterInfo[] filters) {
        // Resource id 0 is never used, because getView builds its own cells instead of inflating.
        super(context, 0, filters);
    }

    public void setSelectPosition(int position) {
        selectPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views come only from this adapter's getView, so they are TextViews and the cast
        // holds.
        TextView cell = (TextView) convertView;
        if (cell == null) {
            cell = new TextView(getContext());
            // 64dp in pixels, e.g. 128 px on a density-2 screen; the cell is square.
            int size = DensityUtil.dipToPx(getContext(), 64);
            cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(Color.WHITE);
        }
        TImageFilterInfo info = getItem(position);
        // A null item shows as an empty cell rather than failing.
        cell.setText(info == null ? "" : info.name);
        cell.setBackgroundColor(position == selectPosition ? 0xff007aff : 0xff3a3a3a);
        return cell;
    }
}
