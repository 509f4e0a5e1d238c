/*
 * Adapts a list of templates to square 64dp icons loaded through the image fetcher, marking at
 * most one position with a blue background; setSelectPosition redraws the list so the mark moves.
 */
package com.obrora.activity.lib;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calmedex.ResourceOnlineLibrary.compose.TPhotoComposeInfo;

import java.util.ArrayList;

import unnamed.DensityUtil;
import unnamed.ImageFetcher;

/**
 * Icons of magazine styles in a row; the selected one is framed.
 */
public class StyleListAdapter extends BaseAdapter {
	private final Context context;
	private final ImageFetcher imageFetcher;
	private final ArrayList<TPhotoComposeInfo> infos;
	/**
	 * -1 matches no position, so no icon is marked until a position is set.
	 */
	private int selectPosition = -1;

	public StyleListAdapter(Context context, ImageFetcher imageFetcher, ArrayList<TPhotoComposeInfo> infos) {
		this.context = context;
		this.imageFetcher = imageFetcher;
		this.infos = infos;
	}

	/** -1 selects none. */
	public void setSelectPosition(int position) {
		selectPosition = position;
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
		return infos.get(position).resId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView icon = (ImageView) convertView;
		// Only a new view gets its size, crop and padding; a recycled view keeps them. Padding of
		// size/16, about 4dp of 64dp, lets the background show as a frame around the picture.
		if (icon == null) {
			int size = DensityUtil.dipToPx(context, 64);
			icon = new ImageView(context);
			icon.setLayoutParams(new ViewGroup.LayoutParams(size, size));
			icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
			icon.setPadding(size / 16, size / 16, size / 16, size / 16);
		}
		// Set on every call, because a recycled view may still carry the mark of another position.
		icon.setBackgroundColor(position == selectPosition ? Color.rgb(0x21, 0x96, 0xF3) : Color.TRANSPARENT);
		imageFetcher.loadImage(infos.get(position).icon, icon);
		return icon;
	}
}
