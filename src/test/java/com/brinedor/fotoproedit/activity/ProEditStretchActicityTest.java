/*
 * Robolectric tests of the stretch screen. btn_start_area begins marking an area and color_slider
 * sets the stretch live; save_up_view keeps the step, while reset_view and back_up_view drop it.
 * stretch_horizontal switches later steps to the width. What the screen shows is read from
 * stretchImageView's bitmap, and the photo's height, 150 before any step, shows the effect. Accept
 * and back are judged by the result code and by the bitmap BitmapProcessor holds afterwards.
 */
package com.brinedor.fotoproedit.activity;

import static com.brinedor.fotoproedit.activity.EditorTestSupport.givePhoto;
import static com.brinedor.fotoproedit.activity.EditorTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.SeekBar;

import com.calmedex.OnlineTestSupport;
import com.garrodor.amazingphotoeditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.BitmapProcessor;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProEditStretchActicityTest {

    /** Starts a stretch, moves the slider and keeps the step. */
    private static void stretch(ProEditStretchActicity activity, int slider) {
        // Goes through the screen in the user's order: mark, slide, then keep the step.
        activity.findViewById(R.id.btn_start_area).performClick();
        ((SeekBar) activity.findViewById(R.id.color_slider)).setProgress(slider);
        activity.findViewById(R.id.save_up_view).performClick();
    }

    private static Bitmap shown(ProEditStretchActicity activity) {
        return ((BitmapDrawable) activity.stretchImageView.getDrawable()).getBitmap();
    }

    @Test
    public void opensOnTheHubsPhotoAndStretchesTheMarkedPartEachWay() throws Exception {
        Bitmap photo = givePhoto();
        ProEditStretchActicity activity = start(ProEditStretchActicity.class);
        // Before any step the screen shows the photo object itself.
        assertSame(photo, shown(activity));

        activity.findViewById(R.id.btn_start_area).performClick();
        // While marking, the tip bar takes the place of the bottom bar. ly_bottom is made
        // invisible, not gone.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ly_bottom_tip).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ly_bottom).getVisibility());
        ((SeekBar) activity.findViewById(R.id.color_slider)).setProgress(100);
        // The preview follows the slider at once: slider 100 turns the 150-row photo into 175
        // rows.
        assertEquals(175, shown(activity).getHeight());
        activity.findViewById(R.id.save_up_view).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ly_bottom).getVisibility());
        // Keeping the step leaves the stretched height in place.
        assertEquals(175, shown(activity).getHeight());

        // After switching to horizontal, the next step works on the kept result: slider 0 narrows
        // it to 167 columns while the 175-row height stays.
        activity.findViewById(R.id.stretch_horizontal).performClick();
        stretch(activity, 0);
        assertEquals(167, shown(activity).getWidth());
        assertEquals(175, shown(activity).getHeight());
    }

    @Test
    public void theStretchBarsBackAndResetDropTheStretch() throws Exception {
        givePhoto();
        ProEditStretchActicity activity = start(ProEditStretchActicity.class);
        activity.findViewById(R.id.btn_start_area).performClick();
        SeekBar slider = (SeekBar) activity.findViewById(R.id.color_slider);
        slider.setProgress(80);
        activity.findViewById(R.id.reset_view).performClick();
        // Reset puts the slider back to 50, the position that leaves the photo at its original 150
        // rows.
        assertEquals(50, slider.getProgress());
        assertEquals(150, shown(activity).getHeight());

        slider.setProgress(80);
        // Back during marking leaves the marking mode and drops the unsaved slide, so the height
        // returns to 150.
        activity.findViewById(R.id.back_up_view).performClick();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ly_bottom_tip).getVisibility());
        assertEquals(150, shown(activity).getHeight());
    }

    @Test
    public void acceptReturnsTheStretchedPhotoAndBackLeavesThePhoto() throws Exception {
        givePhoto();
        ProEditStretchActicity activity = start(ProEditStretchActicity.class);
        stretch(activity, 100);
        activity.findViewById(R.id.action_bar_accept).performClick();
        OnlineTestSupport.idleUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The returned photo keeps the 175 rows that slider 100 gave.
        assertEquals(175, BitmapProcessor.getInstance().getCurrentBitmap().getHeight());

        Bitmap photo = givePhoto();
        ProEditStretchActicity cancelled = start(ProEditStretchActicity.class);
        stretch(cancelled, 100);
        cancelled.findViewById(R.id.action_bar_back).performClick();
        assertTrue(cancelled.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
        // Cancelling leaves the very photo object given before the screen opened.
        assertSame(photo, BitmapProcessor.getInstance().getCurrentBitmap());
    }
}
