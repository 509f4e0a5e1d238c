package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.brinedor.adClasses.adListView.ADFilterListView;

/**
 * A tap on the ad filter strip selects the filter and tells the strip's callback.
 */
public class FilterItemClickListener implements AdapterView.OnItemClickListener {
    final ADFilterListView listView;

    public FilterItemClickListener(ADFilterListView listView) {
        this.listView = listView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        listView.setItemSelected(position, view);
        FilterCallback callback = listView.mCallback == null ? null : listView.mCallback.get();
        if (callback != null) {
            callback.filterSelected(listView.items.get(position));
        }
    }
}
