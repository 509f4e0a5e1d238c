package unnamed;

import android.view.View;

import com.brinedor.fotoproedit.view.ui.scroll.TProEditSceneScrollView;

/**
 * A tile of the scene strip: it is selected and its effect picked.
 */
public class afq implements View.OnClickListener {
    final TProEditSceneScrollView scrollView;

    public afq(TProEditSceneScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void onClick(View v) {
        int id = (Integer) v.getTag();
        scrollView.setBtnSelected(id);
        if (scrollView.mCallback != null) {
            scrollView.mCallback.selectItem(id);
        }
    }
}
