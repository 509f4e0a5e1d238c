/*
 * Checks the editing hub end to end under Robolectric with native graphics. The hub is reached
 * from home through the photo picker, or is opened directly on a photo file through hubOnAPhoto.
 * It then hands its photo to each editor through EditorTestSupport.acceptIn, and each test checks
 * what the hub shows, saves or shares after that editor's result is delivered. The hub, the
 * editors and the checks all meet on BitmapProcessor's current bitmap and processed image file,
 * which is why many assertions compare instances rather than pixels. The failure paths are covered
 * as well: an unreadable photo closes the hub, and an untouched adjustment returns no result.
 */
package com.brinedor.fotoproedit.activity;

import static com.garrodor.amazingphotoeditor.EditTestSupport.assertColor;
import static com.garrodor.amazingphotoeditor.EditTestSupport.decode;
import static com.garrodor.amazingphotoeditor.EditTestSupport.photo;
import static com.garrodor.amazingphotoeditor.EditTestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.brinedor.beautyui.FotoBeautyActivity;
import com.calmedex.OnlineTestSupport;
import com.garrodor.amazingphotoeditor.CalmedexActivity;
import com.garrodor.amazingphotoeditor.NewPhotoShareActivity;
import com.garrodor.amazingphotoeditor.R;
import com.garrodor.amazingphotoeditor.TestPhotos;
import com.garrodor.amazingphotoeditor.photoselector.SinglePhotoSelectorActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.function.Consumer;

