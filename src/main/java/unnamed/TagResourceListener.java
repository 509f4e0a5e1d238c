package unnamed;

import com.brinedor.fotoproedit.activity.tagtag.TTagInfo;

/**
 * Hears that the online tag library installed a tag.
 */
public interface TagResourceListener {
    void onTagDownloaded(TTagInfo tagInfo);
}
