package unnamed;

import android.widget.SeekBar;

import com.brinedor.beautyui.TBeautyPresetContainer;

/**
 * The preset strength bar: its value goes to the container's callback when the bar is let go.
 */
public class PresetSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final TBeautyPresetContainer container;

    public PresetSeekBarListener(TBeautyPresetContainer container) {
        this.container = container;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (container.callback != null) {
            container.callback.onPresetValue(seekBar.getProgress() / (float) container.getSeekbarProgressMax());
        }
    }
}
