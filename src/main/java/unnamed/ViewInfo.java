package unnamed;

/**
 * A view of the strip collage waiting for its data; the list of them stays empty.
 */
public class ViewInfo {
}
