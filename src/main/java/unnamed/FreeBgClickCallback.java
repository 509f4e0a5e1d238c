package unnamed;

import com.calmedex.model.res.TPhotoFreeComposeStyleInfo;

/**
 * Hears of the free-collage background picked, and of the online background library opening and
 * closing.
 */
public interface FreeBgClickCallback {

    void onSelected(TPhotoFreeComposeStyleInfo info);

    void onShown();

    void onHidden();
}
