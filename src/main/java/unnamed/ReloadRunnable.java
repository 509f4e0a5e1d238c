package unnamed;

import com.brinedor.beautyui.FotoBeautyActivity;

/**
 * Prepares a new engine after the photo was replaced (crop) or the face points were set by hand;
 * the preset being edited is then rendered on it.
 */
public class ReloadRunnable extends InitThreadRunnable {

    public ReloadRunnable(FotoBeautyActivity activity) {
        super(activity);
    }
}
