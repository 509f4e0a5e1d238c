package unnamed;

import android.support.v4.app.Fragment;

import java.util.Comparator;

/**
 * Orders the photos of a strip collage by the time they were taken, unknown times last.
 */
public class ImageSortComparator implements Comparator<ImageInfo> {

    /** fragement: the strip editor whose photos are ordered. */
    public ImageSortComparator(Fragment fragement) {
    }

    @Override
    public int compare(ImageInfo a, ImageInfo b) {
        long timeA = a.metaInfo == null || a.metaInfo.time == 0 ? Long.MAX_VALUE : a.metaInfo.time;
        long timeB = b.metaInfo == null || b.metaInfo.time == 0 ? Long.MAX_VALUE : b.metaInfo.time;
        return timeA < timeB ? -1 : (timeA == timeB ? 0 : 1);
    }
}
