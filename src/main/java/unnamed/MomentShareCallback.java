/*
 * Adds nothing to ShareCallback; it only passes the activity to that constructor.
 */
package unnamed;

import com.garrodor.amazingphotoeditor.NewPhotoShareActivity;

public class MomentShareCallback extends ShareCallback {
    public MomentShareCallback(NewPhotoShareActivity activity) {
        super(activity);
    }
}
