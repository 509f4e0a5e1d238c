package unnamed;

import android.view.View;

import com.brinedor.secret.SecretMainActivity;

/**
 * The cancel buttons of several screens; each constructor names the screen it serves.
 */
public class CancelClickListener implements View.OnClickListener {
    SecretMainActivity secretMainActivity;

    public CancelClickListener(SecretMainActivity activity) {
        this.secretMainActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (secretMainActivity != null) {
            secretMainActivity.onBackPressed();
        }
    }
}
