package com.brinedor.fotoproedit.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.brinedor.fotoproedit.activity.tagtag.TTagManager;
import com.brinedor.fotoproedit.activity.tagtag.TTagView;
import com.calmedex.OnlineTestSupport;
import com.garrodor.amazingphotoeditor.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

import unnamed.BitmapProcessor;

/** Shared steps of the tag editor tests. */
final class TagTestSupport {

    private TagTestSupport() {
    }

    /** A fresh tag manager (read from this test's app) and the server stand-in. */
    static void setUp() throws Exception {
        OnlineTestSupport.setUp();
        Field instance = TTagManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** The editor on a white photo, shown and focused as on a device. */
    static ActivityController<ProEditTagActivity> start() {
        return start(new Intent(RuntimeEnvironment.getApplication(), ProEditTagActivity.class));
    }

    static ActivityController<ProEditTagActivity> start(Intent intent) {
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        BitmapProcessor.getInstance().processBitmap(photo);
        ActivityController<ProEditTagActivity> controller = Robolectric.buildActivity(ProEditTagActivity.class, intent).setup();
        controller.windowFocusChanged(true);
        return controller;
    }

    /** Lets the UI thread run for a while of its time: animations end, layouts pass. */
    static void idle(long milliseconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milliseconds));
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
        idle(400);
    }

    /** Taps the photo at (x, y), chooses "text tag", types the text and takes it; returns the new tag. */
    static TTagView addTextTag(ProEditTagActivity activity, float x, float y, String text) {
        tap(activity.findViewById(R.id.img_display), x, y);
        activity.findViewById(R.id.img_tag).performClick();
        idle(400);
        ((EditText) activity.findViewById(R.id.txt_tag_input)).setText(text);
        activity.findViewById(R.id.txt_tag_ok).performClick();
        idle(400);
        ViewGroup area = (ViewGroup) activity.findViewById(R.id.ly_imgae_area);
        return (TTagView) area.getChildAt(area.getChildCount() - 1);
    }

    /** The tag's background, drawn from its template pieces. */
    static Bitmap tagBackground(TTagView tag) {
        View background = ((ViewGroup) tag.getContainer()).getChildAt(0);
        return ((BitmapDrawable) background.getBackground()).getBitmap();
    }
}
