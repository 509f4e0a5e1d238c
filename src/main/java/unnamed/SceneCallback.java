package unnamed;

/**
 * A tile of the scene strip was picked; id is the string id of its effect.
 */
public interface SceneCallback {
    void selectItem(int id);
}
