/*
 * Runs SelectFilterThread's two-step filter render with blur set to false.
 */
package unnamed;

import com.brinedor.wiw.activity.TWiwActivity;

/**
 * SelectFilterThread without the blur.
 */
public class SelectFilterThreadPlain extends SelectFilterThread {

    public SelectFilterThreadPlain(TWiwActivity activity, TextFilterItem item) {
        super(activity, item, false);
    }
}
