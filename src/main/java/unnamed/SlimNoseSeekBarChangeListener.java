package unnamed;

import android.widget.SeekBar;
import com.brinedor.beautyui.BeautyAdjustSlimNoseToolBar;

/**
 * The slim-nose toolbar's strength bar: the level is set when the bar is let go.
 */
public class SlimNoseSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    final BeautyAdjustSlimNoseToolBar toolbar;

    public SlimNoseSeekBarChangeListener(BeautyAdjustSlimNoseToolBar toolbar) {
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