import unnamed.BitmapProcessor;
import unnamed.StoragePath;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProEditMainActivityTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Written by hubOnAPhoto and read back by the tag test to check the URI passed to the editor.
     */
    private File photo;

    private static ImageView display(Activity activity) {
        return (ImageView) activity.findViewById(R.id.img_display);
    }

    @Test
    public void aPhotoPickedForProEditOnHomeIsShownInTheHub() throws Exception {
        // Index 0 of the returned array is the file entered into the media store. It is
        // overwritten with a red 40x20 image, so the picker can list it.
        photo(TestPhotos.insertIntoMediaStore(temp.getRoot(), "p.jpg")[0], 40, 20, Color.RED);
        // Storage is reported as mounted before home starts, since the picker lists photos from
        // external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CalmedexActivity home = Robolectric.setupActivity(CalmedexActivity.class);
        home.findViewById(R.id.item_proedit).performClick();
        Intent request = shadowOf(home).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(SinglePhotoSelectorActivity.class, request).setup().get();
        ((GridView) picker.findViewById(R.id.grid_photos)).performItemClick(null, 0, 1);
        // The picker's result goes back to home, and home then starts the hub; that started intent
        // is used to build the hub.
        shadowOf(home).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        ProEditMainActivity hub = Robolectric.buildActivity(ProEditMainActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        Bitmap shown = shown(display(hub));
        // The hub shows the processor's current bitmap itself, decoded at the photo's full 40x20
        // size.
        assertSame(BitmapProcessor.getInstance().getCurrentBitmap(), shown);
        assertEquals(40, shown.getWidth());
        assertEquals(20, shown.getHeight());
        assertColor(Color.RED, shown.getPixel(10, 10));
    }

    /** The hub on a white photo 40 wide and 20 high. */
    private ProEditMainActivity hubOnAPhoto() throws Exception {
        photo = photo(new File(temp.getRoot(), "p.jpg"), 40, 20, Color.WHITE);
        // The hub reads the photo from the "uri" extra as a file URI string.
        Intent open = new Intent().putExtra("uri", Uri.fromFile(photo).toString());
        ProEditMainActivity hub = Robolectric.buildActivity(ProEditMainActivity.class, open).setup().get();
        // The display is read once, so the hub shows the photo before any editor is opened.
        shown(display(hub));
        return hub;
    }

    /** Taps the hub's button of an editor and accepts there (EditorTestSupport.acceptIn). */
    private <T extends Activity> Intent acceptIn(ProEditMainActivity hub, int button, Class<T> editor, Consumer<T> edit)
            throws Exception {
        return EditorTestSupport.acceptIn(hub, hub.findViewById(button), editor, edit);
    }

    @Test
    public void theAdjustedPhotoAcceptedIsWhatTheHubSavesAndShares() throws Exception {
        File folder = temp.newFolder("saved");
        // Saves are directed into the temporary folder, so the shared file can be found and
        // checked.
        StoragePath.setPath(folder.getPath());
        ProEditMainActivity hub = hubOnAPhoto();
        acceptIn(hub, R.id.btn_adjust, ProEditAdjustActivity.class, adjust -> {
            ((SeekBar) adjust.findViewById(R.id.seekbar_adjust)).setProgress(25);
            assertColor(0xFF808080, ((BitmapDrawable) display(adjust).getDrawable()).getBitmap().getPixel(10, 10));
            adjust.findViewById(R.id.action_bar_accept).performClick();
        });
        Bitmap darker = shown(display(hub));
        assertColor(0xFF808080, darker.getPixel(10, 10));

        // The hub's accept saves the current picture and starts the share screen with the saved
        // file's URI.
        hub.findViewById(R.id.action_bar_accept).performClick();
        Intent share = shadowOf(hub).getNextStartedActivity();
        assertEquals(NewPhotoShareActivity.class, shadowOf(share).getIntentClass());
        File saved = new File(Uri.parse(share.getStringExtra(NewPhotoShareActivity.ImageUriToShare)).getPath());
        // The saved file lies in the folder set through StoragePath.
        assertEquals(folder, saved.getParentFile());
        // Decoding the saved file shows that the adjusted pixels, not the original white, were
        // written.
        Bitmap file = decode(saved);
        assertEquals(40, file.getWidth());
        assertColor(0xFF808080, file.getPixel(10, 10));
    }

    @Test
    public void theTagEditorGetsThePhotoAndItsAcceptedPictureIsShown() throws Exception {
        // TagTestSupport.setUp runs before the hub opens.
        TagTestSupport.setUp();
        ProEditMainActivity hub = hubOnAPhoto();
        Bitmap before = BitmapProcessor.getInstance().getCurrentBitmap();
        Intent started = acceptIn(hub, R.id.btn_tag, ProEditTagActivity.class,
                tag -> tag.findViewById(R.id.action_bar_accept).performClick());
        // The tag editor receives the original photo's URI, not a processed copy.
        assertEquals(Uri.fromFile(photo).toString(), started.getStringExtra(ProEditTagActivity.SELECTED_IMAGE_URI_KEY));
        Bitmap tagged = shown(display(hub));
        // The accepted tag picture is a new bitmap and replaces the current one.
        assertNotSame(before, tagged);
        assertSame(BitmapProcessor.getInstance().getCurrentBitmap(), tagged);
    }

    @Test
    public void theBeautyEditorGetsThePhotoAndThePictureItSavesIsShown() throws Exception {
        File folder = temp.newFolder("saved");
        StoragePath.setPath(folder.getPath());
        ProEditMainActivity hub = hubOnAPhoto();
        Bitmap before = BitmapProcessor.getInstance().getCurrentBitmap();
        Intent started = acceptIn(hub, R.id.btn_beauty, FotoBeautyActivity.class,
                beauty -> beauty.actionBarView.findViewById(R.id.layout_save).performClick());
        Uri given = Uri.parse(started.getStringExtra(FotoBeautyActivity.selectedImageUriExtra));
        // The beauty editor is given the processed image file as a URI rather than the original
        // photo.
        assertEquals(BitmapProcessor.getInstance().getProcessedImageFile(), new File(given.getPath()));
        // The hub picks up the saved picture asynchronously, so the test waits for the display to
        // change.
        OnlineTestSupport.idleUntil(() -> shown(display(hub)) != before);
        assertSame(BitmapProcessor.getInstance().getCurrentBitmap(), shown(display(hub)));
        assertEquals(40, shown(display(hub)).getWidth());
        // The save writes exactly one file into the folder.
        assertEquals(1, folder.listFiles().length);
    }

    @Test
    public void aPhotoThatCannotBeReadClosesTheHub() throws Exception {
        // An empty file with a .jpg name cannot be decoded. The hub must finish and show the
        // load-failed toast.
        File notAPhoto = temp.newFile("notes.jpg");
        Intent open = new Intent().putExtra("uri", Uri.fromFile(notAPhoto).toString());
        ProEditMainActivity hub = Robolectric.buildActivity(ProEditMainActivity.class, open).setup().get();
        OnlineTestSupport.idleUntil(hub::isFinishing);
        assertEquals(hub.getString(R.string.proedit_load_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUntouchedAdjustmentClosesWithoutAResult() {
        // The adjust editor reads the current picture, so a 4x4 bitmap is set first and no hub is
        // needed.
        Bitmap source = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        BitmapProcessor.getInstance().processBitmap(source);
        ProEditAdjustActivity adjust = Robolectric.setupActivity(ProEditAdjustActivity.class);
        SeekBar slider = (SeekBar) adjust.findViewById(R.id.seekbar_adjust);
        assertEquals(50, slider.getProgress());
        // The slider is moved away and back. "Untouched" means ending on the starting 50, not
        // never moving it.
        slider.setProgress(80);
        slider.setProgress(50);
        adjust.findViewById(R.id.action_bar_accept).performClick();
        assertTrue(adjust.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(adjust).getResultCode());
        // With RESULT_CANCELED the current picture stays the same instance.
        assertSame(source, BitmapProcessor.getInstance().getCurrentBitmap());
    }

    @Test
    public void theBorderLightAndSceneEditorsLeaveThePhotoOnBackAndTheStretchedOneIsShown() throws Exception {
        ProEditMainActivity hub = hubOnAPhoto();
        Bitmap before = BitmapProcessor.getInstance().getCurrentBitmap();
        // backClicked must finish each editor; acceptIn then still delivers the cancelled result
        // to the hub.
        acceptIn(hub, R.id.btn_border, ProEditBorderActivity.class, ProEditBorderActivity::backClicked);
        acceptIn(hub, R.id.btn_light, ProEditLightActivity.class, ProEditLightActivity::backClicked);
        acceptIn(hub, R.id.btn_scene, ProEditSceneActivity.class, ProEditSceneActivity::backClicked);
        // After three cancelled editors, the hub still shows its original bitmap instance.
        assertSame(before, shown(display(hub)));

        // The stretch editor is driven through its start-area button, its colour slider at 100,
        // save_up_view and accept.
        acceptIn(hub, R.id.btn_stretch, ProEditStretchActicity.class, stretch -> {
            stretch.findViewById(R.id.btn_start_area).performClick();
            ((SeekBar) stretch.findViewById(R.id.color_slider)).setProgress(100);
            stretch.findViewById(R.id.save_up_view).performClick();
            stretch.findViewById(R.id.action_bar_accept).performClick();
        });
        // The stretch result is 23 high on the 20-high photo, so the hub shows the taller picture.
        assertEquals(23, shown(display(hub)).getHeight());
    }
}
