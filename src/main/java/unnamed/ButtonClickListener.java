package unnamed;

import android.view.View;

import com.brinedor.fotoproedit.activity.ProEditStretchActicity;

/**
 * The start button of the stretch screen: the main bars give way to the stretch bar and slider,
 * the slider is centred (no stretch) and the user marks the part to stretch.
 */
public class ButtonClickListener implements View.OnClickListener {
    final ProEditStretchActicity activity;

    public ButtonClickListener(ProEditStretchActicity activity, float screenWidth, float screenHeight) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.actionBarView.setVisibility(View.INVISIBLE);
        activity.startAreaLayout.setVisibility(View.INVISIBLE);
        activity.bottomLayout.setVisibility(View.INVISIBLE);
        activity.bottomTipLayout.setVisibility(View.VISIBLE);
        activity.sketchSliderView.setVisibility(View.VISIBLE);
        activity.colorSlider.setProgress(50);
        activity.startCrop();
    }
}
