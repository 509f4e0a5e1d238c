package unnamed;

import android.view.View;

import com.garrodor.amazingphotoeditor.link.CollageLinkFragement;

/**
 * The cancel button of the strip collage: frees its photos and views and leaves the
 * collage screen.
 */
public class CancelActionClickListener implements View.OnClickListener {
    final CollageLinkFragement fragement;

    public CancelActionClickListener(CollageLinkFragement fragement) {
        this.fragement = fragement;
    }

    @Override
    public void onClick(View v) {
        CollageLinkFragement.releaseViewsOf(fragement, v);
        fragement.getActivity().finish();
    }
}
