package unnamed;

import com.brinedor.fotoproedit.activity.zimu.TZiMuInfoManager;
import com.brinedor.fotoproedit.activity.zimu.TZiMuResInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The type of the caption archive, a list of TZiMuResInfo.
 */
public class ZiMuInfoListType extends TypeToken<List<TZiMuResInfo>> {

    public ZiMuInfoListType(TZiMuInfoManager manager) {
    }
}
