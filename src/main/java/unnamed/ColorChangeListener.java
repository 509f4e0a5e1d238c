package unnamed;

import android.view.View;

import com.garrodor.amazingphotoeditor.InstagramPhotoEditView;

/**
 * A colour picked on the swatches fills the background of the Instagram square editor; other
 * owners' subclasses apply it their way.
 */
public class ColorChangeListener implements TouchListener {
    InstagramPhotoEditView view;

    public ColorChangeListener(InstagramPhotoEditView view) {
        this.view = view;
    }

    protected ColorChangeListener() {
    }

    @Override
    public void onColorSelector(int color) {
        fill(view, color);
    }

    /** The square's background becomes this colour, in place of the blurred picture. */
    static void fill(InstagramPhotoEditView view, int color) {
        view.mColor = color;
        view.bIsBlur = false;
        if (view.mBlurImageView != null) {
            view.mBlurImageView.setVisibility(View.INVISIBLE);
        }
        view.mContainer.setBackgroundColor(color);
    }
}
