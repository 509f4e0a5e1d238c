package unnamed;

import com.brinedor.adClasses.ADPhotoSelectorActicity;

/**
 * Shows or hides the ad picker's wait dialog, on the UI thread.
 */
public class LoadingStateRunnable implements Runnable {
    final ADPhotoSelectorActicity activity;
    final boolean show;

    public LoadingStateRunnable(ADPhotoSelectorActicity activity, boolean show) {
        this.activity = activity;
        this.show = show;
    }

    @Override
    public void run() {
        if (show) {
            ADPhotoSelectorActicity.showLoadingDialog(activity);
        } else {
            ADPhotoSelectorActicity.hideLoadingDialog(activity);
        }
    }
}
