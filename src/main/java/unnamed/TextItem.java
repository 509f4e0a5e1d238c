package unnamed;

import android.graphics.Typeface;

import com.brinedor.wiw.view.TWiwTextCenterView;

/**
 * The style of one line of the word-in-word strip; fontSize is in dp.
 */
public class TextItem {
    public String text;
    public Typeface typeface;
    public int alpha;
    public int color;
    public int fontSize;

    public TextItem(TWiwTextCenterView owner, String text, Typeface typeface, int alpha, int color, int fontSize) {
        this.text = text;
        this.typeface = typeface;
        this.alpha = alpha;
        this.color = color;
        this.fontSize = fontSize;
    }
}
