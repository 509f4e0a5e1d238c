/*
 * Seek bar listener that records each new progress value on the adjust activity, then applies it
 * unless the one-shot skip flag is set.
 */
package unnamed;

import android.widget.SeekBar;

import com.brinedor.fotoproedit.activity.ProEditAdjustActivity;

public class ProgressChangeListener implements SeekBar.OnSeekBarChangeListener {
    final ProEditAdjustActivity activity;

    public ProgressChangeListener(ProEditAdjustActivity proEditAdjustActivity) {
        this.activity = proEditAdjustActivity;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
        // The value is stored before the skip check, even when fromUser is false. For example,
        // with the flag set, a move to 50 stores 50, clears the flag and applies nothing; a later
        // move to 51 is applied.
        ProEditAdjustActivity.setProgressValue(activity, value);
        // A set skip flag swallows exactly one progress update
        if (ProEditAdjustActivity.isProgressUpdateSkipped(activity))
            ProEditAdjustActivity.setProgressUpdateSkipped(activity, false);
        else
            ProEditAdjustActivity.applyProgress(activity, value);
    }
}
