/*
 * Robolectric tests of the square editor used before an Instagram share, opened on a red photo 40
 * wide and 20 high. Before each test the save folder is pointed at a fresh temporary "saved"
 * folder, and the editor is opened with the extras the share screen sends. save() taps accept and
 * decodes the single file written, then deletes it so that a later save in the same test is again
 * the folder's only file.
 */
package com.garrodor.amazingphotoeditor;

import static com.garrodor.amazingphotoeditor.EditTestSupport.assertColor;
import static com.garrodor.amazingphotoeditor.EditTestSupport.decode;
import static com.garrodor.amazingphotoeditor.EditTestSupport.photo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import unnamed.StoragePath;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoShareToInstagramActivityTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * The save folder; save() requires exactly one file in it after each accept.
     */
    private File folder;

    private PhotoShareToInstagramActivity editor;

    /** Opens the square editor as the share screen does, on a red photo 40 wide and 20 high. */
    @Before
    public void setUp() throws Exception {
        File photo = photo(new File(temp.getRoot(), "wide.jpg"), 40, 20, Color.RED);
        folder = temp.newFolder("saved");
        // Points the app's save location at the temporary folder so the editor writes where save()
        // lists files.
        StoragePath.setPath(folder.getPath());
        Intent intent = new Intent().putExtra("KSHARETOINSTAGRAM", true).putExtra("kimageuri", Uri.fromFile(photo).toString());
        editor = Robolectric.buildActivity(PhotoShareToInstagramActivity.class, intent).setup().get();
    }

    private Bitmap save() {
        editor.findViewById(R.id.action_bar_accept).performClick();
        // Accept both writes the file and finishes the editor.
        assertTrue(editor.isFinishing());
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        Bitmap square = decode(saved[0]);
        // Deleting keeps the count at one for the next save in the same test.
        saved[0].delete();
        return square;
    }

    @Test
    public void savesThePhotoOnASquareOfItsLongerSide() {
        // Black fill: the 40x20 photo sits on a 40x40 square, and the 20 rows it lacks become
        // black bars. So row 3 is black while the centre row 20 is red.
        editor.findViewById(R.id.black_view).performClick();
        Bitmap square = save();
        assertEquals(40, square.getWidth());
        assertEquals(40, square.getHeight());
        assertColor(Color.BLACK, square.getPixel(20, 3));
        assertColor(Color.RED, square.getPixel(20, 20));
    }

    @Test
    public void blurFillsTheSquareWithThePhotoAndCropTakesItsShorterSide() {
        // Blur fill builds the background from the photo itself, so even row 3 near the top stays
        // red.
        editor.findViewById(R.id.blur_view).performClick();
        Bitmap blurred = save();
        assertEquals(40, blurred.getHeight());
        assertColor(Color.RED, blurred.getPixel(20, 3));

        // Crop takes the shorter side: a 40x20 photo gives a 20x20 square.
        editor.findViewById(R.id.button_1).performClick();
        Bitmap cropped = save();
        assertEquals(20, cropped.getWidth());
        assertEquals(20, cropped.getHeight());
    }
}
