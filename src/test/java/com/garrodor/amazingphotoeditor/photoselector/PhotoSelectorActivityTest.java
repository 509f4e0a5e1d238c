/*
 * Robolectric tests for the photo pickers: the multi-photo picker caps selections at its count and
 * hands the chosen URIs in tap order to the collage screen, and the single picker returns one URI
 * that the secret album copies into its own folder. Photos come from
 * TestPhotos.insertIntoMediaStore under a temporary folder, so the grid lists exactly the inserted
 * files.
 */
package com.garrodor.amazingphotoeditor.photoselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.GridView;

import com.brinedor.secretalbum.SecretAlbumActivity;
import com.garrodor.amazingphotoeditor.R;
import com.garrodor.amazingphotoeditor.TestPhotos;
import com.garrodor.amazingphotoeditor.compose2.ComposePhotoesActivity2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PhotoSelectorActivityTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void collagePickerTakesUpToItsCountAndOpensTheCollage() throws Exception {
        // Three files in the media store, so the grid shows three cells.
        File[] photos = TestPhotos.insertIntoMediaStore(temp.getRoot(), "a.jpg", "b.jpg", "c.jpg");
        // A picker count of 2 makes the third tap go over the limit.
        Intent intent = new Intent().putExtra("PhotoMaxCount", 2);
        PhotoSelectorActivity picker = Robolectric.buildActivity(PhotoSelectorActivity.class, intent).setup().get();
        GridView grid = (GridView) picker.findViewById(R.id.grid_photos);
        assertEquals(3, grid.getAdapter().getCount());

        // Positions 0 and 2 are taken; the tap on position 1 is refused and shows the max toast,
        // formatted with the count.
        grid.performItemClick(null, 0, 1);
        grid.performItemClick(null, 2, 3);
        grid.performItemClick(null, 1, 2);
        assertEquals(picker.getString(R.string.photo_selector_max, 2), ShadowToast.getTextOfLatestToast());
        // Accepting starts the collage screen with what was picked and finishes the picker.
        picker.acceptClicked();

        Intent started = shadowOf(picker).getNextStartedActivity();
        assertEquals(ComposePhotoesActivity2.class, shadowOf(started).getIntentClass());
        // The URIs arrive in tap order, first then third, and the refused middle photo is absent.
        assertEquals(Arrays.asList(Uri.fromFile(photos[0]).toString(), Uri.fromFile(photos[2]).toString()),
                started.getStringArrayListExtra("CollageIds"));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void aPhotoPickedForTheSecretAlbumIsCopiedIntoIt() throws Exception {
        File[] photos = TestPhotos.insertIntoMediaStore(temp.getRoot(), "a.jpg", "b.jpg");
        SecretAlbumActivity album = Robolectric.setupActivity(SecretAlbumActivity.class);
        // The album's accept button starts the single picker for a result, and that request intent
        // is reused to build the picker.
        album.findViewById(R.id.action_bar_accept).performClick();
        Intent request = shadowOf(album).getNextStartedActivityForResult().intent;

        Activity picker = Robolectric.buildActivity(SinglePhotoSelectorActivity.class, request).setup().get();
        ((GridView) picker.findViewById(R.id.grid_photos)).performItemClick(null, 1, 2);
        // A single tap is enough: the picker sets RESULT_OK with the tapped photo's URI and
        // finishes at once.
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(Uri.fromFile(photos[1]), result.getData());

        // Handing the result back to the album triggers the copy into its private folder.
        shadowOf(album).receiveResult(request, Activity.RESULT_OK, result);
        assertEquals(1, ((GridView) album.findViewById(R.id.grid_album)).getAdapter().getCount());
        // Copies are kept as files under the app's files directory in "secret_album".
        File[] kept = new File(album.getFilesDir(), "secret_album").listFiles();
        // The stored copy's bytes must read, in UTF-8, as "b.jpg", which ties it to the second
        // photo picked.
        assertEquals("b.jpg", new String(java.nio.file.Files.readAllBytes(kept[0].toPath()), "UTF-8"));
    }
}
