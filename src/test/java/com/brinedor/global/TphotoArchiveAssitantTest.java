/*
 * Checks how extra magazine styles are fetched, stored and listed. TphotoArchiveAssitant turns a
 * JSON reply into a TPhotoComposeInfo and keeps it in the string archived by FileManager.
 * NewMagLibraryActivity lists the bundled styles plus those found in that archive on a later
 * opening. OnlineTestSupport.setUp is called first so each test starts from fresh online support.
 */
package com.brinedor.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.RectF;
import android.view.Gravity;
import android.widget.GridView;

import com.calmedex.OnlineTestSupport;
import com.calmedex.ResourceOnlineLibrary.FileManager;
import com.calmedex.ResourceOnlineLibrary.compose.TDecorateInfo;
import com.calmedex.ResourceOnlineLibrary.compose.TPhotoComposeInfo;
import com.calmedex.model.res.EResType;
import com.garrodor.amazingphotoeditor.R;
import com.obrora.activity.library.activity.NewMagLibraryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import unnamed.AnalyticsTracker;

@RunWith(RobolectricTestRunner.class)
public class TphotoArchiveAssitantTest {

    /**
     * Reads the archived styles as a JSON string; null until anything has been stored.
     */
    private static String stored() {
        return (String) FileManager.getInstance().unarachiveAssetAddtionObroRaStyles();
    }

    /**
     * Opening the magazine library fetches the extra styles the server has (421, 357, 500 and,
     * past the ids it has not, 614) and stores them; the next opening lists them.
     */
    @Test
    public void theLibraryFetchesStoresAndThenListsTheExtraStyles() throws Exception {
        OnlineTestSupport.setUp();
        // On the first opening nothing is stored yet, so only the two bundled styles appear while
        // fetching runs in the background.
        GridView first = (GridView) Robolectric.setupActivity(NewMagLibraryActivity.class).findViewById(R.id.mag_grid);
        assertEquals(2, first.getAdapter().getCount());
        // Waits for 614, the last id stored, then pauses so that replies still in flight are
        // handled before the count.
        OnlineTestSupport.idleUntil(() -> stored() != null && stored().contains("\"resId\":614"));
        Thread.sleep(300);
        OnlineTestSupport.idleUntil(() -> true);
        // Replies without a style are neither kept nor asked for again.
        assertEquals(4, stored().split("\"resId\"").length - 1);

        GridView second = (GridView) Robolectric.setupActivity(NewMagLibraryActivity.class).findViewById(R.id.mag_grid);
        // Two bundled plus four stored styles make six grid entries.
        assertEquals(6, second.getAdapter().getCount());

        TPhotoComposeInfo diary = AnalyticsTracker.getInstance().getMagComposeManager().getComposeInfoByResId(421);
        // Stored styles are read as assets under MRes, in a folder named after their id.
        assertEquals("MRes/obrora_style_421/obrora_style_421_sm.png", diary.icon);
        assertEquals(EResType.ASSET, diary.getResType());
        assertTrue(diary.getBitmapByPath(diary.icon) != null);
        assertEquals(Color.rgb(250, 240, 225), diary.backgroundColor);
        assertEquals(new RectF(20, 240, 300, 440), diary.photoMaskInfoArray.get(1).backgroundFrame);
        TDecorateInfo text = diary.decorateInfoArray.get(0);
        assertEquals("My Diary", text.text);
        assertEquals(Gravity.CENTER, text.textAlignment);
        assertEquals(1.0f, text.scale, 0);
        // A missing flip flag allows flipping; a given one is kept.
        assertTrue(diary.isHFlip);
        assertFalse(AnalyticsTracker.getInstance().getMagComposeManager().getComposeInfoByResId(357).isHFlip);
    }

    /** A style no longer needed (632), stored by an earlier version, is not listed. */
    @Test
    public void aStyleNoLongerNeededIsNotListed() throws Exception {
        OnlineTestSupport.setUp();
        // A reply that carries only the id is still stored.
        new TphotoArchiveAssitant().infoWithContinueRestProcessWithJsonString("{\"status\":\"1\",\"data\":{\"rid\":632}}");
        assertTrue(stored().contains("\"resId\":632"));
        // A second setUp before opening the library lists just the two bundled styles and does not
        // register 632.
        OnlineTestSupport.setUp();
        GridView grid = (GridView) Robolectric.setupActivity(NewMagLibraryActivity.class).findViewById(R.id.mag_grid);
        assertEquals(2, grid.getAdapter().getCount());
        assertNull(AnalyticsTracker.getInstance().getMagComposeManager().getComposeInfoByResId(632));
    }

    /** Degrees become radians, a zero size the default 320 x 480, a style already kept is not asked for. */
    @Test
    public void aReplyIsReadByTheArchiveRules() throws Exception {
        OnlineTestSupport.setUp();
        TphotoArchiveAssitant assistant = new TphotoArchiveAssitant();
        TPhotoComposeInfo info = (TPhotoComposeInfo) assistant.infoWithContinueRestProcessWithJsonString(
                "{\"status\":\"1\",\"data\":{\"rid\":700,\"backgroundImageUrl\":\"http://h/x/back.png\","
                        + "\"decorates\":[{\"rotation\":90,\"imageUrl\":\"http://h/d\"}]}}");
        // The reply gives no size, so the default of 320 by 480 is used.
        assertEquals(320, info.width, 0);
        assertEquals(480, info.height, 0);
        // File names are derived inside the style folder: the background becomes bg.png, and the
        // first decorate becomes d0.jpg from its index.
        assertEquals("MRes/obrora_style_700/bg.png", info.backgoundImagePath);
        // 90 degrees times pi over 180 gives pi over 2, about 1.5708.
        assertEquals(Math.PI / 2, info.decorateInfoArray.get(0).rotation, 1e-6);
        assertEquals("MRes/obrora_style_700/d0.jpg", info.decorateInfoArray.get(0).imagePath);
        assertTrue(assistant.isExistedByResId(700));
        // Parsing a reply registers no style of the rect size type.
        List<TPhotoComposeInfo> none = AnalyticsTracker.getInstance().getMagComposeManager().getComposeInfos(
                com.calmedex.ResourceOnlineLibrary.compose.ObroRaType.RECT_LIB_SIZE_TYPE);
        assertTrue(none.isEmpty());
        assertTrue(stored().contains("\"resId\":700"));
    }
}
