package unnamed;

import android.view.View;

import com.calmedex.view.compose2.Compose2FreeBgView;

/**
 * The back button of the online background library: closes it.
 */
public class PreClickListener2 implements View.OnClickListener {
    final Compose2FreeBgView bgView;

    public PreClickListener2(Compose2FreeBgView bgView) {
        this.bgView = bgView;
    }

    @Override
    public void onClick(View v) {
        bgView.dismissOnlineLibView();
    }
}
