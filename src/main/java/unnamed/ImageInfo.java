package unnamed;

import android.graphics.Bitmap;

import com.garrodor.amazingphotoeditor.link.model.TMetaInfo;

/**
 * One photo of a strip collage with what its EXIF tells.
 */
public class ImageInfo {
    public TMetaInfo metaInfo;
    public Bitmap bitmap;
}
