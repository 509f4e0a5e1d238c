/*
 * Robolectric tests run the magazine library end to end: they list its templates, pick three
 * solid-colour photos through the magazine photo picker, and open either the strip editor or the
 * magazine compose screen on the chosen style. pickThreePhotosFor writes red, green and blue PNGs
 * over media-store files, taps all three in the picker and returns the intent the picker starts.
 * openStrip and openDiaryFromTheLibrary build the editors and poll until their photos have loaded,
 * since loading is asynchronous. The tests check swaps and filters, saving and the restore after
 * resume, and the pixels of the saved image.
 */
package com.obrora.activity;

import static com.garrodor.amazingphotoeditor.compose2.CollageTestSupport.findAll;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.brinedor.adClasses.ADMagComposeActivity;
import com.calmedex.OnlineTestSupport;
import com.calmedex.ResourceOnlineLibrary.FileManager;
import com.calmedex.ResourceOnlineLibrary.compose.ObroRaType;
import com.garrodor.amazingphotoeditor.NewPhotoShareActivity;
import com.garrodor.amazingphotoeditor.R;
import com.garrodor.amazingphotoeditor.TestPhotos;
import com.garrodor.amazingphotoeditor.compose2.ComposePhotoesActivity2;
import com.garrodor.amazingphotoeditor.link.view.LinkBaseView;
import com.garrodor.amazingphotoeditor.link.view.LinkImageView;
import com.garrodor.amazingphotoeditor.photoselector.PhotoSelectorActivity;
import com.obrora.activity.commonview.FilterMagItemView;
import com.obrora.activity.compose.LinkComposeActivity;
import com.obrora.activity.compose.LinkComposeFragement;
import com.obrora.activity.library.activity.MagPhotoSelectorActivity;
import com.obrora.activity.library.activity.NewMagLibraryActivity;
import com.obrora.activity.library.fragment.NewMagLibraryFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import unnamed.AnalyticsTracker;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MagazineLibraryTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private static int shown(View view) {
        // Pixel (1, 1) is enough because every test photo is one flat colour.
        return ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap().getPixel(1, 1);
    }

    /** The strip editor opened on the template as the library's picker opens it, laid out. */
    private ActivityController<LinkComposeActivity> openStrip(Intent intent) throws Exception {
        // setup() runs the activity through create, start, resume and visible before polling.
        ActivityController<LinkComposeActivity> controller = Robolectric.buildActivity(LinkComposeActivity.class, intent).setup();
        // Photos load asynchronously; waiting for three filled image views makes the strip ready
        // for clicks.
        OnlineTestSupport.idleUntil(() -> photosOf(controller.get()).size() == 3);
        return controller;
    }

    private static List<View> photosOf(LinkComposeActivity activity) {
        // Image views without a drawable are left out, so the count reflects photos actually shown
        // and drops to 0 once the editor clears them.
        return findAll(activity.getWindow().getDecorView(), v -> v instanceof LinkImageView && ((ImageView) v).getDrawable() != null);
    }

    private Intent pickThreePhotosFor(Intent pickerIntent) throws Exception {
        // Media-store rows are created first; their files are then overwritten with real images.
        File[] files = TestPhotos.insertIntoMediaStore(temp.getRoot(), "a.png", "b.png", "c.png");
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
        for (int i = 0; i < files.length; i++) {
            Bitmap photo = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
            photo.eraseColor(colors[i]);
            FileOutputStream out = new FileOutputStream(files[i]);
            // PNG at quality 100 is lossless, so each photo keeps its exact colour.
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        }
        PhotoSelectorActivity picker = Robolectric.buildActivity(MagPhotoSelectorActivity.class, pickerIntent).setup().get();
        GridView grid = (GridView) picker.findViewById(R.id.grid_photos);
        for (int i = 0; i < 3; i++) {
            // Taps positions 0, 1 and 2 in that order, so the picked URIs run red, green, blue.
            grid.performItemClick(null, i, i + 1);
        }
        picker.acceptClicked();
        // The picker starts the editor itself; the test only captures that intent.
        return shadowOf(picker).getNextStartedActivity();
    }

    @Test
    public void theLibraryListsItsTemplatesAndOpensOneWithThePickedPhotos() throws Exception {
        // Called before each library is opened, in every test that needs one.
        OnlineTestSupport.setUp();
        NewMagLibraryActivity library = Robolectric.setupActivity(NewMagLibraryActivity.class);
        GridView templates = (GridView) library.findViewById(R.id.mag_grid);
        // The library lists the two bundled templates.
        assertEquals(2, templates.getAdapter().getCount());
        // The bundled templates are strips: the size buttons are All and Strips.
        ViewGroup buttons = (ViewGroup) library.findViewById(R.id.actionView);
        // Two size buttons, All and Strips, since every bundled template is a strip.
        assertEquals(2, buttons.getChildCount());
        List<View> strips = findAll(buttons.getChildAt(1), v -> v instanceof FilterMagItemView);
        strips.get(0).performClick();
        NewMagLibraryFragment fragment = (NewMagLibraryFragment) library.getSupportFragmentManager().findFragmentById(R.id.mag_library_container);
        // Tapping the strip filter switches the fragment to the link size type and marks the
        // button selected.
        assertEquals(ObroRaType.LINK_LIB_SIZE_TYPE, fragment.getCurType());
        assertTrue(strips.get(0).isSelected());

        templates.performItemClick(null, 0, 0);
        Intent picker = shadowOf(library).getNextStartedActivity();
        // The picker intent carries the template's resource id, which the other strip tests pass
        // directly as 1001.
        assertEquals(1001, picker.getIntExtra("SelectedComposeInfoResId", 0));
        Intent strip = pickThreePhotosFor(picker);
        assertEquals(LinkComposeActivity.class.getName(), strip.getComponent().getClassName());

        LinkComposeActivity editor = openStrip(strip).get();
        // The strip editor loaded the "Story" template, the same layout as the collage module's
        // strip.
        assertEquals("Story", editor.c().name);
        List<View> photos = photosOf(editor);
        assertEquals(Color.RED, shown(photos.get(0)));
        assertEquals(Color.GREEN, shown(photos.get(1)));
        assertEquals(Color.BLUE, shown(photos.get(2)));
        // Three photos give header, one-photo body, two-photo body and footer: four blocks.
        assertEquals(4, findAll(editor.getWindow().getDecorView(), v -> v instanceof LinkBaseView).size());
    }

    @Test
    public void aFilteredPhotoKeepsItsFilterThroughASwapAndThePhotosComeBackAfterSave() throws Exception {
        OnlineTestSupport.setUp();
        // The picker intent is built by hand with the template id and a count of 9, enough for all
        // three taps.
        Intent strip = pickThreePhotosFor(new Intent().putExtra("SelectedComposeInfoResId", 1001).putExtra("PhotoMaxCount", 9));
        ActivityController<LinkComposeActivity> controller = openStrip(strip);
        LinkComposeActivity editor = controller.get();
        List<View> photos = photosOf(editor);

        photos.get(0).performClick();
        ((com.brinedor.comlib.ui.HorizontalListView) editor.findViewById(R.id.filterView)).performItemClick(null, 1, 1);
        // The filter runs asynchronously, so the test polls for the red pixel to change.
        OnlineTestSupport.idleUntil(() -> shown(photos.get(0)) != Color.RED);
        int gray = shown(photos.get(0));
        // A long press arms swapping on the filtered photo; tapping the third photo swaps them.
        photos.get(0).performLongClick();
        photos.get(2).performClick();
        assertEquals(Color.BLUE, shown(photos.get(0)));
        // The filtered gray moves with the photo to the third slot rather than staying on the
        // first.
        assertEquals(gray, shown(photos.get(2)));

        editor.findViewById(R.id.action_bar_accept).performClick();
        // Saving finishes on a background step, so the test polls until the share screen has been
        // started.
        OnlineTestSupport.idleUntil(() -> shadowOf(editor).peekNextStartedActivity() != null);
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(NewPhotoShareActivity.class.getName(), share.getComponent().getClassName());
        assertTrue(new File(Uri.parse(share.getStringExtra("PhotoShareActivity_ToShareImageUri")).getPath()).length() > 0);
        // After a save the editor clears its image views.
        assertEquals(0, photosOf(editor).size());

        controller.pause().resume();
        // Pause and resume bring the photos back, which the test waits for.
        OnlineTestSupport.idleUntil(() -> photosOf(editor).size() == 3);
    }

    @Test
    public void aPhotoThatNoBodyCanHoldIsLeftOutInsteadOfFreezingTheStrip() throws Exception {
        OnlineTestSupport.setUp();
        // Same template and three photos as the filter test.
        Intent strip = pickThreePhotosFor(new Intent().putExtra("SelectedComposeInfoResId", 1001).putExtra("PhotoMaxCount", 9));
        ActivityController<LinkComposeActivity> controller = openStrip(strip);
        LinkComposeActivity editor = controller.get();
        // Only the two-photo body: after it one of the three photos is left, which no body can hold.
        editor.c().bodyInfoArray = editor.c().bodyInfoArray.subList(1, 2);
        // The layout is built on a thread of its own, so that one that never ends fails the test.
        Thread layout = new Thread(((LinkComposeFragement) editor.getSupportFragmentManager().findFragmentById(R.id.link_compose_container))::buildLinkInfoList);
        // A daemon thread cannot keep the JVM alive if the build never returns.
        layout.setDaemon(true);
        layout.start();
        layout.join(10000);
        // A thread still alive after ten seconds means building the list looped forever.
        assertFalse(layout.isAlive());

        // After a save the photos come back on resume, laid out again: header, two-photo body, footer.
        editor.findViewById(R.id.action_bar_accept).performClick();
        OnlineTestSupport.idleUntil(() -> shadowOf(editor).peekNextStartedActivity() != null);
        controller.pause().resume();
        // Two photos come back, not three: blue is left out.
        OnlineTestSupport.idleUntil(() -> photosOf(editor).size() == 2);
        // Header, the two-photo body and footer.
        assertEquals(3, findAll(editor.getWindow().getDecorView(), v -> v instanceof LinkBaseView).size());
    }

    /** The magazine compose screen opened from the library on the server's "Diary" style and three photos. */
    private ADMagComposeActivity openDiaryFromTheLibrary() throws Exception {
        OnlineTestSupport.setUp();
        // The first opening fetches and stores the server's styles; the next one lists them.
        Robolectric.setupActivity(NewMagLibraryActivity.class);
        // Polls until the stored additional styles, turned to a string, include the resId 421
        // entry the test opens.
        OnlineTestSupport.idleUntil(() -> String.valueOf(FileManager.getInstance().unarachiveAssetAddtionObroRaStyles()).contains("\"resId\":421"));
        NewMagLibraryActivity library = Robolectric.setupActivity(NewMagLibraryActivity.class);
        NewMagLibraryFragment fragment = (NewMagLibraryFragment) library.getSupportFragmentManager().findFragmentById(R.id.mag_library_container);
        // The style's position in the fragment's list gives the grid position to tap.
        int diary = fragment.getInfos().indexOf(AnalyticsTracker.getInstance().getMagComposeManager().getComposeInfoByResId(421));
        ((GridView) library.findViewById(R.id.mag_grid)).performItemClick(null, diary, diary);
        // The library's tap starts the picker, and the picker's intent leads to the magazine
        // compose screen, not the strip editor.
        Intent compose = pickThreePhotosFor(shadowOf(library).getNextStartedActivity());
        assertEquals(ADMagComposeActivity.class.getName(), compose.getComponent().getClassName());

        ADMagComposeActivity editor = Robolectric.buildActivity(ADMagComposeActivity.class, compose).setup().get();
        // The compose screen is ready once its bitmaps are loaded, which happens asynchronously.
        OnlineTestSupport.idleUntil(() -> editor.getBitmaps() != null);
        return editor;
    }

    @Test
    public void aStyleThatIsNoStripOpensInTheMagazineComposeScreenAndSavesThePhotosInItsWindows() throws Exception {
        ADMagComposeActivity editor = openDiaryFromTheLibrary();
        // Accept saves the page and starts the share screen directly.
        editor.findViewById(R.id.layout_accept).performClick();
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(NewPhotoShareActivity.class.getName(), share.getComponent().getClassName());
        // Diary, 320 x 480 at 640 wide: windows (20, 20, 280 x 200) and (20, 240, 280 x 200) on cream.
        Bitmap saved = BitmapFactory.decodeFile(Uri.parse(share.getStringExtra("PhotoShareActivity_ToShareImageUri")).getPath());
        // 480 tall at a width of 640 over 320 scales by 2, giving 960.
        assertEquals(960, saved.getHeight());
        // Doubled, window one spans y 40 to 440 with centre 240, and window two spans y 480 to 880
        // with centre 680; y 460 falls in the page gap between them.
        int first = saved.getPixel(320, 240), second = saved.getPixel(320, 680), page = saved.getPixel(320, 460);
        assertTrue(Color.red(first) > 200 && Color.green(first) < 60);
        assertTrue(Color.green(second) > 200 && Color.red(second) < 60);
        // A cream page is high in red and blue, unlike either photo.
        assertTrue(Color.red(page) > 230 && Color.blue(page) > 200);
    }

    @Test
    public void aStyleWithTwoWindowsLetsThePickerTakeTwoOfTheThreeTappedPhotos() throws Exception {
        // The style has two windows, so only two of the three tapped photos are kept.
        assertEquals(2, openDiaryFromTheLibrary().getSelectedImageUris().size());
    }

    @Test
    public void theComposeScreenOpenedFromTheLibraryHasNoStyleButtonSinceNoStyleListCame() throws Exception {
        // The library passes no style list, so the style button is hidden with GONE.
        assertEquals(View.GONE, openDiaryFromTheLibrary().findViewById(R.id.edit_type_btn).getVisibility());
    }
}
