/*
 * Exercises the home screen: its two-page pager, each feature tile and the screen it starts, the
 * mark for new materials, the rating prompt, alert ads and the double back press that exits. Each
 * test builds and resumes a fresh home screen with external storage reported as mounted. It then
 * drives the screen through Robolectric shadows, reading which activity was started instead of
 * running it. Features that need a photo go through the single-photo picker, and the picker's
 * result is fed back to home by hand.
 */
package com.garrodor.amazingphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;

import com.brinedor.adbuttonlib.TWebBrowActivity;
import com.brinedor.alertAd.TAlertAdActivity;
import com.brinedor.beautyui.gpuimage.sample.activity.ActivityCameraNew;
import com.brinedor.beautyui.gpuimage.sample.activity.ActivityCameraNoRealtime;
import com.brinedor.fotoproedit.activity.ProEditMainActivity;
import com.brinedor.secret.SecretMainActivity;
import com.brinedor.secretalbum.SecretAlbumActivity;
import com.brinedor.sketch.activity.TTieZhiActivity;
import com.calmedex.OnlineTestSupport;
import com.calmedex.ResourceOnlineLibrary.EOnlineResType;
import com.calmedex.ResourceOnlineLibrary.activity.MainResourceLibraryActivity;
import com.calmedex.pip.activity.PipStyleActivity;
import com.garrodor.amazingphotoeditor.compose2.CollageTestSupport;
import com.garrodor.amazingphotoeditor.compose2.ComposePhotoesActivity2;
import com.garrodor.amazingphotoeditor.photoselector.MultiPhotoSelectorActivity;
import com.garrodor.amazingphotoeditor.photoselector.PhotoSelectorActivity;
import com.garrodor.amazingphotoeditor.photoselector.SinglePhotoSelectorActivity;
import com.obrora.activity.library.activity.NewMagLibraryActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import unnamed.AlertAdItem;
import unnamed.AppPrefs;
import unnamed.DensityUtil;
import unnamed.FeatureToggle;
import unnamed.ResUpdateManager;
import unnamed.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class CalmedexActivityTest {

    /**
     * Holds the photo files inserted into the media store, so that the pickers have something to
     * list.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private ActivityController<CalmedexActivity> controller;
    private CalmedexActivity home;

    @Before
    public void setUp() {
        // Storage must read as mounted before the screen is built, because the collage tile starts
        // nothing without it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        controller = Robolectric.buildActivity(CalmedexActivity.class).setup();
        home = controller.get();
        // Runs only the tasks already due, without moving the clock, so the one-second page slide
        // checked later has not happened yet.
        idle(0);
    }

    private static void idle(long millis) {
        // Moves the main looper's clock forward by the given time and runs every task due by then.
        // A value of zero runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps a feature of the home pages and gives the screen it opened. */
    private Intent tap(int itemId) {
        home.findViewById(itemId).performClick();
        // Each call takes the next started intent off the shadow's queue, so successive taps read
        // their own screen. It gives null when the click started nothing.
        return shadowOf(home).getNextStartedActivity();
    }

    private static void confirmLatestDialog() {
        // Clicks the positive button of the most recent alert dialog, then runs the tasks that
        // click posted.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
    }

    private static Class<?> screenOf(Intent intent) {
        return shadowOf(intent).getIntentClass();
    }

    /** Taps a feature that asks for a photo, picks one and gives the screen the photo then opens. */
    private Intent pickPhotoFor(int itemId, int requestCode) {
        home.findViewById(itemId).performClick();
        // The tile must start the picker for a result, with the request code the caller passes;
        // that code is what routes the returned photo to the matching editor.
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        Intent request = started.intent;
        assertEquals(SinglePhotoSelectorActivity.class, screenOf(request));
        // The picker is built from the exact intent home sent, so it sees the same extras; the
        // next line clicks its first grid cell, which picks the one inserted photo.
        Activity picker = Robolectric.buildActivity(SinglePhotoSelectorActivity.class, request).setup().get();
        ((GridView) picker.findViewById(R.id.grid_photos)).performItemClick(null, 0, 1);
        // Robolectric does not pass results between activities, so the picker's result code and
        // intent are handed to home as though the picker had returned. Home then starts the
        // editor.
        shadowOf(home).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void opensOnTheSecondPageSlidesToTheFirstAndRegistersOnce() {
        // Home opens on page index 1 and is expected to slide to index 0 once a second has passed.
        assertEquals(1, home.pager.getCurrentItem());
        // The function area's height is 270/320 of DensityUtil.getScreenWidth, passed through
        // dipToPx. For a width of 320 that gives dipToPx(270).
        assertEquals(DensityUtil.dipToPx(home, 270f * DensityUtil.getScreenWidth(home) / 320f),
                home.findViewById(R.id.layout_function).getLayoutParams().height);
        // One opening counts one launch and stores the ad request time as the string "0".
        assertEquals(1, AppPrefs.getInt("APP_OPEN_TIME", 0));
        assertEquals("0", AppPrefs.getString("ADBUTTON_REQUEST_TIME", null));
        idle(1000);
        assertEquals(0, home.pager.getCurrentItem());
        // By the time the slide has happened, home has set this flag in its settings preferences.
        assertTrue(home.getSharedPreferences("com.calmedex.android.CalmedexSetting", Context.MODE_PRIVATE)
                .getBoolean("com.calmedex.android.google.key", false));

        // The page arrows move one page in each direction.
        home.findViewById(R.id.layout_next_page).performClick();
        assertEquals(1, home.pager.getCurrentItem());
        home.findViewById(R.id.layout_prev_page).performClick();
        assertEquals(0, home.pager.getCurrentItem());
    }

    @Test
    public void settingIconOpensTheSettings() {
        assertEquals(SettingActivity.class, screenOf(tap(R.id.img_setting)));
    }

    @Test
    public void collageOpensThePickerOnlyWithStorage() {
        assertEquals(PhotoSelectorActivity.class, screenOf(tap(R.id.item_collage)));
        // Once storage is removed, the collage tile starts nothing and shows a toast instead.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertNull(tap(R.id.item_collage));
        assertEquals(home.getString(R.string.error_no_external_storage), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void secondPageOpensMagazineMaterialsThePhotoPickerAndTheLockedAlbum() {
        assertEquals(NewMagLibraryActivity.class, screenOf(tap(R.id.item_instamag)));
        assertEquals(MainResourceLibraryActivity.class, screenOf(tap(R.id.item_material)));
        assertEquals(MultiPhotoSelectorActivity.class, screenOf(tap(R.id.item_thumbchoose)));
        Intent lock = tap(R.id.item_secretalbum);
        assertEquals(SecretMainActivity.class, screenOf(lock));
        // The locked album is reached through the password screen, which is told the album type
        // and the value 0 under its activity key. Home also records in its own preferences that
        // the album was used.
        assertEquals(SecretAlbumActivity.ALBUM_TYPE, lock.getStringExtra(SecretMainActivity.passwordKey));
        assertEquals(0, lock.getIntExtra(SecretMainActivity.intentActivityKey, -1));
        assertTrue(home.getSharedPreferences("CalmedexActivityPreferrnces", Context.MODE_PRIVATE)
                .getBoolean("secretalbum_used", false));
    }

    @Test
    public void beautyCameraIsRealtimeUnlessSwitchedOff() {
        home.findViewById(R.id.item_instabeauty).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(ActivityCameraNew.class, screenOf(camera.intent));
        // By default the realtime camera opens with request code 1111. Once the FeatureToggle
        // preference switches realtime off, the next click opens the other camera with 1112.
        assertEquals(1111, camera.requestCode);
        // commit() writes at once, so the next click already reads the switched-off flag.
        home.getSharedPreferences("FeatureToggle", Context.MODE_PRIVATE).edit()
                .putBoolean(FeatureToggle.KEY_REALTIME_CAMERA, false).commit();
        home.findViewById(R.id.item_instabeauty).performClick();
        camera = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(ActivityCameraNoRealtime.class, screenOf(camera.intent));
        assertEquals(1112, camera.requestCode);
    }

    @Test
    public void aPhotoPickedForProEditOpensTheProEditor() throws Exception {
        // The first inserted file is the photo the picker shows, and the editor must receive it as
        // a file URI.
        File photo = TestPhotos.insertIntoMediaStore(temp.getRoot(), "p.jpg")[0];
        // The pro editor's photo request is expected under code 3022.
        Intent editor = pickPhotoFor(R.id.item_proedit, 3022);
        assertEquals(ProEditMainActivity.class, screenOf(editor));
        assertEquals(Uri.fromFile(photo).toString(), editor.getStringExtra("uri"));
    }

    @Test
    public void aPhotoPickedForTagsOpensTheTagEditor() throws Exception {
        File photo = TestPhotos.insertIntoMediaStore(temp.getRoot(), "t.jpg")[0];
        Intent editor = pickPhotoFor(R.id.item_tagtag, 3024);
        assertEquals(TTieZhiActivity.class, screenOf(editor));
        assertEquals(Uri.fromFile(photo).toString(), editor.getStringExtra("KIMAGEURI"));
        assertTrue(editor.getBooleanExtra("KISDERECTEDTOSAVE_STRING", false));
    }

    @Test
    public void aPhotoPickedForPipOpensThePipEditor() throws Exception {
        File photo = TestPhotos.insertIntoMediaStore(temp.getRoot(), "q.jpg")[0];
        // The pip editor's photo request is expected under code 3021.
        Intent editor = pickPhotoFor(R.id.item_pip, 3021);
        assertEquals(PipStyleActivity.class, screenOf(editor));
        assertEquals(Uri.fromFile(photo).toString(), editor.getStringExtra("SelectedImageUri"));
    }

    @Test
    public void pipCameraPickerOpensItsOnePhotoInThePipEditor() throws Exception {
        File photo = TestPhotos.insertIntoMediaStore(temp.getRoot(), "c.jpg")[0];
        // Unlike the other photo features, this tile starts the picker directly rather than for a
        // result, and the picker itself then starts the pip editor.
        Intent request = tap(R.id.item_pipcamera);
        Activity picker = Robolectric.buildActivity(PhotoSelectorActivity.class, request).setup().get();
        ((GridView) picker.findViewById(R.id.grid_photos)).performItemClick(null, 0, 1);
        Intent editor = shadowOf(picker).getNextStartedActivity();
        assertEquals(PipStyleActivity.class, screenOf(editor));
        assertEquals(Uri.fromFile(photo).toString(), editor.getStringExtra("SelectedImageUri"));
    }

    @Test
    public void aListingWithUnseenCollageMaterialsMarksTheCollageTileUntilBothLibrariesWereOpened() throws Exception {
        OnlineTestSupport.setUp();
        View mark = home.findViewById(R.id.newInstaMageMaterialAlert_btn);
        // The loop keeps asking the session manager to update until the mark on the collage tile
        // becomes visible for the new listing.
        OnlineTestSupport.idleUntil(() -> {
            SessionManager.getInstance().update();
            return mark.getVisibility() == View.VISIBLE;
        });

        ComposePhotoesActivity2 collage = CollageTestSupport.openCollage(CollageTestSupport.photos(200, 200, Color.RED, Color.BLUE));
        // Each of the two free-collage style libraries is opened once. The test picks a two-photo
        // frame of that style, opens the background library, and waits until that type's last
        // update time has been recorded.
        for (EOnlineResType type : new EOnlineResType[] {EOnlineResType.FREE_COLLAGE_STYLE, EOnlineResType.FREE_RECT_COLLAGE_STYLE}) {
            collage.findViewById(R.id.btn_module_free).performClick();
            collage.findViewById(R.id.free_styles).performClick();
            idle(0);
            String frame = type == EOnlineResType.FREE_COLLAGE_STYLE ? "freetwoframe_1" : "freetwoframe_rect_1";
            CollageTestSupport.cellOf(collage.findViewById(R.id.free_tap_view), frame).performClick();
            collage.findViewById(R.id.free_background).performClick();
            collage.findViewById(R.id.library_btn).performClick();
            idle(600);
            OnlineTestSupport.idleUntil(() -> ResUpdateManager.getInstance().getLastUpdateTime(type) > 0);
            collage.onBackPressed();
        }
        // The mark is checked only after home has been paused and resumed, and by then it must be
        // hidden.
        controller.pause().resume();
        assertEquals(View.INVISIBLE, mark.getVisibility());
    }

    @Test
    public void newMaterialsListedAfterAHomeScreenClosedAreNotToldToIt() throws Exception {
        OnlineTestSupport.setUp();
        // This home screen is built while the last-look time is Long.MAX_VALUE, and is then
        // destroyed completely.
        OnlineTestSupport.setLastLookAtAllTypes(String.valueOf(Long.MAX_VALUE));
        ActivityController<CalmedexActivity> closed = Robolectric.buildActivity(CalmedexActivity.class).setup();
        View mark = closed.get().findViewById(R.id.newInstaMageMaterialAlert_btn);
        closed.pause().stop().destroy();

        // With the last-look time reset to "0", the listing that arrives has new materials, yet
        // the destroyed screen's mark must stay hidden.
        OnlineTestSupport.setLastLookAtAllTypes("0");
        OnlineTestSupport.listingArrives();
        assertEquals(View.INVISIBLE, mark.getVisibility());
    }

    @Test
    public void withThePlayStoreARatingPromptOpensTheAppsPage() {
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        // Installing a package with this name makes the store appear to be present. A second home
        // screen is built afterwards so that it starts with the store already installed.
        shadowOf(home.getPackageManager()).installPackage(store);
        CalmedexActivity again = Robolectric.setupActivity(CalmedexActivity.class);
        // Two seconds pass before the prompt's dialog is confirmed.
        idle(2000);
        confirmLatestDialog();
        // Confirming opens the store's details page for this app's own package name.
        assertEquals(Uri.parse("market://details?id=" + home.getPackageName()),
                shadowOf(again).getNextStartedActivity().getData());
    }

    @Test
    public void anAlertAdOpensItsPage() {
        AlertAdItem item = new AlertAdItem();
        item.title = "Frames";
        item.url = "http://ads.example/frames";
        // showAlertAd starts the alert ad screen. Building that screen from the same intent shows
        // its dialog, and confirming the dialog opens the in-app browser on the item's URL.
        home.showAlertAd(item);
        Intent alert = shadowOf(home).getNextStartedActivity();
        Activity shown = Robolectric.buildActivity(TAlertAdActivity.class, alert).setup().get();
        confirmLatestDialog();
        Intent page = shadowOf(shown).getNextStartedActivity();
        assertEquals(TWebBrowActivity.class, screenOf(page));
        assertEquals(item.url, page.getStringExtra("webUriString"));
    }

    @Test
    public void backLeavesOnlyWhenPressedTwiceWithinTwoSeconds() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press only shows a toast. Two seconds later that window has closed, so the
        // second press shows the toast again without finishing, and a third press right after it
        // finishes the screen.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(home.getString(R.string.exit_app), ShadowToast.getTextOfLatestToast());
        idle(2000);
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(home.isFinishing());
    }
}
