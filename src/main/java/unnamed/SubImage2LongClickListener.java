package unnamed;

import android.view.View;

import com.garrodor.amazingphotoeditor.link.CollageLinkFragement;
import com.obrora.activity.compose.LinkComposeFragement;

/**
 * A long press on the second photo of a strip block starts a swap from it; each constructor names
 * the strip editor it serves.
 */
public class SubImage2LongClickListener implements View.OnLongClickListener {
    CollageLinkFragement collageFragement;
    LinkComposeFragement composeFragement;

    public SubImage2LongClickListener(CollageLinkFragement fragement) {
        this.collageFragement = fragement;
    }

    public SubImage2LongClickListener(LinkComposeFragement fragement) {
        this.composeFragement = fragement;
    }

    @Override
    public boolean onLongClick(View v) {
        if (collageFragement != null) {
            CollageLinkFragement.toggleSwapModeOf(collageFragement);
            CollageLinkFragement.selectViewOf(collageFragement, v, CollageLinkFragement.fromTagIdOf(collageFragement, (Integer) v.getTag()));
        } else {
            if (!LinkComposeFragement.isSwapMode(composeFragement)) {
                LinkComposeFragement.toggleSwapModeFor(composeFragement);
            }
            LinkComposeFragement.dispatchImageClickFor(composeFragement, v, 2);
        }
        return true;
    }
}
