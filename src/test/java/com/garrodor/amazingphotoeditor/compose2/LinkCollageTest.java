/*
 * Robolectric tests drive the collage screen's strip module with solid-colour photos and check the
 * blocks it stacks, swapping, text and filter edits, the saved image and the EXIF date and place
 * labels. openStory opens the collage, switches to the strip module, picks the first layout and
 * collects every LinkBaseView in the fragment's view, which the tests read as header first and
 * footer last. Each click is followed by idle() so that posted work runs before the next step.
 * shown() samples one pixel of an ImageView's bitmap, so a solid-colour photo compares exactly
 * against a Color constant. Tests that need other photos call openStory again, which replaces both
 * fields.
 */
package com.garrodor.amazingphotoeditor.compose2;

import static com.garrodor.amazingphotoeditor.compose2.CollageTestSupport.findAll;
import static com.garrodor.amazingphotoeditor.compose2.CollageTestSupport.idle;
import static com.garrodor.amazingphotoeditor.compose2.CollageTestSupport.tool;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brinedor.comlib.ui.HorizontalListView;
import com.brinedor.fotoproedit.activity.EditorTestSupport;
import com.brinedor.fotoproedit.activity.ProEditAdjustActivity;
import com.calmedex.OnlineTestSupport;
import com.garrodor.amazingphotoeditor.NewPhotoShareActivity;
import com.garrodor.amazingphotoeditor.R;
import com.garrodor.amazingphotoeditor.link.view.LinkBaseView;
import com.garrodor.amazingphotoeditor.link.view.LocationLabel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LinkCollageTest {
    /**
     * Replaced on every openStory call, so tests that reopen the collage read the new activity
     * through it.
     */
    private ComposePhotoesActivity2 activity;
    /**
     * The strip's blocks in the order findAll returns them, which the tests treat as top to
     * bottom: header, bodies, footer.
     */
    private List<View> blocks;

    @Before
    public void setUp() throws Exception {
        // Three 200 x 200 photos in red, green and blue order, so each block's photo can be told
        // apart by its colour.
        openStory(CollageTestSupport.photos(200, 200, Color.RED, Color.GREEN, Color.BLUE));
    }

    /** The collage of the photos in the Story strip layout. */
    private void openStory(ArrayList<String> photos) throws Exception {
        activity = CollageTestSupport.openCollage(photos);
        // Switching to the strip module must finish, through idle(), before the layout button
        // exists to be clicked.
        activity.findViewById(R.id.btn_module_link).performClick();
        idle();
        activity.findViewById(R.id.img_item1).performClick();
        idle();
        // Collected only after the layout click has idled; read earlier, the list would hold the
        // previous layout's blocks or none.
        blocks = findAll(activity.getLinkFragement().getView(), v -> v instanceof LinkBaseView);
    }

    private LinkBaseView block(int index) {
        // An index past the strip's block count throws IndexOutOfBoundsException, which fails the
        // test.
        return (LinkBaseView) blocks.get(index);
    }

    private static int shown(ImageView view) {
        // Pixel (1, 1) is enough because each test photo is one flat colour; a drawable that is
        // not a BitmapDrawable throws ClassCastException here.
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(1, 1);
    }

    @Test
    public void theStoryLayoutStacksTheOrderedPhotosInHeaderBodiesAndFooter() {
        assertEquals("Story", activity.getComposeInfo().name);
        // Three photos: the header, a one-photo body, a two-photo body, the footer.
        assertEquals(4, blocks.size());
        // The header holds no photo, so its first sub image is null rather than an empty view.
        assertEquals(null, block(0).subImage1());
        assertEquals(Color.RED, shown(block(1).subImage1()));
        assertEquals(Color.GREEN, shown(block(2).subImage1()));
        assertEquals(Color.BLUE, shown(block(2).subImage2()));
        // Blocks stack with no gap: the two-photo body starts where the header plus the one-photo
        // body end, taking the header's top as 0.
        assertEquals(block(0).getHeight() + block(1).getHeight(), block(2).getTop());
    }

    @Test
    public void aLongPressedPhotoSwapsWithTheNextOneTapped() {
        // A long press arms swapping on the red photo; the next tap picks its partner.
        block(1).subImage1().performLongClick();
        block(2).subImage2().performClick();
        // Red and blue trade places, and green in the same body is left where it was.
        assertEquals(Color.BLUE, shown(block(1).subImage1()));
        assertEquals(Color.RED, shown(block(2).subImage2()));
        // Swapping is over: a tap selects the photo again.
        block(2).subImage2().performClick();
        // The edit bar shows again, which proves the tap after a swap selects the photo instead of
        // swapping once more.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.proedit_bar).getVisibility());
    }

    @Test
    public void aTappedTextIsEditedInTheEditorBar() {
        // The header's first TextView is the story title.
        TextView title = (TextView) findAll(block(0), v -> v instanceof TextView).get(0);
        title.performClick();
        EditText editor = (EditText) activity.findViewById(R.id.textEditor);
        // A tap on the title shows the editor bar already holding the title's current text.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textEditorBar).getVisibility());
        assertEquals("My Story", editor.getText().toString());
        editor.setText("Our trip");
        // Modify copies the editor's text into the title and hides the bar as INVISIBLE, not GONE.
        activity.findViewById(R.id.textModifyButton).performClick();
        assertEquals("Our trip", title.getText().toString());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.textEditorBar).getVisibility());
    }

    @Test
    public void aFilterPickedInTheEditBarReplacesTheSelectedPhoto() throws Exception {
        block(1).subImage1().performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.proedit_bar).getVisibility());
        // The filter tool is only reachable once a photo is selected and the edit bar is up.
        tool(activity, "filter").performClick();
        HorizontalListView filters = (HorizontalListView) activity.findViewById(R.id.filter_list);
        assertEquals(View.VISIBLE, filters.getVisibility());
        // Position 1 is the second filter in the list.
        filters.performItemClick(null, 1, 1);
        // The filter is applied asynchronously, so the test polls until the red pixel has changed.
        OnlineTestSupport.idleUntil(() -> shown(block(1).subImage1()) != Color.RED);
        int gray = shown(block(1).subImage1());
        // Equal red and green channels mark the result as gray.
        assertEquals(Color.red(gray), Color.green(gray));
        // The activity's bitmap list changes too, not just the view, so a later save renders the
        // filtered photo.
        assertEquals(gray, activity.getBitmaps().get(0).getPixel(1, 1));
    }

    @Test
    public void saveWritesTheStripAndOpensTheShareScreen() {
        activity.findViewById(R.id.btn_save).performClick();
        // Save starts the share screen rather than finishing, so the next started activity carries
        // the result.
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewPhotoShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(activity.getImagePaths(), share.getStringArrayListExtra("CollageIds"));
        // The extra's key is spelled as the share screen reads it.
        assertTrue(share.getBooleanExtra("colloageReIn", false));
        File saved = new File(Uri.parse(share.getStringExtra("PhotoShareActivity_ToShareImageUri")).getPath());
        Bitmap result = BitmapFactory.decodeFile(saved.getPath());
        // The low-memory rendering is 412 wide; the first body's photo is red.
        assertEquals(412, result.getWidth());
        // Screen-to-file factor, for example 412 / 824 = 0.5 for an 824-wide block.
        float scale = 412f / block(0).getWidth();
        // x 206 is the middle of 412; y is the first body's vertical centre on screen times the
        // scale.
        int red = result.getPixel(206, (int) ((block(1).getTop() + block(1).getHeight() / 2) * scale));
        // Channel ranges rather than exact equality allow for compression and resampling in the
        // saved file.
        assertTrue(Color.red(red) > 200 && Color.green(red) < 60);
    }

    @Test
    public void aBodyThatNeedsMorePhotosThanRemainIsSkipped() throws Exception {
        // With only two photos, the two-photo body cannot be filled after the first body has taken
        // red.
        openStory(CollageTestSupport.photos(200, 200, Color.RED, Color.GREEN));
        // Header, one-photo body, (two-photo body skipped), one-photo body again, footer.
        assertEquals(4, blocks.size());
        assertEquals(Color.RED, shown(block(1).subImage1()));
        assertEquals(Color.GREEN, shown(block(2).subImage1()));
        // The one-photo body used again has no second sub image, so it is null.
        assertEquals(null, block(2).subImage2());
    }

    @Test
    public void aPhotoThatNoBodyCanHoldIsLeftOutInsteadOfFreezingTheScreen() throws Exception {
        // Only the two-photo body: after it one of the three photos is left, which no body can hold.
        activity.getComposeInfo().bodyInfoArray = activity.getComposeInfo().bodyInfoArray.subList(1, 2);
        // The layout is built on a thread of its own, so that one that never ends fails the test.
        Thread layout = new Thread(activity.getLinkFragement()::buildLinkInfoList);
        // As a daemon, a layout thread stuck in a loop cannot keep the JVM from exiting after the
        // test fails.
        layout.setDaemon(true);
        layout.start();
        // Waits at most ten seconds; a build that ends returns sooner.
        layout.join(10000);
        // A thread still running after the wait means building the list never ended.
        assertFalse(layout.isAlive());
        // Picking the layout again and idling rebuilds the views from the trimmed body list.
        activity.findViewById(R.id.img_item1).performClick();
        idle();
        blocks = findAll(activity.getLinkFragement().getView(), v -> v instanceof LinkBaseView);
        // Header, the two-photo body, footer.
        assertEquals(3, blocks.size());
        // Red and green fill the two-photo body and blue is left out.
        assertEquals(Color.RED, shown(block(1).subImage1()));
        assertEquals(Color.GREEN, shown(block(1).subImage2()));
    }

    @Test
    public void thePhotosDateAndPlaceFillTheHeaderAndFooterLabels() throws Exception {
        ArrayList<String> photos = CollageTestSupport.photos(200, 200, Color.RED, Color.GREEN);
        for (String photo : photos) {
            // The EXIF tags are written into each photo file, found by its URI's path.
            ExifInterface exif = new ExifInterface(Uri.parse(photo).getPath());
            exif.setAttribute(ExifInterface.TAG_DATETIME, "2020:05:17 10:30:00");
            // Degrees, minutes and seconds as rationals: 41 + 12/60 = 41.20, and 73 + 30/60 =
            // 73.50, which the W reference makes negative.
            exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, "41/1,12/1,0/1");
            exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, "N");
            exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, "73/1,30/1,0/1");
            exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, "W");
            exif.saveAttributes();
        }
        // Reopened only after the EXIF is saved, so the header and footer labels read the new
        // tags.
        openStory(photos);
        // The header's date label is found by its "date" tag and shows the EXIF date with dots
        // instead of colons.
        assertEquals("2020.05.17", ((TextView) findAll(block(0), v -> "date".equals(v.getTag())).get(0)).getText().toString());
        // The footer, the last block, holds a LocationLabel that prints latitude then longitude to
        // two decimals.
        assertEquals("41.20, -73.50", ((TextView) findAll(blocks.get(blocks.size() - 1), v -> v instanceof LocationLabel).get(0)).getText().toString());
    }

    @Test
    public void anEditorOfTheEditBarEditsTheSelectedPhotoAndTheSaveHasIt() throws Exception {
        // Selecting the first body's photo makes it the target of the adjust editor.
        block(1).subImage1().performClick();
        // The lambda runs on the opened adjust screen; it sets the seek bar and accepts.
        EditorTestSupport.acceptIn(activity, tool(activity, "adjust"), ProEditAdjustActivity.class, adjust -> {
            ((SeekBar) adjust.findViewById(R.id.seekbar_adjust)).setProgress(25);
            adjust.findViewById(R.id.action_bar_accept).performClick();
        });
        // At progress 25, pure red comes back as rgb(128, 0, 0), while the green photo in the next
        // block is untouched.
        assertEquals(Color.rgb(128, 0, 0), shown(block(1).subImage1()));
        assertEquals(Color.GREEN, shown(block(2).subImage1()));

        activity.findViewById(R.id.btn_save).performClick();
        Bitmap result = BitmapFactory.decodeFile(Uri.parse(shadowOf(activity).getNextStartedActivity().getStringExtra("PhotoShareActivity_ToShareImageUri")).getPath());
        // Sampled as in the save test: x 206 and the first body's centre, scaled by 412 over the
        // on-screen width.
        int darker = result.getPixel(206, (int) ((block(1).getTop() + block(1).getHeight() / 2) * 412f / block(0).getWidth()));
        // A range of 12 around 128 allows for lossy encoding of the saved file.
        assertTrue(Math.abs(Color.red(darker) - 128) < 12 && Color.green(darker) < 40);
    }
}
