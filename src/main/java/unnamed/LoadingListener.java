package unnamed;

/**
 * A screen that shows a wait dialog while its photos load.
 */
public interface LoadingListener {
    void showLoading(boolean show);
}
