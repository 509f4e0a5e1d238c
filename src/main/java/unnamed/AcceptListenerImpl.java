package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;

import com.brinedor.fotoproedit.activity.ProEditZongYiActivity;
import com.garrodor.amazingphotoeditor.InstagramPhotoEditView;

/**
 * Accept and back of an editor's action bar; each constructor names the editor it serves.
 */
public class AcceptListenerImpl implements AcceptListener, ResultCallback {
    InstagramPhotoEditView instagramView;
    ProEditZongYiActivity zongYiActivity;

    /** The Instagram square editor: the square picture is saved, or the editor is left. */
    public AcceptListenerImpl(InstagramPhotoEditView instagramView) {
        this.instagramView = instagramView;
    }

    /**
     * The caption editor: accept draws the captions into the photo at its own size and saves the
     * result as the photo being edited (RESULT_OK once saved); with no caption, or on back, the
     * screen closes unchanged.
     */
    public AcceptListenerImpl(ProEditZongYiActivity activity) {
        this.zongYiActivity = activity;
    }

    @Override
    public void acceptClicked() {
        if (instagramView != null) {
            instagramView.savePhoto();
        } else if (zongYiActivity.composeView != null && zongYiActivity.composeView.hasZiMu()) {
            Bitmap source = ProEditZongYiActivity.getSourceBitmap(zongYiActivity);
            Bitmap result = ProEditZongYiActivity.createBitmapFor(zongYiActivity, source.getWidth(), source.getHeight());
            BitmapProcessor.getInstance().saveResultBitmap(this, result, zongYiActivity);
        } else {
            ProEditZongYiActivity.finishWithResultFor(zongYiActivity);
        }
    }

    @Override
    public void backClicked() {
        if (instagramView != null) {
            instagramView.back();
        } else {
            ProEditZongYiActivity.finishWithResultFor(zongYiActivity);
        }
    }

    /** The caption editor's picture is saved. */
    @Override
    public void onResult(Boolean saved) {
        zongYiActivity.setResult(Boolean.TRUE.equals(saved) ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
        zongYiActivity.finish();
    }
}
