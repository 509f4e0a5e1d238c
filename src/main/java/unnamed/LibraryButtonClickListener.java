package unnamed;

import android.view.View;

import com.brinedor.fotoproedit.activity.ProEditLightActivity;

/**
 * The library button of the light screen opens the online panel of lighting filters.
 */
public class LibraryButtonClickListener implements View.OnClickListener {
    final ProEditLightActivity activity;

    public LibraryButtonClickListener(ProEditLightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ProEditLightActivity.openOnlinePanelFor(activity, v);
    }
}
