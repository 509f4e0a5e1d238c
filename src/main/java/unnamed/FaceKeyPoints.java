package unnamed;

/**
 * Proxy type of the engine's FaceKeyPoints, named by the native bindings only.
 */
public class FaceKeyPoints {
    long swigCPtr;
}
