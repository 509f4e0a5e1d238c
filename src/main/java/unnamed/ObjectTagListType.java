package unnamed;

import com.brinedor.fotoproedit.activity.tagtag.TTagInfo;
import com.brinedor.fotoproedit.activity.tagtag.TTagManager;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/** Gson type of the stored object tag list. */
public class ObjectTagListType extends TypeToken<ArrayList<TTagInfo>> {
    public ObjectTagListType(TTagManager manager) {
    }
}
