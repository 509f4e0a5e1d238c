/*
 * Shows a bar of size-filter buttons for a library fragment. Each constructor inflates
 * mag_filter_view, finds the actionView container and creates five FilterMagItemView buttons that
 * are reused for as long as the bar lives. setFragment then reads the current type and the offered
 * styles from the fragment, selects the matching button and rebuilds actionView with one button
 * per style. Each button sits in its own FrameLayout and gets a StyleItemClickListener holding
 * this bar and its style. The constructors create the buttons first, so they already exist when
 * setFragment runs.
 */
package com.obrora.activity.commonview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.garrodor.amazingphotoeditor.R;
import com.obrora.activity.library.fragment.NewMagLibraryFragment;
import com.calmedex.ResourceOnlineLibrary.compose.ObroRaType;

import java.util.ArrayList;
import java.util.List;

import unnamed.DeviceUtil;
import unnamed.StyleItemClickListener;

public class NewMagFilterActionBar extends LinearLayout {
	private LinearLayout mActionView;
	String TAG = "NewMagFilterActionBar";

	public NewMagFilterActionBar(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.mag_filter_view, this, true);

		mActionView = (LinearLayout) findViewById(R.id.actionView);
		initTabItems();
	}

	@SuppressLint("NewApi")
	public NewMagFilterActionBar(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.mag_filter_view, this, true);

		mActionView = (LinearLayout) findViewById(R.id.actionView);
		initTabItems();
	}

	public NewMagFilterActionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.mag_filter_view, this, true);

		mActionView = (LinearLayout) findViewById(R.id.actionView);
		initTabItems();
	}

	/**
	 * Stays null until setFragment receives a NewMagLibraryFragment; a null or any other fragment
	 * is ignored and leaves the bar unchanged.
	 */
	public NewMagLibraryFragment mFragment;

	public void setFragment(Fragment fragment) {
		if (fragment == null || !(fragment instanceof NewMagLibraryFragment)) {
			return;
		}

		mFragment = (NewMagLibraryFragment) fragment;

		// curType must be set before deSelectedButtons, which reads it to choose the selected
		// button.
		curType = mFragment.getCurType();

		deSelectedButtons();

		// The list is replaced rather than merged, so the rebuild below shows exactly the
		// fragment's styles in its order.
		styleList = mFragment.getStyleList();
		handleStyleButtons();
	}

	private FilterMagItemView btnSquare, btnLandScape, btnPortrait, btnStrips,
			btnAll;
	private List<ObroRaType> styleList = new ArrayList<ObroRaType>();
	/**
	 * Starts as ALL_SIZE_TYPE, matching btnAll being the only button created selected.
	 */
	public ObroRaType curType = ObroRaType.ALL_SIZE_TYPE;
	private LinearLayout mLayout;

	/**
	 * Creates the five shared buttons with their drawables and the same two colors, with only
	 * btnAll selected; none is added to a layout here, because handleStyleButtons does that.
	 */
	public void initTabItems() {

		btnAll = new FilterMagItemView(getContext());
		btnAll.setResId(R.drawable.btn_filter_all);
		btnAll.setImageColor(0xff242424, 0xff007aff);
		btnAll.setSelected(true);

		btnPortrait = new FilterMagItemView(getContext());
		btnPortrait.setResId(R.drawable.btn_mode_rectangle_dark);
		btnPortrait.setImageColor(0xff242424, 0xff007aff);
		btnPortrait.setSelected(false);

		btnSquare = new FilterMagItemView(getContext());
		btnSquare.setResId(R.drawable.btn_mode_square_dark);
		btnSquare.setImageColor(0xff242424, 0xff007aff);
		btnSquare.setSelected(false);

		btnLandScape = new FilterMagItemView(getContext());
		btnLandScape.setResId(R.drawable.btn_mode_landscape_dark);
		btnLandScape.setImageColor(0xff242424, 0xff007aff);
		btnLandScape.setSelected(false);

		btnStrips = new FilterMagItemView(getContext());
		btnStrips.setResId(R.drawable.btn_mode_pinjie_dark);
		btnStrips.setImageColor(0xff242424, 0xff007aff);
		btnStrips.setSelected(false);
	}

	/**
	 * Maps a style to its shared button; a constant not listed in the switch gives null.
	 */
	private FilterMagItemView getResourceIdByStyle(ObroRaType styleType) {
		FilterMagItemView item = null;
		switch (styleType) {
		case SQ_LIB_SIZE_TYPE:
			item = btnSquare;
			break;

		case RECT_LIB_SIZE_TYPE:
			item = btnPortrait;
			break;

		case LANDSCAPE_LIB_SIZE_TYPE:
			item = btnLandScape;
			break;

		case LINK_LIB_SIZE_TYPE:
			item = btnStrips;
			break;

		case ALL_SIZE_TYPE:
			item = btnAll;
			break;
		}
		return item;
	}

	/**
	 * Clears all five buttons, then selects one by curType; ALL and any type other than the four
	 * sizes select btnAll.
	 */
	public final void deSelectedButtons() {

		btnSquare.setSelected(false);
		btnLandScape.setSelected(false);

		btnPortrait.setSelected(false);
		btnStrips.setSelected(false);
		btnAll.setSelected(false);
		if (curType == ObroRaType.ALL_SIZE_TYPE) {
			btnAll.setSelected(true);
		} else if (curType == ObroRaType.RECT_LIB_SIZE_TYPE) {
			btnPortrait.setSelected(true);
		} else if (curType == ObroRaType.SQ_LIB_SIZE_TYPE) {
			btnSquare.setSelected(true);
		} else if (curType == ObroRaType.LANDSCAPE_LIB_SIZE_TYPE) {
			btnLandScape.setSelected(true);
		} else if (curType == ObroRaType.LINK_LIB_SIZE_TYPE) {
			btnStrips.setSelected(true);
		} else {
			btnAll.setSelected(true);
		}
	}

	private void handleStyleButtons() {
		// Emptying the container first keeps repeated setFragment calls from stacking buttons.
		mActionView.removeAllViews();

		// each style button gets a fifth of the screen width
		int wid = DeviceUtil.getScreenWidth(getContext()) / 5;
		LinearLayout.LayoutParams actLp = (LinearLayout.LayoutParams) mActionView
				.getLayoutParams();
		// Example: on a 1080-pixel-wide screen wid is 216, so three styles give a 648-pixel
		// container.
		actLp.width = wid * styleList.size();
		actLp.gravity = Gravity.CENTER_HORIZONTAL;
		mActionView.requestLayout();

		for (int i = 0; i < styleList.size(); i++) {
			ObroRaType style = styleList.get(i);

			FrameLayout fl = new FrameLayout(getContext());
			LinearLayout.LayoutParams flLp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// Weight 1 on every wrapper shares the container's spare width equally among the
			// styles.
			flLp.weight = 1;
			fl.setLayoutParams(flLp);

			FilterMagItemView btn = getResourceIdByStyle(style);

			// The tag records the button's position in styleList.
			btn.setTag(i);
			btn.setLayoutParams(new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT,
					Gravity.CENTER_HORIZONTAL));

			// the buttons are reused, so detach from a previous container first
			ViewGroup parent = (ViewGroup) btn.getParent();
			if (parent != null) {
				parent.removeView(btn);
			}
			// Each rebuild attaches a new listener, replacing the one set by the previous call.
			btn.setOnClickListener(new StyleItemClickListener(this, style));
			fl.addView(btn);
			mActionView.addView(fl);
		}
	}


}
