/*
 * Forwards a tap on the banner's background tab to onFreeBackroungClicked of the
 * Compose2FreeTapView passed in at construction.
 */
package unnamed;

import android.view.View;

import com.calmedex.view.compose2.Compose2FreeTapView;

/**
 * The "background" tab of the free-collage banner.
 */
public class BackgroundClickListener implements View.OnClickListener {
    final Compose2FreeTapView tapView;

    public BackgroundClickListener(Compose2FreeTapView tapView) {
        this.tapView = tapView;
    }

    @Override
    public void onClick(View v) {
        tapView.onFreeBackroungClicked();
    }
}
