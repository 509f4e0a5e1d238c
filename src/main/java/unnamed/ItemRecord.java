package unnamed;

/**
 * One name added to the ItemRegistry.
 */
public class ItemRecord {
    public final String name;

    public ItemRecord(String name) {
        this.name = name;
    }
}
