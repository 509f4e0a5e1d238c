package unnamed;

import android.view.View;

/**
 * Takes the taps on a panel's own background, so they do not reach what lies below it.
 */
public class BgClickListener implements View.OnClickListener {

    /** panel: the bar or panel whose background this is. */
    public BgClickListener(View panel) {
    }

    @Override
    public void onClick(View v) {
    }
}
