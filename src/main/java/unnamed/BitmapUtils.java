package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap decoding and scaling helpers.
 */
public class BitmapUtils {

    /** ARGB_8888, or RGB_565 where memory is short. */
    public static Bitmap.Config getBitmapConfig() {
        return DeviceCapability.isLowMemoryDevice() ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888;
    }

    /** A new width x height bitmap of the centre of the source. */
    public static Bitmap createThumbnail(Bitmap source, int width, int height) {
        return ThumbnailUtils.extractThumbnail(source, width, height);
    }

    /** The image at a path in the app's assets, or else in the file system; null if unreadable. */
    public static Bitmap decodeAssetOrFile(Context context, String path, boolean isAsset) {
        if (!isAsset) {
            return BitmapFactory.decodeFile(path);
        }
        try {
            InputStream in = context.getAssets().open(path);
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Decodes an image no larger than maxWidth x maxHeight by sampling, reading its size from the
     * first stream and its pixels from the second. Both streams are closed.
     */
    public static Bitmap decodeSampledBitmap(InputStream boundsStream, InputStream dataStream, int maxWidth, int maxHeight) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(boundsStream, null, options);
            options.inSampleSize = sampleSize(options.outWidth, options.outHeight, maxWidth, maxHeight);
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeStream(dataStream, null, options);
        } finally {
            close(boundsStream);
            close(dataStream);
        }
    }

    /** The largest power of two that keeps the image at least maxWidth x maxHeight. */
    static int sampleSize(int width, int height, int maxWidth, int maxHeight) {
        int sample = 1;
        while (width / (sample * 2) >= maxWidth && height / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        return sample;
    }

    static void close(InputStream stream) {
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
        }
    }
}
