package unnamed;

import android.view.View;

import com.calmedex.view.compose2.TProEditFreeScrollView;

/**
 * A tool of the five-tool row: becomes the current one and is reported by its tag.
 */
public class ScrollItemClickListener implements View.OnClickListener {
    final TProEditFreeScrollView scrollView;

    public ScrollItemClickListener(TProEditFreeScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void onClick(View v) {
        scrollView.mCurSelectedItem = v;
        if (scrollView.mCallback != null) {
            scrollView.mCallback.itemSelected((String) v.getTag(), v);
        }
    }
}
