package unnamed;

import android.content.DialogInterface;

import com.brinedor.beautyui.FotoBeautyActivity;

/**
 * "Yes" in the no-face dialog: the face points are set by hand.
 */
public class DefectFaceDialogListener implements DialogInterface.OnClickListener {
    final FotoBeautyActivity activity;

    public DefectFaceDialogListener(FotoBeautyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FotoBeautyActivity.invokeShowKeypoints(activity);
    }
}
