package unnamed;

/**
 * Lets the alert ad show at most once between two opens of the app.
 */
public class AlertAdScheduler {
    private static final AlertAdScheduler instance = new AlertAdScheduler();

    private boolean shown;

    public static AlertAdScheduler getInstance() {
        return instance;
    }

    public synchronized void onAppOpen() {
        shown = false;
    }

    public synchronized void onAlertShown() {
        shown = true;
    }

    public synchronized boolean hasShownAlert() {
        return shown;
    }
}
