package unnamed;

/**
 * An entry of a photo picker: a photo, or a folder of photos; its picture is at the path.
 */
public interface PhotoItem {
    String getPath();
}
