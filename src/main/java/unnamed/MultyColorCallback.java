package unnamed;

/**
 * Hears of a touch on the colour swatches (TMultyColorView): its start, each colour under the
 * finger and its end.
 */
public interface MultyColorCallback {
    void onColorSelectStart();

    void onColorSelectEnd();

    void onColorSelected(int color);
}
