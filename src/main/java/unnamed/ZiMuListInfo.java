package unnamed;

import com.brinedor.fotoproedit.activity.zimu.TZiMuResInfo;

import java.util.List;

/**
 * One section of a caption library tab, with its captions.
 */
public class ZiMuListInfo {
    public int id;
    public String nameSimplified;
    public String nameTraditional;
    public String nameEnglish;
    public List<TZiMuResInfo> infos;
}
