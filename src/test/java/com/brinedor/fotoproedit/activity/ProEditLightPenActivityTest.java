/*
 * Exercises the light pen as the hub reaches it. Before each test, a blue 200x150 photo file opens
 * the hub, and the hub's light-pen button starts the pen through LightPenTestSupport on the very
 * intent the hub sent. Tests then draw strokes, use undo, redo, reset, save or cancel, and check
 * the frame the pen shows, the enabled state of its buttons, the rating dialog and the result.
 * backToHub hands the pen's result to the hub, which some tests need before they check the hub's
 * display or open the pen again.
 */
package com.brinedor.fotoproedit.activity;

import static com.garrodor.amazingphotoeditor.EditTestSupport.photo;
import static com.garrodor.amazingphotoeditor.EditTestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import com.calmedex.OnlineTestSupport;
import com.garrodor.amazingphotoeditor.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.time.Duration;

import unnamed.BitmapProcessor;

/** The hub's light pen: its native editor (the stand-in library) behind its buttons. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProEditLightPenActivityTest {
    /**
     * Holds the photo file written for each test.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private ProEditMainActivity hub;

    /**
     * The exact intent the hub started for the pen. receiveResult matches the result to the
     * request by this intent.
     */
    private Intent request;

    /**
     * Replaced when a test opens the pen a second time from the hub.
     */
    private ProEditLightPenActivity lightPen;

    /** The hub on a blue photo 200 wide and 150 high; its light-pen button opens the light pen. */
    @Before
    public void openFromTheHub() throws Exception {
        // Colour chosen so red (20), green (40) and blue (160) are far apart, letting the checks
        // tell the photo from lit pixels by red alone.
        File file = photo(new File(temp.getRoot(), "p.jpg"), 200, 150, Color.rgb(20, 40, 160));
        hub = Robolectric.buildActivity(ProEditMainActivity.class, new Intent().putExtra("uri", Uri.fromFile(file).toString())).setup().get();
        shown(display(hub));
        hub.findViewById(R.id.btn_lightpen).performClick();
        // The request is taken from the hub's pending started activities, so the button must be
        // clicked before this call.
        request = shadowOf(hub).getNextStartedActivityForResult().intent;
        lightPen = LightPenTestSupport.open(request);
    }

    private static ImageView display(Activity activity) {
        return (ImageView) activity.findViewById(R.id.img_display);
    }

    private void backToHub() {
        // Save and cancel finish the pen only after looper work, so 300 ms are idled before the
        // pen must be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(lightPen.isFinishing());
        shadowOf(hub).receiveResult(request, shadowOf(lightPen).getResultCode(), shadowOf(lightPen).getResultIntent());
    }

    @Test
    public void opensOnTheHubsPhotoWithNothingToUndo() throws Exception {
        Bitmap shown = LightPenTestSupport.frame(lightPen);
        assertEquals(200, shown.getWidth());
        assertEquals(150, shown.getHeight());
        // With a delta of 12, any blue from 148 to 172 at the centre passes.
        assertEquals(160, Color.blue(shown.getPixel(100, 75)), 12);
        // With no stroke yet, undo and redo both start disabled.
        assertFalse(lightPen.btn_undo.isEnabled());
        assertFalse(lightPen.btn_redo.isEnabled());
    }

    @Test
    public void strokesUndoAndRedoThroughTheNativeEditorAndTheirButtonsFollow() throws Exception {
        // A horizontal stroke through the centre row, from x 50 to x 150 at y 75.
        LightPenTestSupport.stroke(lightPen, 50, 75, 150, 75);
        int lit = LightPenTestSupport.frame(lightPen).getPixel(100, 75);
        assertTrue(Color.red(lit) > 150);
        // The button and its image are enabled together.
        assertTrue(lightPen.btn_undo.isEnabled() && lightPen.img_undo.isEnabled());
        assertFalse(lightPen.btn_redo.isEnabled());

        LightPenTestSupport.click(lightPen, R.id.undo_frame);
        // Undo brings the centre's red back to the photo's 20, within the same tolerance of 12.
        assertEquals(20, Color.red(LightPenTestSupport.frame(lightPen).getPixel(100, 75)), 12);
        assertFalse(lightPen.btn_undo.isEnabled());
        assertTrue(lightPen.btn_redo.isEnabled() && lightPen.img_redo.isEnabled());

        LightPenTestSupport.click(lightPen, R.id.redo_frame);
        // Redo must restore the exact lit pixel, not just a bright one.
        assertEquals(lit, LightPenTestSupport.frame(lightPen).getPixel(100, 75));
        assertTrue(lightPen.btn_undo.isEnabled());
        assertFalse(lightPen.btn_redo.isEnabled());

        // The stroke made after an undo clears the redo history. Reset then drops the undo history
        // as well and shows the photo again.
        LightPenTestSupport.click(lightPen, R.id.undo_frame);
        LightPenTestSupport.stroke(lightPen, 100, 20, 100, 130);
        assertFalse("a new stroke drops what could be redone", lightPen.btn_redo.isEnabled());
        LightPenTestSupport.click(lightPen, R.id.reset_frame);
        assertFalse(lightPen.btn_undo.isEnabled());
        assertEquals(20, Color.red(LightPenTestSupport.frame(lightPen).getPixel(100, 75)), 12);
    }

    @Test
    public void theThirdStrokeOfASessionAsksForARatingUntilOneIsGiven() throws Exception {
        LightPenTestSupport.stroke(lightPen, 50, 30, 150, 30);
        LightPenTestSupport.stroke(lightPen, 50, 70, 150, 70);
        // No dialog after two strokes; the third one raises it.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        LightPenTestSupport.stroke(lightPen, 50, 110, 150, 110);
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(lightPen.getString(R.string.penlight_rate_message), shadowOf(rate).getMessage().toString());
        rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button opens the store page for the app's own package.
        assertEquals("market://details?id=" + lightPen.getPackageName(), shadowOf(lightPen).getNextStartedActivity().getDataString());

        // Clears the recorded dialogs, so that the later null check only sees dialogs raised after
        // this point.
        ShadowAlertDialog.reset();
        LightPenTestSupport.click(lightPen, R.id.cancel_frame);
        backToHub();
        hub.findViewById(R.id.btn_lightpen).performClick();
        // A fresh pen from the same hub: the counting runs per session, but a rating already given
        // must stop the dialog from asking again.
        lightPen = LightPenTestSupport.open(shadowOf(hub).getNextStartedActivityForResult().intent);
        // Three strokes, at y 30, 70 and 110, as in the first session.
        for (int y = 30; y <= 110; y += 40) {
            LightPenTestSupport.stroke(lightPen, 50, y, 150, y);
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void saveReturnsTheLitPictureToTheHub() throws Exception {
        LightPenTestSupport.stroke(lightPen, 50, 75, 150, 75);
        LightPenTestSupport.click(lightPen, R.id.check_frame);
        backToHub();
        assertEquals(Activity.RESULT_OK, shadowOf(lightPen).getResultCode());
        // Saving makes the pen's penLightResult.jpg in the files directory the processor's
        // processed image file.
        assertEquals(new File(lightPen.getFilesDir(), "penLightResult.jpg"), BitmapProcessor.getInstance().getProcessedImageFile());

        // The hub reloads the saved picture asynchronously, so the test waits until the centre
        // shows the light.
        OnlineTestSupport.idleUntil(() -> Color.red(shown(display(hub)).getPixel(100, 75)) > 150);
        Bitmap edited = BitmapProcessor.getInstance().getCurrentBitmap();
        assertSame(edited, shown(display(hub)));
        assertEquals(200, edited.getWidth());
        // The top row at y 10 lies outside the stroke at y 75 and keeps about the photo's red of
        // 20.
        assertTrue(Color.red(edited.getPixel(100, 10)) < 40);
    }

    @Test
    public void cancelLeavesTheHubsPhotoAndClearsTheLightPensFiles() throws Exception {
        Bitmap before = BitmapProcessor.getInstance().getCurrentBitmap();
        LightPenTestSupport.stroke(lightPen, 50, 75, 150, 75);
        LightPenTestSupport.click(lightPen, R.id.cancel_frame);
        backToHub();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(lightPen).getResultCode());
        // Cancelling deletes the source copy the pen kept under penlighting.
        assertFalse(new File(lightPen.getFilesDir(), "penlighting/penLightSource.jpg").exists());
        // The hub still shows the very bitmap it had before the pen opened.
        assertSame(before, shown(display(hub)));
    }
}
