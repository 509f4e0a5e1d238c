package unnamed;

import android.view.View;

import com.calmedex.view.compose2.Compose2ProeditBar;

/**
 * The swap button of the collage edit bar: asks the host to swap photos.
 */
public class SwapeClickListener implements View.OnClickListener {
    final Compose2ProeditBar proeditBar;

    public SwapeClickListener(Compose2ProeditBar proeditBar) {
        this.proeditBar = proeditBar;
    }

    @Override
    public void onClick(View v) {
        if (proeditBar.listener != null) {
            proeditBar.listener.onItemClick("swape");
        }
    }
}
