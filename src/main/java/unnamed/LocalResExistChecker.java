/*
 * isExisting looks in five managers (border, PIP, free compose style, rect style and filter) by
 * passing each manager's full list to holds. The || chain stops at the first manager that has a
 * match.
 */
package unnamed;

import android.content.Context;

import com.calmedex.model.res.EResType;
import com.calmedex.model.res.TResInfo;

import java.util.List;

/**
 * Tells whether a listed material is installed already: some manager holds a bundled or
 * downloaded entry of the same zip URL.
 */
public class LocalResExistChecker {
    private final TResInfo info;

    /**
     * The context is not kept. Only info is used.
     */
    public LocalResExistChecker(Context context, TResInfo info) {
        this.info = info;
    }

    public boolean isExisting() {
        // A null or empty zipUrl never counts as installed. This guard also lets holds call
        // info.zipUrl.equals without a null check.
        if (info == null || info.zipUrl == null || info.zipUrl.length() == 0) {
            return false;
        }
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        return holds(tracker.getBorderManager().allItem()) || holds(tracker.getPipResourceManager().AllInfos())
                || holds(tracker.getFreeComposeStyleManager().allItem()) || holds(tracker.getRectStyleManager().allItem())
                || holds(tracker.getFilterManager().getAllItems());
    }

    /**
     * Each item is cast to TResInfo, so a list holding any other type throws ClassCastException.
     * ONLINE entries are server listings, not installs, so they never match.
     */
    private boolean holds(List<?> infos) {
        for (Object item : infos) {
            TResInfo local = (TResInfo) item;
            if (local.getResType() != EResType.ONLINE && info.zipUrl.equals(local.zipUrl)) {
                return true;
            }
        }
        return false;
    }
}
