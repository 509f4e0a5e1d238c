/*
 * Robolectric tests, with native graphics, of the picker an ad tap opens and of the ad editors it
 * leads to. Before each test, a Camera folder with two photos goes into the media store, the
 * second overwritten with a green 120 x 90 JPEG, and the scanner service is bound for the picker.
 * open starts the picker with the ad's type and JSON as extras. openCamera walks from the folder
 * list into the Camera grid. acceptOnAdFilter carries the green photo through the filter editor's
 * accept. The magazine compose test's AD_INFO and pixel checks are reused for the screens the
 * editors open.
 */
package com.brinedor.adClasses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.brinedor.adClasses.adListView.ADFilterListView;

import com.brinedor.fotoproedit.activity.ProEditLightPenActivity;
import com.brinedor.photoselector.MediaStoreScannerService;
import com.calmedex.OnlineTestSupport;
import com.garrodor.amazingphotoeditor.R;
import com.garrodor.amazingphotoeditor.TestPhotos;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.BitmapProcessor;

/** The picker an ad tap opens: folders, then photos, then the editor the ad names. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ADPhotoSelectorActicityTest {
    /**
     * Root of the Camera folder; JUnit deletes it after each test.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    /** Two photos in the folder Camera; the platform binds the picker to the scanner service. */
    @Before
    public void photosAndScanner() throws Exception {
        // Both files are registered in the media store, but only the second is given known pixels.
        File[] photos = TestPhotos.insertIntoMediaStore(new File(temp.getRoot(), "Camera"), "a.jpg", "b.jpg");
        Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        // Quality 95 keeps the JPEG close enough to pure green for the green checks later.
        FileOutputStream out = new FileOutputStream(photos[1]);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        out.close();
        // Binding to the scanner service's component returns the binder of a service Robolectric
        // created, so the picker's bind reaches a real instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaStoreScannerService.class),
                Robolectric.buildService(MediaStoreScannerService.class).create().get().onBind(null));
    }

    /** Opens the picker as an ad tap does, then the folder Camera; returns the photo grid. */
    private AdapterView<?> openCamera(ADPhotoSelectorActicity picker) {
        // Lets the picker's folder query finish before its list is read.
        shadowOf(Looper.getMainLooper()).idle();
        AdapterView<?> folders = (AdapterView<?>) picker.getSupportFragmentManager().findFragmentByTag("collection").getView();
        // One folder, named with its count of two photos.
        assertEquals(1, folders.getCount());
        assertEquals("Camera (2)", folders.getItemAtPosition(0).toString());
        folders.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The photo grid is the view of the fragment tagged files, shown after the folder tap.
        return (AdapterView<?>) picker.getSupportFragmentManager().findFragmentByTag("files").getView();
    }

    private ADPhotoSelectorActicity open(String adType) {
        return open(adType, ADMagComposeActivityTest.AD_INFO);
    }

    private ADPhotoSelectorActicity open(String adType, String adInfo) {
        // The ad type and its JSON travel under these two keys.
        Intent adTap = new Intent(app, ADPhotoSelectorActicity.class).putExtra("kadtypestring", adType)
                .putExtra("kadinfostring", adInfo);
        return Robolectric.buildActivity(ADPhotoSelectorActicity.class, adTap).setup().get();
    }

    /** The ad's filter editor on the green photo, accepted; returns it once it closes. */
    private ADProEditFilterActivity acceptOnAdFilter(String adInfo) throws Exception {
        final ADPhotoSelectorActicity picker = open("adfilter", adInfo);
        // Position 1 is the green photo.
        openCamera(picker).performItemClick(null, 1, 2);
        // The picker closes after starting the editor, so its started intent is read once it is
        // finishing.
        OnlineTestSupport.idleUntil(() -> picker.isFinishing());
        final ADProEditFilterActivity editor = Robolectric.buildActivity(ADProEditFilterActivity.class,
                shadowOf(picker).getNextStartedActivity()).setup().get();
        editor.findViewById(R.id.action_bar_accept).performClick();
        // Returns once the editor finishes, whether it started the compose screen or only showed a
        // toast.
        OnlineTestSupport.idleUntil(() -> editor.isFinishing());
        return editor;
    }

    @Test
    public void listsFoldersAndPhotosAndOpensTheLightPenOnThePhotoPicked() throws Exception {
        final ADPhotoSelectorActicity picker = open("adlightpen");
        AdapterView<?> grid = openCamera(picker);
        assertEquals(2, grid.getCount());

        // Back from the photo grid hides the files fragment but leaves the picker open, and
        // opening the folder again must still work.
        picker.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(picker.getSupportFragmentManager().findFragmentByTag("files").isHidden());
        assertFalse(picker.isFinishing());
        grid = openCamera(picker);

        // Picking the green photo starts the light pen with the ad's JSON under its info key.
        grid.performItemClick(null, 1, 2);
        OnlineTestSupport.idleUntil(() -> picker.isFinishing());
        Intent started = shadowOf(picker).getNextStartedActivity();
        assertEquals(ProEditLightPenActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(ADMagComposeActivityTest.AD_INFO, started.getStringExtra(ProEditLightPenActivity.kInfoJsonString));
        // The picked photo is copied to penlighting/penLightSource.jpg at full size, 120 wide and
        // green at its centre, and the processor's current bitmap has the same width.
        Bitmap source = android.graphics.BitmapFactory.decodeFile(new File(app.getFilesDir(), "penlighting/penLightSource.jpg").getPath());
        assertEquals(120, source.getWidth());
        assertTrue(Color.green(source.getPixel(60, 45)) > 200);
        assertEquals(source.getWidth(), BitmapProcessor.getInstance().getCurrentBitmap().getWidth());
    }

    @Test
    public void eachAdTypeOpensItsEditorAndAnUnknownOneNone() throws Exception {
        // ADFILTER is upper case yet opens the filter editor, so the type is matched regardless of
        // case. Each editor gets the JSON under kadinfojsonstring, not under the light pen's key.
        String[][] types = {{"ADFILTER", ADProEditFilterActivity.class.getName()}, {"adstretch", ADProEditStretchActivity.class.getName()}};
        for (String[] type : types) {
            final ADPhotoSelectorActicity picker = open(type[0]);
            openCamera(picker).performItemClick(null, 1, 2);
            OnlineTestSupport.idleUntil(() -> picker.isFinishing());
            Intent started = shadowOf(picker).getNextStartedActivity();
            assertEquals(type[1], started.getComponent().getClassName());
            assertEquals(ADMagComposeActivityTest.AD_INFO, started.getStringExtra("kadinfojsonstring"));
        }
        // banner is no known type: after 300 ms and a drained looper, the picker is still open and
        // has started nothing.
        ADPhotoSelectorActicity picker = open("banner");
        openCamera(picker).performItemClick(null, 1, 2);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(picker.isFinishing());
        assertNull(shadowOf(picker).getNextStartedActivity());
    }

    @Test
    public void theAdFilterEditorRendersTheTappedFilterAndGoesOnToTheAdsStyle() throws Exception {
        // This class's setup does not start the online test support, so tests that go past the
        // editor set it up themselves.
        OnlineTestSupport.setUp();
        final ADPhotoSelectorActicity picker = open("adfilter");
        openCamera(picker).performItemClick(null, 1, 2);
        OnlineTestSupport.idleUntil(() -> picker.isFinishing());
        final ADProEditFilterActivity editor = Robolectric.buildActivity(ADProEditFilterActivity.class,
                shadowOf(picker).getNextStartedActivity()).setup().get();
        ADFilterListView strip = (ADFilterListView) editor.findViewById(R.id.filter_list);
        // Thirteen filters are listed, and tapping position 1 selects it and marks its background
        // selected.
        assertEquals(13, strip.getAdapter().getCount());
        strip.performItemClick(strip.getChildAt(1), 1, 1);
        assertEquals(1, strip.getCurSelectIndex());
        assertTrue(strip.getChildAt(1).findViewById(R.id.set_select_bg).isSelected());
        final ImageView display = (ImageView) editor.findViewById(R.id.img_display);
        // The green photo has almost no red, so red above 60 at (60, 45) shows the filtered render
        // is on screen. It arrives off the main thread, hence the wait.
        OnlineTestSupport.idleUntil(() -> Color.red(((BitmapDrawable) display.getDrawable()).getBitmap().getPixel(60, 45)) > 60);

        editor.findViewById(R.id.action_bar_accept).performClick();
        OnlineTestSupport.idleUntil(() -> editor.isFinishing());
        Intent compose = shadowOf(editor).getNextStartedActivity();
        assertEquals(ADMagComposeActivity.class.getName(), compose.getComponent().getClassName());
        // Accept saves the filtered photo and opens the compose screen on the ad's first style,
        // 9001.
        assertEquals(9001, compose.getIntExtra("SelectedComposeInfoResId", 0));
        Bitmap saved = android.graphics.BitmapFactory.decodeFile(Uri.parse(compose.getStringArrayListExtra("SelectedImageUriStrings").get(0)).getPath());
        // At the saved photo's centre, red and green lie within 12 of each other, unlike the pure
        // green source.
        assertEquals(Color.red(saved.getPixel(60, 45)), Color.green(saved.getPixel(60, 45)), 12);
    }

    @Test
    public void aFilteredPhotoThatCannotBeSavedKeepsTheAdFilterEditorOpen() throws Exception {
        OnlineTestSupport.setUp();
        final ADPhotoSelectorActicity picker = open("adfilter");
        openCamera(picker).performItemClick(null, 1, 2);
        OnlineTestSupport.idleUntil(() -> picker.isFinishing());
        final ADProEditFilterActivity editor = Robolectric.buildActivity(ADProEditFilterActivity.class,
                shadowOf(picker).getNextStartedActivity()).setup().get();
        ADFilterListView strip = (ADFilterListView) editor.findViewById(R.id.filter_list);
        strip.performItemClick(strip.getChildAt(1), 1, 1);
        final ImageView display = (ImageView) editor.findViewById(R.id.img_display);
        OnlineTestSupport.idleUntil(() -> Color.red(((BitmapDrawable) display.getDrawable()).getBitmap().getPixel(60, 45)) > 60);
        // A directory at processed.jpg in the files directory makes any file write to that path
        // fail.
        File processed = new File(app.getFilesDir(), "processed.jpg");
        processed.delete();
        assertTrue(processed.mkdirs());

        editor.findViewById(R.id.action_bar_accept).performClick();
        // The failed save shows a toast, and the editor stays open and starts nothing.
        OnlineTestSupport.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertFalse(editor.isFinishing());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    /** Neither of the ad's styles, Diary (421) and Wide (500), is installed: each comes whole from the server. */
    @Test
    public void theAdsStylesDownloadedOnTheWayBringTheirTextsAndImagesAndAFailedOneClosesTheEditor() throws Exception {
        OnlineTestSupport.setUp();
        // The ad lists only these two styles with their sizes, and no pen info.
        String adInfo = "{\"data\":{\"magInfos\":[{\"rid\":\"421\",\"icon\":\"sm.png\",\"width\":\"320\",\"height\":\"480\"},"
                + "{\"rid\":\"500\",\"icon\":\"sm.png\",\"width\":\"480\",\"height\":\"320\"}]}}";
        ADProEditFilterActivity editor = acceptOnAdFilter(adInfo);
        final ADMagComposeActivity compose = Robolectric.buildActivity(ADMagComposeActivity.class,
                shadowOf(editor).getNextStartedActivity()).setup().get();
        OnlineTestSupport.idleUntil(() -> compose.getBitmaps() != null);
        // The compose cover is the Diary style, with its text.
        ADMagComposeActivityTest.assertDiaryText(ADMagComposeActivityTest.shown(compose));

        compose.findViewById(R.id.edit_type_btn).performClick();
        AdapterView<?> styles = (AdapterView<?>) compose.findViewById(R.id.horizontalReuseListView1);
        // The first tap downloads Wide, and the second applies it once it is installed.
        styles.performItemClick(null, 1, 500);
        OnlineTestSupport.idleUntil(() -> compose.getComposeManager().isExistedByResId(500));
        styles.performItemClick(null, 1, 500);
        shadowOf(Looper.getMainLooper()).idle();
        // Wide is 480 x 320, so at 640 wide it is 320 x 640 / 480 = 426.7, shown as 427 high.
        assertEquals(427, ADMagComposeActivityTest.shown(compose).getHeight());
        compose.findViewById(R.id.layout_accept).performClick();
        // Saved through accept, Wide keeps its page and window images.
        ADMagComposeActivityTest.assertWideImages(android.graphics.BitmapFactory.decodeFile(Uri.parse(shadowOf(compose)
                .getNextStartedActivity().getStringExtra("PhotoShareActivity_ToShareImageUri")).getPath()));

        // With 421 changed to 9999, the first style fails to download: the editor shows the
        // download failure toast and closes without starting the compose screen.
        editor = acceptOnAdFilter(adInfo.replace("421", "9999"));
        assertEquals(app.getString(R.string.download_failed), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }
}
