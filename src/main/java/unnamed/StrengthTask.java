package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.brinedor.beautyengine.fotobeautyengineJNI;
import com.brinedor.fotoproedit.activity.ProEditSceneActivity;

import java.nio.ByteBuffer;

/**
 * A native effect of the scene screen: on a worker thread the beauty engine enhances a copy of the
 * original at the strength; then, on the UI thread, the result is shown under the original, which
 * is laid over it as faintly as the strength says, and the strength slider shows.
 */
public class StrengthTask implements Runnable {
    final ProEditSceneActivity activity;
    final int effectType;
    final float strength;
    private Bitmap result;

    public StrengthTask(ProEditSceneActivity activity, int effectType, float strength) {
        this.activity = activity;
        this.effectType = effectType;
        this.strength = strength;
    }

    @Override
    public void run() {
        if (result == null) {
            Bitmap bitmap = activity.originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
            ByteBuffer pixels = BeautyEngine.rgbaPixels(bitmap);
            fotobeautyengineJNI.FotoBeautyEngineWrapper_imageEnhance(pixels, bitmap.getWidth(), bitmap.getHeight(), effectType, strength);
            BeautyEngine.setRgbaPixels(bitmap, pixels);
            result = bitmap;
            activity.runOnUiThread(this);
            return;
        }
        activity.resultBitmap = result;
        activity.jniImageView.setImageBitmap(result);
        activity.jniImageView.setVisibility(View.VISIBLE);
        activity.imageView.setImageBitmap(activity.originalBitmap);
        activity.setPreviewAlpha((int) (255 - strength * 255));
        activity.opacitySeekBar.setProgress((int) (strength * 100));
        activity.opacitySeekBar.setVisibility(View.VISIBLE);
        activity.dismissProcessDialog();
    }
}
