package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.brinedor.adClasses.ADMagComposeActivity;

/**
 * A touch on the dimmed area closes the magazine compose screen's style panel.
 */
public class MaskTouchListener implements View.OnTouchListener {
    final ADMagComposeActivity activity;

    public MaskTouchListener(ADMagComposeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ADMagComposeActivity.getStyleViewLayout(activity).setVisibility(View.INVISIBLE);
        ADMagComposeActivity.getMaskLayout(activity).setVisibility(View.INVISIBLE);
        return true;
    }
}
