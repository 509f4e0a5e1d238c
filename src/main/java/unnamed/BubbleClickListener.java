package unnamed;

import android.view.View;

import com.brinedor.fotoproedit.view.ui.scroll.BubbleItemView;
import com.brinedor.fotoproedit.view.ui.scroll.TProEditTextBubbleScrollView;

/**
 * A tile of the text bubble strip: it becomes the one selected, and the strip's listener hears of
 * it.
 */
public class BubbleClickListener implements View.OnClickListener {
    final TProEditTextBubbleScrollView scrollView;

    public BubbleClickListener(TProEditTextBubbleScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void onClick(View v) {
        BubbleItemView item = (BubbleItemView) v;
        if (scrollView.mCurSelectedItem != null) {
            scrollView.mCurSelectedItem.setSelected(false);
        }
        item.setSelected(true);
        scrollView.mCurSelectedItem = item;
        if (scrollView.listener != null) {
            scrollView.listener.bubbleSelected(item.getFont(), (Integer) item.getTag());
        }
    }
}
