package unnamed;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.garrodor.amazingphotoeditor.R;
import com.garrodor.amazingphotoeditor.compose2.ComposePhotoesActivity2;
import com.obrora.activity.compose.LinkComposeFragement;

import java.io.File;

/**
 * Saves the strip editor's rendering off the UI thread, then, back on it, opens the share screen
 * on the file and frees the editor's photos.
 */
public class ComposeResultRunnable implements Runnable {
    final LinkComposeFragement fragement;
    final Bitmap bitmap;
    private boolean saved;
    private File file;

    public ComposeResultRunnable(LinkComposeFragement fragement, Bitmap bitmap) {
        this.fragement = fragement;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if (!saved) {
            file = ComposePhotoesActivity2.saveResult(bitmap);
            saved = true;
            fragement.activity.runOnUiThread(this);
            return;
        }
        fragement.activity.a();
        if (file == null) {
            Toast.makeText(fragement.activity, R.string.collage_save_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        ComposePhotoesActivity2.openShare(fragement.activity, file, null);
        LinkComposeFragement.releaseAllFor(fragement);
    }
}
