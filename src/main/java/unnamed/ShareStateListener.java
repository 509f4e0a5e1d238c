package unnamed;

/**
 * The screen a share reports to: its progress dialog ends when the share does, and a finished share
 * may be followed by the service's completion dialog.
 */
public interface ShareStateListener {
    void dismissProcessDialog();

    void showShareDialog();
}
