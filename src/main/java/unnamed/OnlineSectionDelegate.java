package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Rows of a sectioned list: a header per section, then its items.
 */
public interface OnlineSectionDelegate {
    int getSectionCount();

    int getItemCount(int sectionIndex);

    View getChildView(ItemPosition itemPosition, View convertView, ViewGroup parent);

    View getParentView(int groupIndex, View convertView, ViewGroup parent);

    void onChildClick(ItemPosition itemPosition, View convertView);
}
