package unnamed;

/**
 * A screen that processes the photo picked (ImageProcessCallbackImpl says how it goes).
 */
public interface ProcessStateListener {
}
