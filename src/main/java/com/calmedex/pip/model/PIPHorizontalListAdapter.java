/*
 * Feeds a horizontal list of scene thumbnails. Each row is inflated once with a view holder, gets
 * its icon through the image worker, and is marked when its position is the selected one. A map
 * from position to the view last bound there lets the selection and the corner badge of a visible
 * row change in place without rebinding the list. The badge depends on whether the scene exists
 * locally, whether it asks for a share, and whether it points to another app that is not
 * installed.
 */
package com.calmedex.pip.model;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.crashlytics.android.Crashlytics;
import com.garrodor.amazingphotoeditor.R;
import com.calmedex.application.CalmedexApplication;
import com.calmedex.model.res.EResType;
import com.calmedex.model.res.TResInfo;
import com.calmedex.piprender.ESceneMode;
import com.calmedex.view.StatusImageView;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.AnalyticsTracker;
import unnamed.DensityUtil;
import unnamed.ImageWorker2;
import unnamed.PipItemViewHolder;
import unnamed.PrefsHelper;
import unnamed.WeChatAssistant;

/**
 * Adapter for the horizontal list of PIP scenes.
 */
public class PIPHorizontalListAdapter extends BaseAdapter {

	private final Context mContext;
	ImageWorker2 imageWorker = null;

	private LayoutInflater mInflater;

	/**
	 * Held by reference, not copied; setDataList clears this list before swapping, so the caller's
	 * previous list is emptied too.
	 */
	ArrayList<TDFSceneInfo> mItemList;


    /**
     * The icon currently drawn as selected, kept so setSelectPosition can unmark it.
     */
    StatusImageView mCurSelectedItem;

	/**
	 * 需要一个数据源，且假定为List<TDFSceneInfo>的结构
	 */
	public PIPHorizontalListAdapter(Context context, ImageWorker2 imageWorker,
			ArrayList<TDFSceneInfo> objects) {
		super();
		this.mContext = context;
		this.imageWorker = imageWorker;
		mItemList = objects;
		weChatShareAssistant = new WeChatAssistant(mContext);
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Also drops every position-to-view mapping, because the old positions no longer match the new
	 * data.
	 */
	public void setDataList(ArrayList<TDFSceneInfo> mItemList) {
		if(this.mItemList!=null)
		{
			this.mItemList.clear();
		}
		this.mItemList = mItemList;
		posViewMap.clear();
		notifyDataSetChanged();
	}

	public void addNewInfo(TDFSceneInfo sceneInfo) {
		if (mItemList == null || sceneInfo == null) {
			return;
		}
		// Inserted at index 0, so the new scene appears first in the list.
		mItemList.add(0, sceneInfo);
		notifyDataSetChanged();
	}

	/**
	 * Matches names ignoring case. Only the first match is replaced, and only its badge is
	 * redrawn; a name with no match is ignored.
	 */
	public void replaceAblsulateInfo(TDFSceneInfo sceneInfo) {
		if (mItemList == null || sceneInfo == null) {
			return;

		}
		//replace exist.
		for (int i = 0; i < mItemList.size(); i++) {
			if (mItemList.get(i).name.equalsIgnoreCase(sceneInfo.name)) {
				mItemList.set(i, sceneInfo);
				refreshItemUIByInfo(i, sceneInfo);
				return;
			}
		}
	}

	private void refreshItemUIByInfo(int index, TResInfo sceneInfo) {
		// Only rows currently in the map can be refreshed here; others pick up the new info the
		// next time getView binds them.
		View vView = posViewMap.get(index);
		if (vView == null || sceneInfo == null) {
			return;
		}
		final PipItemViewHolder holder = (PipItemViewHolder) vView.getTag();
		if (holder == null) {
			return;
		}
		ImageView shareView = holder.shareIcon;
		setShareLogoByInfo(shareView, sceneInfo);
	}


	public void clear() {
		if (mItemList != null) {
			mItemList.clear();
		}
		posViewMap.clear();
		notifyDataSetChanged();
	}

	/**
	 * -1 means no row is selected, since no position equals it.
	 */
	private int selectedIndex = -1;
	/**
	 * Maps each position to the view last bound for it.
	 */
	HashMap<Integer,View> posViewMap = new HashMap<Integer,View>();

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vView = convertView;
		try {
			final TResInfo resinfo = (TResInfo) getItem(position);
			// A recycled view may still be mapped under its old position. Removing this position's
			// entry and the first entry holding this view keeps each view under one position.
			if (vView != null) {
				posViewMap.remove(Integer.valueOf(position));
				posViewMap.values().remove(vView);
			}
			if (vView == null) {
				vView = mInflater.inflate(R.layout.pip_horizontal_item_view, parent, false);
				
				StatusImageView imageView = (StatusImageView) vView.findViewById(R.id.item_icon);
				ImageView shareView = (ImageView) vView.findViewById(R.id.img_share);
				ProgressBar progressBar = (ProgressBar) vView.findViewById(R.id.progressBar);

				PipItemViewHolder holder = new PipItemViewHolder();
				holder.itemIcon = imageView;
				holder.shareIcon = shareView;
				holder.progressBar = progressBar;

				vView.setTag(holder);
			}

			final PipItemViewHolder holder = (PipItemViewHolder) vView.getTag();
			ImageView shareView = holder.shareIcon;
			setShareLogoByInfo(shareView, resinfo);

			// Selection is applied during every bind, so it follows the data when views are
			// recycled.
			if(position == selectedIndex){
				holder.itemIcon.setIsSelected(true);
	            mCurSelectedItem = holder.itemIcon;
			}else{
				holder.itemIcon.setIsSelected(false);
			}
			imageWorker.loadImage(resinfo, holder.itemIcon);

			posViewMap.put(position, vView);

		} catch (Exception e) {
			// Any binding failure is printed and reported to Crashlytics, and the view is still
			// returned even if it was not fully bound.
			e.printStackTrace();
			Crashlytics.logException(e);
		}

		return vView;
	}

