package unnamed;

import com.garrodor.amazingphotoeditor.link.CollageLinkFragement;
import com.obrora.activity.compose.LinkComposeFragement;

/**
 * The second photo of a strip block is tapped; each constructor names the strip editor it serves.
 */
public class SubImage2ClickListener extends SubImage1ClickListener {

    public SubImage2ClickListener(CollageLinkFragement fragement) {
        super(fragement, null, 2);
    }

    public SubImage2ClickListener(LinkComposeFragement fragement) {
        super(null, fragement, 2);
    }
}
