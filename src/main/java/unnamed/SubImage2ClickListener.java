package unnamed;

import android.view.View;

import com.garrodor.amazingphotoeditor.link.CollageLinkFragement;
import com.obrora.activity.compose.LinkComposeFragement;

/**
 * The second photo of a strip block is tapped; each constructor names the strip editor it serves.
 */
public class SubImage2ClickListener implements View.OnClickListener {
    CollageLinkFragement collageFragement;
    LinkComposeFragement composeFragement;

    public SubImage2ClickListener(CollageLinkFragement fragement) {
        this.collageFragement = fragement;
    }

    public SubImage2ClickListener(LinkComposeFragement fragement) {
        this.composeFragement = fragement;
    }

    @Override
    public void onClick(View v) {
        if (collageFragement != null) {
            CollageLinkFragement.selectViewOf(collageFragement, v, CollageLinkFragement.fromTagIdOf(collageFragement, (Integer) v.getTag()));
        } else {
            LinkComposeFragement.dispatchImageClickFor(composeFragement, v, 2);
        }
    }
}
