package unnamed;

/**
 * Hears of the collage edit bar: a tool by its tag, or "close" and "swape" for its two buttons.
 */
public interface Compose2ProeditBarListener {

    void onItemClick(String tag);
}
