package unnamed;

/**
 * The action-bar callbacks under the name the share screen implements.
 */
public interface ActionBarAcceptListener extends AcceptListener {
}
