package unnamed;

import android.view.View;

import com.brinedor.adClasses.ADMagComposeActivity;

/**
 * The close button of the magazine compose screen's style panel.
 */
public class CloseClickListener2 implements View.OnClickListener {
    final ADMagComposeActivity activity;

    public CloseClickListener2(ADMagComposeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ADMagComposeActivity.dispatchCloseClicked(activity, v);
    }
}
