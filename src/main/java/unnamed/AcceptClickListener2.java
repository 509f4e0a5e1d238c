package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;

import com.brinedor.wiw.activity.TWiwActivity;

/**
 * Accept: the filtered photo with the strip's text, at the photo's size, becomes the edited
 * picture and the screen answers RESULT_OK. Back leaves it unchanged.
 */
public class AcceptClickListener2 implements AcceptListener, ResultCallback {
    final TWiwActivity activity;

    public AcceptClickListener2(TWiwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void acceptClicked() {
        TWiwActivity.callHideEditorViews(activity);
        Bitmap source = activity.getSourceBitmap();
        Bitmap result = TWiwActivity.callRenderResultBitmap(activity, source.getWidth(), source.getHeight());
        BitmapProcessor.getInstance().saveResultBitmap(this, result, activity);
    }

    @Override
    public void onResult(Boolean saved) {
        if (saved) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    @Override
    public void backClicked() {
        TWiwActivity.exitActivity(activity);
    }
}
