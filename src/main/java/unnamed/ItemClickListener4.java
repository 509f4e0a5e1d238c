package unnamed;

import android.view.View;

import com.brinedor.beautyui.TBeautyPresetScrollView;

/**
 * A tap on a preset tile: the strip scrolls to it and selects it.
 */
public class ItemClickListener4 implements View.OnClickListener {
    final TBeautyPresetScrollView scrollView;

    public ItemClickListener4(TBeautyPresetScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void onClick(View v) {
        scrollView.setStartScroll(v);
        scrollView.setPresetModel((Integer) v.getTag());
    }
}
