/*
 * Builds one scrollable page of the caption library from a ZiMuTypeInfo: each setData or
 * reloadData empties the vertical column and refills it with a header per list, followed by rows
 * cut from that list's infos. The loading flag and the click listener are read only while rows are
 * built, so they must be set before setData or reloadData; rows built earlier keep the listener
 * they were given.
 */
package com.brinedor.fotoproedit.activity.zimu;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import java.util.List;

import unnamed.ImageWorker;
import unnamed.ItemClickListener;
import unnamed.ZiMuListInfo;
import unnamed.ZiMuTypeInfo;

/**
 * One page of the caption library: the type's lists, each a header followed by rows of two
 * captions. A type with no list shows a spinner while the library is still loading.
 */
public class TZiMuLibraryView extends ScrollView {

	private final LinearLayout content;
	private final ImageWorker imageWorker;
	private ItemClickListener lisener;
	private boolean isFinishLoad;
	private ZiMuTypeInfo data;

	public TZiMuLibraryView(Context context, ImageWorker imageWorker) {
		super(context);
		this.imageWorker = imageWorker;
		content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		addView(content);
	}

	public void setZiMuCellLisener(ItemClickListener lisener) {
		this.lisener = lisener;
	}

	public void setIsFinishLoad(boolean isFinishLoad) {
		this.isFinishLoad = isFinishLoad;
	}

	public void setData(ZiMuTypeInfo data) {
		this.data = data;
		reloadData();
	}

	public void reloadData() {
		content.removeAllViews();
		if (data == null) {
			return;
		}
		// The spinner shows only when the type has no lists and loading has not finished; once
		// loading has finished, an empty type stays blank.
		if (data.lists.isEmpty() && !isFinishLoad) {
			content.addView(new ProgressBar(getContext()));
		}
		for (ZiMuListInfo list : data.lists) {
			TZiMuTableHeaderView header = new TZiMuTableHeaderView(getContext());
			header.handleTitle(ZiMuTypeInfo.localName(list.nameSimplified, list.nameTraditional, list.nameEnglish));
			header.handleDataWithState(true);
			content.addView(header);
			List<TZiMuResInfo> infos = list.infos;
			// Steps through the infos in chunks of getItemCount(), and the last subList is clipped
			// to the size; with 5 infos and 2 per row, the rows get [0,2), [2,4) and [4,5).
			for (int i = 0; i < infos.size(); i += TZiMuViewListCell.getItemCount()) {
				TZiMuViewListCell row = new TZiMuViewListCell(getContext(), imageWorker);
				row.setItemClickLisener(lisener);
				row.setDataItem(infos.subList(i, Math.min(i + TZiMuViewListCell.getItemCount(), infos.size())));
				content.addView(row);
			}
		}
	}
}
