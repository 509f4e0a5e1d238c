package unnamed;

import com.garrodor.amazingphotoeditor.link.model.TPhotoLinkComposeInfo;

/**
 * Hears of a strip layout tapped in the link style pages.
 */
public interface ItemSelectListener2 {

    void onItemSelected(TPhotoLinkComposeInfo info);
}
