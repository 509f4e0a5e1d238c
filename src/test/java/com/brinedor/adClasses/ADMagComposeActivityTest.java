/*
 * Robolectric tests, with native graphics, of the ad's path from the light pen into the magazine
 * compose screen, and of library styles saved through that screen. Each test starts from the
 * online test support and a red 300 x 200 photo in the BitmapProcessor singleton. saveOnAdLightPen
 * drives the pen to its save and returns the screen it started, and shown reads the bitmap the
 * compose screen displays. These helpers, AD_INFO and the Diary and Wide pixel checks are also
 * used by the ad picker's tests. Each screen is built from the intent the previous one started.
 */
package com.brinedor.adClasses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.brinedor.comlib.ui.HorizontalListView;
import com.brinedor.fotoproedit.activity.LightPenTestSupport;
import com.brinedor.fotoproedit.activity.ProEditLightPenActivity;
import com.calmedex.OnlineTestSupport;
import com.calmedex.ResourceOnlineLibrary.FileManager;
import com.calmedex.ResourceOnlineLibrary.compose.TPhotoComposeInfo;
import com.garrodor.amazingphotoeditor.R;
import com.garrodor.amazingphotoeditor.TestPhotos;
import com.garrodor.amazingphotoeditor.compose2.CollageTestSupport;
import com.garrodor.amazingphotoeditor.photoselector.PhotoSelectorActivity;
import com.obrora.activity.library.activity.MagPhotoSelectorActivity;
import com.obrora.activity.library.activity.NewMagLibraryActivity;
import com.obrora.activity.library.fragment.NewMagLibraryFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import unnamed.AnalyticsTracker;
import unnamed.BitmapProcessor;

