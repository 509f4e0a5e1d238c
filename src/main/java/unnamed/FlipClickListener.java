/*
 * Hands the flip button's click, together with the clicked view, to the magazine compose screen's
 * static dispatcher; it keeps no state.
 */
package unnamed;

import android.view.View;

import com.brinedor.adClasses.ADMagComposeActivity;

/**
 * The flip button of the magazine compose screen.
 */
public class FlipClickListener implements View.OnClickListener {
    final ADMagComposeActivity activity;

    public FlipClickListener(ADMagComposeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ADMagComposeActivity.dispatchFlipClicked(activity, v);
    }
}
