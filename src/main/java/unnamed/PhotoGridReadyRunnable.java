package unnamed;

import com.brinedor.adClasses.ADPhotoSelectorActicity;

/**
 * The ad picker's photo grid is shown: its wait dialog goes.
 */
public class PhotoGridReadyRunnable implements Runnable {
    final ADPhotoSelectorActicity activity;

    public PhotoGridReadyRunnable(ADPhotoSelectorActicity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ADPhotoSelectorActicity.hideLoadingDialog(activity);
    }
}
