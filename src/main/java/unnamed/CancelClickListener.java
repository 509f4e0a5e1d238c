package unnamed;

import android.view.View;

import com.brinedor.beautyui.BeautyViewKeypointSet;

/**
 * The cancel buttons of several screens; each constructor names the screen it serves.
 */
public class CancelClickListener implements View.OnClickListener {
    BeautyViewKeypointSet keypointSet;

    public CancelClickListener(BeautyViewKeypointSet keypointSet) {
        this.keypointSet = keypointSet;
    }

    @Override
    public void onClick(View v) {
        if (keypointSet != null) {
            keypointSet.mListener.onCancel();
        }
    }
}
