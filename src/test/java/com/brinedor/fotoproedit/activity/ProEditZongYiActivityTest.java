/*
 * Robolectric tests of the caption editor. setUp clears TZiMuInfoManager's singleton and puts a
 * 400×300 blue photo into BitmapProcessor. The helpers build up a user's path: open starts the
 * screen, openLibrary taps add and waits for the library pages, and addCaption downloads a caption
 * with one tap and places it with a second. keyboard fakes the soft keyboard by shrinking the
 * display and announcing a layout, and edit types over it. Edit handles get positions only when
 * drawn, so drawScreen renders the window between gestures. tearDown drains background loads so
 * that none lands in the next test.
 */
package com.brinedor.fotoproedit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinedor.fotoproedit.activity.zimu.TZiMuDecorationView;
import com.brinedor.fotoproedit.activity.zimu.TZiMuInfoManager;
import com.brinedor.fotoproedit.activity.zimu.TZiMuLibraryView;
import com.brinedor.fotoproedit.manager.TCustomFontManager;
import com.brinedor.fotoproedit.model.FontInfo;
import com.calmedex.OnlineTestSupport;
import com.garrodor.amazingphotoeditor.EditTestSupport;
import com.garrodor.amazingphotoeditor.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import unnamed.BitmapProcessor;
import unnamed.DataCache;

