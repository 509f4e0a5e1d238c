package unnamed;

/**
 * The native editor has saved: the wait indicator shows until the light pen closes or goes on.
 */
public class SaveCompleteRunnable extends ShowIndicatorRunnable {
}
