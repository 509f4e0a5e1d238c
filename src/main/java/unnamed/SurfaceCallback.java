/*
 * Surface callback for the preset strip's renderer. All three callbacks are empty, so creating,
 * resizing or destroying the surface triggers nothing here.
 */
package unnamed;

import android.view.SurfaceHolder;

import com.brinedor.beautyui.TBeautyPresetScrollView;

/**
 * Surface of the preset strip's off-screen renderer; nothing is drawn on it.
 */
public class SurfaceCallback implements SurfaceHolder.Callback {
    final TBeautyPresetScrollView scrollView;

    public SurfaceCallback(TBeautyPresetScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    /**
     * Format and size changes are ignored as well, and no surface state is kept.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
