package unnamed;

import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calmedex.view.StatusImageView;

/**
 * Views of a row of the border or light strip: the icon and its badge.
 */
public class BorderItemHolder {
    public StatusImageView icon;
    public ImageView shareIcon;

    public BorderItemHolder(BaseAdapter adapter) {
    }
}
