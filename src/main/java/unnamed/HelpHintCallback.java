package unnamed;

/**
 * Told when the help hint is touched.
 */
public interface HelpHintCallback {

    void onHelpHint();
}
