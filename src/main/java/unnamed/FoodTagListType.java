package unnamed;

import com.brinedor.fotoproedit.activity.tagtag.TTagInfo;
import com.brinedor.fotoproedit.activity.tagtag.TTagManager;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/** Gson type of the stored food tag list. */
public class FoodTagListType extends TypeToken<ArrayList<TTagInfo>> {
    public FoodTagListType(TTagManager manager) {
    }
}
