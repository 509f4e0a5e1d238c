/*
 * Switches the Instagram square editor to its blurred background when tapped.
 */
package unnamed;

import android.view.View;

import com.garrodor.amazingphotoeditor.InstagramPhotoEditView;

/**
 * Blurred background of the Instagram square editor.
 */
public class BlurViewClickListener implements View.OnClickListener {
    final InstagramPhotoEditView view;

    public BlurViewClickListener(InstagramPhotoEditView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // All the work is done in the view's blurClicked.
        view.blurClicked();
    }
}
