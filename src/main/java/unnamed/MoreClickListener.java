/*
 * Passes a tap to the view's listener as onMoreClicked. With no listener set, the tap is dropped.
 */
package unnamed;

import android.view.View;

import com.brinedor.fotoproedit.activity.font.FontTLocalBgView;

public class MoreClickListener implements View.OnClickListener {
    final FontTLocalBgView view;

    public MoreClickListener(FontTLocalBgView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.mListener != null) {
            view.mListener.onMoreClicked();
        }
    }
}
