package unnamed;

import android.view.View;

import com.brinedor.fotoproedit.activity.ProEditZongYiActivity;

/**
 * A tap beside the photo closes the text input and puts the photo back in place.
 */
public class MaskClickListener2 implements View.OnClickListener {
    final ProEditZongYiActivity activity;

    public MaskClickListener2(ProEditZongYiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideInputPanel();
        ProEditZongYiActivity.adjustLayoutFor(activity, 0, 300, true);
    }
}
