package unnamed;

import com.brinedor.fotoproedit.model.FontInfo;

/**
 * A tile of the text bubble strip was picked: its font and index.
 */
public interface BubbleSelectListener {
    void bubbleSelected(FontInfo font, int index);
}
