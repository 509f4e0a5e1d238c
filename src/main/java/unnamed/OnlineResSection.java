package unnamed;

import com.calmedex.ResourceOnlineLibrary.EOnlineResType;
import com.calmedex.model.res.TResInfo;

import java.util.ArrayList;

/**
 * One section of the online library: materials of one type.
 */
public class OnlineResSection {
    public String title;
    /** Thumbnail URL of the section. */
    public String icon;
    public EOnlineResType resType;
    /** Time of the section's newest material, epoch milliseconds. */
    public long updateTime;
    public ArrayList<TResInfo> resInfos = new ArrayList<TResInfo>();
}
