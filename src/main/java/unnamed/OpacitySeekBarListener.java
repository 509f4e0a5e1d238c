package unnamed;

import android.widget.SeekBar;
import android.widget.ToggleButton;

import com.brinedor.beautyui.BeautyAdjustView;
import com.brinedor.fotoproedit.activity.ProEditLightActivity;
import com.calmedex.imagerender.ImageGLSurfaceView;

/**
 * A level slider. For the plain beauty tools (softness, whitening, ...) the level follows the bar
 * and is rendered when the bar is let go. On the light screen the lighting filter is mixed in at
 * progress percent, and the opacity toggle reads the percentage.
 */
public class OpacitySeekBarListener implements SeekBar.OnSeekBarChangeListener {
    BeautyAdjustView beautyAdjustView;
    ProEditLightActivity lightActivity;

    public OpacitySeekBarListener(BeautyAdjustView beautyAdjustView) {
        this.beautyAdjustView = beautyAdjustView;
    }

    public OpacitySeekBarListener(ProEditLightActivity activity) {
        lightActivity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (lightActivity != null) {
            ImageGLSurfaceView view = ProEditLightActivity.getGlSurfaceView(lightActivity);
            if (view != null) {
                view.setOpacity(progress / 100f);
                view.requestRender();
            }
            ToggleButton toggle = ProEditLightActivity.getOpacityToggle(lightActivity);
            String text = progress + "%";
            toggle.setText(text);
            toggle.setTextOn(text);
            toggle.setTextOff(text);
        } else if (fromUser) {
            beautyAdjustView.updateCurrentFloatByType(beautyAdjustView.mCurEditType, progress / (float) seekBar.getMax());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (beautyAdjustView != null) {
            beautyAdjustView.updateCurrentFloatByType(beautyAdjustView.mCurEditType, seekBar.getProgress() / (float) seekBar.getMax());
            beautyAdjustView.isChangedData = true;
            AdjustListener.refresh(beautyAdjustView);
        }
    }
}
