/*
 * Robolectric tests of the scene-effect screen, run on a photo whose two halves differ in
 * brightness so that pixels on either side show what an effect did. startOnTwoToned puts a photo
 * in the shared BitmapProcessor, darkens its left part and starts the activity. Each test then
 * taps effect tiles by tag. Filter effects update glRenderView and the opacity slider at once.
 * Native effects finish later, so those tests poll with OnlineTestSupport.idleUntil before reading
 * the result. Accept and back are judged by the activity's result code and by which bitmap
 * BitmapProcessor holds afterwards.
 */
package com.brinedor.fotoproedit.activity;

import static com.brinedor.fotoproedit.activity.EditorTestSupport.givePhoto;
import static com.brinedor.fotoproedit.activity.EditorTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.brinedor.fotoproedit.view.ui.scroll.TProEditSceneScrollView;
import com.calmedex.OnlineTestSupport;
import com.garrodor.amazingphotoeditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import unnamed.BitmapProcessor;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProEditSceneActivityTest {

    /** The hub's photo, its left half darker (80) than its right (100), and the scene screen on it. */
    private static ProEditSceneActivity startOnTwoToned() throws Exception {
        Bitmap photo = givePhoto();
        Paint dark = new Paint();
        dark.setColor(Color.rgb(80, 80, 80));
        new Canvas(photo).drawRect(0, 0, 100, 150, dark);
        return start(ProEditSceneActivity.class);
    }

    /**
     * Each tile carries its effect's string resource id as its view tag, which is how
     * findViewWithTag reaches it. An id with no tile makes findViewWithTag return null, and the
     * click then throws.
     */
    private static void tapTile(ProEditSceneActivity activity, int effect) {
        TProEditSceneScrollView tiles = (TProEditSceneScrollView) activity.findViewById(R.id.tMainScrollView1);
        tiles.findViewWithTag(effect).performClick();
    }

    /**
     * Works only while the view's drawable is a BitmapDrawable; any other drawable makes the cast
     * throw. The test pixels are grey, so the red channel stands for brightness.
     */
    private static int red(ImageView view, int x, int y) {
        return Color.red(((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(x, y));
    }

    @Test
    public void opensOnTheHubsPhotoAndShowsAFilterEffectAtItsStrength() throws Exception {
        ProEditSceneActivity activity = startOnTwoToned();
        assertSame(BitmapProcessor.getInstance().getCurrentBitmap(), ((BitmapDrawable) activity.imageView.getDrawable()).getBitmap());

        tapTile(activity, R.string.hdr);
        // Pixel (150, 75) lies in the untouched right half, whose red is 100, so any change there
        // comes from HDR.
        assertNotEquals(100, Color.red(activity.glRenderView.getResultBitmap().getPixel(150, 75)));
        assertEquals(View.VISIBLE, activity.opacitySeekBar.getVisibility());
        assertEquals(80, activity.opacitySeekBar.getProgress());
        // The original photo view lies over the effect and fades as the strength rises: at
        // strength 80 its alpha is 255 × (100 − 80) / 100 = 51.
        assertEquals(51, activity.imageView.getImageAlpha());

        activity.opacitySeekBar.setProgress(30);
        // At strength 30 the alpha is 255 × 0.7 = 178.5, truncated to 178, and strengthMap keeps
        // the progress as a fraction, 30 / 100.
        assertEquals(178, activity.imageView.getImageAlpha());
        assertEquals(0.3f, activity.strengthMap.get(R.string.hdr), 0.001f);
    }

    @Test
    public void aNativeEffectEnhancesThePhotoOnTheEngine() throws Exception {
        ProEditSceneActivity activity = startOnTwoToned();
        tapTile(activity, R.string.auto);
        // A native result reaches the screen only when jniImageView turns visible, so the test
        // waits for that rather than for a fixed time.
        OnlineTestSupport.idleUntil(() -> activity.jniImageView.getVisibility() == View.VISIBLE);

        // The auto effect turns the left half's red 80 into 16 and the right half's red 100 into
        // 224.
        assertEquals(16, red(activity.jniImageView, 20, 75));
        assertEquals(224, red(activity.jniImageView, 150, 75));
        assertEquals(80, ((SeekBar) activity.findViewById(R.id.scn_opacity_seekbar)).getProgress());
    }

    @Test
    public void eachNativeEffectGivesItsOwnPicture() throws Exception {
        ProEditSceneActivity activity = startOnTwoToned();
        List<Bitmap> pictures = new ArrayList<>();
        // Each of these five native effects must give a picture that differs pixel by pixel from
        // every one before it.
        for (int effect : new int[] {R.string.auto, R.string.portrait1, R.string.object, R.string.defog, R.string.retinex}) {
            // The old reference is kept so that the wait ends only when a new result bitmap object
            // has been assigned.
            Bitmap before = activity.resultBitmap;
            tapTile(activity, effect);
            OnlineTestSupport.idleUntil(() -> activity.resultBitmap != before);
            for (Bitmap other : pictures) {
                // sameAs compares size and pixels, so two separate bitmaps with equal content
                // would still fail here.
                assertFalse(activity.resultBitmap.sameAs(other));
            }
            pictures.add(activity.resultBitmap);
        }
    }

    @Test
    public void acceptReturnsTheEffectUnderTheFadedOriginalAndBackLeavesThePhoto() throws Exception {
        ProEditSceneActivity activity = startOnTwoToned();
        tapTile(activity, R.string.auto);
        OnlineTestSupport.idleUntil(() -> activity.resultBitmap != null);
        activity.findViewById(R.id.action_bar_accept).performClick();
        // Accept finishes the activity later, after the picture is saved, so the test waits for
        // isFinishing.
        OnlineTestSupport.idleUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The saved pixel is the effect under the original photo at 20%: 16 × 0.8 + 80 × 0.2 =
        // 28.8, checked as 29 give or take 2.
        assertEquals(29, Color.red(BitmapProcessor.getInstance().getCurrentBitmap().getPixel(20, 75)), 2);

        // A fresh photo for the back case, so the assertSame below shows that back leaves this
        // exact object in the processor.
        Bitmap photo = givePhoto();
        ProEditSceneActivity cancelled = start(ProEditSceneActivity.class);
        tapTile(cancelled, R.string.hdr);
        cancelled.findViewById(R.id.action_bar_back).performClick();
        // Back finishes at once, with no wait, unlike accept.
        assertTrue(cancelled.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
        assertSame(photo, BitmapProcessor.getInstance().getCurrentBitmap());
    }
}
