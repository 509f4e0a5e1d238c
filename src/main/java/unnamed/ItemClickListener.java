package unnamed;

import com.brinedor.fotoproedit.activity.zimu.TZiMuResInfo;

/**
 * Hears of a downloaded caption chosen in the caption library.
 */
public interface ItemClickListener {
    void onItemClick(TZiMuResInfo info, boolean select);
}
