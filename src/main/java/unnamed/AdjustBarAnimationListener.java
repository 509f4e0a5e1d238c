package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.brinedor.beautyui.FotoBeautyActivity;

/**
 * When the adjust bar has slid out, the action bar is back and the adjust view shows the presets.
 */
public class AdjustBarAnimationListener implements Animation.AnimationListener {
    final FotoBeautyActivity activity;

    public AdjustBarAnimationListener(FotoBeautyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.adjustBarView.setVisibility(View.GONE);
        activity.actionBarView.setVisibility(View.VISIBLE);
        activity.adjustView.resetStatus();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
