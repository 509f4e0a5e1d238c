/*
 * Forwards a tap on the action bar's crop button to the bar's listener as onCropClicked.
 */
package unnamed;

import android.view.View;

import com.brinedor.beautyui.ProEidtActionBarView;

/**
 * Crop button of the beauty editor's action bar.
 */
public class CropEditClickListener implements View.OnClickListener {
    final ProEidtActionBarView actionBarView;

    public CropEditClickListener(ProEidtActionBarView actionBarView) {
        this.actionBarView = actionBarView;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the tap does nothing.
        if (actionBarView.listener != null) {
            actionBarView.listener.onCropClicked();
        }
    }
}
