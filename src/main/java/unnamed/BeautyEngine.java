package unnamed;

import android.graphics.Bitmap;

import com.brinedor.beautyengine.fotobeautyengineJNI;

import java.nio.ByteBuffer;

/**
 * The face-beauty engine of one photo: it is prepared on the photo's pixels (finding the face),
 * then renders beauty parameters into the swap buffer it was given.
 */
public class BeautyEngine extends FotoBeautyEngineWrapper {
    public final int width;
    public final int height;

    public BeautyEngine(int width, int height) {
        this.width = width;
        this.height = height;
        swigCPtr = fotobeautyengineJNI.new_FotoBeautyEngineWrapper(width, height);
    }

    /** The bitmap's pixels as the engine reads them on every platform: 4 bytes each, R,G,B,A. */
    public static ByteBuffer rgbaPixels(Bitmap bitmap) {
        int[] colors = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(colors, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        ByteBuffer pixels = ByteBuffer.allocateDirect(colors.length * 4);
        for (int color : colors) {
            pixels.putInt(Integer.rotateLeft(color, 8));
        }
        return pixels;
    }

    /** Sets the bitmap's pixels from the engine's R,G,B,A bytes. */
    public static void setRgbaPixels(Bitmap bitmap, ByteBuffer pixels) {
        int[] colors = new int[bitmap.getWidth() * bitmap.getHeight()];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = Integer.rotateRight(pixels.getInt(i * 4), 8);
        }
        bitmap.setPixels(colors, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    /** Folder the engine writes its debug pictures to; null writes none. */
    public static void configure(String debugImageFolder) {
        fotobeautyengineJNI.FotoBeautyEngineWrapper_setDebugImageFolder(debugImageFolder);
    }

    public void setDebug(boolean debug) {
        if (!debug) {
            configure(null);
        }
    }

    /** The photo's pixels (as rgbaPixels gives them); renders land here too. */
    public boolean setSwapBuffer(ByteBuffer pixels) {
        return fotobeautyengineJNI.FotoBeautyEngineWrapper_setSwapBuffer(swigCPtr, this, pixels);
    }

    /** Finds the face, or takes the first three of the given points (left eye, right eye, nose). */
    public Boolean initialize(FaceBeautifyPrepareData data, KeypointList found, KeypointList given, int maxFaces) {
        return fotobeautyengineJNI.FotoBeautyEngineWrapper_prepareEngine(swigCPtr, this, data.swigCPtr, data,
                found.swigCPtr, found, given.swigCPtr, given, maxFaces);
    }

    /** Three points per face found: left eye, right eye, nose. */
    public void fillKeypoints(KeypointList list) {
        fotobeautyengineJNI.FotoBeautyEngineWrapper_getFoundFacePts(swigCPtr, this, list.swigCPtr, list);
    }

    public void getMixProcessedImage(FaceBeautifyMixParams params) {
        fotobeautyengineJNI.FotoBeautyEngineWrapper_getMixProcessedImage(swigCPtr, this, params.swigCPtr, params);
    }

    /** Whether the feature (a FilterConstants value) can be used on this photo. */
    public boolean containsFilter(int feature) {
        return fotobeautyengineJNI.FotoBeautyEngineWrapper_isFeatureSupportedForThisPicture(swigCPtr, this, feature);
    }
}
