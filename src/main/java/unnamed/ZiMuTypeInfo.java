package unnamed;

import java.util.List;
import java.util.Locale;

/**
 * One type of the caption library (one tab), with its lists of captions.
 */
public class ZiMuTypeInfo {
    public int id;
    public String nameSimplified;
    public String nameTraditional;
    public String nameEnglish;
    public List<ZiMuListInfo> lists;

    /** The name for the device's language: simplified Chinese in China, traditional elsewhere. */
    public static String localName(String simplified, String traditional, String english) {
        if (!DensityUtil.isChineseLocale()) {
            return english;
        }
        return Locale.CHINA.getCountry().equals(Locale.getDefault().getCountry()) ? simplified : traditional;
    }
}
