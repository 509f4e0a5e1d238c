/*
 * A ShareCallback for the photo share screen that adds no behaviour of its own.
 */
package unnamed;

import com.garrodor.amazingphotoeditor.NewPhotoShareActivity;

public class WechatShareCallback extends ShareCallback {
    public WechatShareCallback(NewPhotoShareActivity activity) {
        super(activity);
    }
}
