/*
 * Robolectric tests drive the word-in-word editor from the outside through its public views and
 * fields. Before each test, open() hands a 400x300 orange photo to BitmapProcessor, builds the
 * activity, waits until every filter cell shows its own bitmap, and then draws once. The helpers
 * read the thumbnail cells and the preview, render the decor view into a bitmap, and send
 * synthetic touches, with tapLine aiming them from the strip's own size fields. The tests cover
 * the preview, the strip text, filter choice, the colour, alpha and font panels, a round trip from
 * the hub activity and back, and the filter factory called directly.
 */
package com.brinedor.wiw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinedor.fotoproedit.activity.ProEditMainActivity;
import com.brinedor.wiw.activity.TWiwActivity;
import com.brinedor.wiw.view.TWiwTextCenterView;
import com.calmedex.OnlineTestSupport;
import com.garrodor.amazingphotoeditor.EditTestSupport;
import com.garrodor.amazingphotoeditor.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Set;

import jp.co.cyberagent.android.gpuimage.grafika.GPUImageBeautyFilterFactory;
import jp.co.cyberagent.android.gpuimage.grafika.GPUImageBeautyFilterFactory.BEAUTYCAM_FILTER_TYPE;
import unnamed.BitmapProcessor;

/**
 * NATIVE graphics mode makes Canvas drawing and Bitmap pixels real, which every getPixel
 * comparison here depends on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TWiwActivityTest {

    /**
     * Every test photo is filled with this one colour, so a pixel that still equals it shows a
     * spot where nothing was drawn over the photo.
     */
    private static final int PHOTO = Color.rgb(200, 120, 60);

    /**
     * Holds the JPEG that the hub test writes, and is emptied after each test.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Reassigned in the hub test, which builds the editor a second time from the hub's intent.
     */
    private TWiwActivity activity;
    private Bitmap photo;

    /** The editor opened on an orange photo, as the hub opens it, its thumbnails rendered. */
    @Before
    public void open() throws Exception {
        // Starts the material server and clears AnalyticsTracker's static instance through
        // reflection, so no manager built by an earlier test is reused.
        OnlineTestSupport.setUp();
        photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(PHOTO);
        // The photo is registered before the activity is built; the later assertSame checks that
        // the preview shows this very object.
        BitmapProcessor.getInstance().processBitmap(photo);
        activity = Robolectric.buildActivity(TWiwActivity.class).setup().get();
        // Thumbnails are rendered off the main thread, so this pumps the main looper every 20 ms
        // until all cells differ, failing after 20 seconds.
        OnlineTestSupport.idleUntil(this::allThumbnailsRendered);
        // The returned bitmap is discarded; only the draw pass on the views matters here.
        draw();
    }

    private Bitmap thumbnail(int cell) {
        // The cells are the children of the scroll view's single child, in filter order.
        ViewGroup cells = (ViewGroup) activity.filterScrollView.getChildAt(0);
        ImageView image = (ImageView) cells.getChildAt(cell).findViewById(R.id.item_imageview);
        // Returns null while a cell has no drawable yet.
        return image.getDrawable() == null ? null : ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    /** Each cell starts with the same small copy of the photo, then gets its own rendering. */
    private boolean allThumbnailsRendered() {
        // Identity rather than equality: ten distinct bitmap objects count as ten even when their
        // pixels match, and one shared copy counts once. If all ten cells still hold the same
        // copy, the size is 1; a cell with no drawable adds null as one entry.
        Set<Bitmap> thumbnails = Collections.newSetFromMap(new IdentityHashMap<Bitmap, Boolean>());
        // Only cells 0 to 9 are checked, so the strip needs at least ten cells.
        for (int cell = 0; cell < 10; cell++) {
            thumbnails.add(thumbnail(cell));
        }
        return thumbnails.size() == 10;
    }

    private Bitmap preview() {
        return ((BitmapDrawable) activity.previewImage.getDrawable()).getBitmap();
    }

    /** Draws the screen once, as the device does before a touch. */
    private Bitmap draw() {
        View decor = activity.getWindow().getDecorView();
        // The decor view must already be laid out, because a zero width or height makes
        // createBitmap throw; setup() and the looper idling provide that layout.
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(screen));
        return screen;
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A single-pointer event with no meta state is dispatched straight to the view and
        // recycled afterwards.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Taps the strip's big line (its top edge) or its small line (its middle). */
    private void tapLine(boolean big) throws Exception {
        TWiwTextCenterView strip = activity.textCenterView;
        // Centres the big line's box in the strip and shifts it by the strip's offset. For
        // example, with viewHeight 200, bigTextHeight 80 and offset 0, top is 60, so a big tap
        // lands at y 62 and a small tap at y 100.
        float top = (strip.viewHeight - strip.bigTextHeight) / 2 + strip.curViewCenterOffsetY;
        float y = big ? top + 2 : top + strip.bigTextHeight / 2;
        touch(strip, MotionEvent.ACTION_DOWN, strip.getWidth() / 2f, y);
        touch(strip, MotionEvent.ACTION_UP, strip.getWidth() / 2f, y);
        // A condition that is always true idles the main looper exactly once, letting the work
        // posted by the tap run.
        OnlineTestSupport.idleUntil(() -> true);
    }

    @Test
    public void theEditorShowsThePhotoTheStripAndTheFilterThumbnails() {
        assertSame(photo, preview());
        assertEquals("旅行", activity.textCenterView.strBig);
        assertEquals("世界那么大 我想去看看", activity.textCenterView.strSmall);
        // Before any line is tapped, the keyboard area stays hidden.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.keyboard_bottom_contianer).getVisibility());
        // Each cell shows its own filter of the photo; the first is blurred, the fifth grey.
        int grey = thumbnail(4).getPixel(60, 60);
        // Equal red and blue at one sample point is taken as the mark of the grey fifth filter.
        assertEquals(Color.red(grey), Color.blue(grey));
        assertNotEquals(thumbnail(1).getPixel(60, 60), thumbnail(2).getPixel(60, 60));
        // The strip is drawn over the photo: the screen holds the photo and white text.
        Bitmap screen = draw();
        int[] location = new int[2];
        activity.textCenterView.getLocationInWindow(location);
        // Two pixels inside the strip's top-left corner still show the photo colour, so the strip
        // does not paint over the whole photo.
        assertEquals(PHOTO, screen.getPixel(location[0] + 2, location[1] + 2));
        int white = 0;
        // Counts the pixels inside the strip's window rectangle that are exactly white; any
        // antialiased edge pixel is not counted.
        for (int y = 0; y < activity.textCenterView.getHeight(); y++) {
            for (int x = 0; x < activity.textCenterView.getWidth(); x++) {
                white += screen.getPixel(location[0] + x, location[1] + y) == Color.WHITE ? 1 : 0;
            }
        }
        assertTrue(white > 0);
    }

    @Test
    public void aFilterThumbnailChangesThePreviewAndTheTextStyle() throws Exception {
        ViewGroup cells = (ViewGroup) activity.filterScrollView.getChildAt(0);
        // Index 3 is the fourth cell.
        cells.getChildAt(3).performClick();
        OnlineTestSupport.idleUntil(() -> preview() != photo);
        // The expected pixel comes from running the factory on the original photo without blur, so
        // the preview must match the unblurred result of that filter type.
        assertEquals(GPUImageBeautyFilterFactory.filterBitmap(photo, BEAUTYCAM_FILTER_TYPE.BEAUTYCAM_FILTER_ZZZ_BIYE, false).getPixel(5, 5),
                preview().getPixel(5, 5));
        // The cell's item_bg view marks it as the selected filter.
        assertEquals(View.VISIBLE, cells.getChildAt(3).findViewById(R.id.item_bg).getVisibility());
        assertEquals(0xffefca, activity.textCenterView.getBigTextItem().color);
        // Without text of its own, each filter brings the next preset pair.
        assertEquals("我们", activity.textCenterView.strBig);

        Bitmap biye = preview();
        cells.getChildAt(0).performClick();
        OnlineTestSupport.idleUntil(() -> preview() != biye);
        // Once another filter replaces it, the previous filtered preview has been recycled.
        assertTrue(biye.isRecycled());
        assertEquals("毕业", activity.textCenterView.strBig);
    }

    @Test
    public void aTappedLineIsTypedIntoAndAPresetPairReplacesBoth() throws Exception {
        // Tapping the small line opens the keyboard area and the button frame, and loads that
        // line's text into the edit field.
        tapLine(false);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.keyboard_bottom_contianer).getVisibility());
        assertEquals(View.VISIBLE, activity.buttonFrame.getVisibility());
        assertEquals("世界那么大 我想去看看", activity.customTextInput.getEditText().getText().toString());
        // No looper idling happens between setText and the assertions, so the strip must take the
        // text synchronously; only the selected line changes.
        activity.customTextInput.getEditText().setText("你好");
        assertEquals("你好", activity.textCenterView.strSmall);
        assertEquals("旅行", activity.textCenterView.strBig);

        // After the big line is tapped, typing goes to it, and the small line keeps its typed
        // text.
        tapLine(true);
        activity.customTextInput.getEditText().setText("春天");
        assertEquals("春天", activity.textCenterView.strBig);
        assertEquals("你好", activity.textCenterView.strSmall);

        ((ViewGroup) activity.textGroupList.getChildAt(0)).getChildAt(2).performClick();
        assertEquals("毕业", activity.textCenterView.strBig);
        assertEquals("毕业", activity.customTextInput.getEditText().getText().toString());

        // A tap beside the strip ends the editing; typed text stays when the filter changes.
        activity.findViewById(R.id.maskview).performClick();
        assertEquals(View.INVISIBLE, activity.buttonFrame.getVisibility());
        ((ViewGroup) activity.filterScrollView.getChildAt(0)).getChildAt(5).performClick();
        OnlineTestSupport.idleUntil(() -> preview() != photo);
        assertEquals("毕业", activity.textCenterView.strBig);
    }

    @Test
    public void colourAlphaAndFontApplyToTheSelectedLine() throws Exception {
        tapLine(false);
        // The keyboard's height gives the colour panel its size.
        activity.applyBottomMargin(300);
        OnlineTestSupport.idleUntil(() -> true);
        activity.findViewById(R.id.edit_color_frame).performClick();
        assertEquals(View.VISIBLE, activity.colorContainer.getVisibility());
        // The colour button stays selected while its panel is open.
        assertTrue(activity.editColorButton.isSelected());
        ViewGroup swatches = (ViewGroup) activity.findViewById(R.id.layout_color_container);
        View orange = swatches.getChildAt(8);
        View colours = activity.findViewById(R.id.multy_color_view);
        // The touch targets the centre of swatch 8, using that swatch's bounds in its parent, and
        // is sent to the colour view.
        touch(colours, MotionEvent.ACTION_DOWN, orange.getLeft() + orange.getWidth() / 2f, orange.getTop() + orange.getHeight() / 2f);
        touch(colours, MotionEvent.ACTION_UP, orange.getLeft() + orange.getWidth() / 2f, orange.getTop() + orange.getHeight() / 2f);
        assertEquals(0xffff6600, activity.textCenterView.getsmallTextItem().color);
        // Alpha changes only the selected small line; the big line keeps full alpha, 255.
        activity.colorAlphaSeekBar.setProgress(100);
        assertEquals(100, activity.textCenterView.getsmallTextItem().alpha);
        assertEquals(255, activity.textCenterView.getBigTextItem().alpha);

        activity.findViewById(R.id.edit_font_frame).performClick();
        assertEquals(View.VISIBLE, activity.fontView.getVisibility());
        // Opening the font panel hides the colour panel.
        assertEquals(View.INVISIBLE, activity.colorContainer.getVisibility());
        View font = null;
        ViewGroup fonts = (ViewGroup) ((ViewGroup) activity.fontView.getChildAt(0)).getChildAt(0);
        // Finds the font cell by its label, so the loop does not depend on the list order.
        for (int i = 0; i < fonts.getChildCount(); i++) {
            if ("方正正准黑体".equals(((TextView) fonts.getChildAt(i)).getText().toString())) {
                font = fonts.getChildAt(i);
            }
        }
        font.performClick();
        // Not on the device yet: it is offered for download first.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_ok).performClick();
        // Waits until the download started by the dialog's confirm button has finished and closed
        // the dialog.
        OnlineTestSupport.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        Typeface typeface = activity.textCenterView.getsmallTextItem().typeface;
        // The new typeface goes only to the selected small line.
        assertNotSame(Typeface.DEFAULT, typeface);
        assertSame(Typeface.DEFAULT, activity.textCenterView.getBigTextItem().typeface);
    }

    @Test
    public void aTouchRightOfARowsLastSwatchPicksThatSwatch() throws Exception {
        tapLine(false);
        activity.applyBottomMargin(300);
        OnlineTestSupport.idleUntil(() -> true);
        activity.findViewById(R.id.edit_color_frame).performClick();
        ViewGroup swatches = (ViewGroup) activity.findViewById(R.id.layout_color_container);
        View last = swatches.getChildAt(6);
        View colours = activity.findViewById(R.id.multy_color_view);
        // Precondition: the row's last swatch ends before the colour view's right edge, leaving a
        // gap to touch.
        assertTrue(last.getRight() < colours.getWidth());
        // The midpoint of that gap; for example, with last.getRight() 600 and a width of 720, the
        // touch lands at x 660.
        float x = (last.getRight() + colours.getWidth()) / 2f;
        touch(colours, MotionEvent.ACTION_DOWN, x, last.getTop() + last.getHeight() / 2f);
        touch(colours, MotionEvent.ACTION_UP, x, last.getTop() + last.getHeight() / 2f);
        // The gap touch gives the small line the colour of swatch 6.
        assertEquals(0xfffffc94, activity.textCenterView.getsmallTextItem().color);
    }

    /** The hub's word-in-word button opens the editor on the photo; accept hands the picture back. */
    @Test
    public void acceptReturnsThePhotoWithTheTextToTheHubAndBackLeavesItUnchanged() throws Exception {
        File file = EditTestSupport.photo(temp.newFile("p.jpg"), 400, 300, PHOTO);
        ProEditMainActivity hub = Robolectric.buildActivity(ProEditMainActivity.class,
                new Intent().putExtra("uri", Uri.fromFile(file).toString())).setup().get();
        ImageView display = (ImageView) hub.findViewById(R.id.img_display);
        // From here on, photo is the bitmap the hub displays, which the editor must show as the
        // same object.
        photo = EditTestSupport.shown(display);
        hub.findViewById(R.id.btn_wiw).performClick();
        // Reusing the intent the hub started for a result gives the editor exactly the hub's
        // extras.
        ShadowActivity.IntentForResult started = shadowOf(hub).getNextStartedActivityForResult();
        activity = Robolectric.buildActivity(TWiwActivity.class, started.intent).setup().get();
        assertSame(photo, preview());
        OnlineTestSupport.idleUntil(this::allThumbnailsRendered);
        draw();
        activity.findViewById(R.id.action_bar_accept).performClick();
        OnlineTestSupport.idleUntil(() -> activity.isFinishing());
        // Robolectric does not return results by itself, so the editor's result code and intent
        // are handed to the hub by hand.
        shadowOf(hub).receiveResult(started.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());

        Bitmap result = EditTestSupport.shown(display);
        // The hub now shows BitmapProcessor's current bitmap, at the original 400x300 size, with
        // its corner still the photo colour.
        assertSame(BitmapProcessor.getInstance().getCurrentBitmap(), result);
        assertEquals(400, result.getWidth());
        assertEquals(300, result.getHeight());
        EditTestSupport.assertColor(PHOTO, result.getPixel(2, 2));
        int white = 0;
        // Samples every second pixel on both axes, 200 by 150, which is 30,000 points; more than
        // 50 exact whites show that the text was burned into the picture.
        for (int y = 0; y < 300; y += 2) {
            for (int x = 0; x < 400; x += 2) {
                white += result.getPixel(x, y) == Color.WHITE ? 1 : 0;
            }
        }
        assertTrue(white > 50);

        hub.findViewById(R.id.btn_wiw).performClick();
        activity = Robolectric.buildActivity(TWiwActivity.class, shadowOf(hub).getNextStartedActivityForResult().intent).setup().get();
        // Back sets RESULT_CANCELED and finishes, and BitmapProcessor's current bitmap remains the
        // accepted result.
        activity.findViewById(R.id.action_bar_back).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        assertSame(result, BitmapProcessor.getInstance().getCurrentBitmap());
    }

    /** The first type unblurred leaves the photo as it is; the blur softens a sharp edge. */
    @Test
    public void theFilterFactoryGradesEachTypeAndBlursOnlyWhenAsked() {
        Bitmap edge = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
        edge.eraseColor(Color.BLACK);
        // Columns 40 to 79 are white and 0 to 39 black, so the edge lies between x 39 and x 40.
        for (int y = 0; y < 80; y++) {
            for (int x = 40; x < 80; x++) {
                edge.setPixel(x, y, Color.WHITE);
            }
        }
        Bitmap same = GPUImageBeautyFilterFactory.filterBitmap(edge, BEAUTYCAM_FILTER_TYPE.BEAUTYCAM_FILTER_ZZZ_BEGIN, false);
        assertEquals(Color.BLACK, same.getPixel(39, 40));
        assertEquals(Color.WHITE, same.getPixel(40, 40));
        Bitmap blurred = GPUImageBeautyFilterFactory.filterBitmap(edge, BEAUTYCAM_FILTER_TYPE.BEAUTYCAM_FILTER_ZZZ_BEGIN, true);
        // With blur, colour crosses the edge from both sides, but column 0, 39 pixels from the
        // edge, stays pure black.
        assertTrue(Color.red(blurred.getPixel(39, 40)) > 0);
        assertTrue(Color.red(blurred.getPixel(40, 40)) < 255);
        assertEquals(Color.BLACK, blurred.getPixel(0, 40));
        // Each filter type grades one orange pixel without blur; ten distinct colours must come
        // out, one per type.
        Set<Integer> graded = new HashSet<Integer>();
        Bitmap orange = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        orange.eraseColor(PHOTO);
        for (BEAUTYCAM_FILTER_TYPE type : BEAUTYCAM_FILTER_TYPE.values()) {
            graded.add(GPUImageBeautyFilterFactory.filterBitmap(orange, type, false).getPixel(0, 0));
        }
        assertEquals(10, graded.size());
    }
}
