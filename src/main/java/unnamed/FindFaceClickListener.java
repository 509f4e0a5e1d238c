package unnamed;

import android.view.View;

import com.brinedor.beautyui.FotoBeautyActivity;

/**
 * The find-face button: the face points can be set by hand once the engine is ready.
 */
public class FindFaceClickListener implements View.OnClickListener {
    final FotoBeautyActivity activity;

    public FindFaceClickListener(FotoBeautyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (FotoBeautyActivity.getEngine(activity) != null) {
            FotoBeautyActivity.invokeShowKeypoints(activity);
        }
    }
}
