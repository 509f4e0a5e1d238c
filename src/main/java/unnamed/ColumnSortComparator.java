package unnamed;

import android.support.v4.app.Fragment;

import java.util.Comparator;

/**
 * For templates with two columns: the wide photos, which fill a row alone, before the tall ones,
 * which go side by side.
 */
public class ColumnSortComparator implements Comparator<ImageInfo> {

    /** fragement: the strip editor whose photos are ordered. */
    public ColumnSortComparator(Fragment fragement) {
    }

    @Override
    public int compare(ImageInfo a, ImageInfo b) {
        return column(a) - column(b);
    }

    private static int column(ImageInfo info) {
        return info.bitmap != null && info.bitmap.getHeight() > info.bitmap.getWidth() ? 1 : 0;
    }
}
