package unnamed;

import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.brinedor.fotoproedit.activity.ProEditLightActivity;
import com.calmedex.imagerender.ImageGLSurfaceView;

/**
 * Once the image area of the light screen has its size: the current picture is shown in a filter
 * view that fills it, under the opacity toggle, and the wait dialog goes.
 */
public class ImageAreaLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ProEditLightActivity activity;

    public ImageAreaLayoutListener(ProEditLightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        FrameLayout area = ProEditLightActivity.getImageAreaLayout(activity);
        if (area.getWidth() == 0) {
            return;
        }
        area.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        ImageGLSurfaceView view = new ImageGLSurfaceView(activity);
        view.setImageBitmap(BitmapProcessor.getInstance().getCurrentBitmap());
        view.getHolder().addCallback(activity);
        area.addView(view, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        ProEditLightActivity.setGlSurfaceView(activity, view);
        ProEditLightActivity.setOnlineLoader(activity, new FilterProcessor(view));
        activity.hideProcessDialog();
    }
}
