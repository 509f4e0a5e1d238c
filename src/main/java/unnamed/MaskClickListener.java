package unnamed;

import android.view.View;

import com.brinedor.wiw.activity.TWiwActivity;
import com.calmedex.view.compose2.Compose2LinkFramesView;

/**
 * A tap outside the strip layout pages closes them; one outside the word-in-word strip ends its
 * editing.
 */
public class MaskClickListener implements View.OnClickListener {
    Compose2LinkFramesView framesView;
    TWiwActivity wiwActivity;

    public MaskClickListener(Compose2LinkFramesView framesView) {
        this.framesView = framesView;
    }

    public MaskClickListener(TWiwActivity wiwActivity) {
        this.wiwActivity = wiwActivity;
    }

    @Override
    public void onClick(View v) {
        if (wiwActivity != null) {
            TWiwActivity.callHideEditorViews(wiwActivity);
        } else {
            framesView.setVisibility(View.GONE);
        }
    }
}
