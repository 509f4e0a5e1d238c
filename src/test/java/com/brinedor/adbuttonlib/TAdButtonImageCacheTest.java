/*
 * Checks, under Robolectric, that the ad-button image cache keyed by file name reports a missing
 * entry as absent and null, keeps only the latest bytes written for a key, and forgets an entry
 * once it is removed. The cache is built on the application context with an "adbutton" argument.
 */
package com.brinedor.adbuttonlib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.garrodor.amazingphotoeditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TAdButtonImageCacheTest {

    @Test
    public void storesReplacesAndRemovesAnImage() {
        Context context = RuntimeEnvironment.getApplication();
        // Confirms that the application context resolves this app's string resources before the
        // cache is built on it.
        assertEquals("Amazing Photo Editor", context.getString(R.string.app_name));

        TAdButtonImageCache cache = new TAdButtonImageCache(context, "adbutton");
        assertFalse(cache.isExistTAdImage("a.png"));
        assertNull(cache.get("a.png"));

        cache.put("a.png", new byte[] {1, 2, 3, 4});
        // A second put for the same key must replace the four earlier bytes rather than append to
        // or keep them, so get returns exactly {5, 6}.
        cache.put("a.png", new byte[] {5, 6});
        assertTrue(cache.isExistTAdImage("a.png"));
        assertArrayEquals(new byte[] {5, 6}, cache.get("a.png"));

        cache.remove("a.png");
        assertFalse(cache.isExistTAdImage("a.png"));
    }
}
