/*
 * Forwards a click on a filter item view to that view's listener, passing the view and its filter
 * item. Nothing happens when no listener is set.
 */
package unnamed;

import android.view.View;

import com.brinedor.wiw.view.TWiwTextFilterItemView;

public class TextFilterItemClickListener implements View.OnClickListener {
    final TWiwTextFilterItemView view;

    public TextFilterItemClickListener(TWiwTextFilterItemView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.lisener != null) {
            view.lisener.onTextFilterItemClicked(view, view.filterItem);
        }
    }
}
