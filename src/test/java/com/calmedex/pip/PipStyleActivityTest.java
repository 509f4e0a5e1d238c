/*
 * Drives the picture-in-picture scene screen under Robolectric with native graphics, feeding it an
 * all-red photo so that pixel colours in the output show where the photo lands. Helpers open the
 * screen the way the home screen does, read preview pixels and tap a scene by name. The tests
 * cover saving a result, recreating the activity before and after the result is shown, and keeping
 * a downloaded scene after the app's state is rebuilt.
 */
package com.calmedex.pip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.brinedor.comlib.ui.HorizontalListView;
import com.calmedex.OnlineTestSupport;
import com.calmedex.model.res.EResType;
import com.calmedex.pip.activity.PipStyleActivity;
import com.calmedex.pip.model.TDFSceneInfo;
import com.garrodor.amazingphotoeditor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.StoragePath;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PipStyleActivityTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts from the state that OnlineTestSupport.setUp prepares; the restart test
        // calls it a second time to stand for a new launch.
        OnlineTestSupport.setUp();
    }

    /** The screen as the home screen starts it for a picked red photo. */
    static ActivityController<PipStyleActivity> open() throws Exception {
        // The photo is 300x400 and pure red, which is far from the grey the scene puts outside its
        // window, so a pixel's red and green channels tell photo from background.
        Bitmap photo = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        File photoFile = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        FileOutputStream out = new FileOutputStream(photoFile);
        photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PipStyleActivity.class)
                .putExtra("SelectedImageUri", Uri.fromFile(photoFile).toString());
        // setup() runs create, start and resume, so the activity is already showing its first
        // scene when this returns.
        return Robolectric.buildActivity(PipStyleActivity.class, intent).setup();
    }

    /** The scene preview's pixel at x, y. */
    static int preview(PipStyleActivity activity, int x, int y) {
        // Reads the preview ImageView's bitmap directly; the cast throws if the view holds
        // anything other than a BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.pip_preview)).getDrawable()).getBitmap().getPixel(x, y);
    }

    /** Taps the scene of this name in the strip of scenes. */
    static void tapScene(PipStyleActivity activity, String name) {
        HorizontalListView scenes = (HorizontalListView) activity.findViewById(R.id.pip_scene_list);
        // Clicks every adapter position whose scene name matches. A name that is not in the strip
        // taps nothing and raises no error.
        for (int i = 0; i < scenes.getAdapter().getCount(); i++) {
            if (name.equals(((TDFSceneInfo) scenes.getAdapter().getItem(i)).name)) {
                scenes.performItemClick(null, i, i);
            }
        }
    }

    @Test
    public void appliesTheFirstSceneToThePickedPhotoAndSavesIt() throws Exception {
        PipStyleActivity activity = open().get();
        assertEquals("bottle", activity.getSceneInfo().name);
        // The first accept builds the result, and its view appears only after background work,
        // hence the idle loop. The second accept, in the result's own action bar, saves the image.
        activity.findViewById(R.id.action_bar_accept).performClick();
        OnlineTestSupport.idleUntil(() -> activity.findViewById(R.id.pip_result) != null);
        activity.findViewById(R.id.pip_process_action_bar).findViewById(R.id.action_bar_accept).performClick();

        // Saved images are found by their "PIP_" prefix in the storage folder, and exactly one is
        // expected.
        File[] saved = new File(StoragePath.getPath()).listFiles((dir, name) -> name.startsWith("PIP_"));
        assertEquals(1, saved.length);
        Bitmap result = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(612, result.getWidth());
        // The bottle's window (62,30)-(335,605) holds the photo in colour, cut to the oval mask.
        int inside = result.getPixel(198, 317);
        // Red above 200 with green below 60 means the photo's red survives at this point.
        assertTrue(Color.red(inside) > 200 && Color.green(inside) < 60);
        // Outside the window the photo is grey.
        int outside = result.getPixel(500, 300);
        // Red and green within 20 of each other, with red above 40, means grey rather than red or
        // black.
        assertTrue(Math.abs(Color.red(outside) - Color.green(outside)) < 20 && Color.red(outside) > 40);
        // The mask's corners leave the grey background in the window's corners.
        int corner = result.getPixel(70, 40);
        assertTrue(Math.abs(Color.red(corner) - Color.green(corner)) < 20);
    }

    @Test
    public void aRotatedScreenShowsThePhotoInTheScene() throws Exception {
        // recreate() tears down and rebuilds the activity as a configuration change would, so the
        // chosen scene and the preview's pixels must survive the rebuild.
        PipStyleActivity activity = open().recreate().get();

        assertEquals("bottle", activity.getSceneInfo().name);
        int inside = preview(activity, 198, 317);
        assertTrue(Color.red(inside) > 200 && Color.green(inside) < 60);
    }

    @Test
    public void aRotatedScreenShowingTheResultStillHasThePhoto() throws Exception {
        ActivityController<PipStyleActivity> controller = open();
        controller.get().findViewById(R.id.action_bar_accept).performClick();
        OnlineTestSupport.idleUntil(() -> controller.get().findViewById(R.id.pip_result) != null);

        // Recreating while the result is shown checks that the source photo bitmap is not recycled
        // by the teardown and still feeds the preview.
        PipStyleActivity activity = controller.recreate().get();
        assertFalse(activity.getSourceImage().isRecycled());
        int inside = preview(activity, 198, 317);
        assertTrue(Color.red(inside) > 200 && Color.green(inside) < 60);
    }

    @Test
    public void aDownloadedSceneStaysDownloadedAfterARestart() throws Exception {
        PipStyleActivity activity = open().get();
        // The first tap on this scene has to fetch it, so the test waits until it becomes the
        // screen's current scene.
        tapScene(activity, "umbrella");
        OnlineTestSupport.idleUntil(() -> "umbrella".equals(activity.getSceneInfo().name));

        // The app starts again: its managers are built anew from what is stored.
        OnlineTestSupport.setUp();
        PipStyleActivity restarted = open().get();
        tapScene(restarted, "umbrella");

        // Shown at once, with no download: the photo in the window and the umbrella's teal cover.
        assertEquals(EResType.NETWORK, restarted.getSceneInfo().getResType());
        int inside = preview(restarted, 300, 300);
        assertTrue(Color.red(inside) > 200 && Color.green(inside) < 60);
        int cover = preview(restarted, 20, 400);
        // Green above 150 with red below 150 is the teal cover at the left edge, outside the photo
        // window.
        assertTrue(Color.green(cover) > 150 && Color.red(cover) < 150);
    }
}
