/*
 * Robolectric tests of the tag screen. The activity shows the processor's photo with one style bar
 * per tag category, and only the chosen category's bar is visible. A tap on the photo places a
 * point dot, and a text chosen from the suggestion list becomes a TTagView anchored there in the
 * selected style. Tags drag, flip on a tap and are deleted after a long press and a confirming
 * dialog, and accept draws them into the saved picture. TagTestSupport prepares each test and
 * supplies the helpers for starting, tapping, touching and adding tags.
 */
package com.brinedor.fotoproedit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.brinedor.fotoproedit.activity.tagtag.TProEditTagStylesScrollView;
import com.brinedor.fotoproedit.activity.tagtag.TTagManager;
import com.brinedor.fotoproedit.activity.tagtag.TTagView;
import com.brinedor.fotoproedit.activity.tagtag.TagListItemInfo;
import com.calmedex.OnlineTestSupport;
import com.garrodor.amazingphotoeditor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.BitmapProcessor;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProEditTagActivityTest {
    /** Head colours of the placeholder tags: modern, pets. */
    private static final int MODERN_HEAD = Color.rgb(24, 66, 120);
    /**
     * Pixel (2, 2) of a tag's background shows its head colour while the head is on the left;
     * tests use it to tell the style and the side.
     */
    private static final int PETS_HEAD = Color.rgb(138, 78, 18);

    @Before
    public void setUp() throws Exception {
        TagTestSupport.setUp();
    }

    /**
     * Looks a style bar up by view id and casts it. Any other view type makes the cast throw.
     */
    private static TProEditTagStylesScrollView bar(Activity activity, int id) {
        return (TProEditTagStylesScrollView) activity.findViewById(id);
    }

    /**
     * A scroll view holds a single child, and the style items are that child's children.
     */
    private static ViewGroup items(TProEditTagStylesScrollView bar) {
        return (ViewGroup) bar.getChildAt(0);
    }

    @Test
    public void showsThePhotoAndTheStyleBarsOfTheChosenCategory() {
        ProEditTagActivity activity = TagTestSupport.start().get();

        ImageView display = (ImageView) activity.findViewById(R.id.img_display);
        assertSame(BitmapProcessor.getInstance().getCurrentBitmap(), ((BitmapDrawable) display.getDrawable()).getBitmap());
        TProEditTagStylesScrollView modern = bar(activity, R.id.modern_tag_ScrollView);
        assertEquals(View.VISIBLE, modern.getVisibility());
        // The modern category has two styles, and the first is selected from the start.
        assertEquals(2, items(modern).getChildCount());
        assertTrue(items(modern).getChildAt(0).isSelected());
        assertEquals(View.INVISIBLE, bar(activity, R.id.pets_tag_ScrollView).getVisibility());

        ViewGroup categories = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.category_ScrollView)).getChildAt(0);
        // The category strip's third child selects pets: its bar appears, the modern bar hides,
        // and pets has one style.
        categories.getChildAt(2).performClick();
        assertEquals(View.VISIBLE, bar(activity, R.id.pets_tag_ScrollView).getVisibility());
        assertEquals(View.INVISIBLE, modern.getVisibility());
        assertEquals(1, items(bar(activity, R.id.pets_tag_ScrollView)).getChildCount());
    }

    @Test
    public void aTapOnThePhotoPlacesThePointAndATapBesideItTakesItAway() {
        ProEditTagActivity activity = TagTestSupport.start().get();
        View display = activity.findViewById(R.id.img_display);
        View dot = activity.findViewById(R.id.dot_image);

        TagTestSupport.tap(display, 100, 100);
        assertEquals(View.VISIBLE, dot.getVisibility());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) dot.getLayoutParams();
        // A tap at (100, 100) in the display is (108, 108) in the dot's frame. The margins take
        // away half the dot's size so that the dot's centre sits on that spot.
        assertEquals(108 - dot.getWidth() / 2, params.leftMargin);
        assertEquals(108 - dot.getHeight() / 2, params.topMargin);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_tag).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_place).getVisibility());

        // A tap 90 px above the point counts as beside it, so it removes the dot and the tag bar.
        TagTestSupport.tap(display, 100, 10);
        assertEquals(View.INVISIBLE, dot.getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.layout_tag).getVisibility());
    }

    @Test
    public void aChosenTextTagIsAddedAtThePointWithTheChosenStyle() throws Exception {
        ProEditTagActivity activity = TagTestSupport.start().get();
        // The list needs the basic online tags, which arrive asynchronously, so the test waits for
        // them.
        OnlineTestSupport.idleUntil(() -> TTagManager.instance().getBasicOnlineArray().size() > 0);
        ViewGroup categories = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.category_ScrollView)).getChildAt(0);
        categories.getChildAt(2).performClick();
        View petsTag = items(bar(activity, R.id.pets_tag_ScrollView)).getChildAt(0);
        petsTag.performClick();
        assertTrue(petsTag.isSelected());
        // Choosing a pets style clears the selection in the other category's bar, so only one
        // style is selected across bars.
        assertFalse(items(bar(activity, R.id.modern_tag_ScrollView)).getChildAt(0).isSelected());

        TagTestSupport.tap(activity.findViewById(R.id.img_display), 100, 100);
        activity.findViewById(R.id.img_tag).performClick();
        // Lets the list open and fill before it is read.
        TagTestSupport.idle(400);
        ListView suggestions = (ListView) activity.findViewById(R.id.tag_text_list);
        // Item 0 is a section header carrying a title; item 5 is a text entry carrying content.
        assertEquals("Moments", ((TagListItemInfo) suggestions.getAdapter().getItem(0)).title);
        int sunnyDay = 5;
        assertEquals("sunny day", ((TagListItemInfo) suggestions.getAdapter().getItem(sunnyDay)).content);
        // The clicked view is built by the list's own adapter, as a real tap on that row would
        // supply.
        suggestions.performItemClick(suggestions.getAdapter().getView(sunnyDay, null, suggestions), sunnyDay, sunnyDay);
        TagTestSupport.idle(400);

        ViewGroup area = (ViewGroup) activity.findViewById(R.id.ly_imgae_area);
        // A new tag is appended as the last child of the image area.
        TTagView tag = (TTagView) area.getChildAt(area.getChildCount() - 1);
        assertEquals("sunny day", tag.getContent());
        assertEquals(View.VISIBLE, tag.getVisibility());
        // The new tag has the pets head colour because that style was selected when the text was
        // picked.
        assertEquals(PETS_HEAD, TagTestSupport.tagBackground(tag).getPixel(2, 2));
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tag.getLayoutParams();
        // The margins plus the tag's pinch point equal the dot's spot, 108, so the tag's anchor
        // sits exactly where the point was placed.
        assertEquals(108, params.leftMargin + tag.getViewPinchPOs().x);
        assertEquals(108, params.topMargin + tag.getViewPinchPOs().y);
        assertEquals(View.INVISIBLE, ProEditTagActivity.getTagListView(activity).getVisibility());
        // A chosen text goes to the front of the history.
        assertEquals("sunny day", TTagManager.instance().getBasicHistoryArray().get(0).content);
    }

    @Test
    public void aTagDragsFlipsAndIsDeletedOnlyAfterConfirming() {
        ProEditTagActivity activity = TagTestSupport.start().get();
        TTagView tag = TagTestSupport.addTextTag(activity, 100, 100, "home");
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tag.getLayoutParams();
        int left = params.leftMargin;
        int top = params.topMargin;

        TagTestSupport.touch(tag, MotionEvent.ACTION_DOWN, 10, 10);
        TagTestSupport.touch(tag, MotionEvent.ACTION_MOVE, 40, 30);
        TagTestSupport.touch(tag, MotionEvent.ACTION_UP, 40, 30);
        TagTestSupport.idle(400);
        assertEquals(left + 30, params.leftMargin);
        // A drag from (10, 10) to (40, 30) shifts both margins by the finger's travel, 30 and 20.
        assertEquals(top + 20, params.topMargin);

        int point = params.leftMargin + tag.getViewPinchPOs().x;
        assertEquals(MODERN_HEAD, TagTestSupport.tagBackground(tag).getPixel(2, 2));
        // A short tap flips the tag: the head colour leaves the left edge and shows at the right
        // edge, width − 3.
        TagTestSupport.tap(tag, 10, 10);
        assertNotEquals(MODERN_HEAD, TagTestSupport.tagBackground(tag).getPixel(2, 2));
        assertEquals(MODERN_HEAD, TagTestSupport.tagBackground(tag).getPixel(TagTestSupport.tagBackground(tag).getWidth() - 3, 2));
        // After the flip the margins change so that the anchor stays at the same screen x.
        assertEquals(point, params.leftMargin + tag.getViewPinchPOs().x);

        ViewGroup area = (ViewGroup) activity.findViewById(R.id.ly_imgae_area);
        // The same tag is long-pressed twice: cancel first, which keeps it, then confirm, which
        // removes it.
        for (int button : new int[] {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            TagTestSupport.touch(tag, MotionEvent.ACTION_DOWN, 10, 10);
            // Holding the press for 1000 ms lets the long-press timer fire before the finger
            // lifts.
            TagTestSupport.idle(1000);
            TagTestSupport.touch(tag, MotionEvent.ACTION_UP, 10, 10);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(activity.getString(R.string.confirm_delete), shadowOf(dialog).getMessage().toString());
            dialog.getButton(button).performClick();
            TagTestSupport.idle(100);
            // The tag is still in the image area only after the negative button.
            assertEquals(button == DialogInterface.BUTTON_NEGATIVE, tag.getParent() == area);
        }
        // Deleting the only tag also empties the tag id list and clears the added flag.
        assertTrue(ProEditTagActivity.getTagButtonIds(activity).isEmpty());
        assertFalse(ProEditTagActivity.isTagAdded(activity));
    }

    @Test
    public void theTipShowsOnceOnTheFirstTag() {
        ProEditTagActivity activity = TagTestSupport.start().get();
        ViewGroup home = (ViewGroup) activity.findViewById(R.id.home_layout);
        TagTestSupport.addTextTag(activity, 100, 100, "first");
        // The tip is appended as a Button, the home layout's last child, when the first tag is
        // added.
        Button tip = (Button) home.getChildAt(home.getChildCount() - 1);
        assertEquals(activity.getString(R.string.tag_long_press_prompt), tip.getText().toString());
        tip.performClick();
        // Clicking the tip removes it from the layout.
        assertFalse(tip.getParent() == home);

        TagTestSupport.addTextTag(activity, 150, 150, "second");
        // The second tag and the first tag of a fresh activity show no tip, so its once-only state
        // outlives the first activity.
        ProEditTagActivity again = TagTestSupport.start().get();
        TagTestSupport.addTextTag(again, 100, 100, "third");
        for (ViewGroup layout : new ViewGroup[] {home, (ViewGroup) again.findViewById(R.id.home_layout)}) {
            for (int i = 0; i < layout.getChildCount(); i++) {
                assertFalse(layout.getChildAt(i) instanceof Button);
            }
        }
    }

    @Test
    public void acceptDrawsTheTagsIntoTheSavedPicture() throws Exception {
        ProEditTagActivity activity = TagTestSupport.start().get();
        TTagView tag = TagTestSupport.addTextTag(activity, 100, 100, "here");
        // The tag's screen rectangle is taken before accept, while the tag is still laid out.
        Rect onScreen = ProEditTagActivity.getViewRectOnScreen(activity, tag);
        // Scales screen pixels to photo pixels: the saved picture is 300 rows high, set against
        // the shown image's height.
        float scale = 300f / ProEditTagActivity.getImageRect(activity).height();

        activity.findViewById(R.id.action_bar_accept).performClick();
        OnlineTestSupport.idleUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bitmap saved = BitmapProcessor.getInstance().getCurrentBitmap();
        int x = (int) ((onScreen.left - ProEditTagActivity.getImageBounds(activity).left + tag.getSpace()) * scale);
        int y = (int) ((onScreen.top - ProEditTagActivity.getImageBounds(activity).top + tag.getSpace()) * scale);
        // 3 px inside that corner must be the head colour, while 3 px outside and the far corner
        // (390, 290) stay the photo's white.
        assertEquals(MODERN_HEAD, saved.getPixel(x + 3, y + 3));
        assertEquals(Color.WHITE, saved.getPixel(x - 3, y - 3));
        assertEquals(Color.WHITE, saved.getPixel(390, 290));
    }

    @Test
    public void backClosesTheOpenListFirstThenLeavesWithoutAPicture() {
        ProEditTagActivity activity = TagTestSupport.start().get();
        TagTestSupport.tap(activity.findViewById(R.id.img_display), 100, 100);
        activity.findViewById(R.id.img_tag).performClick();
        TagTestSupport.idle(400);
        // While the text list is open, the bottom tag bar is hidden.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ly_bottom_tag).getVisibility());

        activity.onBackPressed();
        TagTestSupport.idle(400);
        // The first back only closes the list and restores the bottom bar. The second back leaves
        // with a cancelled result.
        assertEquals(View.INVISIBLE, ProEditTagActivity.getTagListView(activity).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ly_bottom_tag).getVisibility());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