/**
 * The light pen started by an ad goes on to the magazine compose screen, which lays out, flips and saves;
 * a style from the magazine library saves with its texts and images.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ADMagComposeActivityTest {
    /** An ad's info as the ad picker hands it on: the pen's dress and the magazine styles that follow. */
    static final String AD_INFO = "{\"data\":{\"info\":{\"name\":\"pen\",\"icon\":\"http://cdn.global.photoapi.example/pen/icon.png\","
            + "\"plists\":[{\"plistUrl\":\"http://cdn.global.photoapi.example/pen/light.plist\"}]},\"magInfos\":["
            + "{\"rid\":\"9001\",\"icon\":\"http://cdn.global.photoapi.example/styles/9001.png\",\"width\":\"320\",\"height\":\"480\"},"
            + "{\"rid\":\"1001\",\"icon\":\"obrora/link_1001.png\",\"width\":\"320\",\"height\":\"640\"}]}}";

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The online support is set up before the photo. The photo is pure red, so later checks
        // can tell photo pixels by high red and low green.
        OnlineTestSupport.setUp();
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        BitmapProcessor.getInstance().processBitmap(photo);
        BitmapProcessor.getInstance().loadSource(context);
    }

    /** Saves on the light pen opened with the ad's info; returns the screen it opens next. */
    static Intent saveOnAdLightPen(String adInfo) throws Exception {
        // The ad's JSON goes in under the light pen's info key, and the check frame is its save
        // button.
        final ProEditLightPenActivity lightPen = LightPenTestSupport.open(new Intent().putExtra(ProEditLightPenActivity.kInfoJsonString, adInfo));
        LightPenTestSupport.click(lightPen, R.id.check_frame);
        // Lets the save's delayed main-thread work run for 300 ms before the wait on its outcome.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The save ends one of two ways: the pen finishes after starting the next screen, or it
        // stays and shows a toast. Waiting for either serves both the success and the failure
        // tests.
        OnlineTestSupport.idleUntil(() -> lightPen.isFinishing() || ShadowToast.getLatestToast() != null);
        // Null when the pen started nothing, which the download failure test asserts.
        return shadowOf(lightPen).getNextStartedActivity();
    }

    /**
     * The fragment in the materials container must be an ImageView showing a BitmapDrawable; the
     * casts fail otherwise.
     */
    static Bitmap shown(ADMagComposeActivity activity) {
        View fragment = activity.getSupportFragmentManager().findFragmentById(R.id.materials_contrainer).getView();
        return ((BitmapDrawable) ((ImageView) fragment).getDrawable()).getBitmap();
    }

    @Test
    public void showsThePenPictureInTheAdsStyleSwitchesStyleFlipsAndGoesOnToSave() throws Exception {
        // The pen hands on the ad's first magazine style, rid 9001, and its own result file as the
        // only photo.
        Intent intent = saveOnAdLightPen(AD_INFO);
        assertEquals(ADMagComposeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(9001, intent.getIntExtra("SelectedComposeInfoResId", 0));
        assertEquals(Uri.fromFile(new File(context.getFilesDir(), "penLightResult.jpg")).toString(),
                intent.getStringArrayListExtra("SelectedImageUriStrings").get(0));

        final ADMagComposeActivity activity = Robolectric.buildActivity(ADMagComposeActivity.class, intent).setup().get();
        // The bitmaps load off the main thread, so the test waits until the screen holds them.
        OnlineTestSupport.idleUntil(() -> activity.getBitmaps() != null);
        Bitmap cover = shown(activity);
        // Style 9001 is 320 x 480 drawn 640 wide, a factor of 2, so it is 480 x 2 = 960 high.
        assertEquals(640, cover.getWidth());
        assertEquals(960, cover.getHeight());
        // Near the top right corner only the cream page shows, while at (220, 340) the red photo
        // shows through.
        assertEquals(Color.rgb(250, 236, 210), cover.getPixel(620, 20));
        assertTrue(Color.red(cover.getPixel(220, 340)) > 200 && Color.green(cover.getPixel(220, 340)) < 60);

        // Flipping mirrors the layout: the old photo spot now shows the page, and the photo's low
        // green appears further right at (420, 340).
        activity.findViewById(R.id.flip_type_btn).performClick();
        Bitmap flipped = shown(activity);
        assertEquals(Color.rgb(250, 236, 210), flipped.getPixel(220, 340));
        assertTrue(Color.green(flipped.getPixel(420, 340)) < 60);

        // The edit button opens the style strip, which lists the ad's two styles.
        activity.findViewById(R.id.edit_type_btn).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ly_styleview).getVisibility());
        HorizontalListView styles = (HorizontalListView) activity.findViewById(R.id.horizontalReuseListView1);
        assertEquals(2, styles.getAdapter().getCount());
        // Style 1001 is 320 x 640, so at 640 wide it is 1280 high; with it the flip button is
        // hidden.
        styles.performItemClick(null, 1, 1001);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1280, shown(activity).getHeight());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.flip_type_btn).getVisibility());
        styles.performItemClick(null, 0, 9001);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(960, shown(activity).getHeight());

        // Accept is disabled right after the tap, so a second tap cannot start a second save.
        activity.findViewById(R.id.layout_accept).performClick();
        assertFalse("one tap saves once", activity.findViewById(R.id.layout_accept).isEnabled());
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.garrodor.amazingphotoeditor.NewPhotoShareActivity", share.getComponent().getClassName());
        // The share screen gets the saved file's Uri, and the file keeps the 640-wide render size.
        assertEquals(640, android.graphics.BitmapFactory.decodeFile(Uri.parse(share.getStringExtra("PhotoShareActivity_ToShareImageUri")).getPath()).getWidth());
    }

    @Test
    public void theAdLightPenStaysWithAToastWhenItsStyleCannotBeDownloaded() throws Exception {
        // With 9001 changed to 9999, the first style cannot be downloaded: the pen starts nothing
        // and stays with the download failure toast.
        assertNull(saveOnAdLightPen(AD_INFO.replace("9001", "9999")));
        assertEquals(context.getString(R.string.download_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStyleNotInstalledIsDownloadedOnTapAndAPricedOneIsNot() throws Exception {
        // The compose screen starts directly, with the processed photo, style 1001 preselected,
        // and the ad's list with 9002 in place of 9001.
        ArrayList<String> photos = new ArrayList<String>();
        photos.add(Uri.fromFile(BitmapProcessor.getInstance().getProcessedImageFile()).toString());
        Intent intent = new Intent(context, ADMagComposeActivity.class).putStringArrayListExtra("SelectedImageUriStrings", photos)
                .putExtra("SelectedComposeInfoResId", 1001).putExtra("SelectedComposeInfosStrings", AD_INFO.replace("9001", "9002"));
        final ADMagComposeActivity activity = Robolectric.buildActivity(ADMagComposeActivity.class, intent).setup().get();
        OnlineTestSupport.idleUntil(() -> activity.getBitmaps() != null);
        HorizontalListView styles = (HorizontalListView) activity.findViewById(R.id.horizontalReuseListView1);

        // 9002 is not installed, so the first tap only downloads it. The page stays on 1001 at
        // 1280 high until the second tap applies it.
        styles.performItemClick(null, 0, 9002);
        OnlineTestSupport.idleUntil(() -> activity.getComposeManager().isExistedByResId(9002));
        assertEquals(1280, shown(activity).getHeight());
        styles.performItemClick(null, 0, 9002);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(640, shown(activity).getHeight());

        // A style with a price of 2 is refused with the not-bought toast.
        TPhotoComposeInfo priced = new TPhotoComposeInfo();
        priced.resId = 9001;
        priced.price = 2;
        activity.selectComposeInfo(priced);
        assertEquals(context.getString(R.string.compose_style_not_bought), ShadowToast.getTextOfLatestToast());
        // Waiting 300 ms and draining the looper gives a download time to land; 9001 is still not
        // installed, so none was started.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.getComposeManager().isExistedByResId(9001));
    }
    /** The picture saved from the magazine library's style composed with the red photo the picker lists. */
    private Bitmap savedFromTheLibrary(int resId) throws Exception {
        // The red photo goes into the media store so the picker can list it, and the collage
        // support supplies 300 x 200 red photos.
        TestPhotos.insertIntoMediaStore(context.getCacheDir(), "photoffff0000.png");
        CollageTestSupport.photos(300, 200, Color.RED);
        NewMagLibraryActivity library = Robolectric.setupActivity(NewMagLibraryActivity.class);
        NewMagLibraryFragment fragment = (NewMagLibraryFragment) library.getSupportFragmentManager().findFragmentById(R.id.mag_library_container);
        // The style's grid position is its index in the fragment's info list, matched by the
        // compose manager's entry for that resId.
        int style = fragment.getInfos().indexOf(AnalyticsTracker.getInstance().getMagComposeManager().getComposeInfoByResId(resId));
        ((GridView) library.findViewById(R.id.mag_grid)).performItemClick(null, style, style);
        // The library opens the magazine picker, the first photo is picked and accepted, and the
        // picker's started intent opens the compose screen.
        PhotoSelectorActivity picker = Robolectric.buildActivity(MagPhotoSelectorActivity.class, shadowOf(library).getNextStartedActivity()).setup().get();
        ((GridView) picker.findViewById(R.id.grid_photos)).performItemClick(null, 0, 1);
        picker.acceptClicked();
        final ADMagComposeActivity activity = Robolectric.buildActivity(ADMagComposeActivity.class, shadowOf(picker).getNextStartedActivity()).setup().get();
        OnlineTestSupport.idleUntil(() -> activity.getBitmaps() != null);
        activity.findViewById(R.id.layout_accept).performClick();
        // Accept saves at once, and the saved file is read back through the share screen's Uri.
        return BitmapFactory.decodeFile(Uri.parse(shadowOf(activity).getNextStartedActivity().getStringExtra("PhotoShareActivity_ToShareImageUri")).getPath());
    }

    @Test
    public void aLibraryStyleSavesWithItsTextsAndImages() throws Exception {
        Robolectric.setupActivity(NewMagLibraryActivity.class);
        // Waits until the bundled styles read through the file manager include resId 500, so both
        // styles exist before either is used.
        OnlineTestSupport.idleUntil(() -> String.valueOf(FileManager.getInstance().unarachiveAssetAddtionObroRaStyles()).contains("\"resId\":500"));
        assertDiaryText(savedFromTheLibrary(421));
        assertWideImages(savedFromTheLibrary(500));
    }

    /** Diary, 320 x 480 at 640 wide: "My Diary" at (20, 448, 280 x 24), under its two windows. */
    static void assertDiaryText(Bitmap diary) {
        // Diary is drawn at a factor of 2, so its text box (20, 448, 280 x 24) covers x 40 to 600
        // and y 896 to 944; row 920 lies inside it.
        boolean text = false;
        for (int x = 40; x < 600; x++) {
            // A single pixel on that row with red below 150 is enough to pass.
            text |= Color.red(diary.getPixel(x, 920)) < 150;
        }
        assertTrue(text);
    }

    /** Wide, 480 x 320 at 640 wide: a light blue page image, a white image behind the first window. */
    static void assertWideImages(Bitmap wide) {
        // Wide is drawn at 640 / 480, about 1.33 times, which puts its page image and its first
        // window at these two points.
        int page = wide.getPixel(634, 421), window = wide.getPixel(16, 213);
        assertTrue(Color.blue(page) > 200 && Color.red(page) < 180);
        // White behind the window means high red and high blue; the red photo would fail the blue
        // check.
        assertTrue(Color.red(window) > 230 && Color.blue(window) > 230);
    }
}
