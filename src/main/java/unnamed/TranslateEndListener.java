package unnamed;

import android.view.View;

import com.brinedor.wiw.activity.TWiwActivity;

/**
 * The end of a slide of the word-in-word screen leaves the view visible or invisible.
 */
public class TranslateEndListener extends AnimationEndListener {

    public TranslateEndListener(TWiwActivity activity, boolean visible, View view) {
        super(activity, visible, view);
    }
}
