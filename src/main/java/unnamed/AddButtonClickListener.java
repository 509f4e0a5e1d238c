/*
 * Forwards a tap on the add button to the caption editor's static refreshLibraryFor, passing the
 * activity this listener was built with.
 */
package unnamed;

import android.view.View;

import com.brinedor.fotoproedit.activity.ProEditZongYiActivity;

public class AddButtonClickListener implements View.OnClickListener {
    final ProEditZongYiActivity activity;

    public AddButtonClickListener(ProEditZongYiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ProEditZongYiActivity.refreshLibraryFor(activity);
    }
}
