package unnamed;

import android.widget.SeekBar;

import com.brinedor.fotoproedit.activity.ProEditSceneActivity;

/**
 * The strength slider of the scene screen: the stronger, the fainter the original over the effect;
 * the chosen effect keeps its strength.
 */
public class OpacityChangeListener implements SeekBar.OnSeekBarChangeListener {
    final ProEditSceneActivity activity;

    public OpacityChangeListener(ProEditSceneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.setPreviewAlpha((int) (255 - progress * 2.55f));
        activity.strengthMap.put(activity.selectedItem, progress / 100f);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
