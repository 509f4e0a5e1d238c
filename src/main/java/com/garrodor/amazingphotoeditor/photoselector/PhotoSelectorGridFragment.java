/*
 * Builds its list view in onCreateView from data that the host activity supplies through
 * PhotoDataListener, keyed by the fragment's argument. Key collection gives a ListView of
 * collections, and any other key gives a three-column grid of PhotoGridAdapter cells. Each tap
 * goes back to the host, split by whether the tapped item is a PhotoCollection.
 */
package com.garrodor.amazingphotoeditor.photoselector;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ListView;

import java.util.ArrayList;

import unnamed.PhotoCollection;
import unnamed.PhotoDataListener;
import unnamed.PhotoFileItem;
import unnamed.PhotoItem;

/**
 * A picker's list, by key from its host (a PhotoDataListener): key "collection" lists the folders
 * by name, any other key shows the photos as a grid. A folder tapped is handed to the host as
 * loaded data, a photo tapped as selected.
 */
public class PhotoSelectorGridFragment extends Fragment implements AdapterView.OnItemClickListener {
	private String key;

	private AbsListView listView;

	/**
	 * The key goes into the arguments Bundle, which the framework restores when it recreates the
	 * fragment.
	 */
	public static PhotoSelectorGridFragment newInstance(String key) {
		PhotoSelectorGridFragment fragment = new PhotoSelectorGridFragment();
		Bundle arguments = new Bundle();
		arguments.putString("key", key);
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		key = getArguments().getString("key");
		// The host activity must implement PhotoDataListener, or this cast throws
		// ClassCastException.
		PhotoDataListener host = (PhotoDataListener) getActivity();
		if ("collection".equals(key)) {
			listView = new ListView(getActivity());
			listView.setAdapter(new ArrayAdapter<PhotoItem>(getActivity(), android.R.layout.simple_list_item_1,
					new ArrayList<PhotoItem>(host.getCollections(key))));
		} else {
			GridView grid = new GridView(getActivity());
			grid.setNumColumns(3);
			listView = grid;
			// This must follow the assignment above, because setPhotos uses listView.
			setPhotos(host.getFiles(key));
		}
		listView.setOnItemClickListener(this);
		return listView;
	}

	/**
	 * Call this only after onCreateView has set listView. Each element must really be a
	 * PhotoFileItem, because the unchecked cast does not check them.
	 */
	@SuppressWarnings("unchecked")
	public void setPhotos(ArrayList<? extends PhotoItem> photos) {
		listView.setAdapter(new PhotoGridAdapter(getActivity(), (ArrayList<PhotoFileItem>) photos));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		PhotoItem item = (PhotoItem) parent.getItemAtPosition(position);
		PhotoDataListener host = (PhotoDataListener) getActivity();
		if (item instanceof PhotoCollection) {
			host.onDataLoaded(key, item);
		} else {
			host.onItemSelected(key, item);
		}
	}
}
