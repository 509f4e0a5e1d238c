package unnamed;

import android.support.v4.view.ViewPager;

import com.brinedor.fotoproedit.activity.zimu.TZiMuMainLibraryView;

/**
 * Page changes of the caption library; the pages need nothing done when one is shown.
 */
public class PageChangeListener implements ViewPager.OnPageChangeListener {
    final TZiMuMainLibraryView view;

    public PageChangeListener(TZiMuMainLibraryView view) {
        this.view = view;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
