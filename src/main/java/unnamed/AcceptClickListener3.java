/*
 * Passes a click to the adjust bar's listener as acceptClicked. The listener is read at click
 * time, so clicks do nothing while none is set.
 */
package unnamed;

import android.view.View;

import com.brinedor.beautyui.BeautyAdjustBarView;

/**
 * Accept button of the beauty editor's adjust bar.
 */
public class AcceptClickListener3 implements View.OnClickListener {
    final BeautyAdjustBarView adjustBarView;

    public AcceptClickListener3(BeautyAdjustBarView adjustBarView) {
        this.adjustBarView = adjustBarView;
    }

    @Override
    public void onClick(View v) {
        if (adjustBarView.listener != null) {
            adjustBarView.listener.acceptClicked();
        }
    }
}
