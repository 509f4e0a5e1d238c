package unnamed;

import android.view.ViewTreeObserver;

import com.brinedor.wiw.activity.TWiwActivity;

/**
 * While a line is edited, each layout pass checks whether the keyboard came or went.
 */
public class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final TWiwActivity activity;

    public GlobalLayoutListener(TWiwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        if (activity.isEditingText) {
            TWiwActivity.callCheckKeyboardHeight(activity);
        }
    }
}
