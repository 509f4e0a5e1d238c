package unnamed;

/**
 * Receives the alert ad an AlertAdLoader has loaded.
 */
public interface AlertAdListener {

    void showAlertAd(AlertAdItem item);
}
