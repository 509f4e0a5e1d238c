package unnamed;

/**
 * The light pen is cancelled: a wait indicator still up goes before it closes.
 */
public class ExitUiRunnable extends HideIndicatorRunnable {
}
