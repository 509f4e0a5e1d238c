/*
 * A ShareCallback for a NewPhotoShareActivity that adds no behaviour of its own beyond passing the
 * activity up.
 */
package unnamed;

import com.garrodor.amazingphotoeditor.NewPhotoShareActivity;

public class FacebookShareCallback extends ShareCallback {
    public FacebookShareCallback(NewPhotoShareActivity activity) {
        super(activity);
    }
}
