package unnamed;

/**
 * Proxy type of the engine's BeautyFilterParams, named by the native bindings only.
 */
public class FilterParams {
    long swigCPtr;
}
