/*
 * Process-wide singleton, created eagerly when the class loads. It appends a new ItemRecord for
 * each name given to addItem, and keeps duplicates.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ItemRegistry {

    private static ItemRegistry instance = new ItemRegistry();

    List<ItemRecord> items = new ArrayList<>();

    private ItemRegistry() {
    }

    public static ItemRegistry getInstance() {
        return instance;
    }

    public void addItem(String name) {
        items.add(new ItemRecord(name));
    }
}
