/*
 * A fragment that shows online material sections as a grouped list. It acts as the delegate of a
 * SectionListAdapter, supplying group and item counts and building header and row views from the
 * groups passed to setSections. onCreate creates both the adapter and the thumbnail fetcher that
 * rows load images with, so it has to run before onCreateView. A row click refreshes that row and
 * hands the chosen section to the host activity's showMaterialList.
 */
package com.calmedex.ResourceOnlineLibrary.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garrodor.amazingphotoeditor.R;
import com.brinedor.comlib.util.ImageCache;
import com.calmedex.ResourceOnlineLibrary.Model.SectionListAdapter;
import com.calmedex.ResourceOnlineLibrary.View.MaterialChildView;
import com.calmedex.ResourceOnlineLibrary.View.MaterialParentView;

import java.util.ArrayList;

import unnamed.OnlineThumbnailFetcher;
import unnamed.ItemPosition;
import unnamed.OnlineSectionDelegate;
import unnamed.OnlineResSection;
import unnamed.OnlineResSectionGroup;
import unnamed.ImageCacheParams;
import unnamed.ImageWorker2;

public class NewMaterialTypeFragement extends Fragment implements OnlineSectionDelegate {
	private LayoutInflater inflater;
	/**
	 * Starts as an empty list so the counts work before setSections is called. A null list makes
	 * getSectionCount return 0.
	 */
	private ArrayList<OnlineResSectionGroup> sections = new ArrayList<OnlineResSectionGroup>();
	private SectionListAdapter adapter;
	private OnlineThumbnailFetcher thumbnailFetcher;
	private String logTag = "NewMaterialTypeFragement";
	private MainResourceLibraryActivity activity = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast requires the host to be a MainResourceLibraryActivity; any other host throws
		// ClassCastException.
		this.activity = (MainResourceLibraryActivity) getActivity();
		// Called only to set thumbnailFetcher, which getChildView passes to every new row; the
		// return value is ignored.
		getThumbnailFetcher();
		adapter = new SectionListAdapter();
		// The adapter calls back into this fragment for counts, views and clicks.
		adapter.delegate = this;
		inflater = LayoutInflater.from(activity);
		Log.v(logTag, logTag + " onCreate");
	}

	public void setSections(ArrayList<OnlineResSectionGroup> sections) {
		// Stores the caller's list itself; the view only redraws once the adapter is notified, as
		// onResume does.
		this.sections = sections;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.material_types_list, container, false);
		ListView typelist = (ListView) view.findViewById(R.id.typelist);
		typelist.setAdapter(adapter);
		typelist.setOnItemClickListener(adapter.itemClickListener);
		Log.v(logTag, logTag + " onCreateView");
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.v(logTag, logTag + " onResume");

		// Redrawing on resume picks up any groups set or changed while the fragment was paused.
		if (adapter != null)
			adapter.notifyDataSetChanged();
	}

	private ImageWorker2 getThumbnailFetcher() {
		// Lazily creates the thumbnail fetcher backed by a PNG image cache
		if (thumbnailFetcher == null) {

			ImageCacheParams cacheParams = new ImageCacheParams(getActivity().getApplicationContext(),
					ImageCache.CACHE_DIR_NAME);
			cacheParams.memoryCacheEnabled = true;
			cacheParams.compressFormat = Bitmap.CompressFormat.PNG;
			// Sets the memory cache share to 0.05, that is 5 percent.
			cacheParams.setMemCacheSizePercent(0.05f);

			thumbnailFetcher = new OnlineThumbnailFetcher(getActivity(), getThumbnailSize());
			// The cache is registered through the activity's fragment manager, so it is tied to
			// that activity.
			thumbnailFetcher.addImageCache(getActivity().getSupportFragmentManager(), cacheParams);
		}
		return thumbnailFetcher;
	}

	private int getThumbnailSize() {
		// The dimension resource is converted to whole pixels for the current screen density.
		return getActivity().getResources().getDimensionPixelSize(R.dimen.online_image_thumbnail_size);
	}

	@Override
	public int getSectionCount() {
		if (sections != null) {
			return sections.size();
		} else {
			return 0;
		}
	}

	@Override
	public int getItemCount(int sectionIndex) {
		// An index outside sections throws IndexOutOfBoundsException. A null group, or a group
		// with a null list, counts as zero items.
		OnlineResSectionGroup sectionGroup = sections.get(sectionIndex);
		if (sectionGroup != null && sectionGroup.sections != null) {
			return sectionGroup.sections.size();
		}
		return 0;
	}

	@Override
	public View getChildView(ItemPosition itemPosition, View convertView, ViewGroup parent) {
		Object obj = sections.get(itemPosition.groupIndex);

		MaterialChildView childView = null;
		if (obj instanceof OnlineResSectionGroup) {

			OnlineResSection online_item = ((OnlineResSectionGroup) obj).sections.get(itemPosition.itemIndex);
			// Recycled rows are rebound through SetDataItem; a new MaterialChildView is built only
			// when convertView cannot be reused.
			if (convertView != null && convertView instanceof MaterialChildView) {
				childView = (MaterialChildView) convertView;
			} else {
				childView = new MaterialChildView(activity, thumbnailFetcher);
			}
			childView.SetDataItem(online_item);
		}

		// A null group element falls through and returns null.
		return childView;
	}

	@Override
	public View getParentView(int groupIndex, View convertView, ViewGroup parent) {
		Object obj = sections.get(groupIndex);
		MaterialParentView parentView = null;
		if (obj instanceof OnlineResSectionGroup) {
			OnlineResSectionGroup parenItem = (OnlineResSectionGroup) obj;

			if (convertView != null && convertView instanceof MaterialParentView) {
				parentView = (MaterialParentView) convertView;
			} else {
				parentView = new MaterialParentView(activity);
			}

			// The flag comes from comparing titles, not positions. For groups titled A, B, A, the
			// flags are true, false, true.
			if (parenItem.title.equals(sections.get(0).title)) {
				parentView.SetDataItem(parenItem, true);
			} else {
				parentView.SetDataItem(parenItem, false);
			}
		}
		return parentView;
	}

	@Override
	public void onChildClick(ItemPosition itemPosition, View convertView) {
		Object obj = sections.get(itemPosition.groupIndex);

		if (obj instanceof OnlineResSectionGroup) {

			if (activity != null) {
				// The section is looked up in the model by position rather than read from the
				// clicked view.
				OnlineResSection online_item = ((OnlineResSectionGroup) obj).sections.get(itemPosition.itemIndex);
				if (online_item != null) {
					if (convertView instanceof MaterialChildView) {
						MaterialChildView childView = (MaterialChildView) convertView;
						// The clicked row refreshes before the activity switches to that section's
						// material list.
						childView.refresh();
					}
					activity.showMaterialList(online_item);
				}
			}
		}
	}

}
