package unnamed;

import android.graphics.Bitmap;

import com.brinedor.fotoproedit.activity.ProEditLightActivity;

import java.util.ArrayList;

/**
 * The filtered frame, on accept of the light or scene screen: it is saved as the current picture,
 * on the scene screen with the original laid over it as the strength slider says.
 */
public class FilterCallback implements ImageProcessCallbackImpl {
    ProEditLightActivity lightActivity;

    public FilterCallback(ProEditLightActivity activity) {
        lightActivity = activity;
    }

    @Override
    public void StartProcessing(int requestCode) {
    }

    @Override
    public void DidProcessed(ArrayList<Bitmap> bitmaps, int requestCode) {
        Bitmap bitmap = bitmaps.get(0);
        if (bitmap == null) {
            lightActivity.hideProcessDialog();
        } else {
            BitmapProcessor.getInstance().saveResultBitmap(new SaveBitmapCallback(lightActivity), bitmap, lightActivity);
        }
    }
}
