package unnamed;

/**
 * The buttons of the stretch bar: back to the main bar, reset the stretch, keep it.
 */
public interface StretchCallback {
    void showMainBar();

    void onResetClicked();

    void saveStretchResult();
}
