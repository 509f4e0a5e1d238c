/*
 * Reports share results exactly as ShareCallback does, adding nothing.
 */
package unnamed;

import com.garrodor.amazingphotoeditor.NewPhotoShareActivity;

public class SinaShareCallback extends ShareCallback {
    public SinaShareCallback(NewPhotoShareActivity activity) {
        super(activity);
    }
}
