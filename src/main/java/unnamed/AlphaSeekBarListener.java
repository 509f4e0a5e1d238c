/*
 * Sends the alpha bar's progress to whichever line of the centre text view is selected, so one bar
 * serves both lines.
 */
package unnamed;

import android.widget.SeekBar;

import com.brinedor.wiw.activity.TWiwActivity;

/**
 * The alpha bar (0 to 255) sets the alpha of the selected line of the word-in-word strip.
 */
public class AlphaSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final TWiwActivity activity;

    public AlphaSeekBarListener(TWiwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The selected line is checked on every change, so changing the selection mid-drag sends
        // later values to the other line. Changes made in code also reach the text, since fromUser
        // is not checked.
        if (activity.textCenterView.isBigTextSelected()) {
            activity.textCenterView.setBigTextAlpha(progress);
        } else {
            activity.textCenterView.setSmallTextAlpha(progress);
        }
    }

    /**
     * A drag's start and stop need nothing, because each change is applied at once.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
