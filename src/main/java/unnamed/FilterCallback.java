package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.garrodor.amazingphotoeditor.link.CollageLinkFragement;
import com.obrora.activity.compose.LinkComposeFragement;

import java.util.ArrayList;

/**
 * The filtered photo comes back: it replaces the selected photo; each constructor names the
 * editor it serves.
 */
public class FilterCallback implements ImageProcessCallbackImpl {
    CollageLinkFragement collageFragement;
    LinkComposeFragement composeFragement;

    public FilterCallback(CollageLinkFragement fragement) {
        this.collageFragement = fragement;
    }

    public FilterCallback(LinkComposeFragement fragement) {
        this.composeFragement = fragement;
    }

    @Override
    public void StartProcessing(int requestCode) {
    }

    @Override
    public void DidProcessed(ArrayList<Bitmap> bitmaps, int requestCode) {
        if (bitmaps == null || bitmaps.isEmpty() || bitmaps.get(0) == null) {
            return;
        }
        Bitmap result = bitmaps.get(0);
        if (collageFragement != null) {
            collageFragement.replaceImage(result, collageFragement.getSelectedIndex());
        } else {
            ((ImageView) LinkComposeFragement.getSelectedImageView(composeFragement)).setImageBitmap(result);
            LinkComposeFragement.replaceSelectedBitmapFor(composeFragement, result);
        }
    }
}
