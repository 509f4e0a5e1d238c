package unnamed;

import android.widget.SeekBar;

import com.brinedor.fotoproedit.activity.ProEditStretchActicity;

/**
 * The slider of the stretch screen: 50 leaves the marked part as it is, more stretches it, less
 * squeezes it.
 */
public class ColorSliderListener implements SeekBar.OnSeekBarChangeListener {
    final ProEditStretchActicity activity;

    public ColorSliderListener(ProEditStretchActicity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.stretchImageView.stretchWithSliderValue(progress - 50);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