/**
 * The caption editor as the hub opens it: the photo being edited in BitmapProcessor, the caption
 * library, the caption zips and the font from the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProEditZongYiActivityTest {
    /**
     * The photo every test compares by identity with what the screen shows.
     */
    Bitmap photo;

    @Before
    public void setUp() throws Exception {
        OnlineTestSupport.setUp();
        // The manager's static instance is set to null so that getInstance builds a new one and
        // reloads. downloadedCaptionsOutliveTheApp calls setUp again for that reason.
        Field instance = TZiMuInfoManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // 400×300 gives the 4:3 ratio that the fitted container must keep.
        photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        BitmapProcessor.getInstance().processBitmap(photo);
    }

    /**
     * Lets the library's thumbnails that are still loading arrive within this test: one that
     * arrived while the next test set up would lay this screen out with no app to ask.
     */
    @After
    public void tearDown() throws Exception {
        ThreadPoolExecutor loads = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        OnlineTestSupport.idleUntil(() -> loads.getActiveCount() == 0 && loads.getQueue().isEmpty());
    }

    static void idle(int millis) {
        // Advances the main looper's clock, running every posted task that falls due within that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static ProEditZongYiActivity open() {
        ProEditZongYiActivity activity = Robolectric.buildActivity(ProEditZongYiActivity.class).setup().get();
        // Lets the layout and the photo load that the activity posts at start settle before tests
        // read the screen.
        idle(200);
        return activity;
    }

    /** Draws the screen, as the phone does each frame; the edit handles take their places there. */
    static Bitmap drawScreen(Activity activity) {
        View screen = activity.getWindow().getDecorView();
        // Uses the laid-out window size. An unlaid window would have size 0, and createBitmap
        // rejects that.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        return bitmap;
    }

    static void touch(View view, int action, float x, float y) {
        // The down and event times are 0, and the event is recycled once dispatched.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    static void tap(View view, PointF point) {
        touch(view, MotionEvent.ACTION_DOWN, point.x, point.y);
        // Down and up at one spot with no move count as a tap, not a drag.
        touch(view, MotionEvent.ACTION_UP, point.x, point.y);
    }

    /**
     * The keyboard takes this height off the window's visible frame (0: closes it). While it is up
     * the input bar asks for a layout each frame, so frames then wait for the clock (Robolectric
     * would otherwise run them back to back).
     */
    static void keyboard(ProEditZongYiActivity activity, int height) {
        // Frames are paused only while the keyboard is up; calling with 0 resumes them.
        ShadowChoreographer.setPaused(height > 0);
        // For example, 200 takes 200 px off the display height, so the visible frame ends where
        // the keyboard would begin.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(activity.getResources().getDisplayMetrics().heightPixels - height);
        // Fires the global-layout listeners at once, so the screen measures the new visible frame
        // without waiting for a layout pass.
        activity.findViewById(R.id.keyboard_bottom_contianer).getViewTreeObserver().dispatchOnGlobalLayout();
    }

    static TZiMuLibraryView openLibrary(ProEditZongYiActivity activity) throws Exception {
        activity.findViewById(R.id.btn_add).performClick();
        // Waits until the library has both entries and the first page view exists, then returns
        // that page.
        OnlineTestSupport.idleUntil(() -> activity.libraryView.mData.size() == 2 && activity.libraryView.mRefrenceViewMap.get(0) != null);
        return activity.libraryView.mRefrenceViewMap.get(0);
    }

    /** Runs these views' animations to their ends, as the phone's frames would (none are drawn here). */
    static void finishAnimations(View... views) {
        for (View view : views) {
            if (view.getAnimation() != null) {
                // The first call fixes the start at now and the second lands a second later, so
                // any animation up to a second long applies its end state. The short idle then
                // runs what its end posts.
                view.getAnimation().getTransformation(SystemClock.uptimeMillis(), new Transformation());
                view.getAnimation().getTransformation(SystemClock.uptimeMillis() + 1000, new Transformation());
                view.clearAnimation();
            }
        }
        idle(10);
    }

    /** Downloads the library's caption in this cell with one tap and adds it with a second. */
    static TZiMuDecorationView addCaption(ProEditZongYiActivity activity, int cellId, int resId) throws Exception {
        View thumbnail = openLibrary(activity).findViewById(cellId).findViewById(R.id.imgview);
        thumbnail.performClick();
        // The first tap starts the caption's download; the wait ends once its info is stored under
        // that resource id.
        OnlineTestSupport.idleUntil(() -> TZiMuInfoManager.getInstance().isInfoExistById(resId));
        thumbnail.performClick();
        idle(400);
        // Drawing gives the new caption's handles their positions before any gesture uses them.
        drawScreen(activity);
        // A caption just added is the selected one, so that field returns it.
        return activity.composeView.selecZiMuDecorationView;
    }

    static void typeText(ProEditZongYiActivity activity, String text) {
        activity.textInputView.getEditText().setText(text);
        // Sets the text in one step, not key by key, then takes it with the OK button.
        activity.findViewById(R.id.btn_ok_frame).performClick();
    }

    /** Taps the caption's text, types it over the keyboard and takes it with OK. */
    static void edit(ProEditZongYiActivity activity, TZiMuDecorationView caption, String text) {
        tap(activity.composeView, caption.getCenterPoint());
        idle(50);
        keyboard(activity, 200);
        typeText(activity, text);
        keyboard(activity, 0);
    }

    static List<String> texts(View view, List<String> into) {
        // isShown needs the view and all its ancestors visible, so hidden texts are left out.
        if (view instanceof TextView && view.isShown()) {
            into.add(((TextView) view).getText().toString());
        }
        // Walks the children depth first in child order, so the list follows the screen's tree
        // order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), into);
        }
        return into;
    }

    @Test
    public void showsThePhotoFittedWithACaptionLayerOverIt() {
        ProEditZongYiActivity activity = open();

        FrameLayout container = (FrameLayout) activity.findViewById(R.id.gl_container);
        assertSame(photo, ((BitmapDrawable) ((ImageView) container.getChildAt(0)).getDrawable()).getBitmap());
        // The container keeps the photo's 400 / 300 ratio.
        assertEquals(4f / 3f, (float) container.getWidth() / container.getHeight(), 0.01f);
        // The caption layer is the container's second child and is as wide as it, so it lies over
        // the photo.
        assertSame(activity.composeView, container.getChildAt(1));
        assertEquals(container.getWidth(), activity.composeView.getWidth());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.indicate_mask).getVisibility());
    }

    @Test
    public void waitsQuietlyUnderTheLoadingMaskForThePhoto() {
        // With the processor emptied there is no photo, so the screen waits under the mask and
        // shows no toast.
        BitmapProcessor.getInstance().reset();
        ProEditZongYiActivity activity = open();
        idle(500);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.indicate_mask).getVisibility());
        assertNull(ShadowToast.getLatestToast());

        // Once the photo arrives, the open screen picks it up and hides the mask without being
        // reopened.
        BitmapProcessor.getInstance().processBitmap(photo);
        idle(200);
        FrameLayout container = (FrameLayout) activity.findViewById(R.id.gl_container);
        assertSame(photo, ((BitmapDrawable) ((ImageView) container.getChildAt(0)).getDrawable()).getBitmap());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.indicate_mask).getVisibility());
    }

    @Test
    public void libraryListsTheServersCaptions() throws Exception {
        ProEditZongYiActivity activity = open();

        TZiMuLibraryView page = openLibrary(activity);

        assertEquals(View.VISIBLE, activity.libraryView.getVisibility());
        // The visible texts in tree order: back, the title, then the type tabs.
        assertEquals(List.of("Back", "Caption library", "Popular", "Local", "Greetings"), texts(activity.libraryView, new ArrayList<String>()));
        assertEquals(3001, ((com.brinedor.fotoproedit.activity.zimu.TZiMuViewCell) page.findViewById(R.id.cell_view1)).mInfo.resId);
        assertEquals(3002, ((com.brinedor.fotoproedit.activity.zimu.TZiMuViewCell) page.findViewById(R.id.cell_view2)).mInfo.resId);
        // The library's JSON is cached under this key once it has loaded.
        assertNotNull(DataCache.getInstance(activity).getAsJSONObject("json_zimuLibrary"));
    }

    @Test
    public void offlineTheLibraryShowsItsOwnTypesAndSaysSo() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network makes the app see itself as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ProEditZongYiActivity activity = open();

        activity.findViewById(R.id.btn_add).performClick();
        idle(100);

        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
        // Offline, the tabs are the built-in types, with DIY where the online list had its own
        // type.
        assertEquals(List.of("Back", "Caption library", "Popular", "DIY", "Local"), texts(activity.libraryView, new ArrayList<String>()));
    }

    @Test
    public void captionIsAddedMovedRotatedScaledAndDeleted() throws Exception {
        ProEditZongYiActivity activity = open();

        TZiMuDecorationView caption = addCaption(activity, R.id.cell_view1, 3001);
        assertEquals(View.INVISIBLE, activity.libraryView.getVisibility());
        // The caption starts at the layer's centre. (160, 120) is the middle of the 400×300 photo
        // fitted at 320×240.
        assertEquals(new PointF(160, 120), caption.getCenterPoint());
        assertEquals(150, caption.getViewSize().getWidth());

        // A drag moves it by the way the finger went once past the tap distance.
        touch(activity.composeView, MotionEvent.ACTION_DOWN, 160, 120);
        touch(activity.composeView, MotionEvent.ACTION_MOVE, 170, 125);
        touch(activity.composeView, MotionEvent.ACTION_MOVE, 210, 145);
        touch(activity.composeView, MotionEvent.ACTION_UP, 210, 145);
        // The move is counted from the first move past the tap distance: (210 − 170, 145 − 125) =
        // (40, 20) takes the centre from (160, 120) to (200, 140).
        assertEquals(new PointF(200, 140), caption.getCenterPoint());
        // Redrawing moves the handles to the caption's new place before the corner is read.
        drawScreen(activity);

        // The bottom-right handle turns and scales it about its centre, the corner following the finger.
        PointF corner = caption.getRightBottomPt();
        // The first move, 2 px past the corner, starts the gesture; the turn and scale follow from
        // there to the final point.
        PointF from = new PointF(corner.x + 2, corner.y + 2);
        PointF to = new PointF(corner.x - 20, corner.y + 60);
        touch(activity.composeView, MotionEvent.ACTION_DOWN, corner.x, corner.y);
        touch(activity.composeView, MotionEvent.ACTION_MOVE, from.x, from.y);
        touch(activity.composeView, MotionEvent.ACTION_MOVE, to.x, to.y);
        touch(activity.composeView, MotionEvent.ACTION_UP, to.x, to.y);
        PointF center = caption.getCenterPoint();
        PointF moved = caption.getRightBottomPt();
        // The expected scale is the ratio of the finger's distances from the centre, and the
        // expected turn is the change in its angle about the centre.
        double scale = Math.hypot(to.x - center.x, to.y - center.y) / Math.hypot(from.x - center.x, from.y - center.y);
        double turn = Math.atan2(to.y - center.y, to.x - center.x) - Math.atan2(from.y - center.y, from.x - center.x);
        // The corner's distance from the centre must grow by that scale within 2 px, and its angle
        // must shift by the turn within 0.03 rad.
        assertEquals(Math.hypot(corner.x - center.x, corner.y - center.y) * scale, Math.hypot(moved.x - center.x, moved.y - center.y), 2);
        assertEquals(Math.atan2(corner.y - center.y, corner.x - center.x) + turn, Math.atan2(moved.y - center.y, moved.x - center.x), 0.03);
        drawScreen(activity);

        // The top-left handle deletes it.
        tap(activity.composeView, caption.getLeftTopPt());
        assertFalse(activity.composeView.hasZiMu());
        assertNull(caption.getParent());
        assertNull(activity.composeView.selecZiMuDecorationView);
    }

    @Test
    public void textIsEditedOverTheKeyboard() throws Exception {
        ProEditZongYiActivity activity = open();
        TZiMuDecorationView caption = addCaption(activity, R.id.cell_view1, 3001);
        // The photo container's margins, read again after the keyboard moves it.
        FrameLayout.LayoutParams photoPlace = (FrameLayout.LayoutParams) activity.findViewById(R.id.gl_container).getLayoutParams();
        int top = photoPlace.topMargin;
        Bitmap before = drawScreen(activity);

        tap(activity.composeView, caption.getCenterPoint());
        idle(50);
        assertEquals("Hello", activity.textInputView.getEditText().getText().toString());
        // The input shows the caption's current text and its limit of 12.
        assertEquals("/12", ((TextView) activity.findViewById(R.id.txt_max_length)).getText().toString());

        // The input bar rides on the keyboard and the photo moves up out of its way.
        keyboard(activity, 200);
        idle(50);
        assertTrue(activity.textInputView.getEditText().isFocused());
        assertEquals(View.VISIBLE, activity.textInputView.getVisibility());
        // The input bar's bottom margin equals the keyboard's 200 px, so it sits on top of the
        // keyboard.
        assertEquals(200, ((FrameLayout.LayoutParams) activity.textInputView.getLayoutParams()).bottomMargin);
        assertTrue(photoPlace.topMargin < top);

        typeText(activity, "Good morning, world");
        keyboard(activity, 0);
        idle(50);

        // The text is cut to the 12-character limit: "Good morning, world" keeps its first 12,
        // "Good morning".
        assertEquals("Good morning", caption.getTextByTag(1000));
        assertEquals(View.INVISIBLE, activity.textInputView.getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.keyboard_bottom_contianer).getVisibility());
        assertEquals(top, photoPlace.topMargin);
        // The font tip hides through an animation, which is run to its end before its visibility
        // is checked.
        finishAnimations(activity.fontDownloadTipView);
        assertEquals(View.INVISIBLE, activity.fontDownloadTipView.getVisibility());
        // The redraw differs from the earlier one because the caption's text changed.
        assertFalse(before.sameAs(drawScreen(activity)));
    }

    @Test
    public void aSecondEditLandsToo() throws Exception {
        ProEditZongYiActivity activity = open();
        TZiMuDecorationView caption = addCaption(activity, R.id.cell_view1, 3001);
        edit(activity, caption, "Good");
        // A second edit on the same caption must replace the first one's text.
        edit(activity, caption, "Hi");
        assertEquals("Hi", caption.getTextByTag(1000));
    }

    @Test
    public void closingTheKeyboardPutsTheScreenBack() throws Exception {
        ProEditZongYiActivity activity = open();
        TZiMuDecorationView caption = addCaption(activity, R.id.cell_view1, 3001);
        // The views that animate when the keyboard opens and closes.
        View[] moving = {activity.actionBar, activity.fontDownloadTipView, activity.glContainer};
        Bitmap before = drawScreen(activity);
        // The photo goes up, the top bar away and the font tip over the bar's place.
        tap(activity.composeView, caption.getCenterPoint());
        keyboard(activity, 200);
        finishAnimations(moving);
        assertFalse(before.sameAs(drawScreen(activity)));

        keyboard(activity, 0);
        finishAnimations(moving);
        // After the keyboard closes and the animations end, the screen matches the earlier drawing
        // pixel for pixel.
        assertTrue(before.sameAs(drawScreen(activity)));
    }

    @Test
    public void fontDownloadsFromTheServerAndApplies() throws Exception {
        ProEditZongYiActivity activity = open();
        TZiMuDecorationView caption = addCaption(activity, R.id.cell_view1, 3001);
        edit(activity, caption, "Fonts");
        Bitmap defaultFont = drawScreen(activity);

        tap(activity.composeView, caption.getCenterPoint());
        keyboard(activity, 200);
        // Opening the input on this caption offers its font, with its name and download size,
        // while the font is not on the device.
        assertEquals(View.VISIBLE, activity.fontDownloadTipView.getVisibility());
        assertEquals("方正正准黑体", ((TextView) activity.findViewById(R.id.txt_display_name)).getText().toString());
        assertEquals("(250K)", ((TextView) activity.findViewById(R.id.txt_size)).getText().toString());
        activity.findViewById(R.id.txt_ok).performClick();
        // The font is found by its file name with no extension.
        FontInfo font = TCustomFontManager.getInstance().getFontByFileName("FZZZH");
        OnlineTestSupport.idleUntil(() -> TCustomFontManager.getInstance().isFontExsitByFontInfo(font));
        idle(50);
        // Once the download is stored, a typeface can be made from it.
        assertNotNull(TCustomFontManager.getInstance().getFontTypefaceWithFont(font));

        typeText(activity, "Fonts");
        keyboard(activity, 0);
        // Taking the text again renders it in the downloaded font, so the screen differs from the
        // default-font drawing.
        assertFalse(defaultFont.sameAs(drawScreen(activity)));
    }

    @Test
    public void acceptDrawsTheCaptionsIntoThePictureTheHubSaves() throws Exception {
        // Runs the full path: a 400×300 blue JPEG opens the main editor, whose caption button
        // starts this screen with the intent it built.
        File file = EditTestSupport.photo(new File(RuntimeEnvironment.getApplication().getCacheDir(), "p.jpg"), 400, 300, Color.BLUE);
        ProEditMainActivity hub = Robolectric.buildActivity(ProEditMainActivity.class,
                new Intent().putExtra("uri", Uri.fromFile(file).toString())).setup().get();
        ImageView display = (ImageView) hub.findViewById(R.id.img_display);
        EditTestSupport.shown(display);
        hub.findViewById(R.id.btn_zongyi).performClick();
        Intent started = shadowOf(hub).getNextStartedActivityForResult().intent;
        ProEditZongYiActivity activity = Robolectric.buildActivity(ProEditZongYiActivity.class, started).setup().get();
        idle(200);
        addCaption(activity, R.id.cell_view1, 3001);

        activity.findViewById(R.id.action_bar_accept).performClick();
        OnlineTestSupport.idleUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Hands the caption screen's result back to the main editor, as onActivityResult would.
        shadowOf(hub).receiveResult(started, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());

        Bitmap result = EditTestSupport.shown(display);
        // The main editor shows the processor's new current bitmap, still 400 wide.
        assertSame(BitmapProcessor.getInstance().getCurrentBitmap(), result);
        assertEquals(400, result.getWidth());
        // Away from the caption, the photo keeps its blue.
        EditTestSupport.assertColor(Color.BLUE, result.getPixel(5, 5));
        // The caption's orange banner, at its left end (screen 90,100 at 1.25 photo pixels each).
        EditTestSupport.assertColor(0xFFFF8C00, result.getPixel(112, 125));
    }

    @Test
    public void backClosesTheLibraryThenTheScreenUnchanged() throws Exception {
        ProEditZongYiActivity activity = open();
        openLibrary(activity);

        // The first back only hides the library. The second finishes with a cancelled result.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(400);
        assertEquals(View.INVISIBLE, activity.libraryView.getVisibility());
        assertFalse(activity.isFinishing());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void repeatCaptionGrowsOneCellPerCharacter() throws Exception {
        ProEditZongYiActivity activity = open();
        TZiMuDecorationView caption = addCaption(activity, R.id.cell_view2, 3002);
        // This caption is 50 wide before any text is typed.
        assertEquals(50, caption.getViewSize().getWidth());

        edit(activity, caption, "快乐新年");

        // Template 100 wide with one 60 wide cell; four cells 4 apart make 252, shown at half size.
        assertEquals(146, caption.getViewSize().getWidth());
        // The height stays 40, so only the width grows with the characters.
        assertEquals(40, caption.getViewSize().getHeight());
    }

    @Test
    public void downloadedCaptionsOutliveTheApp() throws Exception {
        ProEditZongYiActivity activity = open();
        addCaption(activity, R.id.cell_view1, 3001);
        // The download is kept once the archive directory exists in the manager's file cache.
        OnlineTestSupport.idleUntil(() -> TZiMuInfoManager.getInstance().getFileCache().getDir().toPath().resolve("ZiMu_archive").toFile().exists());

        // Running setUp again drops the manager, so the values below are read back from what was
        // stored.
        setUp();
        // The stored size is 300 wide, against the 150 the caption shows on screen, and it comes
        // with its two view entries.
        assertEquals(300, TZiMuInfoManager.getInstance().getZiMuInfoById(3001).viewSize.getWidth());
        assertEquals(2, TZiMuInfoManager.getInstance().getZiMuInfoById(3001).viewArray.size());
        // The downloaded caption comes first in the local type's first list.
        assertEquals(3001, TZiMuInfoManager.getInstance().getLocalTypeInfo().lists.get(0).infos.get(0).resId);
    }

    @Test
    public void fontsAreFoundByFileNameWithOrWithoutExtension() {
        TCustomFontManager fonts = TCustomFontManager.getInstance();
        // The ".ttf" extension is optional when looking a font up.
        assertEquals("EPISODE1", fonts.getFontByFileName("EPISODE1.ttf").displayName);
        assertEquals("EPISODE1", fonts.getFontByFileName("EPISODE1").displayName);
        assertEquals("http://download.fonthost.example/fonts/FZZZH.ttf.zip.asp", fonts.getFontByFileName("FZZZH").fontUrl);
        // An unknown name still returns a FontInfo, but one with no URL.
        assertNull(fonts.getFontByFileName("NoSuchFont.ttf").fontUrl);
    }
}
