package unnamed;

/**
 * The word-in-word screen's listener of its filter strip.
 */
public interface TextFilterListener extends FilterItemListener {
}
