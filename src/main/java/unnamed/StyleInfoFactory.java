package unnamed;

import android.graphics.Color;
import android.graphics.RectF;

import com.calmedex.model.res.EResType;
import com.calmedex.model.res.TPhotoFreeComposeStyleInfo;
import com.calmedex.model.res.TPhotoFreeFrameLayoutInfo;
import com.calmedex.service.material.TComposeFreeStyleManager;
import com.calmedex.service.material.TComposeFreeStyleManager.FreeComposeType;

import java.util.List;

/**
 * The free collage's first frame and plain background, before the user picks others.
 */
public class StyleInfoFactory {

    /** The first frame of the shape for this many photos, or null when there is none. */
    public static TPhotoFreeFrameLayoutInfo getFrameInfo(FreeComposeType type, int photoCount) {
        List<TPhotoFreeFrameLayoutInfo> frames = new TComposeFreeStyleManager().getStylesByComposeCount(type, photoCount);
        return frames.isEmpty() ? null : frames.get(0);
    }

    /** White, the photos on black, as the built-in "white" background. */
    public static TPhotoFreeComposeStyleInfo createStyleInfo(FreeComposeType type) {
        TPhotoFreeComposeStyleInfo info = new TPhotoFreeComposeStyleInfo();
        info.name = "white";
        info.setResType(EResType.ASSET);
        info.backgroundColor = Color.WHITE;
        info.photoBackgroundColor = Color.BLACK;
        info.margin = new RectF(3, 3, 3, 3);
        info.isAvailable = true;
        return info;
    }
}
