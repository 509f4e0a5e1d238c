/*
 * A ShareCallback for the share activity that adds no behaviour of its own.
 */
package unnamed;

import com.garrodor.amazingphotoeditor.NewPhotoShareActivity;

public class InstagramFileShareCallback extends ShareCallback {
    public InstagramFileShareCallback(NewPhotoShareActivity activity) {
        super(activity);
    }
}
