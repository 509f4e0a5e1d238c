package unnamed;

import android.view.ViewTreeObserver;

import com.calmedex.view.compose2.Compose2FreeBgView;

/**
 * Notes that the online background list has been laid out once.
 */
public class GlobalLayoutListener2 implements ViewTreeObserver.OnGlobalLayoutListener {
    final Compose2FreeBgView bgView;

    public GlobalLayoutListener2(Compose2FreeBgView bgView) {
        this.bgView = bgView;
    }

    @Override
    public void onGlobalLayout() {
        bgView.viewIsFirstShow = false;
    }
}
