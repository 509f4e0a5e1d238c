package unnamed;

import android.graphics.Typeface;

import com.brinedor.fotoproedit.model.FontInfo;

/**
 * A font by its family name, as the system knows it ("sans", say); an unknown name gives the
 * default font.
 */
public class FontLoader {

    public FontInfo load(String name) {
        FontInfo font = new FontInfo();
        font.setName(name);
        font.setNormalFontTypeface(Typeface.create(name, Typeface.NORMAL));
        return font;
    }
}
