package unnamed;

import android.widget.ImageView;
import android.widget.ProgressBar;

import com.calmedex.view.StatusImageView;

/**
 * Views of a row of the picture-in-picture scene strip.
 */
public class PipItemViewHolder {
    public StatusImageView itemIcon;
    public ImageView shareIcon;
    public ProgressBar progressBar;
}
