package unnamed;

import android.view.View;

import com.brinedor.beautyui.ProEidtActionBarView;

/**
 * Save button of the beauty editor's action bar.
 */
public class AcceptClickListener implements View.OnClickListener {
    final ProEidtActionBarView actionBarView;

    public AcceptClickListener(ProEidtActionBarView actionBarView) {
        this.actionBarView = actionBarView;
    }

    @Override
    public void onClick(View v) {
        if (actionBarView.listener != null) {
            actionBarView.listener.onSaveClicked();
        }
    }
}
