package unnamed;

/**
 * Told on the UI thread whether a background job on the edit bitmap succeeded.
 */
public interface ResultCallback {
    void onResult(Boolean result);
}
