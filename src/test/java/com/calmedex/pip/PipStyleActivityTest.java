package com.calmedex.pip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import com.calmedex.OnlineTestSupport;
import com.calmedex.pip.activity.PipStyleActivity;
import com.garrodor.amazingphotoeditor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.StoragePath;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PipStyleActivityTest {

    @Before
    public void setUp() throws Exception {
        OnlineTestSupport.setUp();
    }

    @Test
    public void appliesTheFirstSceneToThePickedPhotoAndSavesIt() throws Exception {
        Bitmap photo = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        File photoFile = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        FileOutputStream out = new FileOutputStream(photoFile);
        photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PipStyleActivity.class)
                .putExtra("SelectedImageUri", Uri.fromFile(photoFile).toString());

        PipStyleActivity activity = Robolectric.buildActivity(PipStyleActivity.class, intent).setup().get();
        assertEquals("bottle", activity.getSceneInfo().name);
        activity.findViewById(R.id.action_bar_accept).performClick();
        OnlineTestSupport.idleUntil(() -> activity.findViewById(R.id.pip_result) != null);
        activity.findViewById(R.id.pip_process_action_bar).findViewById(R.id.action_bar_accept).performClick();

        File[] saved = new File(StoragePath.getPath()).listFiles((dir, name) -> name.startsWith("PIP_"));
        assertEquals(1, saved.length);
        Bitmap result = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(612, result.getWidth());
        // The bottle's window (62,30)-(335,605) holds the photo in colour, cut to the oval mask.
        int inside = result.getPixel(198, 317);
        assertTrue(Color.red(inside) > 200 && Color.green(inside) < 60);
        // Outside the window the photo is grey.
        int outside = result.getPixel(500, 300);
        assertTrue(Math.abs(Color.red(outside) - Color.green(outside)) < 20 && Color.red(outside) > 40);
        // The mask's corners leave the grey background in the window's corners.
        int corner = result.getPixel(70, 40);
        assertTrue(Math.abs(Color.red(corner) - Color.green(corner)) < 20);
    }
}
