/*
 * Frees the photos of a strip block that the fragment reports as out of sight, by clearing the
 * bitmap of each sub image that exists. A visible block is left untouched.
 */
package unnamed;

import com.garrodor.amazingphotoeditor.link.CollageLinkFragement;
import com.garrodor.amazingphotoeditor.link.view.LinkBaseView;

/**
 * After a low-memory render: a strip block out of sight lets go of its photos.
 */
public class ReleaseViewRunnable implements Runnable {
    final CollageLinkFragement fragement;
    final LinkBaseView linkView;

    public ReleaseViewRunnable(CollageLinkFragement fragement, LinkBaseView linkView) {
        this.fragement = fragement;
        this.linkView = linkView;
    }

    @Override
    public void run() {
        if (!CollageLinkFragement.isViewVisibleOf(fragement, linkView)) {
            // Either sub image can be null, so each is checked before its bitmap is cleared.
            if (linkView.subImage1() != null) {
                linkView.subImage1().setImageBitmap(null);
            }
            if (linkView.subImage2() != null) {
                linkView.subImage2().setImageBitmap(null);
            }
        }
    }
}
