package unnamed;

import android.graphics.BitmapFactory;

import java.io.InputStream;

/**
 * Reads a cached image file back as a Bitmap (null when it does not decode).
 */
public class BitmapCacheReader extends ObjectSerializer {

    @Override
    public Object readObject(InputStream in) {
        return BitmapFactory.decodeStream(in);
    }
}
