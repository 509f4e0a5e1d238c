/*
 * Subclassing TypeToken keeps ArrayList of TagListItemInfo as a run-time generic type, so Gson can
 * rebuild the stored history as that list.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.tagtag.TTagManager;
import com.brinedor.fotoproedit.activity.tagtag.TagListItemInfo;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/** Gson type of the stored text history. */
public class BasicHistoryListType extends TypeToken<ArrayList<TagListItemInfo>> {
    public BasicHistoryListType(TTagManager manager) {
    }
}
