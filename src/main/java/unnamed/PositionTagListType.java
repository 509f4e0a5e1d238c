package unnamed;

import com.brinedor.fotoproedit.activity.tagtag.TTagInfo;
import com.brinedor.fotoproedit.activity.tagtag.TTagManager;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/** Gson type of the stored position tag list. */
public class PositionTagListType extends TypeToken<ArrayList<TTagInfo>> {
    public PositionTagListType(TTagManager manager) {
    }
}
