/*
 * Binds folder paths to rows that show each path's last name and a select button. A tapped
 * button's path becomes currentPathName, the list redraws so that only the row whose path equals
 * it shows selected, and then the path goes to the listener. updateItems swaps the whole list with
 * a single redraw.
 */
package com.calmedex.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.garrodor.amazingphotoeditor.R;

import java.io.File;
import java.util.ArrayList;

import unnamed.SelectedBtnItemCall;

/**
 * Rows of the folder picker: a folder's name and a button that makes it the chosen folder. The
 * chosen folder's button shows as selected.
 */
public class FileAdapter extends ArrayAdapter<String> implements View.OnClickListener {

	private final int itemLayout;

	private SelectedBtnItemCall selectedBtnItemCall;

	private String currentPathName;

	public FileAdapter(Context context, int itemLayout, ArrayList<String> paths) {
		// Copied, because ArrayAdapter keeps the list it is given and clear/addAll in updateItems
		// would otherwise change the caller's list.
		super(context, itemLayout, new ArrayList<String>(paths));
		this.itemLayout = itemLayout;
	}

	public void setOnSelectedBtnItemCall(SelectedBtnItemCall call) {
		selectedBtnItemCall = call;
	}

	public void setCurrentPathName(String path) {
		currentPathName = path;
	}

	public void updateItems(ArrayList<String> paths) {
		// With auto-notify off, clear and addAll do not each redraw; the one notifyDataSetChanged
		// afterwards does, and it also turns auto-notify back on.
		setNotifyOnChange(false);
		clear();
		addAll(paths);
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView
				: LayoutInflater.from(getContext()).inflate(itemLayout, parent, false);
		String path = getItem(position);
		((TextView) row.findViewById(R.id.txt_folder_name)).setText(new File(path).getName());
		Button selectButton = (Button) row.findViewById(R.id.btn_select_folder);
		// The tag carries the row's path to onClick; a recycled row gets its button re-tagged
		// here, so a tap reports the row's current path.
		selectButton.setTag(path);
		// Exact string match; while currentPathName is null, no row is selected.
		selectButton.setSelected(path.equals(currentPathName));
		selectButton.setOnClickListener(this);
		return row;
	}

	@Override
	public void onClick(View v) {
		currentPathName = (String) v.getTag();
		notifyDataSetChanged();
		if (selectedBtnItemCall != null) {
			selectedBtnItemCall.onPathSelected(currentPathName);
		}
	}
}
