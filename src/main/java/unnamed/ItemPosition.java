package unnamed;

/**
 * A row of a sectioned list: the section and the item in it.
 */
public class ItemPosition {
    public int groupIndex;
    public int itemIndex;

    public ItemPosition(int groupIndex, int itemIndex) {
        this.groupIndex = groupIndex;
        this.itemIndex = itemIndex;
    }
}
