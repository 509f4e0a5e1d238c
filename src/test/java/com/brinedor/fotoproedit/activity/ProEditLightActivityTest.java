/*
 * Drives the light-filter editor under Robolectric with native graphics. Each test makes a grey
 * photo the current picture, starts the editor, and taps filters in the strip, moves the opacity
 * seek bar, or downloads from the library panel. It then reads the GL view's result bitmap, the
 * strip rows and the result the editor finishes with. The helpers find a filter by name or read a
 * row's badge, and both work on laid-out rows. Some tests let SessionManager fetch the online
 * listing before the editor starts, so that online entries appear in the strip.
 */
package com.brinedor.fotoproedit.activity;

import static com.brinedor.fotoproedit.activity.EditorTestSupport.givePhoto;
import static com.brinedor.fotoproedit.activity.EditorTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.calmedex.OnlineTestSupport;
import com.calmedex.ResourceOnlineLibrary.activity.MainResourceManageActivity;
import com.calmedex.imagelib.filter.TImageFilterInfo;
import com.calmedex.ResourceOnlineLibrary.EOnlineResType;
import com.calmedex.imagerender.ImageGLSurfaceView;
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
public class ProEditLightActivityTest {

    /** Taps the strip's filter of this name. */
    private static void tapFilter(ProEditLightActivity activity, String name) {
        // The name is looked up in the adapter, but the tap goes to the laid-out child at the same
        // index.
        AdapterView<?> strip = (AdapterView<?>) activity.findViewById(R.id.horizontalReuseListView1);
        int position = 0;
        // Linear search from position 0. The name must be present, or getItem is asked for an
        // index past the end.
        while (!((TImageFilterInfo) strip.getAdapter().getItem(position)).name.equals(name)) {
            position++;
        }
        EditorTestSupport.tapStripItem(activity, position);
    }

    /** The strip row's badge: download for a filter not installed, none for an installed one. */
    private static int badge(ProEditLightActivity activity, int position) {
        AdapterView<?> strip = (AdapterView<?>) activity.findViewById(R.id.horizontalReuseListView1);
        // img_share is the row's download badge. The row must be a visible child, since getChildAt
        // returns only laid-out rows.
        return strip.getChildAt(position).findViewById(R.id.img_share).getVisibility();
    }

    @Test
    public void opensOnTheHubsPhotoAndLaysATappedLightOverItAtTheChosenOpacity() throws Exception {
        Bitmap photo = givePhoto();
        SessionManager.getInstance().update();
        // The listing must be non-empty before start, so the strip can place an online filter
        // ahead of the installed ones.
        OnlineTestSupport.idleUntil(() -> !SessionManager.getInstance().getOnlineResInfos(EOnlineResType.LIGHT_FILTER).isEmpty());
        ProEditLightActivity activity = start(ProEditLightActivity.class);
        ImageGLSurfaceView view = ProEditLightActivity.getGlSurfaceView(activity);
        // sameAs compares pixels, not identity: the GL view renders its own bitmap of the photo.
        assertTrue(view.getResultBitmap().sameAs(photo));
        AdapterView<?> strip = (AdapterView<?>) activity.findViewById(R.id.horizontalReuseListView1);
        assertEquals(EResType.ONLINE, ((TImageFilterInfo) strip.getAdapter().getItem(0)).getResType());
        // Row 0, an online filter that is not yet installed, shows the badge; row 1 is installed
        // and hides it.
        assertEquals(View.VISIBLE, badge(activity, 0));
        assertEquals(View.INVISIBLE, badge(activity, 1));

        tapFilter(activity, "glow");
        // The opacity button appears once a filter is applied.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.opacity_btn).getVisibility());
        // "glow" turns the centre (100, 75) white but leaves the corner (2, 2) as it was, so the
        // light is laid only over part of the photo.
        assertEquals(Color.WHITE, view.getResultBitmap().getPixel(100, 75));
        assertEquals(photo.getPixel(2, 2), view.getResultBitmap().getPixel(2, 2));

        ((SeekBar) activity.findViewById(R.id.scn_opacity_seekbar)).setProgress(50);
        // At 50 the red at the centre is 177, which matches halfway from the photo's 100 to
        // white's 255: 100 + 155 × 0.5 = 177.5, truncated. The button's label follows the seek bar
        // as a percentage.
        assertEquals(177, Color.red(view.getResultBitmap().getPixel(100, 75)));
        assertEquals("50%", ((ToggleButton) activity.findViewById(R.id.opacity_btn)).getText().toString());
    }

