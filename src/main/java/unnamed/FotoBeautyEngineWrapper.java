package unnamed;

/**
 * Proxy type of the engine object FotoBeautyEngineWrapper; BeautyEngine is the class that drives it.
 */
public class FotoBeautyEngineWrapper {
    long swigCPtr;
}
