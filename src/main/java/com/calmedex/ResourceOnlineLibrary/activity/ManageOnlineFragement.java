/*
 * Lists, in one ListView, the downloaded materials of five managers reached through
 * AnalyticsTracker; each row has an icon, a name and a delete button. load refills the shared list
 * from each manager's netMaterials in a fixed order of managers. A delete click reads the material
 * from the button's tag and picks its manager by the material's class or by list membership. It
 * deletes the material there, then reloads the whole list so the rows follow the managers' own
 * state.
 */
package com.calmedex.ResourceOnlineLibrary.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calmedex.ResourceOnlineLibrary.border.TBorderRes;
import com.calmedex.imagelib.filter.TImageFilterInfo;
import com.calmedex.model.res.TResInfo;
import com.calmedex.pip.model.TDFSceneInfo;
import com.garrodor.amazingphotoeditor.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsTracker;
import unnamed.CollectionImageWorker;
import unnamed.ImageWorker2;

/**
 * The downloaded materials of every type, each with a button that deletes it.
 */
public class ManageOnlineFragement extends Fragment implements View.OnClickListener {
	/**
	 * Backing list of the ArrayAdapter. load clears and refills it in place, so the adapter keeps
	 * the same list object.
	 */
	private final ArrayList<TResInfo> infos = new ArrayList<TResInfo>();
	private ArrayAdapter<TResInfo> adapter;
	private ImageWorker2 imageWorker;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.manage_online_fragment, container, false);
		imageWorker = new CollectionImageWorker(getActivity(),
				getResources().getDimensionPixelSize(R.dimen.online_image_thumbnail_size));
		// Resource id 0 is harmless because getView is overridden and inflates manage_online_item
		// itself.
		adapter = new ArrayAdapter<TResInfo>(getActivity(), 0, infos) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View row = convertView != null ? convertView
						: LayoutInflater.from(getContext()).inflate(R.layout.manage_online_item, parent, false);
				TResInfo info = getItem(position);
				imageWorker.loadImage(info, (ImageView) row.findViewById(R.id.manage_item_icon));
				((TextView) row.findViewById(R.id.manage_item_name)).setText(info.name);
				View delete = row.findViewById(R.id.manage_item_delete);
				// Tag and listener are set on every bind, so a recycled row's button deletes the
				// material that row now shows.
				delete.setTag(info);
				delete.setOnClickListener(ManageOnlineFragement.this);
				return row;
			}
		};
		ListView list = (ListView) view.findViewById(R.id.manage_list);
		list.setAdapter(adapter);
		// The empty view shows whenever load finds no downloaded material at all.
		list.setEmptyView(view.findViewById(R.id.manage_empty));
		// Must come after the adapter is created, since load calls notifyDataSetChanged on it.
		load();
		return view;
	}

	@SuppressWarnings("unchecked")
	private void load() {
		AnalyticsTracker tracker = AnalyticsTracker.getInstance();
		infos.clear();
		infos.addAll((List<TResInfo>) tracker.getPipResourceManager().netMaterials());
		infos.addAll((List<TResInfo>) tracker.getBorderManager().netMaterials());
		infos.addAll((List<TResInfo>) tracker.getFreeComposeStyleManager().netMaterials());
		infos.addAll((List<TResInfo>) tracker.getRectStyleManager().netMaterials());
		infos.addAll(tracker.getFilterManager().netMaterials());
		adapter.notifyDataSetChanged();
	}

	/** A delete button: its material leaves its manager and its files are removed. */
	@Override
	public void onClick(View view) {
		TResInfo info = (TResInfo) view.getTag();
		AnalyticsTracker tracker = AnalyticsTracker.getInstance();
		// Three kinds are told apart by class. The two style managers are not told apart here by
		// class, so identity in the free-compose list decides, and anything else falls to the rect
		// style manager.
		if (info instanceof TDFSceneInfo) {
			tracker.getPipResourceManager().deleteInfo(info);
		} else if (info instanceof TBorderRes) {
			tracker.getBorderManager().deleteInfo(info);
		} else if (info instanceof TImageFilterInfo) {
			tracker.getFilterManager().deleteInfo(info);
		} else if (holds(tracker.getFreeComposeStyleManager().allItem(), info)) {
			tracker.getFreeComposeStyleManager().deleteInfo(info);
		} else {
			tracker.getRectStyleManager().deleteInfo(info);
		}
		// Reloads from every manager rather than dropping one row, so the list shows what the
		// managers now hold.
		load();
	}

	/** The list holds this very object; styles of the same name may be in both style lists. */
	private static boolean holds(List<?> list, Object item) {
		// Compares by reference, not equals; an empty list gives false.
		for (Object element : list) {
			if (element == item) {
				return true;
			}
		}
		return false;
	}
}
