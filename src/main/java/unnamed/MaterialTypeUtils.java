package unnamed;

import com.calmedex.ResourceOnlineLibrary.EOnlineResType;
import com.calmedex.model.res.EResType;
import com.calmedex.model.res.TResInfo;
import com.calmedex.piprender.ESceneMode;

/**
 * Material types as the managers and their broadcasts know them.
 */
public class MaterialTypeUtils {

    /** True when the type's manager holds the material, bundled or downloaded. */
    public static boolean isDownloaded(TResInfo info, EOnlineResType type) {
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        TResInfo local = null;
        if (type == EOnlineResType.PIP_SCENE) {
            local = tracker.getPipResourceManager().getSceneInfoByName(info.name, ESceneMode.SCENE_MODE1);
        } else if (type == EOnlineResType.BORDER) {
            local = tracker.getBorderManager().getInfoByResId(info.resId);
        } else if (type == EOnlineResType.FREE_COLLAGE_STYLE) {
            local = tracker.getFreeComposeStyleManager().getInfoByResId(info.resId);
        } else if (type == EOnlineResType.FREE_RECT_COLLAGE_STYLE) {
            local = tracker.getRectStyleManager().getInfoByResId(info.resId);
        } else if (type == EOnlineResType.LIGHT_FILTER) {
            local = tracker.getFilterManager().getInfoByResId(info.resId);
        }
        return local != null && local.getResType() != EResType.ONLINE;
    }

    /** Value of the "TYPE_MATERIAL" extra of the material broadcasts. */
    public static int getMaterialType(EOnlineResType type) {
        return type.ordinal();
    }
}
