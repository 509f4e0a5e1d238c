package unnamed;

import com.brinedor.fotoproedit.activity.tagtag.TTagInfo;
import com.brinedor.fotoproedit.activity.tagtag.TTagManager;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/** Gson type of the stored holiday tag list. */
public class HolidayTagListType extends TypeToken<ArrayList<TTagInfo>> {
    public HolidayTagListType(TTagManager manager) {
    }
}
