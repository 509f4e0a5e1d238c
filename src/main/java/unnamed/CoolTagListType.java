package unnamed;

import com.brinedor.fotoproedit.activity.tagtag.TTagInfo;
import com.brinedor.fotoproedit.activity.tagtag.TTagManager;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/** Gson type of the stored cool tag list. */
public class CoolTagListType extends TypeToken<ArrayList<TTagInfo>> {
    public CoolTagListType(TTagManager manager) {
    }
}
