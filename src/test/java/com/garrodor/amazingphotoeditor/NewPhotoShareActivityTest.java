/*
 * Robolectric tests of the share screen that follows a save. Each test writes a JSON payload of
 * share settings to the "saveAndShareInfo" preferences, opens the screen on the saved photo's file
 * uri, and taps share targets found by tag. It then checks the intents started, the dialogs and
 * the toasts. Leaving for a share app and coming back is simulated by pausing and resuming the
 * same controller, and that is when the screen reports how a share went. All tests share one 40x20
 * red JPEG kept in a temporary folder.
 */
package com.garrodor.amazingphotoeditor;

import static com.garrodor.amazingphotoeditor.EditTestSupport.photo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.garrodor.amazingphotoeditor.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import unnamed.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewPhotoShareActivityTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * The photo every test shares: its path is the text the screen shows, and its file uri is what
     * the share intents must carry.
     */
    private File saved;

    /**
     * Kept so that returnToTheScreen pauses and resumes this same activity instance instead of
     * building a new one.
     */
    private ActivityController<NewPhotoShareActivity> controller;

    private NewPhotoShareActivity share;

    @Before
    public void setUp() throws Exception {
        saved = photo(new File(temp.getRoot(), "saved.jpg"), 40, 20, Color.RED);
    }

    /** Opens the share screen as the hub does, after a save, with this payload of share settings. */
    private void open(String payload) {
        // Committed before the activity is built, so the payload is already stored when the screen
        // starts. Passing null to putString removes the key, so open(null) leaves no payload at
        // all.
        RuntimeEnvironment.getApplication().getSharedPreferences("saveAndShareInfo", Context.MODE_PRIVATE).edit()
                .putString("gsonString", payload).commit();
        Intent intent = new Intent().putExtra(NewPhotoShareActivity.ImageUriToShare, Uri.fromFile(saved).toString());
        controller = Robolectric.buildActivity(NewPhotoShareActivity.class, intent).setup();
        share = controller.get();
        // Advances the main looper 300 ms so work the screen posts during start-up has run before
        // a test looks at it. For example, processDialog() is already null right after open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** The screen's progress dialog (its id is 1), until the screen removes it. */
    private Dialog processDialog() {
        // Returns null once the screen has removed the dialog, and tests read null as "progress
        // finished".
        return shadowOf(share).getDialogById(1);
    }

    private void tap(String target) {
        // Targets are looked up by their tag (such as "sync_more") inside the scroll view, so a
        // renamed tag makes findViewWithTag return null and the click throws.
        share.findViewById(R.id.tShareScrollView1).findViewWithTag(target).performClick();
    }

    /** The user leaves for the share app and comes back. */
    private void returnToTheScreen() {
        // Pause followed by resume is the moment the screen checks the outcome of a share and may
        // show a dialog.
        controller.pause().resume();
    }

    private static String latestDialogMessage() {
        // If no alert dialog was shown, getLatestAlertDialog is null and this line throws, which
        // fails the test.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void showsWhereThePhotoIsSavedAndMoreOpensTheChooser() {
        open(null);
        assertEquals(share.getString(R.string.share_saved_to, saved.getPath()),
                ((TextView) share.findViewById(R.id.shareSaveTextview)).getText().toString());
        assertNull(processDialog());
        // "More" must start the system chooser rather than a specific app.
        tap("sync_more");
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT, so type, stream and subject are
        // checked on that inner intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(share.getString(R.string.photo_share_title), send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void aServiceWithoutItsAppFailsAndSaysSoOnReturn() {
        open(null);
        // Robolectric's package manager has no Facebook app installed, so this share fails. No
        // progress dialog stays up, and nothing is reported until the user returns.
        tap("sync_facebook");
        assertNull(processDialog());
        returnToTheScreen();
        assertEquals("申请失败", latestDialogMessage());
        // Clears the remembered dialog so the next assertion proves the second return shows no
        // dialog. The failure is therefore reported only once.
        ShadowAlertDialog.reset();
        returnToTheScreen();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void theSettingsOfTheSavedPayloadGiveTheCompletionDialogs() {
        // Per-service alert, OK and cancel texts; the alertText of each service becomes the
        // message of its completion dialog.
        open("{\"tumblrShareInfo\":{\"alertText\":\"Tumblr thanks\",\"okText\":\"Go\",\"cancelText\":\"No\"},"
                + "\"wechatShareInfo\":{\"alertText\":\"WeChat thanks\",\"okText\":\"Go\",\"cancelText\":\"No\"}}");
        // Records Tumblr as the last share, with state 2, in the "shareStyle" preferences; on
        // return this yields Tumblr's alertText.
        share.getSharedPreferences("shareStyle", Context.MODE_PRIVATE).edit()
                .putString("shareName", "sync_tumblr").putInt("ShareState", 2).commit();
        returnToTheScreen();
        assertEquals("Tumblr thanks", latestDialogMessage());

        tap("sync_wechat");
        returnToTheScreen();
        // WeChat reports back through WXEntryActivity. Creating it with ERROR_CODE 0 and idling
        // the looper delivers that result to the share screen, which then shows WeChat's
        // alertText.
        Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtra(WXEntryActivity.ERROR_CODE, 0)).create();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("WeChat thanks", latestDialogMessage());
    }

    @Test
    public void anEmptyPayloadOfShareSettingsStillOpensTheScreen() {
        // "{}" holds neither service's settings, yet the screen must still open and show the saved
        // path.
        open("{}");
        assertEquals(share.getString(R.string.share_saved_to, saved.getPath()),
                ((TextView) share.findViewById(R.id.shareSaveTextview)).getText().toString());
    }

    @Test
    public void instagramNeedsItsAppAndTakesANonSquarePhotoToTheSquareEditor() {
        open(null);
        // Without the Instagram package, the tap only shows a toast. The "InstagramNew" flag stays
        // at its default of true.
        tap("sync_instagram");
        assertEquals(share.getString(R.string.shareInstagramNotInstall), ShadowToast.getTextOfLatestToast());
        assertTrue(PrefsHelper.getBoolean(share, "InstagramNew", true));

        // Installing a PackageInfo under Instagram's package name is enough to make the app count
        // as installed.
        PackageInfo instagram = new PackageInfo();
        instagram.packageName = "com.instagram.android";
        shadowOf(share.getPackageManager()).installPackage(instagram);
        tap("sync_instagram");
        // The 40x20 photo is not square, so the tap opens the square editor with the photo's uri
        // under "kimageuri", and the "InstagramNew" flag becomes false.
        Intent editor = shadowOf(share).getNextStartedActivity();
        assertEquals(PhotoShareToInstagramActivity.class, shadowOf(editor).getIntentClass());
        assertEquals(Uri.fromFile(saved).toString(), editor.getStringExtra("kimageuri"));
        assertFalse(PrefsHelper.getBoolean(share, "InstagramNew", true));
    }
}
