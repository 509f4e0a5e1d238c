/*
 * Forwards a tap on the strip collage's save button to the fragment's static save handler, passing
 * both the fragment and the tapped view.
 */
package unnamed;

import android.view.View;

import com.garrodor.amazingphotoeditor.link.CollageLinkFragement;

/**
 * The save button of the strip collage.
 */
public class SaveClickListener implements View.OnClickListener {
    final CollageLinkFragement fragement;

    public SaveClickListener(CollageLinkFragement fragement) {
        this.fragement = fragement;
    }

    @Override
    public void onClick(View v) {
        CollageLinkFragement.onSaveRequestedOf(fragement, v);
    }
}
