/*
 * A TypeToken subclass whose generic superclass records List<TPhotoComposeInfo>, so Gson can read
 * a JSON array as that list type.
 */
package unnamed;

import com.brinedor.global.TphotoArchiveAssitant;
import com.calmedex.ResourceOnlineLibrary.compose.TPhotoComposeInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ComposeInfoListTypeToken extends TypeToken<List<TPhotoComposeInfo>> {

    public ComposeInfoListTypeToken(TphotoArchiveAssitant assistant) {
    }
}
