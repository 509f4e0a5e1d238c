package unnamed;

import java.util.ArrayList;

/**
 * A folder of the device's photos, shown with its first photo and its name and count.
 */
public class PhotoCollection implements PhotoItem {
    private final String name;
    private final ArrayList<PhotoFileItem> photos = new ArrayList<PhotoFileItem>();

    public PhotoCollection(String name) {
        this.name = name;
    }

    public ArrayList<PhotoFileItem> getPhotos() {
        return photos;
    }

    @Override
    public String getPath() {
        return photos.get(0).getPath();
    }

    @Override
    public String toString() {
        return name + " (" + photos.size() + ")";
    }
}
