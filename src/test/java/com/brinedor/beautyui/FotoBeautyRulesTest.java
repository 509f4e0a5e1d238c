/*
 * Checks rules of the beauty editor that need no editing: how photos are decoded and sized, when
 * the activity refuses to open, how a preset extra is applied, how back steps out of a tool and
 * where a save goes when no caller waits for the result. Decoding is called directly as a static
 * method. The other tests build the activity through Robolectric and drive the main looper by
 * hand.
 */
package com.brinedor.beautyui;

import static com.brinedor.beautyui.BeautyTestSupport.awaitIdle;
import static com.brinedor.beautyui.BeautyTestSupport.editorIntent;
import static com.brinedor.beautyui.BeautyTestSupport.photo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.garrodor.amazingphotoeditor.NewPhotoShareActivity;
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

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FotoBeautyRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void decodesUprightWithinTheSizeLimitWithEvenSides() throws Exception {
        // The longer side is capped at 200: 301 x 201 scales by 200 / 301 to a height of about
        // 133.6, and the expected height is the even 132.
        Bitmap wide = FotoBeautyActivity.decodeBitmap(photo(context, 301, 201), 200);
        assertEquals(200, wide.getWidth());
        assertEquals(132, wide.getHeight());

        File jpeg = new File(context.getCacheDir(), "turned.jpg");
        try (FileOutputStream out = new FileOutputStream(jpeg)) {
            Bitmap.createBitmap(240, 180, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(jpeg.getPath());
        // A plain 240 x 180 JPEG tagged as turned a quarter turn must decode upright as 180 x 240,
        // with the limit of 1000 leaving its size alone.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        Bitmap upright = FotoBeautyActivity.decodeBitmap(Uri.fromFile(jpeg), 1000);
        assertEquals(180, upright.getWidth());
        assertEquals(240, upright.getHeight());
    }

    @Test
    public void closesWithoutAPhotoToEdit() throws Exception {
        Intent noExtras = new Intent(context, FotoBeautyActivity.class);
        Intent noPhoto = new Intent(context, FotoBeautyActivity.class).putExtra("isFromCamera", true);
        Intent missingFile = editorIntent(context, Uri.fromFile(new File(context.getCacheDir(), "gone.png")));
        for (Intent intent : new Intent[] {noExtras, noPhoto, missingFile}) {
            // create() alone is enough: with no extras, with only the camera flag, or with a URI
            // to a missing file, the activity must already be finishing.
            assertTrue(Robolectric.buildActivity(FotoBeautyActivity.class, intent).create().get().isFinishing());
        }
    }

    @Test
    public void thePresetExtraPicksItsPreset() throws Exception {
        // The preset extra carries a string resource id; R.string.Light must select preset 10 and
        // mark its thumbnail as selected.
        FotoBeautyActivity activity = Robolectric.buildActivity(FotoBeautyActivity.class, editorIntent(context, photo(context, 240, 180))
                .putExtra(FotoBeautyActivity.presetFilterSelectExtra, R.string.Light)).setup().get();
        awaitIdle(activity);

        assertEquals(10, activity.adjustView.curPresetType);
        assertTrue(activity.adjustView.mPresetContainer.mPresetScroll.findViewWithTag(10).isSelected());
    }

    @Test
    public void backClosesTheAdjustBarBeforeLeaving() throws Exception {
        FotoBeautyActivity activity = Robolectric.buildActivity(FotoBeautyActivity.class, editorIntent(context, photo(context, 240, 180))).setup().get();
        awaitIdle(activity);
        activity.skinSmoothButton.performClick();

        // The first back press only closes the adjust bar and brings back the action bar; the
        // second leaves with RESULT_CANCELED.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, activity.adjustBarView.getVisibility());
        assertEquals(View.VISIBLE, activity.actionBarView.getVisibility());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void saveWithoutACallerSharesThePicture() throws Exception {
        FotoBeautyActivity activity = Robolectric.buildActivity(FotoBeautyActivity.class, editorIntent(context, photo(context, 240, 180))).setup().get();
        awaitIdle(activity);

        // Without needReturnUriExtra, saving must start the share screen with the written file and
        // keep the editor open; the loop polls for up to about 5 s for the started activity.
        activity.actionBarView.findViewById(R.id.layout_save).performClick();
        Intent share = null;
        for (int i = 0; i < 250 && share == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            share = shadowOf(activity).getNextStartedActivity();
        }

        assertEquals(NewPhotoShareActivity.class.getName(), share.getComponent().getClassName());
        assertTrue(new File(Uri.parse(share.getStringExtra("PhotoShareActivity_ToShareImageUri")).getPath()).exists());
        assertFalse(activity.isFinishing());
    }
}
