/*
 * Routes a tap on a strip block's photo to the strip editor this listener was built for. The
 * public constructors set one fragment and leave the other null, and the collage editor is checked
 * first. The second-photo subclass reuses this code with index 2.
 */
package unnamed;

import android.view.View;

import com.garrodor.amazingphotoeditor.link.CollageLinkFragement;
import com.obrora.activity.compose.LinkComposeFragement;

/**
 * The first photo of a strip block is tapped; each constructor names the strip editor it serves.
 */
public class SubImage1ClickListener implements View.OnClickListener {
    final CollageLinkFragement collageFragement;
    final LinkComposeFragement composeFragement;
    /** Which photo of the block, 1 or 2. */
    final int index;

    public SubImage1ClickListener(CollageLinkFragement fragement) {
        this(fragement, null, 1);
    }

    public SubImage1ClickListener(LinkComposeFragement fragement) {
        this(null, fragement, 1);
    }

    /**
     * Also used by SubImage2ClickListener, which passes index 2.
     */
    SubImage1ClickListener(CollageLinkFragement collageFragement, LinkComposeFragement composeFragement, int index) {
        this.collageFragement = collageFragement;
        this.composeFragement = composeFragement;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (collageFragement != null) {
            // The collage editor does not use index. It finds the photo from the view's tag, which
            // must hold an Integer.
            CollageLinkFragement.selectViewOf(collageFragement, v, CollageLinkFragement.fromTagIdOf(collageFragement, (Integer) v.getTag()));
        } else {
            // The compose editor is instead told which photo of the block was tapped, 1 or 2.
            LinkComposeFragement.dispatchImageClickFor(composeFragement, v, index);
        }
    }
}
