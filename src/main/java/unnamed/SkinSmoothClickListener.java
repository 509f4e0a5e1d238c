package unnamed;

import android.view.View;

import com.brinedor.beautyui.FotoBeautyActivity;
import com.garrodor.amazingphotoeditor.R;

/**
 * The skin button: the adjust bar opens with the skin tools (smoothing, whitening, tone, detail,
 * acne, eye bags).
 */
public class SkinSmoothClickListener implements View.OnClickListener {
    final FotoBeautyActivity activity;

    public SkinSmoothClickListener(FotoBeautyActivity activity) {
        this.activity = activity;
    }

    /** Shows the adjust bar with the given title and the tool group (true: face shape, false: skin). */
    static void openTools(FotoBeautyActivity activity, int title, boolean faceShape) {
        if (FotoBeautyActivity.getEngine(activity) == null) {
            return;
        }
        activity.actionBarView.setVisibility(View.INVISIBLE);
        activity.adjustBarView.setVisibility(View.VISIBLE);
        activity.adjustBarView.setTxtViewContent(activity.getString(title));
        activity.adjustView.showToolBar(faceShape);
    }

    @Override
    public void onClick(View v) {
        openTools(activity, R.string.beauty_skin, false);
    }
}
