package unnamed;

import android.view.View;

import com.brinedor.beautyui.ProEidtActionBarView;

/**
 * Back button of the beauty editor's action bar.
 */
public class PreClickListener implements View.OnClickListener {
    final ProEidtActionBarView actionBarView;

    public PreClickListener(ProEidtActionBarView actionBarView) {
        this.actionBarView = actionBarView;
    }

    @Override
    public void onClick(View v) {
        if (actionBarView.listener != null) {
            actionBarView.listener.onBackClicked();
        }
    }
}
