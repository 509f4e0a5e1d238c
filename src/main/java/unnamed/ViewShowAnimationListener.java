package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.brinedor.fotoproedit.activity.ProEditZongYiActivity;

/**
 * Leaves the animated view visible or invisible when its animation ends.
 */
public class ViewShowAnimationListener implements Animation.AnimationListener {
    final ProEditZongYiActivity activity;
    final boolean visibleAtEnd;
    final View view;

    public ViewShowAnimationListener(ProEditZongYiActivity activity, boolean visibleAtEnd, View view) {
        this.activity = activity;
        this.visibleAtEnd = visibleAtEnd;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(visibleAtEnd ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
