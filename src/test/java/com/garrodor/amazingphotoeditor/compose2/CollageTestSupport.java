package com.garrodor.amazingphotoeditor.compose2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.calmedex.OnlineTestSupport;
import com.calmedex.model.res.TResInfo;
import com.garrodor.amazingphotoeditor.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** Photos of one colour each, and the collage screen opened on them as the picker opens it. */
public final class CollageTestSupport {

    private CollageTestSupport() {
    }

    /** Uri strings of width x height photos, one per colour. */
    public static ArrayList<String> photos(int width, int height, int... colors) throws Exception {
        ArrayList<String> uris = new ArrayList<String>();
        for (int color : colors) {
            Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            photo.eraseColor(color);
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + Integer.toHexString(color) + ".png");
            FileOutputStream out = new FileOutputStream(file);
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            uris.add(Uri.fromFile(file).toString());
        }
        return uris;
    }

    public static ComposePhotoesActivity2 openCollage(ArrayList<String> photos) throws Exception {
        OnlineTestSupport.setUp();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComposePhotoesActivity2.class)
                .putStringArrayListExtra("CollageIds", photos);
        final ComposePhotoesActivity2 activity = Robolectric.buildActivity(ComposePhotoesActivity2.class, intent).setup().get();
        OnlineTestSupport.idleUntil(() -> activity.getBitmaps() != null);
        return activity;
    }

    /** What the view shows. */
    public static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The views under root, in drawing order, that the test accepts. */
    public static List<View> findAll(View root, Predicate<View> test) {
        List<View> found = new ArrayList<View>();
        if (test.test(root)) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(findAll(((ViewGroup) root).getChildAt(i), test));
            }
        }
        return found;
    }

    /** The view under root whose tag is a material of this name. */
    public static View cellOf(View root, String name) {
        return findAll(root, v -> v.getTag() instanceof TResInfo && name.equals(((TResInfo) v.getTag()).name)).get(0);
    }

    /** The edit bar's tool of this tag. */
    public static View tool(Activity activity, String tag) {
        return findAll(activity.findViewById(R.id.proedit_bar), v -> tag.equals(v.getTag())).get(0);
    }

    /** A finger down and up at the point of the view. */
    public static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Runs the UI thread's pending work. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
