/*
 * Fills the Instagram square editor's background with black when tapped.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;

import com.garrodor.amazingphotoeditor.InstagramPhotoEditView;

/**
 * Black background of the Instagram square editor.
 */
public class BlackViewClickListener implements View.OnClickListener {
    final InstagramPhotoEditView view;

    public BlackViewClickListener(InstagramPhotoEditView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Uses ColorChangeListener's static fill with the fixed colour Color.BLACK.
        ColorChangeListener.fill(view, Color.BLACK);
    }
}
