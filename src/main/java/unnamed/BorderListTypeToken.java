package unnamed;

import com.google.gson.reflect.TypeToken;
import com.calmedex.ResourceOnlineLibrary.border.TBorderManager;
import com.calmedex.ResourceOnlineLibrary.border.TBorderRes;

import java.util.List;

/**
 * Gson type of the list that TBorderManager archives.
 */
public class BorderListTypeToken extends TypeToken<List<TBorderRes>> {

    public BorderListTypeToken(TBorderManager manager) {
    }
}
