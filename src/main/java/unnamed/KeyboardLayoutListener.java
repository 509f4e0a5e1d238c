/*
 * Passes every global layout pass of the watched view tree to the activity's keyboard height
 * handler. It runs on each layout, not only when the keyboard opens or closes.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.brinedor.fotoproedit.activity.ProEditZongYiActivity;

public class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ProEditZongYiActivity activity;

    public KeyboardLayoutListener(ProEditZongYiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        ProEditZongYiActivity.onKeyboardHeightChangedFor(activity);
    }
}
