/*
 * Holds one swatch colour as a packed int, set once at construction and read back unchanged.
 */
package unnamed;

/**
 * A colour swatch.
 */
public class ColorItem {
    private final int color;

    public ColorItem(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
