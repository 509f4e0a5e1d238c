package unnamed;

import android.view.View;

import com.brinedor.fotoproedit.activity.ProEditLightActivity;
import com.calmedex.view.compose2.Compose2FreeBgView;

/**
 * A library button: it opens the online backgrounds of the background pages, or the online panel
 * of lighting filters of the light screen.
 */
public class LibraryButtonClickListener implements View.OnClickListener {
    Compose2FreeBgView bgView;
    ProEditLightActivity lightActivity;

    public LibraryButtonClickListener(Compose2FreeBgView bgView) {
        this.bgView = bgView;
    }

    public LibraryButtonClickListener(ProEditLightActivity activity) {
        lightActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (bgView != null) {
            bgView.btnLibraryClicked(v);
        } else {
            ProEditLightActivity.openOnlinePanelFor(lightActivity, v);
        }
    }
}
