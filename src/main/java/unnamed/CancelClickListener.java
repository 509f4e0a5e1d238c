package unnamed;

import android.view.View;

import com.brinedor.secret.SecretMainActivity;
import com.garrodor.amazingphotoeditor.link.CollageLinkFragement;

/**
 * The cancel buttons of several screens; each constructor names the screen it serves.
 */
public class CancelClickListener implements View.OnClickListener {
    SecretMainActivity secretMainActivity;
    CollageLinkFragement collageLinkFragement;

    public CancelClickListener(SecretMainActivity activity) {
        this.secretMainActivity = activity;
    }

    public CancelClickListener(CollageLinkFragement fragement) {
        this.collageLinkFragement = fragement;
    }

    @Override
    public void onClick(View v) {
        if (secretMainActivity != null) {
            secretMainActivity.onBackPressed();
        }
        if (collageLinkFragement != null) {
            collageLinkFragement.getActivity().onBackPressed();
        }
    }
}
