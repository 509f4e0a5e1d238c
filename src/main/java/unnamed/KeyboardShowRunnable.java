package unnamed;

import com.brinedor.fotoproedit.activity.ProEditZongYiActivity;

/**
 * Once the keyboard is up, moves the focus from the hidden field to the input bar's own field.
 */
public class KeyboardShowRunnable implements Runnable {
    final ProEditZongYiActivity activity;

    public KeyboardShowRunnable(ProEditZongYiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ProEditZongYiActivity.showKeyboardFor(activity, activity.textInputView.getEditText());
    }
}