    @Test
    public void newLightsListedAfterTheScreenClosedAreNotToldToIt() throws Exception {
        givePhoto();
        // Same check as for the border screen. The screen starts with nothing unseen, and after it
        // is destroyed a listing arrives that would be all unseen. Its kept library button must
        // stay plain.
        OnlineTestSupport.setLastLookAtAllTypes(String.valueOf(Long.MAX_VALUE));
        ActivityController<ProEditLightActivity> controller = Robolectric.buildActivity(ProEditLightActivity.class).setup();
        View library = controller.get().findViewById(R.id.library_btn);
        controller.pause().stop().destroy();

        OnlineTestSupport.setLastLookAtAllTypes("0");
        OnlineTestSupport.listingArrives();
        assertEquals(R.drawable.btn_tab_library, shadowOf(library.getBackground()).getCreatedFromResId());
    }

    @Test
    public void downloadsALightFilterFromTheLibraryAppliesItAndKeepsItInstalled() throws Exception {
        Bitmap photo = givePhoto();
        ProEditLightActivity activity = start(ProEditLightActivity.class);

        EditorTestSupport.tapFirstOnlineMaterial(activity);
        // The filter counts as installed once the filter manager returns an entry for resId 981.
        OnlineTestSupport.idleUntil(() -> AnalyticsTracker.getInstance().getFilterManager().getInfoByResId(981) != null);

        AdapterView<?> strip = (AdapterView<?>) activity.findViewById(R.id.horizontalReuseListView1);
        // The downloaded filter is put first in the strip.
        assertEquals("sunbeam", ((TImageFilterInfo) strip.getAdapter().getItem(0)).name);
        Bitmap lit = ProEditLightActivity.getGlSurfaceView(activity).getResultBitmap();
        // The sunbeam brightens the upper right, (150, 37) on the 200x150 photo, and leaves the
        // lower left, (20, 140), exactly as it was.
        assertTrue(Color.red(lit.getPixel(150, 37)) > Color.red(photo.getPixel(150, 37)));
        assertEquals(photo.getPixel(20, 140), lit.getPixel(20, 140));

        // setUp is called again before the manage screen is built on the same singletons, so the
        // manage screen sees the installed filter.
        OnlineTestSupport.setUp();
        MainResourceManageActivity manage = Robolectric.buildActivity(MainResourceManageActivity.class).setup().get();
        ListView downloaded = (ListView) manage.findViewById(R.id.manage_list);
        // Row 0 of the manage list is built directly from its adapter, with no layout pass.
        View row = downloaded.getAdapter().getView(0, null, downloaded);
        assertEquals("sunbeam", ((TextView) row.findViewById(R.id.manage_item_name)).getText().toString());
        row.findViewById(R.id.manage_item_delete).performClick();
        // Deleting the row uninstalls the filter from the filter manager, not just from the list.
        assertNull(AnalyticsTracker.getInstance().getFilterManager().getInfoByResId(981));
    }

    @Test
    public void acceptReturnsTheLitPhotoAndBackLeavesThePhoto() throws Exception {
        givePhoto();
        ProEditLightActivity activity = start(ProEditLightActivity.class);
        tapFilter(activity, "dusk");
        activity.findViewById(R.id.action_bar_accept).performClick();
        OnlineTestSupport.idleUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // On accept, the GL view's result bitmap itself becomes the current picture.
        assertSame(ProEditLightActivity.getGlSurfaceView(activity).getResultBitmap(), BitmapProcessor.getInstance().getCurrentBitmap());

        // A new photo is given so that the back check has a fixed instance to compare against.
        Bitmap photo = givePhoto();
        ProEditLightActivity cancelled = start(ProEditLightActivity.class);
        tapFilter(cancelled, "dusk");
        cancelled.findViewById(R.id.action_bar_back).performClick();
        assertTrue(cancelled.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
        assertSame(photo, BitmapProcessor.getInstance().getCurrentBitmap());
    }
}
