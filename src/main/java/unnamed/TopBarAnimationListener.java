package unnamed;

import android.view.animation.Animation;

import com.brinedor.fotoproedit.activity.ProEditZongYiActivity;

/**
 * Listens to the photo's slide up over the keyboard; the slide needs nothing done when it ends.
 */
public class TopBarAnimationListener implements Animation.AnimationListener {
    final ProEditZongYiActivity activity;

    public TopBarAnimationListener(ProEditZongYiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
