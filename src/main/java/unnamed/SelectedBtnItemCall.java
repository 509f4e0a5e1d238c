package unnamed;

/**
 * The select button of a folder row.
 */
public interface SelectedBtnItemCall {

    void onPathSelected(String path);

    boolean isSelectable(String path);
}
