package unnamed;

import com.brinedor.wiw.activity.TWiwActivity;

/**
 * The colour under the finger goes to the word-in-word screen's colour listener.
 */
public class MultyColorListener implements MultyColorCallback {
    final TWiwActivity activity;

    public MultyColorListener(TWiwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorSelectStart() {
    }

    @Override
    public void onColorSelectEnd() {
    }

    @Override
    public void onColorSelected(int color) {
        activity.colorChangeListener.onColorSelector(color);
    }
}
