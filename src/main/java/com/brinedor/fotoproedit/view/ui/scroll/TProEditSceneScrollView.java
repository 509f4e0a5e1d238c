/*
 * Builds a horizontally scrolling strip of labelled icon buttons, one for each scene or
 * enhancement option, and tracks which one is selected. Both constructors run init, which puts one
 * horizontal LinearLayout inside the scroll view and appends ten items to it through addItem. Each
 * item stores its string resource id as its tag, and setBtnSelected later compares that tag to
 * mark one item selected and clear the rest. Clicks go to a listener built from this view, and the
 * callback passed to setCallback is kept in a public field.
 */
package com.brinedor.fotoproedit.view.ui.scroll;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.garrodor.amazingphotoeditor.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.afq;
import unnamed.SceneCallback;

public class TProEditSceneScrollView extends HorizontalScrollView
{
	private static final String TAG = "TFilterListScrollView";

	/**
	 * Stays null until setCallback is called.
	 */
	public SceneCallback mCallback;

	/**
	 * Holds the last item matched by setBtnSelected; it is null until a match occurs and keeps its
	 * old value when a later call matches nothing.
	 */
	public View mCurSelectedItem;

	private LinearLayout mLayout;

	private List<Bitmap> bmList = new ArrayList<Bitmap>();

	public TProEditSceneScrollView(Context context)
	{
		super(context);
		init();
	}

	public TProEditSceneScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	public void setCallback(SceneCallback callback)
	{
		this.mCallback = callback;
	}

	private final void init()
	{
		// HorizontalScrollView takes only one direct child, so every item goes into this layout;
		// it must be created and added before the addItem calls below, which append to it.
		mLayout = new LinearLayout(getContext());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
		mLayout.setLayoutParams(params);
		mLayout.setOrientation(LinearLayout.HORIZONTAL);
		setHorizontalScrollBarEnabled(false);
		addView(mLayout);

		addItem(R.drawable.gr_beauty_original, R.string.origin,getResources().getString(R.string.origin));
		addItem(R.drawable.gr_beauty_auto, R.string.auto,getResources().getString(R.string.auto));
		addItem(R.drawable.gr_beauty_face, R.string.portrait1,getResources().getString(R.string.portrait1));
		// Here the tag is R.string.hdr while the label text comes from R.string.hdrauto, so the id
		// used for selection differs from the id of the shown text.
		addItem(R.drawable.gr_beauty_hdr, R.string.hdr,getResources().getString(R.string.hdrauto));
		addItem(R.drawable.gr_beauty_calhe, R.string.object,getResources().getString(R.string.object));
		addItem(R.drawable.gr_beauty_pm25, R.string.defog,getResources().getString(R.string.defog));
		addItem(R.drawable.gr_beauty_land, R.string.retinex,getResources().getString(R.string.retinex));
		addItem(R.drawable.gr_beauty_boast, R.string.enhance,getResources().getString(R.string.enhance));

        addItem(R.drawable.scn_food, R.string.food,getResources().getString(R.string.food));
        addItem(R.drawable.scn_firework, R.string.firework,getResources().getString(R.string.firework));
	}

	/**
	 * desId becomes the view's tag and is what setBtnSelected compares; if a resource lookup
	 * throws NotFoundException, the error is logged and the item is never added, because addView
	 * runs last.
	 */
	public void addItem(int imgId, int desId,String itemName)
	{
		try
		{
			ColorItemView view = new ColorItemView(getContext(),null);
			view.setIconRes(imgId);
			view.setText(itemName);
			view.setTextColor(0xffffffff);
			view.setTag(desId);
			view.setBackgroundResource(R.drawable.item_horizon_btn);
			view.setClickable(true);
			view.setOnClickListener(new afq(this));
			mLayout.addView(view);
		}
		catch (Resources.NotFoundException e)
		{
			Log.e(TAG, e.getMessage());
		}
	}

	public void setBtnSelected(int tag)
	{
		for (int i = 0; i < mLayout.getChildCount(); i++)
		{
			View view = mLayout.getChildAt(i);
			if (view instanceof ColorItemView)
			{
				// Tags are boxed ints from addItem; every matching item is selected, and with
				// duplicate tags the last match ends up in mCurSelectedItem.
				if (((Integer)view.getTag()).intValue() == tag)
				{
					mCurSelectedItem = view;
					mCurSelectedItem.setSelected(true);
				}
				else
				{
					view.setSelected(false);
				}
			}
		}
	}
}
