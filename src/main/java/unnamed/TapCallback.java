package unnamed;

/**
 * Hears that the free-collage banner was closed.
 */
public interface TapCallback {

    void onTapClose();
}
