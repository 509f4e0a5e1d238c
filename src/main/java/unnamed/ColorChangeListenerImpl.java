package unnamed;

import com.brinedor.wiw.activity.TWiwActivity;

/**
 * A picked colour colours the selected line of the word-in-word strip, keeping its alpha.
 */
public class ColorChangeListenerImpl extends ColorChangeListener {
    final TWiwActivity activity;

    public ColorChangeListenerImpl(TWiwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorSelector(int color) {
        if (activity.textCenterView.isBigTextSelected()) {
            activity.textCenterView.setBigTextColor(color);
        } else {
            activity.textCenterView.setSmallTextColor(color);
        }
    }
}
