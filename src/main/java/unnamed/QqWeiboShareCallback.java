/*
 * Hands the share screen to ShareCallback; every behaviour is inherited unchanged.
 */
package unnamed;

import com.garrodor.amazingphotoeditor.NewPhotoShareActivity;

public class QqWeiboShareCallback extends ShareCallback {
    public QqWeiboShareCallback(NewPhotoShareActivity activity) {
        super(activity);
    }
}
