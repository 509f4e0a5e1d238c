package unnamed;

/**
 * The word-in-word screen's listener of its text strip.
 */
public interface TextCenterListener extends TextCenterCallback {
}
