package unnamed;

import android.view.View;
import android.widget.CompoundButton;

import com.brinedor.fotoproedit.activity.ProEditLightActivity;

/**
 * The opacity toggle of the light screen hides the opacity slider while it is checked.
 */
public class OpacityToggleListener implements CompoundButton.OnCheckedChangeListener {
    final ProEditLightActivity activity;

    public OpacityToggleListener(ProEditLightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ProEditLightActivity.getOpacitySeekBar(activity).setVisibility(isChecked ? View.INVISIBLE : View.VISIBLE);
        ProEditLightActivity.getImageAreaLayout(activity).requestLayout();
    }
}
