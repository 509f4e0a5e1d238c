/*
 * A share callback that only hands the share screen to ShareCallback.
 */
package unnamed;

import com.garrodor.amazingphotoeditor.NewPhotoShareActivity;

public class TumblrShareCallback extends ShareCallback {
    public TumblrShareCallback(NewPhotoShareActivity activity) {
        super(activity);
    }
}
