package unnamed;

import android.view.View;

import com.brinedor.beautyui.ProEidtActionBarView;
import com.obrora.activity.compose.LinkComposeFragement;

/**
 * The save and back buttons of several screens; each constructor names the screen it serves.
 */
public class AcceptClickListener implements View.OnClickListener, AcceptListener {
    LinkComposeFragement linkComposeFragement;
    ProEidtActionBarView actionBarView;

    public AcceptClickListener(LinkComposeFragement fragement) {
        this.linkComposeFragement = fragement;
    }

    /** The save button of the beauty editor's action bar. */
    public AcceptClickListener(ProEidtActionBarView actionBarView) {
        this.actionBarView = actionBarView;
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
        if (actionBarView != null && actionBarView.listener != null) {
            actionBarView.listener.onSaveClicked();
        }
    }

    @Override
    public void backClicked() {
        if (linkComposeFragement != null) {
            linkComposeFragement.getActivity().finish();
        }
    }
}
