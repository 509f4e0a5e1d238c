package unnamed;

import android.view.View;

import com.brinedor.beautyui.FotoBeautyActivity;
import com.garrodor.amazingphotoeditor.R;

/**
 * The beauty button: the adjust bar opens with the face-shape tools (slim face, big eyes, slim
 * nose, nose, bright eyes).
 */
public class BeautyClickListener implements View.OnClickListener {
    final FotoBeautyActivity activity;

    public BeautyClickListener(FotoBeautyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SkinSmoothClickListener.openTools(activity, R.string.beauty_face, true);
    }
}
