package unnamed;

import com.brinedor.beautyui.FotoBeautyActivity;

/**
 * Accept and back of the beauty editor's adjust bar both close it, keeping the edits.
 */
public class AdjustBarListener implements AcceptListener2 {
    final FotoBeautyActivity activity;

    public AdjustBarListener(FotoBeautyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void acceptClicked() {
        FotoBeautyActivity.invokeHideAdjustBar(activity);
    }

    @Override
    public void backClicked() {
        FotoBeautyActivity.invokeHideAdjustBar(activity);
    }
}
