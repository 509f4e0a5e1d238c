/*
 * Shows only the tag style bar of the chosen category.
 */
package unnamed;

import android.view.View;

import com.brinedor.fotoproedit.activity.ProEditTagActivity;
import com.brinedor.fotoproedit.activity.tagtag.TProEditTagStylesScrollView;

public class CategoryListenerImpl implements CategoryListener {
    final ProEditTagActivity activity;

    public CategoryListenerImpl(ProEditTagActivity activity) {
        this.activity = activity;
    }

    /** The style bars indexed by tag type - 200: position, modern, cool, pets, objects, foods, holidays. */
    static TProEditTagStylesScrollView[] styleScrollViews(ProEditTagActivity activity) {
        // Builds a new array on each call, ordered so that tag type minus 200 is the index of that
        // type's bar.
        return new TProEditTagStylesScrollView[] {ProEditTagActivity.getLocationTagScrollView(activity),
                ProEditTagActivity.getModernTagScrollView(activity), ProEditTagActivity.getCoolTagScrollView(activity),
                ProEditTagActivity.getPetsTagScrollView(activity), ProEditTagActivity.getObjectsTagScrollView(activity),
                ProEditTagActivity.getFoodsTagScrollView(activity), ProEditTagActivity.getHolidaysTagScrollView(activity)};
    }

    @Override
    public void onCategorySelected(int tagType) {
        // Hides every style bar first, so only the chosen one is visible afterwards.
        ProEditTagActivity.hideStyleScrollViews(activity);
        // Type 203 gives index 3, the pets bar. A type outside 200 to 206 is out of the array's
        // range and throws ArrayIndexOutOfBoundsException.
        styleScrollViews(activity)[tagType - 200].setVisibility(View.VISIBLE);
    }
}
