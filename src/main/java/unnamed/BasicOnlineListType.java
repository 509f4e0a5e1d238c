package unnamed;

import com.brinedor.fotoproedit.activity.tagtag.TTagManager;
import com.brinedor.fotoproedit.activity.tagtag.TagListItemInfo;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/** Gson type of the stored online suggestion list. */
public class BasicOnlineListType extends TypeToken<ArrayList<TagListItemInfo>> {
    public BasicOnlineListType(TTagManager manager) {
    }
}
