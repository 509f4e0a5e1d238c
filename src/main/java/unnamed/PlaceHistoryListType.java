/*
 * Subclassing TypeToken records ArrayList<TagPlaceItemInfo> as the generic type, which Gson reads
 * back to deserialize the stored place history.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.tagtag.TTagManager;
import com.brinedor.fotoproedit.activity.tagtag.TagPlaceItemInfo;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/** Gson type of the stored place history. */
public class PlaceHistoryListType extends TypeToken<ArrayList<TagPlaceItemInfo>> {
    public PlaceHistoryListType(TTagManager manager) {
    }
}
