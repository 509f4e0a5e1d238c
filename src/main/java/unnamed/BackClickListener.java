/*
 * Passes a tap on the online background view's back control to that view's listener, looked up at
 * tap time; with no listener set, the tap does nothing.
 */
package unnamed;

import android.view.View;

import com.brinedor.fotoproedit.activity.font.FontTOnlineBgView;

public class BackClickListener implements View.OnClickListener {
    final FontTOnlineBgView view;

    public BackClickListener(FontTOnlineBgView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.mListener != null) {
            view.mListener.onBackClicked();
        }
    }
}
