package unnamed;

import com.brinedor.fotoproedit.activity.tagtag.TTagInfo;
import com.brinedor.fotoproedit.activity.tagtag.TTagManager;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/** Gson type of the stored modern tag list. */
public class ModernTagListType extends TypeToken<ArrayList<TTagInfo>> {
    public ModernTagListType(TTagManager manager) {
    }
}
