package unnamed;

import com.brinedor.fotoproedit.model.FontInfo;

/**
 * Hears of a font tapped in the font list (FontTFontView).
 */
public interface FontViewCallback {
    void onFontSelected(FontInfo font);
}
