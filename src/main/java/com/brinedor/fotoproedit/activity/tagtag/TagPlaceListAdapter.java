/*
 * Adapter over TagPlaceItemInfo rows that reuses TagListView's padded TextView row. setDataList
 * swaps in a new list and refreshes. Rows with typeId 1 show inputHisContent; every other typeId
 * shows detailLocation.
 */
package com.brinedor.fotoproedit.activity.tagtag;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Rows of the place list: the place name of a found place, the typed text of a history entry.
 */
public class TagPlaceListAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * Starts empty, so getCount is 0 before setDataList. A list passed in later is kept, not
     * copied.
     */
    private ArrayList<TagPlaceItemInfo> dataList = new ArrayList<TagPlaceItemInfo>();

    public TagPlaceListAdapter(Context context) {
        mContext = context;
    }

    public void setDataList(ArrayList<TagPlaceItemInfo> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled TextView is reused; otherwise a new padded row is made.
        TextView row = convertView instanceof TextView ? (TextView) convertView : TagListView.newRow(mContext);
        TagPlaceItemInfo info = dataList.get(position);
        row.setText(info.typeId == 1 ? info.inputHisContent : info.detailLocation);
        return row;
    }
}
