package unnamed;

/**
 * A new folder of the given name is wanted in the current one.
 */
public interface CreateFolderListener {

    void onCreateFolder(String name);
}
