package unnamed;

/**
 * Proxy type of the engine's FotoRotatedRectVector, named by the native bindings only.
 */
public class RotatedRectVector {
    long swigCPtr;
}
