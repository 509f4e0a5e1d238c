package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The swatches of the word-in-word colour panel: greys, then the hues from red round to pink.
 */
public class ColorItemProvider {
    private static final int[] COLORS = {
            0xffffffff, 0xffcccccc, 0xff999999, 0xff666666, 0xff333333, 0xff000000, 0xfffffc94,
            0xffff0000, 0xffff6600, 0xffff9900, 0xffffcc00, 0xffffff00, 0xffccff00, 0xff66ff00,
            0xff00cc00, 0xff00cc99, 0xff00cccc, 0xff0099ff, 0xff0033ff, 0xff3300cc, 0xff6600cc,
            0xff9900cc, 0xffcc00cc, 0xffff00cc, 0xffe64997, 0xfffe819f, 0xfffcabbe, 0xffffefca};

    public static List<ColorItem> getColors() {
        List<ColorItem> items = new ArrayList<ColorItem>();
        for (int color : COLORS) {
            items.add(new ColorItem(color));
        }
        return items;
    }
}
