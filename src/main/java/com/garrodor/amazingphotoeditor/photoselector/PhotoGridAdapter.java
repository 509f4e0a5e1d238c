/*
 * Backs a GridView with the given PhotoFileItem list. Every cell is an ImageView of fixed height,
 * cropped to fill, whose picture ImageFetcher loads from the item's path.
 */
package com.garrodor.amazingphotoeditor.photoselector;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garrodor.amazingphotoeditor.R;

import java.util.ArrayList;

import unnamed.DensityUtil;
import unnamed.ImageFetcher;
import unnamed.PhotoFileItem;

/**
 * The photos of a picker as square thumbnails, loaded off the UI thread; a chosen one is framed.
 */
public class PhotoGridAdapter extends BaseAdapter {

	private final ArrayList<PhotoFileItem> photos;

	private final ImageFetcher imageFetcher;

	/**
	 * Pixel height of each cell, from 100 dp; the same value is passed to the ImageFetcher
	 * constructor.
	 */
	private final int size;

	public PhotoGridAdapter(Context context, ArrayList<PhotoFileItem> photos) {
		this.photos = photos;
		this.size = DensityUtil.dipToPx(context, 100);
		this.imageFetcher = new ImageFetcher(context, size);
	}

	@Override
	public int getCount() {
		return photos.size();
	}

	@Override
	public Object getItem(int position) {
		return photos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return photos.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is always an ImageView, because this method returns nothing else, so the
		// cast holds.
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ImageView(parent.getContext());
			imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setBackgroundResource(R.drawable.photo_item_bg);
		}
		// This runs on recycled cells too, so a reused cell is pointed at the path of its new
		// position.
		imageFetcher.loadImage(photos.get(position).getPath(), imageView);
		return imageView;
	}
}
