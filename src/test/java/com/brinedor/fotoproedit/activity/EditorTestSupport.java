package com.brinedor.fotoproedit.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calmedex.OnlineTestSupport;
import com.garrodor.amazingphotoeditor.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.function.Consumer;

import unnamed.BitmapProcessor;

/** The hub's part for the editor tests: the photo it edits, and an editor started on it. */
public final class EditorTestSupport {

    private EditorTestSupport() {
    }

    /** A grey 200x150 photo, made the current picture as the hub does before it starts an editor. */
    static Bitmap givePhoto() throws Exception {
        OnlineTestSupport.setUp();
        Bitmap photo = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(100, 100, 100));
        BitmapProcessor.getInstance().processBitmap(photo);
        return photo;
    }

    /** The editor started as the hub starts it: a plain intent, for a result. */
    static <T extends Activity> T start(Class<T> editor) {
        T activity = Robolectric.buildActivity(editor, new Intent(RuntimeEnvironment.getApplication(), editor)).setup().get();
        idle(0);
        return activity;
    }

    /**
     * Taps the tool of an editor, opens the editor it starts (checked to be this one) as a phone
     * does, edits and accepts there, and hands the editor's result back to the starter.
     */
    public static <T extends Activity> Intent acceptIn(Activity starter, View tool, Class<T> editor, Consumer<T> edit)
            throws Exception {
        tool.performClick();
        ShadowActivity.IntentForResult started = shadowOf(starter).getNextStartedActivityForResult();
        assertEquals(editor, shadowOf(started.intent).getIntentClass());
        ActivityController<T> controller = Robolectric.buildActivity(editor, started.intent).setup();
        controller.windowFocusChanged(true);
        T opened = controller.get();
        edit.accept(opened);
        OnlineTestSupport.idleUntil(opened::isFinishing);
        shadowOf(starter).receiveResult(started.intent, shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
        return started.intent;
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps the strip item at the position, once the strip has laid it out. */
    static void tapStripItem(Activity activity, int position) {
        AdapterView<?> strip = (AdapterView<?>) activity.findViewById(R.id.horizontalReuseListView1);
        View item = strip.getChildAt(position);
        strip.performItemClick(item, position, position);
    }

    /** Opens the library panel and taps the first material in it, once listed. */
    static void tapFirstOnlineMaterial(Activity activity) throws Exception {
        activity.findViewById(R.id.library_btn).performClick();
        idle(600);
        OnlineTestSupport.idleUntil(() -> {
            ListView list = (ListView) activity.findViewById(R.id.listview);
            return list.getAdapter() != null && list.getAdapter().getCount() > 1;
        });
        ListView list = (ListView) activity.findViewById(R.id.listview);
        ((android.view.ViewGroup) list.getAdapter().getView(1, null, list)).getChildAt(0).performClick();
    }

    static boolean same(Bitmap a, Bitmap b) {
        return a.getWidth() == b.getWidth() && a.getHeight() == b.getHeight() && a.sameAs(b);
    }
}