	public int getItemWdithByInfo(TResInfo tResInfo) {
		// Every item gets the same width, 50 dp converted to pixels, whatever the info.
		return DensityUtil.dipToPx(mContext, 50.0F);
	}

	public boolean isAppInstalled(String packagename) {
		PackageInfo packageInfo = null;
		try {
			// The package manager throws NameNotFoundException for an unknown package, which
			// leaves packageInfo null and gives false.
			packageInfo = CalmedexApplication.appContext.getPackageManager()
					.getPackageInfo(packagename, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if (packageInfo == null) {
			return false;
		} else {
			return true;
		}
	}

	WeChatAssistant weChatShareAssistant;

	private void setShareLogoByInfo(ImageView imageView, TResInfo resinfo) {
		// Starts hidden with the share icon. For a scene missing locally, each later rule
		// overrides the earlier ones. Example: a missing scene that needs sharing and points to an
		// app that is not installed ends with the appload badge.
		imageView.setVisibility(View.INVISIBLE);
		imageView.setImageResource(R.drawable.share);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);

		if (!AnalyticsTracker.getInstance().getPipResourceManager()
				.isExistedByResName(resinfo.name, ESceneMode.SCENE_MODE1)) {// 本地无资源

			// The literal text "null" counts as no app id. An id needs more than four characters,
			// and its app must be absent, before the app badge applies.
			boolean needAppload = (resinfo.otherAppStoreId != null
					&& !resinfo.otherAppStoreId.equalsIgnoreCase("null")
					&& resinfo.otherAppStoreId.length() > 4 && !isAppInstalled(resinfo.otherAppStoreId));

			imageView.setScaleType(ImageView.ScaleType.FIT_START);
            imageView.setImageResource(R.drawable.gr_download);
            imageView.setVisibility(View.VISIBLE);

			// The share badge replaces the download badge only if the scene needs sharing, the
			// share service is available, and no share has been recorded yet.
			if (resinfo.needSharing && weChatShareAssistant.isAvailable()
					&& !PrefsHelper.isShareRecorded(resinfo)) {

	    		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
	    		imageView.setImageResource(R.drawable.share);
	    		imageView.setVisibility(View.VISIBLE);


			}

			if (needAppload) {
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
	    		imageView.setImageResource(R.drawable.appload);
	    		imageView.setVisibility(View.VISIBLE);
			}

		} else if (resinfo.getResType() == EResType.ONLINE) {
			imageView.setScaleType(ImageView.ScaleType.FIT_START);
			imageView.setImageResource(R.drawable.gr_download);
			imageView.setVisibility(View.VISIBLE);
		}
	}


	public void setSelectPosition(int position){
		// The index is stored even when its row is not on screen, so getView marks it later. A
		// visible row is switched at once and the previous icon is unmarked.
		selectedIndex = position;
		View view = posViewMap.get(position);
		if(view != null){
			PipItemViewHolder holder = (PipItemViewHolder) view.getTag();
			if(holder != null){
				StatusImageView image = holder.itemIcon;
				if(mCurSelectedItem!=null)
				{
					mCurSelectedItem.setIsSelected(false);
				}
				image.setIsSelected(true);
				mCurSelectedItem = image;
			}
		}
	}

	public boolean isExistInfoByName(String infoName) {
		if (mItemList != null) {
			for (int i = 0; i < mItemList.size(); i++) {
				// Only the stored name is trimmed; infoName is compared exactly as given.
				if(mItemList.get(i).name.trim().equalsIgnoreCase(infoName)){
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Returns -1 for a null scene or no match. Both names are trimmed and compared ignoring case.
	 */
	public int getPositionByInfo(TDFSceneInfo sceneInfo){
		if(sceneInfo == null){
			return -1;
		}
		if (mItemList != null) {
			for (int i = 0; i < mItemList.size(); i++) {
				if(mItemList.get(i).name.trim().equalsIgnoreCase(sceneInfo.name.trim())){
					return i;
				}
			}
		}
		return -1;
	}
	/**
	 * 以下三个方法实现Adapter当中的方法,分别是返回元素总个数,根据索引获得某个元素
	 */
	@Override
	public int getCount() {
		return mItemList == null ? 0 : mItemList.size();
	}

	@Override
	public Object getItem(int position) {
		return mItemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return 0;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

}
