/*
 * Checks the camera screen's shutter under Robolectric: a taken picture is written to a file and
 * handed to the beauty editor with the camera flag, and a failed write shows a toast and leaves
 * the shutter usable. The storage path is global state set through StoragePath, so the second test
 * points it at a bad place and then back to the cache folder.
 */
package com.brinedor.beautyui.gpuimage.sample.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.brinedor.beautyui.FotoBeautyActivity;
import com.garrodor.amazingphotoeditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import unnamed.StoragePath;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActivityCameraTest {

    @Test
    public void theShutterOpensThePictureInTheBeautyEditor() {
        ActivityCameraNew camera = Robolectric.buildActivity(ActivityCameraNew.class).setup().get();

        camera.findViewById(R.id.camera_shutter).performClick();

        Intent editor = shadowOf(camera).getNextStartedActivity();
        assertEquals(FotoBeautyActivity.class.getName(), editor.getComponent().getClassName());
        // The editor is told the picture came from the camera, and its URI extra must point at a
        // file that exists.
        assertTrue(editor.getBooleanExtra("isFromCamera", false));
        assertTrue(new File(Uri.parse(editor.getStringExtra(FotoBeautyActivity.selectedImageUriExtra)).getPath()).exists());
    }

    @Test
    public void aPictureThatCannotBeSavedIsToldAndTheShutterWorksAgain() throws Exception {
        ActivityCameraNew camera = Robolectric.buildActivity(ActivityCameraNew.class).setup().get();
        // A plain file sits where a folder is expected, so writing the picture under it must fail.
        File notAFolder = new File(camera.getCacheDir(), "full");
        assertTrue(notAFolder.createNewFile());
        StoragePath.setPath(notAFolder.getPath() + "/");

        camera.findViewById(R.id.camera_shutter).performClick();
        assertNotNull(ShadowToast.getLatestToast());
        // A failed save must start no editor.
        assertNull(shadowOf(camera).getNextStartedActivity());

        StoragePath.setPath(camera.getCacheDir().getPath() + "/");
        camera.findViewById(R.id.camera_shutter).performClick();
        // Once the path is fixed, the same shutter must work again, so a failure does not leave it
        // blocked.
        assertEquals(FotoBeautyActivity.class.getName(), shadowOf(camera).getNextStartedActivity().getComponent().getClassName());
    }
}
