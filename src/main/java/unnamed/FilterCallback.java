package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.brinedor.fotoproedit.activity.ProEditLightActivity;
import com.garrodor.amazingphotoeditor.link.CollageLinkFragement;
import com.obrora.activity.compose.LinkComposeFragement;

import java.util.ArrayList;

/**
 * The filtered photo comes back; each constructor names the editor it serves. In the collage
 * editors it replaces the selected photo; on accept of the light screen it is saved as the current
 * picture.
 */
public class FilterCallback implements ImageProcessCallbackImpl {
    CollageLinkFragement collageFragement;
    LinkComposeFragement composeFragement;
    ProEditLightActivity lightActivity;

    public FilterCallback(CollageLinkFragement fragement) {
        this.collageFragement = fragement;
    }

    public FilterCallback(LinkComposeFragement fragement) {
        this.composeFragement = fragement;
    }

    public FilterCallback(ProEditLightActivity activity) {
        lightActivity = activity;
    }

    @Override
    public void StartProcessing(int requestCode) {
    }

    @Override
    public void DidProcessed(ArrayList<Bitmap> bitmaps, int requestCode) {
        Bitmap result = bitmaps == null || bitmaps.isEmpty() ? null : bitmaps.get(0);
        if (lightActivity != null) {
            if (result == null) {
                lightActivity.hideProcessDialog();
            } else {
                BitmapProcessor.getInstance().saveResultBitmap(new SaveBitmapCallback(lightActivity), result, lightActivity);
            }
            return;
        }
        if (result == null) {
            return;
        }
        if (collageFragement != null) {
            collageFragement.replaceImage(result, collageFragement.getSelectedIndex());
        } else {
            ((ImageView) LinkComposeFragement.getSelectedImageView(composeFragement)).setImageBitmap(result);
            LinkComposeFragement.replaceSelectedBitmapFor(composeFragement, result);
        }
    }
}
