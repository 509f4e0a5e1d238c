package unnamed;

/**
 * Hears the place chosen in the place list.
 */
public interface PlaceSelectListener {
    void onPlaceSelected(String place);
}
