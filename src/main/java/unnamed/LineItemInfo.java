package unnamed;

/**
 * How many items one line of a material page holds.
 */
public class LineItemInfo {
    private final int itemCount;

    public LineItemInfo(int itemCount) {
        this.itemCount = itemCount;
    }

    public int getItemCount() {
        return itemCount;
    }
}
