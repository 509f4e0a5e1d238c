/*
 * A horizontally scrolling strip of tag style items. Each item is a TagImageItemView added to one
 * inner horizontal LinearLayout, tagged with its id and given a TagItemClickListener built around
 * this view. mCurSelectedItem tracks the item shown as selected: addItem can set it and
 * setAllUnselected clears it. setStartScroll smooth-scrolls so that an item near either edge is
 * brought further into view.
 */
package com.brinedor.fotoproedit.activity.tagtag;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.garrodor.amazingphotoeditor.R;

import unnamed.TagItemClickListener;
import unnamed.TagItemListener;

public class TProEditTagStylesScrollView extends HorizontalScrollView {

	private static final String TAG = "TProEditTagHolidaysScrollView";
	/**
	 * Set only by addItem when isSelected is true, and nulled by setAllUnselected;
	 * clearScollViewItem leaves it in place even though its view is removed.
	 */
	public TagImageItemView mCurSelectedItem;
	private LinearLayout mLayout;
	public TagItemListener mListener;
	
	
	public void setListener(TagItemListener listener) {
		mListener = listener;
	}

	public TProEditTagStylesScrollView(Context context) {
		super(context);
		init();
	}

	public TProEditTagStylesScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);

		init();
	}

	/**
	 * A HorizontalScrollView scrolls a single direct child, so every item goes into mLayout rather
	 * than into this view.
	 */
	private final void init() {

		mLayout = new LinearLayout(getContext());
		mLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.MATCH_PARENT));
		mLayout.setOrientation(LinearLayout.HORIZONTAL);
		this.setHorizontalScrollBarEnabled(false);
		addView(mLayout);
	}

	public void addItem(String titleName,boolean bFromAsset,int id,boolean isSelected) {
		try {
			TagImageItemView itemView = new TagImageItemView(getContext(), null);
			itemView.setIconResouce(titleName,id);

			// If the icon could not be read, the item is dropped without being added or logged.
			if (itemView.isReadFileSucceed() == false) {
				return;
			}

			// The id is stored as the view tag, so the item can be told apart from the others
			// later.
			itemView.setTag(id);
			itemView.setBackgroundDrawable(getResources().getDrawable(R.drawable.item_horizon_btn));

			itemView.setClickable(true);

			itemView.setOnClickListener(new TagItemClickListener(this));

			itemView.setSelected(false);


			mLayout.addView(itemView);

            if(isSelected)
            {
                // The previously tracked item is not deselected here, so two items can show as
                // selected unless setAllUnselected runs first.
                mCurSelectedItem = itemView;
                mCurSelectedItem.setSelected(true);
            }
            else{
                itemView.setSelected(false);
            }

		} catch (Resources.NotFoundException e) {
			Log.e(TAG, e.getMessage());
		}

	}
	public void clearScollViewItem()
	{
		mLayout.removeAllViews();
	}

	public final void setStartScroll(View view) {
		int width = getWidth();
		int left = view.getLeft();
		int viewWidth = view.getWidth();
		int scrollDistance = getScrollX();

		// Item near the right edge. For example, with width 1000, item width 100, scrollX 0 and
		// left 900, the relative position 900 lies between 800 and 1100. The view then scrolls to
		// 100, which leaves one item's width of space to the right of the item.
		if ((left - scrollDistance) > (width - viewWidth * 2)
				&& (left - scrollDistance) < (width + viewWidth)) {
			smoothScrollTo(left - width + 2 * viewWidth, view.getTop());
		}

		// Item at or just past the left edge. For example, with left 150 and scrollX 100, the
		// relative position is 50, so the view scrolls to 50 and the item sits one item width from
		// the left.
		if ((left - scrollDistance) < viewWidth
				&& (left - scrollDistance) >= -view.getWidth()) {
			smoothScrollTo(left - viewWidth, view.getTop());
		}
	}

	public void setAllUnselected() {
		if (mCurSelectedItem != null) {

			mCurSelectedItem.setSelected(false);
			mCurSelectedItem = null;
		}
	}

}
