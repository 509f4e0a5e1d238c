package unnamed;

import android.widget.SeekBar;

import com.brinedor.beautyui.BeautyAdjustView;

/**
 * The slider of the plain beauty tools (softness, whitening, ...): the level follows the bar and is
 * rendered when the bar is let go.
 */
public class OpacitySeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final BeautyAdjustView beautyAdjustView;

    public OpacitySeekBarListener(BeautyAdjustView beautyAdjustView) {
        this.beautyAdjustView = beautyAdjustView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            beautyAdjustView.updateCurrentFloatByType(beautyAdjustView.mCurEditType, progress / (float) seekBar.getMax());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        beautyAdjustView.updateCurrentFloatByType(beautyAdjustView.mCurEditType, seekBar.getProgress() / (float) seekBar.getMax());
        beautyAdjustView.isChangedData = true;
        AdjustListener.refresh(beautyAdjustView);
    }
}
