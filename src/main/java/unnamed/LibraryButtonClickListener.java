package unnamed;

import android.view.View;

import com.calmedex.view.compose2.Compose2FreeBgView;

/**
 * The library button of the background pages: opens the online backgrounds.
 */
public class LibraryButtonClickListener implements View.OnClickListener {
    final Compose2FreeBgView bgView;

    public LibraryButtonClickListener(Compose2FreeBgView bgView) {
        this.bgView = bgView;
    }

    @Override
    public void onClick(View v) {
        bgView.btnLibraryClicked(v);
    }
}
