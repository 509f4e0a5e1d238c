package com.garrodor.amazingphotoeditor;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.calmedex.OnlineTestSupport;

import java.io.File;

import unnamed.BitmapProcessor;

/** Photos with real pixels for the editing and share tests (graphics NATIVE). */
public final class EditTestSupport {

    private EditTestSupport() {
    }

    /** Writes a JPEG of one colour into the file. */
    public static File photo(File file, int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        BitmapProcessor.writeJpeg(bitmap, file);
        return file;
    }

    /** The bitmap the view shows, once it shows one (photos are read on worker threads). */
    public static Bitmap shown(final ImageView view) throws Exception {
        OnlineTestSupport.idleUntil(() -> view.getDrawable() instanceof BitmapDrawable);
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    public static Bitmap decode(File file) {
        assertTrue(file + " exists", file.isFile());
        return BitmapFactory.decodeFile(file.getPath());
    }

    /** A JPEG's pixel of about this colour. */
    public static void assertColor(int expected, int actual) {
        assertTrue(Integer.toHexString(actual) + " is not about " + Integer.toHexString(expected),
                Math.abs(Color.red(expected) - Color.red(actual)) < 12
                        && Math.abs(Color.green(expected) - Color.green(actual)) < 12
                        && Math.abs(Color.blue(expected) - Color.blue(actual)) < 12);
    }
}
