/*
 * Another share callback, passing the share screen straight to ShareCallback.
 */
package unnamed;

import com.garrodor.amazingphotoeditor.NewPhotoShareActivity;

public class TwitterShareCallback extends ShareCallback {
    public TwitterShareCallback(NewPhotoShareActivity activity) {
        super(activity);
    }
}
