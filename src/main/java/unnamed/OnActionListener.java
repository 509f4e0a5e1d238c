package unnamed;

/**
 * The buttons of the beauty editor's action bar: back, save and crop.
 */
public interface OnActionListener {

    void onBackClicked();

    void onSaveClicked();

    void onCropClicked();
}
