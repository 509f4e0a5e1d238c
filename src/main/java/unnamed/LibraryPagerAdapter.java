/*
 * Builds one TZiMuLibraryView per entry of the main view's mData when the pager asks for it. Each
 * page gets the main view's image worker, cell listener and load flag. Pages are recorded in
 * mRefrenceViewMap by position, so getItemView reaches only live pages. Returning POSITION_NONE
 * makes the pager rebuild every page whenever it is notified of a data change.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.brinedor.fotoproedit.activity.zimu.TZiMuLibraryView;
import com.brinedor.fotoproedit.activity.zimu.TZiMuMainLibraryView;

/**
 * One page of the caption library per type; the library keeps each page shown by its position.
 */
public class LibraryPagerAdapter extends PagerAdapter {
    final TZiMuMainLibraryView main;

    public LibraryPagerAdapter(TZiMuMainLibraryView main) {
        this.main = main;
    }

    @Override
    public int getCount() {
        // Null data gives zero pages.
        return main.mData == null ? 0 : main.mData.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TZiMuLibraryView page = new TZiMuLibraryView(container.getContext(), main.imageWorker);
        page.setZiMuCellLisener(main.lisener);
        page.setIsFinishLoad(main._isFinishLoad);
        page.setData(main.mData.get(position));
        container.addView(page);
        // A later page at the same position replaces the earlier one in the map.
        main.mRefrenceViewMap.put(position, page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // The entry is removed only if it still points to this page. After a rebuild, a newer page
        // for the same position may already be stored, and it is kept.
        if (main.mRefrenceViewMap.get(position) == object) {
            main.mRefrenceViewMap.remove(position);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is itself the view.
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        ZiMuTypeInfo type = main.mData.get(position);
        // The title comes from ZiMuTypeInfo.localName given the simplified, traditional and
        // English names.
        return ZiMuTypeInfo.localName(type.nameSimplified, type.nameTraditional, type.nameEnglish);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public Object getItemView(int position) {
        // Null when the page at that position has not been built or has been destroyed.
        return main.mRefrenceViewMap.get(position);
    }
}
