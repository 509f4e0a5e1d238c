package unnamed;

/**
 * The folder picker's title bar: back goes up one folder, save closes the picker.
 */
public interface BackTopLayerListener {

    void onBackTopLayer();

    void onFinish();
}
