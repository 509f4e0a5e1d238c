package unnamed;

import android.widget.Button;

import com.brinedor.secret.SecretMainActivity;

/**
 * Empties the four code dots after a code has been entered.
 */
public class ResetCodeRunnable implements Runnable {
    final SecretMainActivity activity;

    public ResetCodeRunnable(SecretMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        for (Button dot : SecretMainActivity.getSecretButtons(activity)) {
            dot.setSelected(false);
        }
    }
}
