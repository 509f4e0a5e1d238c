/*
 * Shows up to four style icons on one page. Each slot gets its width scaled to the screen and a
 * click listener built from this view and that slot. setItemData puts a style's icon into a slot
 * and stores the style object as the slot's tag. Slots that are never filled keep whatever
 * visibility the layout gives them.
 */
package com.calmedex.view.compose2.link;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garrodor.amazingphotoeditor.R;
import com.garrodor.amazingphotoeditor.link.model.TPhotoLinkComposeInfo;
import com.calmedex.view.compose2.StatusImageView;

import unnamed.DensityUtil;
import unnamed.ItemClickListener3;
import unnamed.ItemSelectListener2;

public class LinkStyleOnPageView extends LinearLayout
{
	/**
	 * Public so the click listener and outside code can read or change the current selection.
	 */
	public StatusImageView		mCurSelectedItem;
	StatusImageView				img_item1;
	StatusImageView				img_item2;
	StatusImageView				img_item3;
	StatusImageView				img_item4;
	/**
	 * Set by the pager adapter before any items are filled in.
	 */
	public ItemSelectListener2	listener;

	public LinkStyleOnPageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_link_style_one_page, this, true);

		// item widths in the layout are designed for a 320-wide screen
		float wRatio = DensityUtil.getScreenWidth(getContext()) / (320 * 1f);

		img_item1 = (StatusImageView) findViewById(R.id.img_item1);
		img_item2 = (StatusImageView) findViewById(R.id.img_item2);
		img_item3 = (StatusImageView) findViewById(R.id.img_item3);
		img_item4 = (StatusImageView) findViewById(R.id.img_item4);

		itemS(img_item1, wRatio);
		itemS(img_item2, wRatio);
		itemS(img_item3, wRatio);
		itemS(img_item4, wRatio);
	}

	/**
	 * Scales a slot's layout width by the screen ratio and wires its click handler. With a
	 * 720-wide screen the ratio is 2.25, so a width of 60 becomes 135.
	 */
	protected void itemS(StatusImageView img, float wRatio)
	{
		ViewGroup.LayoutParams lLP = img.getLayoutParams();
		lLP.width = (int) (lLP.width * wRatio);

		img.setOnClickListener(new ItemClickListener3(this, img));
	}

	public void setItemSelectListener(ItemSelectListener2 listener)
	{
		this.listener = listener;
	}

	/**
	 * The tag holds the whole style object, so code that handles a click can find which style was
	 * picked.
	 */
	public void setItemData(int index, TPhotoLinkComposeInfo info)
	{
		switch (index)
		{
			case 0:
			{
				img_item1.setTag(info);
				Bitmap iconBitmap = info.getIconBitmap();
				img_item1.setImageBitmap(iconBitmap);
				img_item1.setVisibility(VISIBLE);
				break;
			}

			case 1:
			{
				img_item2.setTag(info);
				Bitmap iconBitmap = info.getIconBitmap();
				img_item2.setImageBitmap(iconBitmap);
				img_item2.setVisibility(VISIBLE);
				break;
			}

			case 2:
			{
				img_item3.setTag(info);
				Bitmap iconBitmap = info.getIconBitmap();
				img_item3.setImageBitmap(iconBitmap);
				img_item3.setVisibility(VISIBLE);
				break;
			}

			case 3:
			{
				img_item4.setTag(info);
				Bitmap iconBitmap = info.getIconBitmap();
				img_item4.setImageBitmap(iconBitmap);
				img_item4.setVisibility(VISIBLE);
				break;
			}
			// Indexes outside 0 to 3 are ignored, so a page never shows more than four items.
			default:
				break;
		}
	}
}
