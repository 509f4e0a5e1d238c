package unnamed;

/**
 * Whether the user was sent to rate the app, which unlocks the materials offered for a rating.
 */
public class ReviewStatusChecker {
    private static final String KEY = "KReviewPending";

    public static boolean isReviewPending() {
        return AppPrefs.getInt(KEY, 0) == 1;
    }

    public static void setReviewPending() {
        AppPrefs.putInt(KEY, 1);
    }
}
