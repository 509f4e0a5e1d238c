/*
 * Feeds a border list from a fixed array of TBorderRes. Positions map directly to array indexes
 * and row ids. Each row is inflated once and then reused; its selection and progress bar are reset
 * from the list's current index and the border's downloading flag, and its icon is loaded by an
 * image worker.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brinedor.fotoproedit.view.ui.scroll.TBorderListScrollView;
import com.calmedex.ResourceOnlineLibrary.border.TBorderRes;
import com.garrodor.amazingphotoeditor.R;

/**
 * Rows of a border list: the border's icon, framed when selected, with a progress bar while it
 * downloads. A row's tag is its border.
 */
public class TBorderAdapter extends BaseAdapter {
    private final TBorderListScrollView listView;
    private final TBorderRes[] items;
    private final ImageWorker2 imageWorker;

    public TBorderAdapter(TBorderListScrollView listView, Context context, TBorderRes[] items) {
        this.listView = listView;
        this.items = items;
        // Icons are decoded at the pip item size, read from resources once.
        this.imageWorker = new CollectionImageWorker(context, context.getResources().getDimensionPixelSize(R.dimen.pip_item_size));
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself.
        return position;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        // A recycled row is reused as it is. Every state below is set again on each call, so an
        // earlier row's selection or progress never carries over.
        if (row == null) {
            row = LayoutInflater.from(parent.getContext()).inflate(R.layout.border_list_item_view, parent, false);
        }
        TBorderRes border = items[position];
        row.setTag(border);
        // The selection is compared with mCurSelectedIndex, so index 2 marks only the third row.
        // Both the icon and its selection background receive the same state.
        boolean selected = position == listView.mCurSelectedIndex;
        row.findViewById(R.id.bg_icon).setSelected(selected);
        row.findViewById(R.id.set_select_bg).setSelected(selected);
        // INVISIBLE rather than GONE keeps the row's layout the same size whether or not a
        // download is running.
        row.findViewById(R.id.progressBar).setVisibility(border.isDownloading ? View.VISIBLE : View.INVISIBLE);
        imageWorker.loadImage(border, (ImageView) row.findViewById(R.id.bg_icon));
        return row;
    }
}
