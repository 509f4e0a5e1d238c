/*
 * Runs when the crop editor's exit animation ends: removes cropEditView from the activity's
 * content frame, then drops the activity's reference to it.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.animation.Animation;

import com.brinedor.beautyui.FotoBeautyActivity;

/**
 * When the crop editor has faded out, it is taken off the screen.
 */
public class CropAnimationListener implements Animation.AnimationListener {
    final FotoBeautyActivity activity;

    public CropAnimationListener(FotoBeautyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        ((ViewGroup) activity.findViewById(android.R.id.content)).removeView(activity.cropEditView);
        // Clearing the field after removal means the activity no longer holds the detached view.
        activity.cropEditView = null;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
