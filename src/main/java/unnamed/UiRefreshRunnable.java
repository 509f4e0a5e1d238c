package unnamed;

import com.brinedor.beautyui.FotoBeautyActivity;

/**
 * Shows the newly rendered picture on the main thread.
 */
public class UiRefreshRunnable implements Runnable {
    final FotoBeautyActivity activity;

    public UiRefreshRunnable(FotoBeautyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.resultBitmap != null) {
            FotoBeautyActivity.getImageZoomView(activity).setImageBitmap(activity.resultBitmap);
        }
        activity.hideProgress();
        activity.adjustView.updateUiByModel();
        FotoBeautyActivity.setNeedsRefresh(activity, false);
        FotoBeautyActivity.setProcessing(activity, false);
    }
}
