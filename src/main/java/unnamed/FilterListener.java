package unnamed;

/**
 * Takes a filter, by name, for the selected photo of the strip collage.
 */
public interface FilterListener {

    void onFilterSelected(String filterName);
}
