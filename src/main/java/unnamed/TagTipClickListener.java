/*
 * Dismisses a tip by removing the clicked view itself from the activity's home layout. The
 * listener therefore belongs on a view added to that layout.
 */
package unnamed;

import android.view.View;

import com.brinedor.fotoproedit.activity.ProEditTagActivity;

public class TagTipClickListener implements View.OnClickListener {
    final ProEditTagActivity activity;

    public TagTipClickListener(ProEditTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ProEditTagActivity.getHomeLayout(activity).removeView(v);
    }
}
