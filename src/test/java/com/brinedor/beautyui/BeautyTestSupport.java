package com.brinedor.beautyui;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Shared steps of the beauty editor's tests: a photo on disk, the editor started on it, waiting
 * for its worker threads, and touches.
 */
final class BeautyTestSupport {

    /** A textured photo (so every edit shows in the pixels), saved as PNG. */
    static Uri photo(Context context, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int v = (x * 7 + y * 13) % 256;
                bitmap.setPixel(x, y, 0xFF000000 | (v << 16) | ((x * 3) % 256 << 8) | (y * 5) % 256);
            }
        }
        File file = new File(context.getCacheDir(), "photo_" + width + "x" + height + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** The intent the editor's callers send for a photo. */
    static Intent editorIntent(Context context, Uri photo) {
        return new Intent(context, FotoBeautyActivity.class)
                .putExtra(FotoBeautyActivity.selectedImageUriExtra, photo.toString());
    }

    /** Runs the main looper until the editor shows no progress (engine ready, rendering done). */
    static void awaitIdle(FotoBeautyActivity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        } while ((FotoBeautyActivity.getEngine(activity) == null || FotoBeautyActivity.getProgressBarContainer(activity).getVisibility() == View.VISIBLE
                || FotoBeautyActivity.isProcessing(activity)) && System.currentTimeMillis() < end);
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    static boolean samePixels(Bitmap a, Bitmap b) {
        return a.getWidth() == b.getWidth() && a.getHeight() == b.getHeight() && a.sameAs(b);
    }

    private BeautyTestSupport() {
    }
}
