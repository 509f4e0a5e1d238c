package unnamed;

/**
 * Told which share target was tapped ("sync_facebook", "sync_more", ...).
 */
public interface ShareItemListener {
    void itemSelected(String item, Object data);
}
