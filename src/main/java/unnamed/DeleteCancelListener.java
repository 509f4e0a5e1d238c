/*
 * Dialog button that only closes its dialog; the tag screen it is given is left exactly as it was.
 */
package unnamed;

import android.content.DialogInterface;

import com.brinedor.fotoproedit.activity.ProEditTagActivity;

public class DeleteCancelListener implements DialogInterface.OnClickListener {
    final ProEditTagActivity activity;

    public DeleteCancelListener(ProEditTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
