package unnamed;

import com.brinedor.fotoproedit.activity.ProEditBorderActivity;
import com.brinedor.fotoproedit.activity.ProEditLightActivity;
import com.calmedex.ResourceOnlineLibrary.EOnlineResType;
import com.garrodor.amazingphotoeditor.R;

/**
 * The server has borders or lighting filters newer than the user has looked at: the library button
 * of the border or light screen shows it.
 */
public class ResUpdateCallback implements ResUpdateManager.Listener {
    ProEditBorderActivity borderActivity;
    ProEditLightActivity lightActivity;

    public ResUpdateCallback(ProEditBorderActivity activity) {
        borderActivity = activity;
    }

    public ResUpdateCallback(ProEditLightActivity activity) {
        lightActivity = activity;
    }

    @Override
    public void onNewResources(EOnlineResType type) {
        if (borderActivity != null && type == EOnlineResType.BORDER) {
            ProEditBorderActivity.getLibraryButton(borderActivity).setBackgroundResource(R.drawable.btn_tab_library_new);
        } else if (lightActivity != null && type == EOnlineResType.LIGHT_FILTER) {
            ProEditLightActivity.getLibraryButton(lightActivity).setBackgroundResource(R.drawable.btn_tab_library_new);
        }
    }
}
