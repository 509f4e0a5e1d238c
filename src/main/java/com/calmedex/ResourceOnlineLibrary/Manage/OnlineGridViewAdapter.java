/*
 * Flattens a map of titled sections into one list of positions for a list view: each section takes
 * one header position, then ceil(n / columns) row positions. getItem walks the map to turn a flat
 * position into a section entry and a row index, and getItemViewType and getView depend on that
 * walk agreeing with getCount. Each row view gets one ImageView per item, filled by the image
 * worker, and each cell's tag holds what onClick passes to the listener.
 */
package com.calmedex.ResourceOnlineLibrary.Manage;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmedex.model.res.TResInfo;
import com.garrodor.amazingphotoeditor.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.GridItemClickListener;
import unnamed.ImageWorker2;

/**
 * Rows of a sectioned online grid: per section (the map's key is its title) a header, then rows of
 * thumbnails, as many across as fit the screen. It reads the live map, so notifyDataSetChanged
 * shows its changes.
 */
public class OnlineGridViewAdapter extends BaseAdapter implements View.OnClickListener {
    private final Context context;
    private final LinkedHashMap<String, ArrayList<TResInfo>> sections;
    private final ImageWorker2 imageWorker;
    private final int thumbnailSize;
    private final int columns;
    private final GridItemClickListener listener;

    public OnlineGridViewAdapter(Context context, LinkedHashMap<String, ArrayList<TResInfo>> sections,
            ImageWorker2 imageWorker, GridItemClickListener listener) {
        // The shorter constructor takes the thumbnail size from the online_image_thumbnail_size
        // dimension.
        this(context, sections, imageWorker,
                context.getResources().getDimensionPixelSize(R.dimen.online_image_thumbnail_size), listener);
    }

    public OnlineGridViewAdapter(Context context, LinkedHashMap<String, ArrayList<TResInfo>> sections,
            ImageWorker2 imageWorker, int thumbnailSize, GridItemClickListener listener) {
        this.context = context;
        this.sections = sections;
        this.imageWorker = imageWorker;
        this.thumbnailSize = thumbnailSize;
        int spacing = context.getResources().getDimensionPixelSize(R.dimen.online_image_thumbnail_spacing);
        // Columns are the screen width divided by thumbnail size plus spacing, with at least 1;
        // for example, 1080 px with 200 px thumbnails and 16 px spacing gives 1080 / 216 = 5. The
        // value is fixed at construction, so a later change in screen width does not alter it.
        this.columns = Math.max(1, context.getResources().getDisplayMetrics().widthPixels / (thumbnailSize + spacing));
        this.listener = listener;
    }

    @Override
    public int getCount() {
        int count = 0;
        for (ArrayList<TResInfo> infos : sections.values()) {
            // Each section adds its header plus its rows, so an empty section still takes one
            // header position.
            count += 1 + rows(infos);
        }
        return count;
    }

    private int rows(ArrayList<TResInfo> infos) {
        // Ceiling division: 7 items in 5 columns give (7 + 4) / 5 = 2 rows, and 0 items give 0.
        return (infos.size() + columns - 1) / columns;
    }

    /** The section of the row and its row index, -1 for the header. */
    @Override
    public Object getItem(int position) {
        for (Map.Entry<String, ArrayList<TResInfo>> section : sections.entrySet()) {
            int rows = 1 + rows(section.getValue());
            if (position < rows) {
                // position - 1 is -1 for a header and the row index otherwise; with sections of 7
                // and 3 items in 5 columns, the first section takes positions 0–2, position 3 is
                // the second section's header and position 4 is its row 0.
                return new Object[] {section, position - 1};
            }
            position -= rows;
        }
        // Positions at or past getCount() give null.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Type 0 is a header and type 1 a row, so a recycled view matches its kind.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return (Integer) ((Object[]) getItem(position))[1] < 0 ? 0 : 1;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        Object[] item = (Object[]) getItem(position);
        Map.Entry<String, ArrayList<TResInfo>> section = (Map.Entry<String, ArrayList<TResInfo>>) item[0];
        int row = (Integer) item[1];
        if (row < 0) {
            // The instanceof check stops a recycled row from being reused as a header.
            TextView header = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            header.setText(section.getKey());
            return header;
        }
        LinearLayout rowView = convertView instanceof LinearLayout ? (LinearLayout) convertView : new LinearLayout(context);
        rowView.setGravity(Gravity.CENTER_HORIZONTAL);
        // A recycled row is emptied and refilled, so every call creates new cells and starts a
        // load for each.
        rowView.removeAllViews();
        ArrayList<TResInfo> infos = section.getValue();
        // Row r covers indices r*columns up to min(size, (r+1)*columns) - 1, so the last row may
        // be short and is centred by the gravity.
        for (int index = row * columns; index < Math.min(infos.size(), (row + 1) * columns); index++) {
            ImageView cell = new ImageView(context);
            cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The tag holds the item, its section title and its index within that section, which
            // are the three arguments of onGridItemClicked.
            cell.setTag(new Object[] {infos.get(index), section.getKey(), index});
            cell.setOnClickListener(this);
            rowView.addView(cell, new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
            imageWorker.loadImage(infos.get(index), cell);
        }
        return rowView;
    }

    @Override
    public void onClick(View view) {
        Object[] cell = (Object[]) view.getTag();
        if (listener != null) {
            listener.onGridItemClicked((TResInfo) cell[0], (String) cell[1], (Integer) cell[2]);
        }
    }
}
