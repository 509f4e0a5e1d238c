/*
 * Gives the share screen to ShareCallback, adding nothing beyond the inherited behaviour.
 */
package unnamed;

import com.garrodor.amazingphotoeditor.NewPhotoShareActivity;

public class QqZoneShareCallback extends ShareCallback {
    public QqZoneShareCallback(NewPhotoShareActivity activity) {
        super(activity);
    }
}
