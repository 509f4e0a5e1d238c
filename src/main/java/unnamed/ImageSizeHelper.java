package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Point;

/**
 * The pixel size of an image file, read from its header without decoding the pixels.
 */
public class ImageSizeHelper {
    public static Point getImageSize(String path, Context context) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new Point(options.outWidth, options.outHeight);
    }
}
