/*
 * Takes the beauty editor's worker results on the main looper and acts on the message's what. When
 * the engine is ready, it loads the preset into the adjust view. When no face is found, it shows
 * the no-face dialog. For a save, it passes the saved picture's Uri back to the caller or on to
 * the share screen. The activity is held weakly, and a message is dropped once the activity is
 * gone or destroyed.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.brinedor.beautyui.FotoBeautyActivity;
import com.garrodor.amazingphotoeditor.NewPhotoShareActivity;

import java.lang.ref.WeakReference;

/**
 * The beauty editor's main-thread end of its worker threads: the engine is ready (or found no
 * face), or the picture is saved.
 */
public class UiHandler extends Handler {
    public static final int ENGINE_READY = 1;
    public static final int NO_FACE = 2;
    /** obj: the saved picture's Uri. */
    public static final int SAVED = 3;

    /**
     * Held weakly so that a queued message cannot keep a closed editor alive.
     */
    final WeakReference<FotoBeautyActivity> activity;

    public UiHandler(FotoBeautyActivity activity) {
        super(Looper.getMainLooper());
        this.activity = new WeakReference<FotoBeautyActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        FotoBeautyActivity a = activity.get();
        if (a == null || FotoBeautyActivity.isDestroyed(a)) {
            return;
        }
        // Progress is hidden for every message that gets this far, including a save that carries
        // no Uri.
        a.hideProgress();
        if (msg.what == ENGINE_READY) {
            int preset = FotoBeautyActivity.getPresetIndex(a);
            a.adjustView.setPresetType(preset);
            a.adjustView.setPresetModel(preset);
            a.adjustView.updateUiByModel();
            // The preset strip gets a 120 x 120 thumbnail of the source picture.
            a.adjustView.setPresetScrollImage(BitmapUtils.createThumbnail(a.sourceBitmap, 120, 120));
        } else if (msg.what == NO_FACE) {
            a.showDefectFaceDialog();
        } else if (msg.obj == null) {
            return;
        } else if (FotoBeautyActivity.isNeedReturnUri(a)) {
            a.setResult(FotoBeautyActivity.RESULT_OK, new Intent().putExtra(FotoBeautyActivity.returnImageUriExtra, msg.obj.toString()));
            a.finish();
        } else {
            a.startActivity(new Intent(a, NewPhotoShareActivity.class)
                    .putExtra(NewPhotoShareActivity.ImageUriToShare, msg.obj.toString()));
        }
    }
}
