package unnamed;

/**
 * The word-in-word screen's listener of its colour swatches.
 */
public interface ColorSelectorListener extends MultyColorCallback {
}
