package unnamed;

import android.view.View;
import android.widget.Button;

import com.brinedor.secret.SecretMainActivity;
import com.garrodor.amazingphotoeditor.R;

/**
 * A digit of the PIN pad. Each digit fills one of the four dots; the fourth ends the code.
 * With a stored code the entry is checked against it: a right code goes on to the screen's action
 * or, when the screen changes the code, asks for the new one. A new code is entered twice and
 * stored when both entries agree.
 */
public class DigitClickListener implements View.OnClickListener {
    final SecretMainActivity activity;

    public DigitClickListener(SecretMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StringBuilder code = SecretMainActivity.getCodeInput(activity);
        Button[] dots = SecretMainActivity.getSecretButtons(activity);
        if (code.length() >= dots.length) {
            return;
        }
        code.append(((Button) v).getText());
        dots[code.length() - 1].setSelected(true);
        if (code.length() < dots.length) {
            return;
        }
        String entered = code.toString();
        String key = SecretMainActivity.getPassword(activity);
        StringBuilder firstEntry = SecretMainActivity.getPasswordInput(activity);
        if (SecretMainActivity.isPasswordSet(activity) && SecretMainActivity.getActionCode(activity) == 0) {
            if (!SecretMainActivity.checkPassword(activity, entered, key)) {
                showAndReset(R.string.secret_wrong);
            } else if (SecretMainActivity.isPasswordCodeMode(activity)) {
                SecretMainActivity.handleAction(activity, SecretMainActivity.getMode(activity));
            } else {
                SecretMainActivity.setActionCode(activity, 1);
                showAndReset(R.string.secret_set);
            }
        } else if (firstEntry.length() == 0) {
            firstEntry.append(entered);
            showAndReset(R.string.secret_again);
        } else if (firstEntry.toString().equals(entered)) {
            SecretMainActivity.savePassword(activity, entered, key);
            SecretMainActivity.setPasswordSet(activity, true);
            SecretMainActivity.handleAction(activity, SecretMainActivity.getMode(activity));
        } else {
            firstEntry.setLength(0);
            showAndReset(R.string.secret_mismatch);
        }
    }

    private void showAndReset(int messageId) {
        SecretMainActivity.getMessageView(activity).setText(messageId);
        SecretMainActivity.resetCode(activity);
    }
}
