package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.brinedor.adClasses.ADProEditFilterActivity;
import com.brinedor.fotoproedit.activity.ProEditLightActivity;
import com.brinedor.fotoproedit.activity.ProEditSceneActivity;
import com.calmedex.imagelib.filter.TImageFilterInfo;
import com.garrodor.amazingphotoeditor.link.CollageLinkFragement;
import com.obrora.activity.compose.LinkComposeFragement;

import java.util.ArrayList;

/**
 * The filtered photo comes back; each constructor names the editor it serves. In the collage
 * editors it replaces the selected photo. On accept of the light or scene screen it is saved as
 * the current picture, on the scene screen with the original laid over it as the strength slider
 * says. On the ad filter editor it hears the filter tapped on the strip, and shows the photo
 * rendered with it.
 */
public class FilterCallback implements ImageProcessCallbackImpl {
    CollageLinkFragement collageFragement;
    LinkComposeFragement composeFragement;
    ProEditLightActivity lightActivity;
    ProEditSceneActivity sceneActivity;
    ADProEditFilterActivity adFilterActivity;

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

    public FilterCallback(ADProEditFilterActivity activity) {
        adFilterActivity = activity;
    }

    /** A filter of the ad filter strip was tapped. */
    public void filterSelected(TImageFilterInfo info) {
        if (adFilterActivity != null) {
            adFilterActivity.applyFilter(info);
        }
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
        if (adFilterActivity != null) {
            adFilterActivity.showFiltered(result);
        } else if (collageFragement != null) {
            collageFragement.replaceImage(result, collageFragement.getSelectedIndex());
        } else {
            ((ImageView) LinkComposeFragement.getSelectedImageView(composeFragement)).setImageBitmap(result);
            LinkComposeFragement.replaceSelectedBitmapFor(composeFragement, result);
        }
    }
}
