package unnamed;

import android.widget.SeekBar;
import android.widget.ToggleButton;

import com.brinedor.fotoproedit.activity.ProEditLightActivity;
import com.calmedex.imagerender.ImageGLSurfaceView;

/**
 * The opacity slider of the light screen: the lighting filter is mixed in at progress percent, and
 * the opacity toggle reads the percentage.
 */
public class OpacitySeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final ProEditLightActivity activity;

    public OpacitySeekBarListener(ProEditLightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ImageGLSurfaceView view = ProEditLightActivity.getGlSurfaceView(activity);
        if (view != null) {
            view.setOpacity(progress / 100f);
            view.requestRender();
        }
        ToggleButton toggle = ProEditLightActivity.getOpacityToggle(activity);
        String text = progress + "%";
        toggle.setText(text);
        toggle.setTextOn(text);
        toggle.setTextOff(text);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
