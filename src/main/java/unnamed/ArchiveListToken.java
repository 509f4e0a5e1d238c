/*
 * Subclassing TypeToken keeps the generic element type at run time. Gson can then read the
 * archived JSON back as a List of TPhotoFreeComposeStyleInfo rather than of generic maps.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.calmedex.ResourceOnlineLibrary.freeStyle.TPhotoFreeComposeStyleManager;
import com.calmedex.model.res.TPhotoFreeComposeStyleInfo;

import java.util.List;

/**
 * Gson type of the list that TPhotoFreeComposeStyleManager archives.
 */
public class ArchiveListToken extends TypeToken<List<TPhotoFreeComposeStyleInfo>> {

    public ArchiveListToken(TPhotoFreeComposeStyleManager manager) {
    }
}
