package unnamed;

/**
 * The accept and back buttons of the action bars (ProEidtActionBarView, CommonActionBarView).
 */
public interface AcceptListener {

	void acceptClicked();

	void backClicked();
}
