package unnamed;

/**
 * What the big-eye toolbar asks of the editor.
 */
public interface BigeyeListener {

    void onPenSizeChanged(int size);

    boolean canUndo();

    float getSeekBarValue();

    boolean isAutoMode();
}
