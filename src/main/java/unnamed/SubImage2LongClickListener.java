package unnamed;

import com.garrodor.amazingphotoeditor.link.CollageLinkFragement;
import com.obrora.activity.compose.LinkComposeFragement;

/**
 * A long press on the second photo of a strip block starts a swap from it; each constructor names
 * the strip editor it serves.
 */
public class SubImage2LongClickListener extends SubImage1LongClickListener {

    public SubImage2LongClickListener(CollageLinkFragement fragement) {
        super(fragement, null, 2);
    }

    public SubImage2LongClickListener(LinkComposeFragement fragement) {
        super(null, fragement, 2);
    }
}
