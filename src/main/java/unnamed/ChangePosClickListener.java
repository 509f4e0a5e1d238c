package unnamed;

import android.view.View;

import com.obrora.activity.compose.LinkComposeFragement;

/**
 * The swap button of the strip editor: turns swapping on or off.
 */
public class ChangePosClickListener implements View.OnClickListener {
    final LinkComposeFragement fragement;

    public ChangePosClickListener(LinkComposeFragement fragement) {
        this.fragement = fragement;
    }

    @Override
    public void onClick(View v) {
        LinkComposeFragement.toggleSwapModeFor(fragement);
    }
}
