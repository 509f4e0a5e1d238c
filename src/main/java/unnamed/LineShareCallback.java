/*
 * A ShareCallback for the share activity with no behaviour of its own.
 */
package unnamed;

import com.garrodor.amazingphotoeditor.NewPhotoShareActivity;

public class LineShareCallback extends ShareCallback {
    public LineShareCallback(NewPhotoShareActivity activity) {
        super(activity);
    }
}
