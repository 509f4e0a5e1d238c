package unnamed;

import android.widget.SeekBar;
import com.brinedor.beautyui.BeautyAdjustSlimBodyToolBar;

/**
 * The slim-face toolbar's strength bar: the level is set when the bar is let go.
 */
public class SlimBodySeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    final BeautyAdjustSlimBodyToolBar toolbar;

    public SlimBodySeekBarChangeListener(BeautyAdjustSlimBodyToolBar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        toolbar.mListener.setLevel(seekBar.getProgress() / (float) seekBar.getMax());
    }
}
