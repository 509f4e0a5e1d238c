/*
 * Feeds a grid with one ImageView per material in the given list, sized to the current item size,
 * with the picture handed to the image worker. The list is the caller's own reference, so
 * removeItem changes the caller's list too. Each view carries its material as its tag. On a click,
 * the adapter itself reads that tag back and tells the delegate which material was tapped.
 */
package com.calmedex.ResourceOnlineLibrary.Model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calmedex.model.res.TResInfo;

import java.util.ArrayList;

import unnamed.ImageAdapterDelegate;
import unnamed.ImageWorker2;

/**
 * Grid of material thumbnails; a tap on one goes to the delegate.
 */
public class OnlineResImageAdapter extends BaseAdapter implements View.OnClickListener {
    private final Context context;
    private final ArrayList<TResInfo> infos;
    private final ImageWorker2 imageWorker;
    private ImageAdapterDelegate delegate;
    /**
     * Stays WRAP_CONTENT until setItemSize gives a pixel size. The same value is used for width
     * and height, so items are square once it is set.
     */
    private int itemSize = AbsListView.LayoutParams.WRAP_CONTENT;

    public OnlineResImageAdapter(Context context, ArrayList<TResInfo> infos, ImageWorker2 imageWorker) {
        this.context = context;
        this.infos = infos;
        this.imageWorker = imageWorker;
    }

    public void setmDelegate(ImageAdapterDelegate delegate) {
        this.delegate = delegate;
    }

    /** Width and height of a thumbnail, once the grid knows its columns. */
    public void setItemSize(int itemSize) {
        this.itemSize = itemSize;
        // Rows already on screen take the new size, because getView sets the layout params on
        // every bind.
        notifyDataSetChanged();
    }

    public void removeItem(TResInfo info) {
        // List removal goes by equals, so the first equal entry goes; for a TBorderRes that is the
        // first entry with the same resId.
        infos.remove(info);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return infos.size();
    }

    @Override
    public Object getItem(int position) {
        return infos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they shift after removeItem.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        // A recycled view already has its scale type and click listener; only a new view needs
        // them.
        if (imageView == null) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(this);
        }
        // Set on every bind so that a recycled view picks up a changed itemSize.
        imageView.setLayoutParams(new AbsListView.LayoutParams(itemSize, itemSize));
        TResInfo info = infos.get(position);
        // The tag is rebound on each use, so a recycled view reports the material it shows now.
        imageView.setTag(info);
        imageWorker.loadImage(info, imageView);
        return imageView;
    }

    @Override
    public void onClick(View view) {
        // Clicks that come before a delegate is set are dropped.
        if (delegate != null) {
            delegate.onItemClick((TResInfo) view.getTag());
        }
    }
}
