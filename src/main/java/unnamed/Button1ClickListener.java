package unnamed;

import android.view.View;

import com.garrodor.amazingphotoeditor.InstagramPhotoEditView;

/**
 * The crop button of the Instagram square editor: crops the photo to the square, or fits it again.
 */
public class Button1ClickListener implements View.OnClickListener {
    final InstagramPhotoEditView view;

    public Button1ClickListener(InstagramPhotoEditView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.button1Clicked();
    }
}
