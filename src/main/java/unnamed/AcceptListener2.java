package unnamed;

/**
 * The accept and back buttons of the beauty editor's adjust bar.
 */
public interface AcceptListener2 extends AcceptListener {
}
