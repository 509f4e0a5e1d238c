/*
 * A ShareCallback for the share activity that adds no behaviour of its own.
 */
package unnamed;

import com.garrodor.amazingphotoeditor.NewPhotoShareActivity;

public class InstagramShareCallback extends ShareCallback {
    public InstagramShareCallback(NewPhotoShareActivity activity) {
        super(activity);
    }
}
