package unnamed;

import com.google.gson.reflect.TypeToken;
import com.calmedex.ResourceOnlineLibrary.pip.PipResourceManager;
import com.calmedex.pip.model.TDFSceneInfo;

import java.util.List;

/**
 * Gson type of the list that PipResourceManager archives.
 */
public class SceneInfoListType extends TypeToken<List<TDFSceneInfo>> {

    public SceneInfoListType(PipResourceManager manager) {
    }
}
