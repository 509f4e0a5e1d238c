package unnamed;

import android.content.DialogInterface;

import com.obrora.activity.compose.LinkComposeFragement;

/**
 * OK of the "how to swap photos" tip: closes it.
 */
public class PositionHelpOkListener implements DialogInterface.OnClickListener {

    public PositionHelpOkListener(LinkComposeFragement fragement) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
