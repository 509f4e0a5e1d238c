package unnamed;

import com.garrodor.amazingphotoeditor.InstagramPhotoEditView;

/**
 * Accept and back of the Instagram square editor's action bar: the square picture is saved, or the
 * editor is left.
 */
public class AcceptListenerImpl implements AcceptListener {
    final InstagramPhotoEditView instagramView;

    public AcceptListenerImpl(InstagramPhotoEditView instagramView) {
        this.instagramView = instagramView;
    }

    @Override
    public void acceptClicked() {
        instagramView.savePhoto();
    }

    @Override
    public void backClicked() {
        instagramView.back();
    }
}
