package unnamed;

import android.view.View;

import com.obrora.activity.compose.LinkComposeFragement;

/**
 * The save and back buttons of several screens; each constructor names the screen it serves.
 */
public class AcceptClickListener implements View.OnClickListener, AcceptListener {
    LinkComposeFragement linkComposeFragement;

    public AcceptClickListener(LinkComposeFragement fragement) {
        this.linkComposeFragement = fragement;
    }

    @Override
    public void onClick(View v) {
        acceptClicked();
    }

    @Override
    public void acceptClicked() {
        if (linkComposeFragement != null) {
            LinkComposeFragement.goNextFor(linkComposeFragement);
        }
    }

    @Override
    public void backClicked() {
        if (linkComposeFragement != null) {
            linkComposeFragement.getActivity().finish();
        }
    }
}
