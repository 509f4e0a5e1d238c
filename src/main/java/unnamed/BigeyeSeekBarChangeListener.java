package unnamed;

import android.widget.SeekBar;
import com.brinedor.beautyui.BeautyAdjustBigeyeToolBar;

/**
 * The big-eye toolbar's strength bar: the level is set when the bar is let go.
 */
public class BigeyeSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    final BeautyAdjustBigeyeToolBar toolbar;

    public BigeyeSeekBarChangeListener(BeautyAdjustBigeyeToolBar toolbar) {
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
        ((BigEyeListener) toolbar.mListener).setLevel(seekBar.getProgress() / (float) seekBar.getMax());
    }
}
