/*
 * Keeps bitmaps under string keys in one process-wide instance, and every method locks that
 * instance.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/**
 * Bitmaps shared between screens by key, held in memory until cleared.
 */
public class BitmapCache {
    private static final BitmapCache instance = new BitmapCache();

    /**
     * A second put under the same key replaces the first bitmap, and get gives null for a key
     * never put or removed by clear.
     */
    private final Map<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();

    public static BitmapCache getInstance() {
        return instance;
    }

    public synchronized void put(String key, Bitmap bitmap) {
        bitmaps.put(key, bitmap);
    }

    public synchronized Bitmap get(String key) {
        return bitmaps.get(key);
    }

    public synchronized void clear() {
        bitmaps.clear();
    }
}
