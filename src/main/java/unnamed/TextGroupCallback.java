package unnamed;

/**
 * Hears of a preset text pair picked in the word-in-word list.
 */
public interface TextGroupCallback {
    void onTextGroupSelected(TextGroupItem item);
}
