package unnamed;

import java.util.ArrayList;

/**
 * The host of picker fragments: it gives their entries by key and hears what is picked.
 */
public interface PhotoDataListener {
    ArrayList<? extends PhotoItem> getFiles(String key);

    ArrayList<? extends PhotoItem> getCollections(String key);

    void onItemSelected(String key, PhotoItem item);

    /** A folder was opened; data is the folder. */
    void onDataLoaded(String key, Object data);
}
