package unnamed;

/**
 * Frees the editors' image memory once the user leaves the editing flow.
 */
public class CacheReleaser {
    private static final CacheReleaser instance = new CacheReleaser();

    public static CacheReleaser getInstance() {
        return instance;
    }

    public void release() {
        BitmapProcessor.getInstance().reset();
    }
}
