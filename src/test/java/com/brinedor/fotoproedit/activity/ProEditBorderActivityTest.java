/*
 * Drives the border editor under Robolectric with native graphics. Each test makes a grey 200x150
 * photo the current picture through EditorTestSupport.givePhoto and starts the editor on it as the
 * hub does. It then taps strip items, the library panel or the action-bar buttons, and checks the
 * displayed bitmap, the editor's fields, the library button's background or the result the editor
 * finishes with. Drawing, downloads and listings finish on the main looper, so each check waits
 * first with OnlineTestSupport.idleUntil on the state it reads.
 */
package com.brinedor.fotoproedit.activity;

import static com.brinedor.fotoproedit.activity.EditorTestSupport.givePhoto;
import static com.brinedor.fotoproedit.activity.EditorTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.calmedex.OnlineTestSupport;
import com.calmedex.ResourceOnlineLibrary.EOnlineResType;
import com.calmedex.ResourceOnlineLibrary.border.TBorderRes;
import com.calmedex.model.res.EResType;
import com.garrodor.amazingphotoeditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import unnamed.AnalyticsTracker;
import unnamed.BitmapProcessor;
import unnamed.SessionManager;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProEditBorderActivityTest {

    /**
     * The photo's colour packed as ARGB: Color.rgb(100, 100, 100) is 0x64 in each channel with
     * full alpha. A pixel still equal to it was not covered by the border.
     */
    private static final int GREY = 0xFF646464;

    /** Taps the first bundled border of the strip and waits for it to be drawn. */
    private static void applyBundledBorder(ProEditBorderActivity activity) throws Exception {
        // Only the adapter is read, not the laid-out rows, so online entries listed ahead of the
        // bundled ones are skipped by position.
        AdapterView<?> strip = (AdapterView<?>) activity.findViewById(R.id.horizontalReuseListView1);
        int position = 0;
        // Walks from position 0 to the first ASSET entry. The adapter must hold at least one
        // bundled border for the loop to stop inside it.
        while (((TBorderRes) strip.getAdapter().getItem(position)).getResType() != EResType.ASSET) {
            position++;
        }
        // tapStripItem takes the child view at the same index, so the found position must already
        // be laid out on screen.
        EditorTestSupport.tapStripItem(activity, position);
        // The border is composed after the tap returns; resultBitmap staying null means nothing
        // has been drawn yet.
        OnlineTestSupport.idleUntil(() -> activity.resultBitmap != null);
    }

    @Test
    public void opensOnTheHubsPhotoAndDrawsATappedBorderAroundIt() throws Exception {
        Bitmap photo = givePhoto();
        ProEditBorderActivity activity = start(ProEditBorderActivity.class);
        ImageView display = (ImageView) activity.findViewById(R.id.img_display);
        // assertSame checks that the editor displays the current picture's own instance.
        assertSame(photo, ((BitmapDrawable) display.getDrawable()).getBitmap());

        applyBundledBorder(activity);

        Bitmap shown = ((BitmapDrawable) display.getDrawable()).getBitmap();
        assertSame(activity.resultBitmap, shown);
        // On the 200x150 photo, (2, 2) lies at the edge and must be covered, while the centre
        // (100, 75) must still be the photo's grey.
        assertNotEquals(GREY, shown.getPixel(2, 2));
        assertEquals(GREY, shown.getPixel(100, 75));
        // A strip tap alone leaves borderApplied false.
        assertFalse(activity.borderApplied);
    }

    @Test
    public void downloadsABorderFromTheLibraryPanelAndAppliesIt() throws Exception {
        givePhoto();
        ProEditBorderActivity activity = start(ProEditBorderActivity.class);

        // This taps the material at adapter position 1 of the library list. Download, install and
        // apply then continue asynchronously.
        EditorTestSupport.tapFirstOnlineMaterial(activity);
        OnlineTestSupport.idleUntil(() -> activity.resultBitmap != null);

        TBorderRes installed = AnalyticsTracker.getInstance().getBorderManager().getInfoByResId(901);
        // The downloaded border is recorded in the border manager under its resId as a NETWORK
        // resource.
        assertEquals(EResType.NETWORK, installed.getResType());
        AdapterView<?> strip = (AdapterView<?>) activity.findViewById(R.id.horizontalReuseListView1);
        // After the install, the new border sits at the front of the strip, ahead of the bundled
        // ones.
        assertEquals(901, ((TBorderRes) strip.getAdapter().getItem(0)).resId);
        assertNotEquals(GREY, activity.resultBitmap.getPixel(2, 2));

        // Tapping layout_pre closes the panel: onlineVisible clears and the view holding the
        // button is hidden.
        activity.findViewById(R.id.layout_pre).performClick();
        assertFalse(activity.onlineVisible);
        assertEquals(View.INVISIBLE, ((View) activity.findViewById(R.id.layout_pre).getParent()).getVisibility());
    }

    @Test
    public void aListingWithUnseenBordersMarksTheLibraryButtonOfALaterBorderScreen() throws Exception {
        givePhoto();
        // update is called on every pass until the BORDER listing is non-empty, so the editor
        // starts only once unseen borders are known.
        OnlineTestSupport.idleUntil(() -> {
            SessionManager.getInstance().update();
            return !SessionManager.getInstance().getOnlineResInfos(EOnlineResType.BORDER).isEmpty();
        });
        ProEditBorderActivity activity = start(ProEditBorderActivity.class);
        assertEquals(R.drawable.btn_tab_library_new,
                shadowOf(activity.findViewById(R.id.library_btn).getBackground()).getCreatedFromResId());
    }

    @Test
    public void newBordersListedAfterTheScreenClosedAreNotToldToIt() throws Exception {
        givePhoto();
        // A last-look time of Long.MAX_VALUE lets the screen start with nothing counted as unseen.
        OnlineTestSupport.setLastLookAtAllTypes(String.valueOf(Long.MAX_VALUE));
        ActivityController<ProEditBorderActivity> controller = Robolectric.buildActivity(ProEditBorderActivity.class).setup();
        // The button is kept after the screen is destroyed so its background can still be read
        // later.
        View library = controller.get().findViewById(R.id.library_btn);
        controller.pause().stop().destroy();

        // With the last look reset to "0", the listing that arrives would count as unseen for any
        // live screen. The destroyed one must keep the plain library drawable.
        OnlineTestSupport.setLastLookAtAllTypes("0");
        OnlineTestSupport.listingArrives();
        assertEquals(R.drawable.btn_tab_library, shadowOf(library.getBackground()).getCreatedFromResId());
    }

    @Test
    public void acceptReturnsTheBorderedPhotoAndBackLeavesThePhoto() throws Exception {
        Bitmap photo = givePhoto();
        ProEditBorderActivity activity = start(ProEditBorderActivity.class);
        applyBundledBorder(activity);
        activity.findViewById(R.id.action_bar_accept).performClick();
        // Accept finishes asynchronously, while back finishes at once.
        OnlineTestSupport.idleUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // On accept, the editor's own result bitmap becomes the current picture, without a copy.
        assertSame(activity.resultBitmap, BitmapProcessor.getInstance().getCurrentBitmap());

        // A fresh photo is given before the second run, so the back check compares against a
        // picture no accept has touched.
        givePhoto();
        Bitmap current = BitmapProcessor.getInstance().getCurrentBitmap();
        ProEditBorderActivity cancelled = start(ProEditBorderActivity.class);
        applyBundledBorder(cancelled);
        cancelled.findViewById(R.id.action_bar_back).performClick();
        assertTrue(cancelled.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
        assertSame(current, BitmapProcessor.getInstance().getCurrentBitmap());
    }

    @Test
    public void aWaitDialogLeftUpWhilePausedGoesOnResume() throws Exception {
        givePhoto();
        ActivityController<ProEditBorderActivity> controller = Robolectric.buildActivity(ProEditBorderActivity.class).setup();
        ProEditBorderActivity activity = controller.get();
        // The wait dialog is shown under id 1.
        activity.showProcessing();
        controller.pause();
        // A dismiss made while paused leaves the dialog registered; the resume that follows must
        // remove it.
        activity.dismissProcessing();
        assertNotNull(shadowOf(activity).getDialogById(1));

        controller.resume();
        assertNull(shadowOf(activity).getDialogById(1));
    }
}
