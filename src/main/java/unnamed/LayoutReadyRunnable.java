package unnamed;

import com.calmedex.view.compose2.Compose2FreeBgView;

/**
 * Asks for the online backgrounds once the library has slid in.
 */
public class LayoutReadyRunnable implements Runnable {
    final Compose2FreeBgView bgView;

    public LayoutReadyRunnable(Compose2FreeBgView bgView) {
        this.bgView = bgView;
    }

    @Override
    public void run() {
        bgView.requestOnline();
    }
}
