package unnamed;

/**
 * Hears that the category bar hides or shows the style bar of the chosen category.
 */
public interface StyleItemListener {
    void onStyleBarToggled(boolean visible);
}
