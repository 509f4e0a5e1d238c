package unnamed;

import android.view.View;

import com.garrodor.amazingphotoeditor.link.CollageLinkFragement;
import com.obrora.activity.compose.LinkComposeFragement;

/**
 * A long press on the first photo of a strip block starts a swap from it; each constructor names
 * the strip editor it serves.
 */
public class SubImage1LongClickListener implements View.OnLongClickListener {
    final CollageLinkFragement collageFragement;
    final LinkComposeFragement composeFragement;
    /** Which photo of the block, 1 or 2. */
    final int index;

    public SubImage1LongClickListener(CollageLinkFragement fragement) {
        this(fragement, null, 1);
    }

    public SubImage1LongClickListener(LinkComposeFragement fragement) {
        this(null, fragement, 1);
    }

    SubImage1LongClickListener(CollageLinkFragement collageFragement, LinkComposeFragement composeFragement, int index) {
        this.collageFragement = collageFragement;
        this.composeFragement = composeFragement;
        this.index = index;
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
            LinkComposeFragement.dispatchImageClickFor(composeFragement, v, index);
        }
        return true;
    }
}
