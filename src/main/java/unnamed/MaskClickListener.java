package unnamed;

import android.view.View;

import com.calmedex.view.compose2.Compose2LinkFramesView;

/**
 * A tap outside the strip layout pages closes them.
 */
public class MaskClickListener implements View.OnClickListener {
    final Compose2LinkFramesView framesView;

    public MaskClickListener(Compose2LinkFramesView framesView) {
        this.framesView = framesView;
    }

    @Override
    public void onClick(View v) {
        framesView.setVisibility(View.GONE);
    }
}
