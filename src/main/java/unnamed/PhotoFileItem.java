package unnamed;

import android.net.Uri;

import java.io.File;

/**
 * One photo of the device's media store: its id and file.
 */
public class PhotoFileItem {
    private final long id;
    private final String path;

    public PhotoFileItem(long id, String path) {
        this.id = id;
        this.path = path;
    }

    public long getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public Uri getUri() {
        return Uri.fromFile(new File(path));
    }
}
