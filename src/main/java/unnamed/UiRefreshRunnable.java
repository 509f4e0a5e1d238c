package unnamed;

import com.brinedor.beautyui.FotoBeautyActivity;

/**
 * Shows the newly rendered picture on the main thread, and asks for a render again if a change
 * came too late for the last one.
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
        FotoBeautyActivity.setProcessing(activity, false);
        if (FotoBeautyActivity.needsRefresh(activity)) {
            FotoBeautyActivity.invokeSaveEditModel(activity, activity.adjustView.getPresetModel(FotoBeautyActivity.getPresetIndex(activity)));
        }
    }
}
