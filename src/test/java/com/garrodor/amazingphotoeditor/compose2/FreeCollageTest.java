/*
 * Robolectric tests of the collage screen in free mode, opened on two 200x200 photos, one red and
 * one blue. Points are given in the frame's 306-unit canvas. They are scaled by view width / 306
 * into pixels of the drawn view, and by 640 / 306 into pixels of the 640-wide saved file.
 * openBanner opens the free module and one of its tabs. Tests then click cells found by material
 * name and compare the activity's frame and style info with sampled pixels. The online-library
 * tests use OnlineTestSupport to set up the library and wait for its loading.
 */
package com.garrodor.amazingphotoeditor.compose2;

import static com.garrodor.amazingphotoeditor.compose2.CollageTestSupport.cellOf;
import static com.garrodor.amazingphotoeditor.compose2.CollageTestSupport.draw;
import static com.garrodor.amazingphotoeditor.compose2.CollageTestSupport.idle;
import static com.garrodor.amazingphotoeditor.compose2.CollageTestSupport.tap;
import static com.garrodor.amazingphotoeditor.compose2.CollageTestSupport.tool;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;

import com.brinedor.comlib.ui.HorizontalListView;
import com.brinedor.fotoproedit.activity.EditorTestSupport;
import com.brinedor.fotoproedit.activity.ProEditAdjustActivity;
import com.calmedex.OnlineTestSupport;
import com.calmedex.model.res.EResType;
import com.calmedex.view.compose2.Compose2FreeTapView;
import com.calmedex.view.compose2.color.ColorSelectView;
import com.garrodor.amazingphotoeditor.NewPhotoShareActivity;
import com.garrodor.amazingphotoeditor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.time.Duration;

