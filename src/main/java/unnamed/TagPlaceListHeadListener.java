package unnamed;

/**
 * Hears the rows of the place list's header.
 */
public interface TagPlaceListHeadListener {
    void onHistory();

    void onCancelHistory();

    void onRelocate();

    void onAddPlace();

    void onSearchPlace();
}
