package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.brinedor.fotoproedit.view.ui.scroll.TBorderListScrollView;

/**
 * A tap on a border list: the border is selected and the list's callback hears of it.
 */
public class TBorderItemClickListener implements AdapterView.OnItemClickListener {
    final TBorderListScrollView listView;

    public TBorderItemClickListener(TBorderListScrollView listView) {
        this.listView = listView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        listView.setItemSelected(position, view);
        TBorderScrollCallback callback = listView.mCallback == null ? null : listView.mCallback.get();
        if (callback != null) {
            callback.borderSelected(listView.items.get(position));
        }
    }
}
