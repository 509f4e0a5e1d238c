package unnamed;

/**
 * The action-bar callbacks under the name the online library screens implement.
 */
public interface ActionBarListener extends AcceptListener {
}
