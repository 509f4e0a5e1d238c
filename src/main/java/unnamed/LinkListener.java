package unnamed;

/**
 * Hears whether a photo of the strip collage is selected now.
 */
public interface LinkListener {

    void onImageSelected(boolean selected);
}
