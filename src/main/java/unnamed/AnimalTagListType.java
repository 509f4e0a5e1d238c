package unnamed;

import com.brinedor.fotoproedit.activity.tagtag.TTagInfo;
import com.brinedor.fotoproedit.activity.tagtag.TTagManager;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/** Gson type of the stored animal tag list. */
public class AnimalTagListType extends TypeToken<ArrayList<TTagInfo>> {
    public AnimalTagListType(TTagManager manager) {
    }
}
