package unnamed;

import com.garrodor.amazingphotoeditor.link.model.TPhotoLinkComposeInfo;

/**
 * Hears of the strip layout picked.
 */
public interface LinkFrameClickCallback {

    void onLinkFrameSelected(TPhotoLinkComposeInfo info);
}
