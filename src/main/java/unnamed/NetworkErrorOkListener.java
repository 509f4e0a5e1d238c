package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * OK button of the "no network" dialog: closes it.
 */
public class NetworkErrorOkListener implements DialogInterface.OnClickListener {

    public NetworkErrorOkListener(Activity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
