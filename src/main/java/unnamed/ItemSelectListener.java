package unnamed;

/**
 * An item of a bar was picked, named by key.
 */
public interface ItemSelectListener {
    void itemSelected(String key, Object tag);
}
