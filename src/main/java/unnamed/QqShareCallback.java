/*
 * Passes the share screen to ShareCallback and adds no behaviour of its own.
 */
package unnamed;

import com.garrodor.amazingphotoeditor.NewPhotoShareActivity;

public class QqShareCallback extends ShareCallback {
    public QqShareCallback(NewPhotoShareActivity activity) {
        super(activity);
    }
}
