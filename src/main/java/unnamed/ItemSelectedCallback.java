package unnamed;

/**
 * Hears of a tool tapped in a tool row, by the tool's tag.
 */
public interface ItemSelectedCallback {

    void itemSelected(String tag, Object param);
}
