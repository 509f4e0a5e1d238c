package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.brinedor.fotoproedit.activity.ProEditTagActivity;
import com.brinedor.fotoproedit.activity.ProEditZongYiActivity;
import com.brinedor.wiw.activity.TWiwActivity;

public class AnimationEndListener implements Animation.AnimationListener {
    private final boolean visible;
    private final View view;

    /**
     * The view is visible (or invisible) once the animation ends. A view that is to show is made
     * visible at once, since an invisible view does not run its animation.
     */
    public AnimationEndListener(ProEditTagActivity activity, boolean visible, View view) {
        this(visible, view);
    }

    /** The caption editor's top bar and font tip. */
    public AnimationEndListener(ProEditZongYiActivity activity, boolean visible, View view) {
        this(visible, view);
    }

    /** The word-in-word screen's panels, slid or animated. */
    public AnimationEndListener(TWiwActivity activity, boolean visible, View view) {
        this(visible, view);
    }

    private AnimationEndListener(boolean visible, View view) {
        this.visible = visible;
        this.view = view;
        if (visible) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
