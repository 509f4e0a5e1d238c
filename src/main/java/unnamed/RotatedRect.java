package unnamed;

/**
 * Proxy type of the engine's FotoRotatedRect, named by the native bindings only.
 */
public class RotatedRect {
    long swigCPtr;
}
