package unnamed;

/**
 * Takes a filter, by name, for the selected photo.
 */
public interface FilterSelectListener {

    void filterSelected(String filterName);
}
