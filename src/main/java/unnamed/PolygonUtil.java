package unnamed;

import android.graphics.PointF;

/**
 * Point in a quadrilateral whose corners are given in order around it.
 */
public class PolygonUtil {

    public static boolean containsPoint(PointF a, PointF b, PointF c, PointF d, PointF point) {
        PointF[] corners = {a, b, c, d};
        boolean inside = false;
        // Each edge the horizontal ray from the point crosses flips inside and outside.
        for (int i = 0, j = corners.length - 1; i < corners.length; j = i++) {
            if ((corners[i].y > point.y) != (corners[j].y > point.y)
                    && point.x < (corners[j].x - corners[i].x) * (point.y - corners[i].y) / (corners[j].y - corners[i].y) + corners[i].x) {
                inside = !inside;
            }
        }
        return inside;
    }
}
