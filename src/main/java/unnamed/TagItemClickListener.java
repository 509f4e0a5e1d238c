/*
 * Makes the tapped item the style bar's only selection, scrolls the bar toward it and reports the
 * item's tag, an Integer resource id, to the bar's listener when one is set.
 */
package unnamed;

import android.view.View;

import com.brinedor.fotoproedit.activity.tagtag.TProEditTagStylesScrollView;
import com.brinedor.fotoproedit.activity.tagtag.TagImageItemView;

public class TagItemClickListener implements View.OnClickListener {
    final TProEditTagStylesScrollView styleView;

    public TagItemClickListener(TProEditTagStylesScrollView styleView) {
        this.styleView = styleView;
    }

    @Override
    public void onClick(View v) {
        // Clearing every item first leaves a single selected item.
        styleView.setAllUnselected();
        styleView.mCurSelectedItem = (TagImageItemView) v;
        v.setSelected(true);
        styleView.setStartScroll(v);
        if (styleView.mListener != null) {
            // The view's tag must be an Integer; any other tag throws a ClassCastException here.
            styleView.mListener.onTagItemSelected(styleView, (Integer) v.getTag());
        }
    }
}
