package unnamed;

import com.brinedor.wiw.activity.TWiwActivity;

/**
 * Once the keyboard is up, typing goes to the input panel.
 */
public class KeyboardDelayRunnable implements Runnable {
    final TWiwActivity activity;

    public KeyboardDelayRunnable(TWiwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.customTextInput.getEditText().requestFocus();
    }
}
