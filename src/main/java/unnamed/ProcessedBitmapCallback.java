/*
 * Handles the result of processing the photo picked on the ad picker. A failure shows a short
 * crop-error toast. A success opens the filter, stretch or light pen editor, depending on the
 * activity's ad type.
 */
package unnamed;

import android.widget.Toast;

import com.brinedor.adClasses.ADPhotoSelectorActicity;
import com.brinedor.adClasses.ADPhotoSelectorActicity$ADActivityType;
import com.garrodor.amazingphotoeditor.R;

/**
 * The photo picked on the ad picker is the photo being edited: the editor the ad names opens.
 */
public class ProcessedBitmapCallback implements ResultCallback {
    final ADPhotoSelectorActicity activity;

    public ProcessedBitmapCallback(ADPhotoSelectorActicity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Boolean processed) {
        // The dialog is hidden before branching, so it goes away on failure and on success alike.
        ADPhotoSelectorActicity.hideLoadingDialog(activity);
        if (!processed) {
            Toast.makeText(activity, R.string.error_crop_image, Toast.LENGTH_SHORT).show();
        } else if (activity.adType == ADPhotoSelectorActicity$ADActivityType.adfilter) {
            ADPhotoSelectorActicity.openFilterEditor(activity);
        } else if (activity.adType == ADPhotoSelectorActicity$ADActivityType.adStretch) {
            ADPhotoSelectorActicity.openStretchEditor(activity);
        } else if (activity.adType == ADPhotoSelectorActicity$ADActivityType.adlightpen) {
            // After a success, an ad type other than these three opens no editor.
            ADPhotoSelectorActicity.openLightPenEditor(activity);
        }
    }
}
