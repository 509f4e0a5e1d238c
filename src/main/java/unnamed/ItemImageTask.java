package unnamed;

import android.view.View;

import com.brinedor.beautyui.ColorItemView;
import com.brinedor.beautyui.TBeautyPresetScrollView;

/**
 * Shows the plain thumbnail on a preset tile until its own rendering arrives.
 */
public class ItemImageTask implements Runnable {
    final TBeautyPresetScrollView scrollView;
    final View item;

    public ItemImageTask(TBeautyPresetScrollView scrollView, View item) {
        this.scrollView = scrollView;
        this.item = item;
    }

    @Override
    public void run() {
        ((ColorItemView) item).setImageBmp(scrollView.smallBmp);
    }
}
