package unnamed;

import android.graphics.Bitmap;

import com.brinedor.beautyui.ColorItemView;
import com.brinedor.beautyui.TBeautyPresetScrollView;

import java.util.ArrayList;

/**
 * One preset's thumbnail is rendered: it goes on its tile, and the next preset is rendered. A
 * result of a run the strip has since started over is dropped.
 */
public class ImageProcessCallback implements ImageProcessCallbackImpl {
    final TBeautyPresetScrollView scrollView;
    final int index;

    public ImageProcessCallback(TBeautyPresetScrollView scrollView) {
        this.scrollView = scrollView;
        this.index = scrollView.filterChangeNum;
    }

    @Override
    public void StartProcessing(int requestCode) {
    }

    @Override
    public void DidProcessed(ArrayList<Bitmap> bitmaps, int requestCode) {
        if (index != scrollView.filterChangeNum || index >= scrollView.filterTagList.size()) {
            return;
        }
        ColorItemView item = (ColorItemView) scrollView.findViewWithTag(scrollView.filterTagList.get(scrollView.filterChangeNum));
        item.setImageBmp(bitmaps.get(0));
        scrollView.filterChangeNum++;
        scrollView.setScrollItemImage(scrollView.smallBmp);
    }
}
