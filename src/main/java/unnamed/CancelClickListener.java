/*
 * Sends a cancel tap to the screen it was built for. The secret activity or the collage fragment's
 * activity gets a back press, and the keypoint view's listener gets onCancel.
 */
package unnamed;

import android.view.View;

import com.brinedor.beautyui.BeautyViewKeypointSet;
import com.brinedor.secret.SecretMainActivity;
import com.garrodor.amazingphotoeditor.link.CollageLinkFragement;

/**
 * The cancel buttons of several screens; each constructor names the screen it serves.
 */
public class CancelClickListener implements View.OnClickListener {
    /**
     * Only the field set by the constructor used is non-null, and onClick checks each one in turn.
     */
    SecretMainActivity secretMainActivity;
    CollageLinkFragement collageLinkFragement;
    BeautyViewKeypointSet keypointSet;

    public CancelClickListener(SecretMainActivity activity) {
        this.secretMainActivity = activity;
    }

    public CancelClickListener(CollageLinkFragement fragement) {
        this.collageLinkFragement = fragement;
    }

    /** Cancel of the beauty editor's face-point view. */
    public CancelClickListener(BeautyViewKeypointSet keypointSet) {
        this.keypointSet = keypointSet;
    }

    @Override
    public void onClick(View v) {
        if (secretMainActivity != null) {
            secretMainActivity.onBackPressed();
        }
        if (collageLinkFragement != null) {
            // Goes through the fragment's activity, so the fragment must still be attached when
            // tapped.
            collageLinkFragement.getActivity().onBackPressed();
        }
        if (keypointSet != null) {
            // Calls mListener without a null check, so the keypoint view must have its listener
            // set before a tap.
            keypointSet.mListener.onCancel();
        }
    }
}
