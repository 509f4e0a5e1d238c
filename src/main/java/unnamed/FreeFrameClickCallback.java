package unnamed;

import com.calmedex.model.res.TPhotoFreeFrameLayoutInfo;
import com.calmedex.service.material.TComposeFreeStyleManager.FreeComposeType;

/**
 * Hears of the free-collage frame picked, with the canvas shape it asks for.
 */
public interface FreeFrameClickCallback {

    void onFrameSelected(FreeComposeType type, TPhotoFreeFrameLayoutInfo info);
}
