/*
 * A horizontal list of border resources that keeps its own items list. It copies that list into an
 * array and builds a fresh TBorderAdapter whenever the data is replaced or added to. Selection is
 * tracked as an index into items, with -1 meaning none. It is drawn by toggling the selected state
 * of the icon and background inside each attached child.
 */
package com.brinedor.fotoproedit.view.ui.scroll;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.garrodor.amazingphotoeditor.R;
import com.brinedor.onLineImage.ImageButtonOnLine;
import com.calmedex.ResourceOnlineLibrary.border.TBorderRes;
import com.calmedex.application.CalmedexApplication;
import com.calmedex.model.res.EResType;
import com.brinedor.comlib.ui.HorizontalListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.HomeWallDataProvider;
import unnamed.TBorderItemClickListener;
import unnamed.TBorderAdapter;
import unnamed.TBorderScrollCallback;

public class TBorderListScrollView extends
		HorizontalListView {

	private static final String TAG = "TPipListScrollView";

	public List<TBorderRes> items = new ArrayList<TBorderRes>();

	/**
	 * Held through a WeakReference, so the callback can be collected unless the caller keeps its
	 * own strong reference to it.
	 */
	public WeakReference<TBorderScrollCallback> mCallback;

	public int mCurSelectedIndex = -1;
	
	TBorderRes[] resArray;
	
	TBorderAdapter customArrayAdapter;

	public TBorderListScrollView(Context context) {
		super(context, null);
		init();
	}

	public TBorderListScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	/**
	 * Clears the downloading flag before replacing the entry. List.set throws
	 * IndexOutOfBoundsException for an index outside the list, and the adapter is not rebuilt
	 * here.
	 */
	public void setItemsIndex(int index, TBorderRes res) {
		res.isDownloading = false;
		Log.i(TAG
				, " setItemsIndex  index"+index +"name ..."+res.getName()+"resType"+res.getResType()+"isDown"+res.isDownloading);
		items.set(index, res);
		
		
	}
	
	public int getCurSelectIndex() {
		return mCurSelectedIndex;
	}

	public void setCallback(TBorderScrollCallback callback) {
		mCallback = new WeakReference<TBorderScrollCallback>(callback);
	}

	/**
	 * cancelSelected resets the index to -1 first, so an unmatched name leaves nothing selected.
	 * With items named a, b, c, the name b stops the loop at index 1. The name z runs it to 3,
	 * which equals size, so no view is highlighted.
	 */
	public void setItemSelected(String name, Boolean show) {
		cancelSelected();
		
		int index = 0;
		for (TBorderRes item : items) {
			if (item.getName().equals(name)) {
				mCurSelectedIndex = index;
				break;
			}
			index ++;
		}
		
		if(index < items.size()){
			setVisibleViewSelected(items.get(index).getName(), show);
		}

	}

	public void removeAllItems() {
		items.clear();
		mCurSelectedIndex = -1;
	}

	public void cancelSelected() {
		mCurSelectedIndex = -1;
		getQueue().size();
		for (int i = 0; i < getChildCount(); i++) {
			View v = getChildAt(i);
			setViewSelected(v, false);
		}
		invalidate();
	}

	private void setViewSelected(View view, boolean selected) {
		final ImageButtonOnLine bgIcon = (ImageButtonOnLine) view
				.findViewById(R.id.bg_icon);
		final View selectBg = view.findViewById(R.id.set_select_bg);
		// Children without a bg_icon view are left alone. When bg_icon exists, the set_select_bg
		// view is expected alongside it.
		if (bgIcon != null) {
			bgIcon.setSelected(selected);
			selectBg.setSelected(selected);
		}
	}


	private void setVisibleViewSelected(String name, boolean selected) {
		for (int i = 0; i < getChildCount(); i++) {
			View v = getChildAt(i);
			// Each child is expected to carry its TBorderRes as its tag, and only the first child
			// whose name matches is updated.
			TBorderRes bo = (TBorderRes) v.getTag();
			String boName = bo.getName();
			if (boName.equals(name)) {
				setViewSelected(v, selected);
				break;
			}
		}
	}

	private final void init() {
		setOnItemClickListener(new TBorderItemClickListener(this));
	}

	public void setItemSelected(int position, View view) {
		cancelSelected();
		setViewSelected(view, true);
		mCurSelectedIndex = position;
	}
	
	public void stopProcessBar(final int position, View v) {
		// Only online resources are touched, and only while the network is available. Otherwise
		// the progress bar stays shown and the view keeps its enabled state.
		if (items.get(position).getResType() == EResType.ONLINE){
			if (HomeWallDataProvider.isNetworkAvailable(getContext())) {
				items.get(position).isDownloading = false;
				ProgressBar  proBar = (ProgressBar)v.findViewById(R.id.progressBar);
				proBar.setVisibility(View.INVISIBLE);
				v.setEnabled(true);
			} 
		}

	}
	
	
	public void addBoderItem(TBorderRes resource) {
		if (items != null) {
			// contains relies on TBorderRes equality to skip duplicates. The array and adapter are
			// rebuilt even when nothing was added.
			if (!items.contains(resource)) {
				items.add(resource);
			}
		}
		resArray = new TBorderRes[items.size()];
		for(int i = 0; i < items.size(); i++)
		{
			TBorderRes resource1 = items.get(i);
			resArray[i] = resource1;
		}
		customArrayAdapter = new TBorderAdapter(this, getContext(), resArray);
		setAdapter(customArrayAdapter);
	}

	public void setDataList(List<TBorderRes> resList) {

		if (resList != null) {
			items.clear();
			resArray = new TBorderRes[resList.size()];

			for (int i = 0; i < resList.size(); i++) {
				TBorderRes resource = resList.get(i);
				items.add(resource);
				resArray[i] = resource;
			}

			customArrayAdapter = new TBorderAdapter(this, getContext(), resArray);
			setAdapter(customArrayAdapter);
		}
	}

	public void reloadData() {
		if (customArrayAdapter != null)
		customArrayAdapter.notifyDataSetChanged();
	}

	/**
	 * Asks the package manager for the named package with no extra flags. A NameNotFoundException
	 * is printed and reported as false.
	 */
	public boolean isAppInstalled(String uri) {
		PackageManager pm = CalmedexApplication.appContext.getPackageManager();
		boolean installed = false;
		PackageInfo pi = null;
		try {
			pi = pm.getPackageInfo(uri, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if (pi != null) {
			installed = true;
		}
		return installed;
	}

}