import unnamed.StoragePath;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FreeCollageTest {
    private ComposePhotoesActivity2 activity;
    /**
     * The collage canvas; most assertions sample pixels of what it draws.
     */
    private FreeComposeView view;

    @Before
    public void setUp() throws Exception {
        // openCollage waits until the activity's bitmaps exist, so both photos are decoded before
        // any test starts.
        activity = CollageTestSupport.openCollage(CollageTestSupport.photos(200, 200, Color.RED, Color.BLUE));
        view = (FreeComposeView) activity.findViewById(R.id.free_compose_view);
    }

    private void openBanner(int tab) {
        // The tab buttons belong to the free module's panel, so the module is opened first, and
        // idle runs the work the clicks post.
        activity.findViewById(R.id.btn_module_free).performClick();
        activity.findViewById(tab).performClick();
        idle();
    }

    @Test
    public void pickedPhotosOpenAsAFreeCollageOfTheirFirstFrame() {
        assertEquals("freetwoframe_1", activity.getFrameInfo().name);
        Bitmap shown = draw(view);
        // For example, a view 612 wide gives a scale of 2, and the red photo's centre (100, 200)
        // is sampled at pixel (200, 400).
        float scale = view.getWidth() / 306f;
        // freetwoframe_1 centres the photos at (100, 200) and (206, 106) of the 306 canvas, on white.
        assertEquals(Color.RED, shown.getPixel((int) (100 * scale), (int) (200 * scale)));
        assertEquals(Color.BLUE, shown.getPixel((int) (206 * scale), (int) (106 * scale)));
        // The corner (2, 2) lies outside both photos, so it shows the background.
        assertEquals(Color.WHITE, shown.getPixel(2, 2));
    }

    @Test
    public void aFourThreeFramePutsThePhotosOnATallCanvas() {
        openBanner(R.id.free_styles);
        cellOf(activity.findViewById(R.id.free_tap_view), "freetwoframe_rect_1").performClick();
        idle();

        assertEquals("freetwoframe_rect_1", activity.getFrameInfo().name);
        // A 4:3 frame makes the canvas taller than wide: a width of 306 gives a height of 408.
        assertEquals(view.getWidth() * 4 / 3, view.getHeight());
        Bitmap shown = draw(view);
        float scale = view.getWidth() / 306f;
        // In this frame the red photo's centre moves to x 90, while the blue one stays at (206,
        // 106).
        assertEquals(Color.RED, shown.getPixel((int) (90 * scale), (int) (200 * scale)));
        assertEquals(Color.BLUE, shown.getPixel((int) (206 * scale), (int) (106 * scale)));
    }

    @Test
    public void aSwatchColoursTheBackgroundAndABuiltInBackgroundReplacesIt() throws Exception {
        openBanner(R.id.free_background);
        ColorSelectView swatches = (ColorSelectView) activity.findViewById(R.id.colorSelectView1);
        // The point is 3.5/8 of the width and a quarter of the height. The expected colour comes
        // from colorAt at the same point, so the test does not depend on the palette's values.
        float x = swatches.getWidth() * 3.5f / 8, y = swatches.getHeight() / 4f;
        CollageTestSupport.tap(swatches, x, y);
        assertEquals(swatches.colorAt(x, y), activity.getStyleInfo().backgroundColor);
        assertEquals(swatches.colorAt(x, y), draw(view).getPixel(2, 2));

        // "1100" is a built-in background. Its asset image is decoded so its top-centre pixel can
        // be compared with the drawn view's top-centre pixel, within a difference of under 16 in
        // red and in blue.
        cellOf(activity.findViewById(R.id.free_tap_view), "1100").performClick();
        assertEquals("1100", activity.getStyleInfo().name);
        InputStream in = RuntimeEnvironment.getApplication().getAssets().open("freestyle/bgsquare/freestyle_bg0.jpg");
        Bitmap background = BitmapFactory.decodeStream(in);
        int expected = background.getPixel(background.getWidth() / 2, 2);
        int shown = draw(view).getPixel(view.getWidth() / 2, 2);
        assertTrue(Math.abs(Color.red(expected) - Color.red(shown)) < 16 && Math.abs(Color.blue(expected) - Color.blue(shown)) < 16);
    }

    @Test
    public void aBackgroundOfTheOnlineLibraryIsDownloadedAndApplied() throws Exception {
        openBanner(R.id.free_background);
        activity.findViewById(R.id.library_btn).performClick();
        // Gives the library panel 600 ms of looper time to open before its list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ListView list = (ListView) activity.findViewById(R.id.listview);
        // Waits for at least two rows, because row 1 is the one clicked next.
        OnlineTestSupport.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);

        ((ViewGroup) list.getAdapter().getView(1, null, list)).getChildAt(0).performClick();
        Compose2FreeTapView tapView = (Compose2FreeTapView) activity.findViewById(R.id.free_tap_view);
        // The click downloads and installs that background. Once installed it drops out of the
        // library list, so an empty list marks the end of the download.
        OnlineTestSupport.idleUntil(() -> list.getAdapter().getCount() == 0);
        // Back closes the library, which no longer lists the installed background.
        activity.onBackPressed();
        assertFalse(tapView.isOnlineLibShow());

        // The downloaded background now appears as a cell of the panel, and choosing it records a
        // NETWORK style whose drawing changes the white corner.
        cellOf(tapView, "dots").performClick();
        assertEquals("dots", activity.getStyleInfo().name);
        assertEquals(EResType.NETWORK, activity.getStyleInfo().getResType());
        assertNotEquals(Color.WHITE, draw(view).getPixel(2, 2));
    }

    @Test
    public void newBackgroundsListedAfterTheScreenClosedAreNotToldToItsPanel() throws Exception {
        // A last-look time of Long.MAX_VALUE makes nothing count as new while a second screen,
        // opened with the same intent, is set up and then destroyed.
        OnlineTestSupport.setLastLookAtAllTypes(String.valueOf(Long.MAX_VALUE));
        ActivityController<ComposePhotoesActivity2> closed = Robolectric.buildActivity(ComposePhotoesActivity2.class, activity.getIntent()).setup();
        activity = closed.get();
        OnlineTestSupport.idleUntil(() -> activity.getBitmaps() != null);
        openBanner(R.id.free_background);
        View library = activity.findViewById(R.id.library_btn);
        closed.pause().stop().destroy();

        // With a last look of "0", everything in the listing that arrives after the destroy counts
        // as new. The destroyed screen's library button must keep its plain background, showing
        // the listing reached no closed panel.
        OnlineTestSupport.setLastLookAtAllTypes("0");
        OnlineTestSupport.listingArrives();
        assertEquals(R.drawable.btn_tab_library, shadowOf(library.getBackground()).getCreatedFromResId());
    }

    @Test
    public void saveWritesTheFreeCollageAndOpensTheShareScreen() {
        activity.findViewById(R.id.action_bar_accept).performClick();
        // Saving starts the share screen, passing the picked paths under "CollageIds" and the
        // saved file's uri.
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewPhotoShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(activity.getImagePaths(), share.getStringArrayListExtra("CollageIds"));
        Bitmap saved = BitmapFactory.decodeFile(Uri.parse(share.getStringExtra("PhotoShareActivity_ToShareImageUri")).getPath());
        assertEquals(640, saved.getWidth());
        // 640 * 100 / 306 is 209 and 640 * 200 / 306 is 418 in integer arithmetic. The pixel is
        // checked by range rather than for exact red.
        int red = saved.getPixel(640 * 100 / 306, 640 * 200 / 306);
        assertTrue(Color.red(red) > 200 && Color.blue(red) < 60);
    }

    @Test
    public void withoutNetworkOrAWritableFolderTheUserIsTold() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network: the library button only shows a toast, and the library panel stays
        // closed.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        openBanner(R.id.free_background);
        activity.findViewById(R.id.library_btn).performClick();
        assertEquals(activity.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
        assertFalse(((Compose2FreeTapView) activity.findViewById(R.id.free_tap_view)).isOnlineLibShow());

        // The save path points below a plain file, so no folder can be made there. Saving then
        // shows collage_save_failed and starts no share screen.
        File notAFolder = new File(activity.getCacheDir(), "file");
        notAFolder.createNewFile();
        StoragePath.setPath(notAFolder.getPath() + "/");
        activity.findViewById(R.id.action_bar_accept).performClick();
        assertEquals(activity.getString(R.string.collage_save_failed), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aTappedPhotoShowsTheEditBarWhoseEditorEditsItAndATapOffHidesTheBar() throws Exception {
        View bar = activity.findViewById(R.id.proedit_bar);
        float scale = view.getWidth() / 306f;
        // A tap at the red photo's centre selects it, and the edit bar appears.
        tap(view, 100 * scale, 200 * scale);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // acceptIn opens the adjust editor from the bar's "adjust" tool, sets the slider to 25 and
        // accepts, which feeds the edited photo back into the collage.
        EditorTestSupport.acceptIn(activity, tool(activity, "adjust"), ProEditAdjustActivity.class, adjust -> {
            ((SeekBar) adjust.findViewById(R.id.seekbar_adjust)).setProgress(25);
            adjust.findViewById(R.id.action_bar_accept).performClick();
        });
        // The red photo is half as bright now, the blue one as it was.
        assertEquals(Color.rgb(128, 0, 0), draw(view).getPixel((int) (100 * scale), (int) (200 * scale)));
        assertEquals(Color.BLUE, draw(view).getPixel((int) (206 * scale), (int) (106 * scale)));
        // The corner is off both photos, so the tap clears the selection and hides the bar.
        tap(view, 2, 2);
        assertEquals(View.GONE, bar.getVisibility());

        activity.findViewById(R.id.action_bar_accept).performClick();
        Bitmap saved = BitmapFactory.decodeFile(Uri.parse(shadowOf(activity).getNextStartedActivity().getStringExtra("PhotoShareActivity_ToShareImageUri")).getPath());
        int darker = saved.getPixel(640 * 100 / 306, 640 * 200 / 306);
        // The saved file keeps the edit: red within 12 of 128, blue under 40.
        assertTrue(Math.abs(Color.red(darker) - 128) < 12 && Color.blue(darker) < 40);
    }

    @Test
    public void aSecondFilterReplacesTheFirstInsteadOfStackingOnIt() {
        float scale = view.getWidth() / 306f;
        tap(view, 100 * scale, 200 * scale);
        tool(activity, "filter").performClick();
        HorizontalListView filters = (HorizontalListView) activity.findViewById(R.id.filter_list);
        // Position 1 is the second filter; its result has equal red and green, a grey, at the red
        // photo's centre.
        filters.performItemClick(null, 1, 1);
        int gray = draw(view).getPixel((int) (100 * scale), (int) (200 * scale));
        assertEquals(Color.red(gray), Color.green(gray));
        // The first filter, "Original", brings the photo back as it was picked.
        filters.performItemClick(null, 0, 0);
        assertEquals(Color.RED, draw(view).getPixel((int) (100 * scale), (int) (200 * scale)));
    }

    @Test
    public void aStripLayoutPickedWhileAPhotoIsSelectedStartsWithNoPhotoSelectedAndNoEditBar() {
        float scale = view.getWidth() / 306f;
        tap(view, 100 * scale, 200 * scale);
        idle();
        // The scene tool's window position is recorded before switching layouts, so the later tap
        // lands where the tool was.
        View scene = tool(activity, "scene");
        int[] at = new int[2];
        scene.getLocationInWindow(at);
        activity.findViewById(R.id.btn_module_link).performClick();
        idle();
        // Choosing the first strip layout must reset the selection, and the edit bar is gone.
        activity.findViewById(R.id.img_item1).performClick();
        idle();
        assertEquals(View.GONE, activity.findViewById(R.id.proedit_bar).getVisibility());
        // A tap where the scene tool was opens no editor and throws no IndexOutOfBoundsException.
        tap(activity.getWindow().getDecorView(), at[0] + scene.getWidth() / 2f, at[1] + scene.getHeight() / 2f);
        idle();
        // The tap opened no editor, so no activity was started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
