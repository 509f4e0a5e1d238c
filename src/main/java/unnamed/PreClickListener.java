package unnamed;

import android.view.View;

import com.brinedor.adClasses.ADMagComposeActivity;
import com.brinedor.beautyui.ProEidtActionBarView;

/**
 * The back buttons of several screens; each constructor names the screen it serves.
 */
public class PreClickListener implements View.OnClickListener {
    ProEidtActionBarView actionBarView;
    ADMagComposeActivity magComposeActivity;

    /** Back button of the beauty editor's action bar. */
    public PreClickListener(ProEidtActionBarView actionBarView) {
        this.actionBarView = actionBarView;
    }

    /** Back button of the magazine compose screen. */
    public PreClickListener(ADMagComposeActivity activity) {
        this.magComposeActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (actionBarView != null && actionBarView.listener != null) {
            actionBarView.listener.onBackClicked();
        }
        if (magComposeActivity != null) {
            ADMagComposeActivity.dispatchCloseClicked(magComposeActivity, v);
        }
    }
}
