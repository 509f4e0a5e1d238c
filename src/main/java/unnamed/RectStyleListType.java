/*
 * Captures List<TPhotoFreeComposeStyleInfo> as a Gson TypeToken subclass, so the element type
 * survives erasure when the list is read back.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.calmedex.ResourceOnlineLibrary.freeStyle.TPhotoComposeRectStyleManager;
import com.calmedex.model.res.TPhotoFreeComposeStyleInfo;

import java.util.List;

/**
 * Gson type of the list that TPhotoComposeRectStyleManager archives.
 */
public class RectStyleListType extends TypeToken<List<TPhotoFreeComposeStyleInfo>> {

    public RectStyleListType(TPhotoComposeRectStyleManager manager) {
    }
}
