package unnamed;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A question with a yes and a no button.
 */
public class ConfirmDialog extends AlertDialog.Builder {
    public ConfirmDialog(Context context) {
        super(context);
    }
}
