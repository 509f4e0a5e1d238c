package unnamed;

import android.view.View;

import com.calmedex.view.compose2.Compose2ProeditFreeBottomBar;

/**
 * A tool of the collage tool row: reports its tag, at most one tap per half second.
 */
public class FreeItemClickListener implements View.OnClickListener {
    final Compose2ProeditFreeBottomBar bar;

    public FreeItemClickListener(Compose2ProeditFreeBottomBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - bar.last_click_time < 500) {
            return;
        }
        bar.last_click_time = now;
        if (bar.listener != null) {
            bar.listener.itemSelected((String) v.getTag(), v);
        }
    }
}
