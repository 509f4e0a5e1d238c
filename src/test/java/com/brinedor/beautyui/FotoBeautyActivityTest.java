/*
 * Drives the beauty editor end to end under Robolectric: each test opens the activity on a
 * generated photo, lets the main looper and the editor's workers settle through awaitIdle, then
 * clicks, slides or touches and compares pixels of the rendered result. The helpers share one
 * order: pick a tool, remember the current result bitmap, act, wait, then check that the pixels
 * differ. For hand tools they also check that undo restores the pixels exactly. State is read
 * through the activity's fields and static accessors, not from screenshots.
 */
package com.brinedor.beautyui;

import static com.brinedor.beautyui.BeautyTestSupport.awaitIdle;
import static com.brinedor.beautyui.BeautyTestSupport.editorIntent;
import static com.brinedor.beautyui.BeautyTestSupport.photo;
import static com.brinedor.beautyui.BeautyTestSupport.samePixels;
import static com.brinedor.beautyui.BeautyTestSupport.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.calmedex.OnlineTestSupport;
import com.garrodor.amazingphotoeditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.FilterConstants;
import unnamed.KeypointList;

/**
 * Native graphics mode gives bitmaps real pixel data, which every sameAs and getPixel check here
 * relies on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FotoBeautyActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs the activity through its full start-up and returns only once awaitIdle sees the engine
     * ready with no progress or processing, so each test starts from a rendered result.
     */
    private FotoBeautyActivity open(Intent intent) throws Exception {
        FotoBeautyActivity activity = Robolectric.buildActivity(FotoBeautyActivity.class, intent).setup().get();
        awaitIdle(activity);
        return activity;
    }

    /**
     * Returns the bitmap the zoom view draws; tests compare it by identity with sourceBitmap or
     * resultBitmap to tell which one is on screen.
     */
    private Bitmap shown(FotoBeautyActivity activity) {
        return ((BitmapDrawable) FotoBeautyActivity.getImageZoomView(activity).getDrawable()).getBitmap();
    }

    @Test
    public void opensThePhotoAndRendersItOnThePreparedEngine() throws Exception {
        FotoBeautyActivity activity = open(editorIntent(context, photo(context, 240, 180)));

        assertEquals(240, activity.sourceBitmap.getWidth());
        assertEquals(180, activity.sourceBitmap.getHeight());
        // Once loaded, the engine already holds the exposure-adjust filter.
        assertTrue(FotoBeautyActivity.getEngine(activity).containsFilter(FilterConstants.FT_EXPOSUREADJUST));
        assertSame(activity.resultBitmap, shown(activity));
        // At opening, the shown result already differs in pixels from the decoded source.
        assertFalse(samePixels(activity.sourceBitmap, activity.resultBitmap));
    }

    @Test
    public void aPhotoSharedFromAnotherAppOpensInTheEditor() throws Exception {
        // A share intent as another app would send it, with the photo in EXTRA_STREAM rather than
        // in the editor's own URI extra.
        Intent share = new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, photo(context, 240, 180));
        ResolveInfo target = context.getPackageManager().resolveActivity(share, PackageManager.MATCH_DEFAULT_ONLY);
        // The manifest must route this image/jpeg share to the editor itself.
        assertEquals(FotoBeautyActivity.class.getName(), target.activityInfo.name);

        // The same share intent, now pointed at the resolved class, must still decode the 240-wide
        // photo and show the result.
        FotoBeautyActivity activity = open(share.setClassName(context, target.activityInfo.name));
        assertEquals(240, activity.sourceBitmap.getWidth());
        assertSame(activity.resultBitmap, shown(activity));
    }

    @Test
    public void theFaceToolsButtonAndTheFaceFinderReadDifferently() throws Exception {
        FotoBeautyActivity activity = open(editorIntent(context, photo(context, 240, 180)));
        // The two buttons must carry different labels.
        assertNotEquals(activity.beautyButton.getText().toString(), activity.findFaceButton.getText().toString());
    }

    @Test
    public void eachPresetThumbnailShowsItsOwnColours() throws Exception {
        FotoBeautyActivity activity = open(editorIntent(context, photo(context, 240, 180)));
        TBeautyPresetScrollView presets = activity.adjustView.mPresetContainer.mPresetScroll;
        // Waits until the preset scroll view has counted at least one filter change and no longer
        // holds a surface view before the thumbnails are read.
        OnlineTestSupport.idleUntil(() -> presets.filterChangeNum > 0 && presets.mSurfaceView == null);

        ViewGroup row = (ViewGroup) presets.getChildAt(0);
        List<Bitmap> distinct = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            // Each child of the first row is a ColorItemView whose image holds that preset's
            // thumbnail.
            Bitmap thumbnail = ((BitmapDrawable) ((ColorItemView) row.getChildAt(i)).item_img.getDrawable()).getBitmap();
            // sameAs compares pixels, so identical thumbnails held in different bitmap objects
            // count once.
            if (distinct.stream().noneMatch(thumbnail::sameAs)) {
                distinct.add(thumbnail);
            }
        }
        // 16 presets: three named origin show the photo as it is, the 13 others each their own colours.
        assertEquals(16, row.getChildCount());
        // The three unchanged thumbnails collapse into one entry: 13 coloured plus 1 plain gives
        // 14.
        assertEquals(14, distinct.size());
    }

    @Test
    public void switchingAToolToManualShowsTheLevelsItResets() throws Exception {
        FotoBeautyActivity activity = open(editorIntent(context, photo(context, 240, 180)));
        // The face tools sit behind this button, so it is opened before slim face is picked.
        activity.beautyButton.performClick();
        pickTool(activity, FilterConstants.SLIM_FACE);
        Bitmap before = activity.resultBitmap;

        // Switching the slim-face toolbar to manual is expected to reset the current preset's
        // big-eye level to zero and to re-render the picture.
        activity.adjustView.mSlimFaceToolbar.findViewById(R.id.auto_manual_switch).performClick();
        awaitIdle(activity);
        assertEquals(0f, activity.adjustView.getPresetModel(FotoBeautyActivity.getPresetIndex(activity)).beautyAdjustParam.getBigEyeLevel(), 0f);
        assertFalse(samePixels(before, activity.resultBitmap));
    }

    @Test
    public void aPresetChangesThePictureAndTheDefaultBringsItBack() throws Exception {
        FotoBeautyActivity activity = open(editorIntent(context, photo(context, 240, 180)));
        Bitmap byDefault = activity.resultBitmap;
        View presets = activity.adjustView.mPresetContainer.mPresetScroll;

        // Preset thumbnails are tagged with their index; tag 10 must become the current preset
        // index and change the picture.
        presets.findViewWithTag(10).performClick();
        awaitIdle(activity);
        assertEquals(10, FotoBeautyActivity.getPresetIndex(activity));
        assertFalse(samePixels(byDefault, activity.resultBitmap));

        // Tag 2 must give back exactly the pixels shown at opening.
        presets.findViewWithTag(2).performClick();
        awaitIdle(activity);
        assertTrue(samePixels(byDefault, activity.resultBitmap));
    }

    @Test
    public void eachToolChangesThePictureAndUndoTakesItBack() throws Exception {
        FotoBeautyActivity activity = open(editorIntent(context, photo(context, 240, 180)));
        BeautyAdjustView view = activity.adjustView;

        // Skin tools come first: the button must open the adjust bar, then each slider tool must
        // change the picture.
        activity.skinSmoothButton.performClick();
        awaitIdle(activity);
        assertEquals(View.VISIBLE, activity.adjustBarView.getVisibility());
        for (int type : new int[] {FilterConstants.SOFTNESS, FilterConstants.SKIN_WHITE, FilterConstants.SKIN_TONE, FilterConstants.SKIN_DETAIL}) {
            slide(activity, type);
        }
        // The acne tool is taken out of auto mode before it is applied by touch.
        view.mQudouToolbar.findViewById(R.id.auto_manual_switch).performClick();
        assertFalse(view.mListener.isAutoMode());
        // Coordinates are in photo pixels, and editByHand maps them onto the view; equal start and
        // end points make a tap, different ones a drag.
        editByHand(activity, FilterConstants.QUDOU, view.mQudouToolbar, 120, 90, 120, 90);
        editByHand(activity, FilterConstants.EYE_BAG, view.mDarkCircleToolbar, 80, 100, 110, 104);

        // Saving from the adjust bar commits the skin edits before the face tools are opened on
        // the same view.
        activity.adjustBarView.findViewById(R.id.layout_save).performClick();
        awaitIdle(activity);
        activity.beautyButton.performClick();
        awaitIdle(activity);
        for (int type : new int[] {FilterConstants.NOSE, FilterConstants.BRIGHT_EYE}) {
            slide(activity, type);
        }
        // The two slim tools are dragged 25 and 15 photo pixels sideways, while big eye at (91,
        // 76) to (91, 76) is a single tap.
        editByHand(activity, FilterConstants.SLIM_FACE, view.mSlimFaceToolbar, 70, 110, 95, 110);
        editByHand(activity, FilterConstants.SLIM_NOSE, view.mSLimNoseToolbar, 110, 100, 125, 100);
        editByHand(activity, FilterConstants.BIG_EYE, view.mBigEyeToolbar, 91, 76, 91, 76);
    }

    @Test
    public void rosyAtItsMostTurnsSkinRedderNotBluer() throws Exception {
        // A flat skin-coloured photo, so the centre pixel stands for the whole image.
        Bitmap skin = Bitmap.createBitmap(240, 180, Bitmap.Config.ARGB_8888);
        skin.eraseColor(Color.rgb(240, 201, 170));
        File file = new File(context.getCacheDir(), "skin.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            skin.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        FotoBeautyActivity activity = open(editorIntent(context, Uri.fromFile(file)));
        activity.skinSmoothButton.performClick();
        pickTool(activity, FilterConstants.SKIN_TONE);
        int before = activity.resultBitmap.getPixel(120, 90);

        SeekBar seekBar = (SeekBar) activity.adjustView.findViewById(R.id.adjust_opacity_seekbar);
        // Sets the maximum progress, then fires only onStopTrackingTouch, which the editor is
        // expected to treat as the end of a slide.
        seekBar.setProgress(seekBar.getMax());
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        awaitIdle(activity);
        int after = activity.resultBitmap.getPixel(120, 90);
        // At full strength, red must not drop and blue must drop at the centre pixel (120, 90).
        assertTrue(Color.red(after) >= Color.red(before) && Color.blue(after) < Color.blue(before));
    }

    /** Picks a slider tool and moves its slider across: the picture changes. */
    private void slide(FotoBeautyActivity activity, int type) throws Exception {
        pickTool(activity, type);
        Bitmap before = activity.resultBitmap;
        SeekBar seekBar = (SeekBar) activity.adjustView.findViewById(R.id.adjust_opacity_seekbar);
        // The listener is read from the Robolectric shadow so that the start and stop callbacks
        // can be fired as a finger would fire them.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(seekBar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(seekBar);
        // Jumps to the far side of the midpoint wherever the slider sits: 50 goes to 90 and 80
        // goes to 10, so the value always changes.
        seekBar.setProgress(seekBar.getProgress() > 50 ? 10 : 90);
        listener.onStopTrackingTouch(seekBar);
        awaitIdle(activity);
        // The tool type in the message names the tool that failed to alter the picture.
        assertFalse("tool " + type, samePixels(before, activity.resultBitmap));
    }

    /** Picks a face tool, drags (or taps) on the photo between two image points, then undoes it. */
    private void editByHand(FotoBeautyActivity activity, int type, View toolbar, float x1, float y1, float x2, float y2) throws Exception {
        pickTool(activity, type);
        Bitmap before = activity.resultBitmap;
        TouchImageView imageView = FotoBeautyActivity.getImageZoomView(activity);
        // Start, midpoint and end of the gesture in photo pixels; for example, (70, 110) to (95,
        // 110) moves through (82.5, 110).
        float[] points = {x1, y1, (x1 + x2) / 2, (y1 + y2) / 2, x2, y2};
        // Touches arrive in view coordinates, so the image matrix maps the photo points onto where
        // the photo is drawn.
        imageView.getImageMatrix().mapPoints(points);
        touch(imageView, MotionEvent.ACTION_DOWN, points[0], points[1]);
        touch(imageView, MotionEvent.ACTION_MOVE, points[2], points[3]);
        touch(imageView, MotionEvent.ACTION_UP, points[4], points[5]);
        awaitIdle(activity);
        assertFalse("tool " + type, samePixels(before, activity.resultBitmap));

        // Each hand tool has its own toolbar, and its undo button must restore the pre-edit pixels
        // exactly.
        toolbar.findViewById(R.id.undobtn).performClick();
        awaitIdle(activity);
        assertTrue("undo of tool " + type, samePixels(before, activity.resultBitmap));
    }

    private void pickTool(FotoBeautyActivity activity, int type) throws Exception {
        // Tool buttons in mScrollV are tagged with their FilterConstants type.
        activity.adjustView.mScrollV.findViewWithTag(type).performClick();
        awaitIdle(activity);
    }

    @Test
    public void faceMarksSetByHandPrepareTheEngineOnThem() throws Exception {
        FotoBeautyActivity activity = open(editorIntent(context, photo(context, 240, 180)));

        activity.findFaceButton.performClick();
        // A short idle lets the marking view appear before its marks are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        BeautyViewKeypointSet marks = FotoBeautyActivity.getKeypointSetView(activity);
        // Screen pixels per photo pixel: the width of the drawn photo rectangle over the 240-pixel
        // photo width.
        float scale = marks.acturalRect.width() / 240f;
        float leftEyeX = marks.curLePos.x;
        // The left-eye marker's centre must sit at the mark's photo position mapped onto the
        // screen, within 1.5 pixels.
        assertEquals(marks.acturalRect.left + leftEyeX * scale, marks.mLeftEye.getLeft() + marks.mLeftEye.getWidth() / 2f, 1.5f);
        touch(marks.mLeftEye, MotionEvent.ACTION_DOWN, 0, 0);
        touch(marks.mLeftEye, MotionEvent.ACTION_MOVE, 15, 0);
        touch(marks.mLeftEye, MotionEvent.ACTION_UP, 15, 0);
        // A 15-pixel drag on screen moves the mark 15 / scale photo pixels, for example 7.5 when
        // the photo is drawn at twice its size.
        assertEquals(leftEyeX + 15 / scale, marks.curLePos.x, 1.5f / scale);
        // Confirming must close the marking view and hand the marks to the engine.
        marks.findViewById(R.id.okBtn).performClick();
        awaitIdle(activity);

        assertNull(FotoBeautyActivity.getKeypointSetView(activity));
        KeypointList found = new KeypointList();
        FotoBeautyActivity.getEngine(activity).fillKeypoints(found);
        // The engine's first keypoint must carry the dragged left-eye x.
        assertEquals(marks.curLePos.x, found.get(0).getX(), 0.01);
    }

    @Test
    public void cropAndRotateReplacesThePhoto() throws Exception {
        FotoBeautyActivity activity = open(editorIntent(context, photo(context, 240, 180)));

        activity.actionBarView.findViewById(R.id.layout_cropedit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BeautyCropEditView cropView = activity.cropEditView;
        // The second rotate entry must give a quarter turn: the 240 x 180 photo comes back 180 x
        // 240.
        cropView.mEditRotateScroll.getChildAt(1).performClick();
        cropView.findViewById(R.id.action_bar_accept).performClick();
        awaitIdle(activity);
        // A further second of looper time runs before the new sizes are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(180, activity.sourceBitmap.getWidth());
        assertEquals(240, activity.sourceBitmap.getHeight());
        // Source, engine and result must all take the new size, and the crop view must be
        // released.
        assertEquals(180, FotoBeautyActivity.getEngine(activity).width);
        assertEquals(240, activity.resultBitmap.getHeight());
        assertNull(activity.cropEditView);
    }

    @Test
    public void compareShowsTheOriginalWhileHeld() throws Exception {
        FotoBeautyActivity activity = open(editorIntent(context, photo(context, 240, 180)));

        // While the compare button is held, the very source bitmap is shown; on release, the
        // result comes back.
        touch(activity.compareButton, MotionEvent.ACTION_DOWN, 5, 5);
        assertSame(activity.sourceBitmap, shown(activity));
        touch(activity.compareButton, MotionEvent.ACTION_UP, 5, 5);
        assertSame(activity.resultBitmap, shown(activity));
    }

    @Test
    public void saveReturnsTheWrittenPictureToTheCaller() throws Exception {
        // needReturnUriExtra makes the editor hand the saved picture back to the caller, whereas
        // without it the rules test sees a share screen started.
        FotoBeautyActivity activity = open(editorIntent(context, photo(context, 240, 180))
                .putExtra(FotoBeautyActivity.needReturnUriExtra, "1"));

        activity.actionBarView.findViewById(R.id.layout_save).performClick();
        // Saving completes off the main thread, so the loop polls up to 250 times at 20 ms, about
        // 5 s, for the activity to finish.
        for (int i = 0; i < 250 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The returned extra is a URI string whose file must decode at the full 240 x 180 size.
        Uri saved = Uri.parse(shadowOf(activity).getResultIntent().getStringExtra(FotoBeautyActivity.returnImageUriExtra));
        Bitmap written = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(240, written.getWidth());
        assertEquals(180, written.getHeight());
    }
}
