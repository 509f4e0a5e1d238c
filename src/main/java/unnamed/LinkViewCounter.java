package unnamed;

/**
 * Counts the strip blocks of one layout pass.
 */
public class LinkViewCounter {
    public static int count;

    public static void reset() {
        count = 0;
    }
}
