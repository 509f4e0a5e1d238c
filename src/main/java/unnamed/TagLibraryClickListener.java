/*
 * Opens the online tag library and rebuilds the style bars after a download. The first click
 * builds the library view, adds it full screen to the home layout, registers this object as its
 * listener and stores it in the activity. Later clicks only slide the stored view back in. Either
 * way the bottom tag bar is hidden.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import com.brinedor.fotoproedit.activity.ProEditTagActivity;
import com.brinedor.fotoproedit.activity.tagtag.TProEditTagStylesScrollView;
import com.brinedor.fotoproedit.activity.tagtag.TTagInfo;
import com.brinedor.fotoproedit.activity.tagtag.TagResourceOnlineLibraryView;
import com.garrodor.amazingphotoeditor.R;

public class TagLibraryClickListener implements View.OnClickListener, TagResourceListener {
    final ProEditTagActivity activity;

    public TagLibraryClickListener(ProEditTagActivity activity) {
        this.activity = activity;
    }

    /** Opens the online tag library over the editor. */
    @Override
    public void onClick(View v) {
        TagResourceOnlineLibraryView libraryView = ProEditTagActivity.getOnlineLibraryView(activity);
        if (libraryView == null) {
            libraryView = new TagResourceOnlineLibraryView(activity);
            ProEditTagActivity.getHomeLayout(activity).addView(libraryView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            libraryView.setListener(this);
            ProEditTagActivity.setOnlineLibraryView(activity, libraryView);
        } else {
            ProEditTagActivity.animateView(activity, libraryView, R.anim.view_translate_tag_slide_in, 300L, 0L, true);
        }
        new TagItemListenerImpl(activity).onStyleBarToggled(false);
    }

    /** A downloaded tag joins its style bar. */
    @Override
    public void onTagDownloaded(TTagInfo tagInfo) {
        // Every style bar is emptied before populateTagViews refills them, so the rebuilt bars
        // start from nothing.
        for (TProEditTagStylesScrollView styleView : CategoryListenerImpl.styleScrollViews(activity)) {
            styleView.clearScollViewItem();
        }
        ProEditTagActivity.populateTagViews(activity);
    }
}
