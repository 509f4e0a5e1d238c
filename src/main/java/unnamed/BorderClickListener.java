/*
 * Click listener that passes each clicked view, together with the activity it was built with, to
 * ProEditBorderActivity.openOnlinePanel.
 */
package unnamed;

import android.view.View;

import com.brinedor.fotoproedit.activity.ProEditBorderActivity;

public class BorderClickListener implements View.OnClickListener {
    final ProEditBorderActivity activity;

    public BorderClickListener(ProEditBorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ProEditBorderActivity.openOnlinePanel(activity, v);
    }
}
