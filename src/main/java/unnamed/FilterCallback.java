package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.brinedor.fotoproedit.activity.ProEditLightActivity;
import com.brinedor.fotoproedit.activity.ProEditSceneActivity;
import com.garrodor.amazingphotoeditor.link.CollageLinkFragement;
import com.obrora.activity.compose.LinkComposeFragement;

import java.util.ArrayList;

/**
 * The filtered photo comes back; each constructor names the editor it serves. In the collage
 * editors it replaces the selected photo. On accept of the light or scene screen it is saved as
 * the current picture, on the scene screen with the original laid over it as the strength slider
 * says.
 */
public class FilterCallback implements ImageProcessCallbackImpl {
    CollageLinkFragement collageFragement;
    LinkComposeFragement composeFragement;
    ProEditLightActivity lightActivity;
    ProEditSceneActivity sceneActivity;

    public FilterCallback(CollageLinkFragement fragement) {
        this.collageFragement = fragement;
    }

    public FilterCallback(LinkComposeFragement fragement) {
        this.composeFragement = fragement;
    }

    public FilterCallback(ProEditLightActivity activity) {
        lightActivity = activity;
    }

    public FilterCallback(ProEditSceneActivity activity) {
        sceneActivity = activity;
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
        if (sceneActivity != null) {
            if (result == null) {
                sceneActivity.dismissProcessDialog();
            } else {
                BitmapProcessor.getInstance().saveResultBitmap(new SaveBitmapCallback(sceneActivity),
                        sceneActivity.blendBitmaps(result, sceneActivity.originalBitmap), sceneActivity);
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
