/*
 * Forwards a tap on the styles tab to the tap view's onFreeStylesClicked.
 */
package unnamed;

import android.view.View;

import com.calmedex.view.compose2.Compose2FreeTapView;

/**
 * The "styles" tab of the free-collage banner.
 */
public class StylesClickListener implements View.OnClickListener {
    /**
     * The view that reacts to the tab.
     */
    final Compose2FreeTapView tapView;

    public StylesClickListener(Compose2FreeTapView tapView) {
        this.tapView = tapView;
    }

    @Override
    public void onClick(View v) {
        tapView.onFreeStylesClicked();
    }
}
