/*
 * On a tap, fills the square photo editor's background with opaque white by handing the view and
 * Color.WHITE to ColorChangeListener's fill routine.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;

import com.garrodor.amazingphotoeditor.InstagramPhotoEditView;

/**
 * White background of the Instagram square editor.
 */
public class WhiteViewClickListener implements View.OnClickListener {
    final InstagramPhotoEditView view;

    public WhiteViewClickListener(InstagramPhotoEditView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        ColorChangeListener.fill(view, Color.WHITE);
    }
}
