package com.garrodor.amazingphotoeditor.mainpage;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.calmedex.ResourceOnlineLibrary.EOnlineResType;

import unnamed.ItemClickListener2;
import unnamed.ResUpdateManager;

/**
 * The two feature pages of the home screen: ViewMainPage1 (collage, tag, pro edit, pip, beauty
 * camera) and ViewMainPage2 (magazine, materials, PIP photo, secret album, choose photos). Each page
 * reports its taps to the item click listener, except page 2's PIP photo and choose photos tiles,
 * whose android:onClick goes to CalmedexActivity; each page is scaled to the item width.
 */
public class MainViewPagerAdapter extends PagerAdapter {

    private final Context context;

    private Activity activity;

    private ItemClickListener2 itemClickListener;

    private int itemWidth;

    private int itemHeight;

    private ViewMainPage1 page1;

    private ResUpdateManager.Listener newMaterialListener;

    public MainViewPagerAdapter(Context context) {
        this.context = context;
    }

    public void setItemSize(int width, int height) {
        itemWidth = width;
        itemHeight = height;
    }

    public void setItemClickListener(ItemClickListener2 listener) {
        itemClickListener = listener;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /** Hides the collage tile's NEW badge once no collage material is new (home calls it on resume). */
    public void checkCollageMaterialNew() {
        if (page1 != null && !ResUpdateManager.getInstance().hasNewResources(EOnlineResType.FREE_COLLAGE_STYLE, EOnlineResType.FREE_RECT_COLLAGE_STYLE)) {
            page1.setHasInstaMageMaterialNew(false);
        }
    }

    /** Stops telling page 1 of new materials (home calls it when it is destroyed). */
    public void release() {
        ResUpdateManager.getInstance().removeListener(newMaterialListener);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page;
        if (position == 0) {
            page1 = new ViewMainPage1(context);
            page1.setOnClickListener(itemClickListener);
            page1.resize(itemHeight, itemWidth);
            newMaterialListener = new ResUpdateManager.Listener() {
                @Override
                public void onNewResources(EOnlineResType type) {
                    page1.setHasMaterialNew(true);
                    if (type == EOnlineResType.FREE_COLLAGE_STYLE || type == EOnlineResType.FREE_RECT_COLLAGE_STYLE) {
                        page1.setHasInstaMageMaterialNew(true);
                    }
                }
            };
            ResUpdateManager.getInstance().addListener(newMaterialListener);
            page = page1;
        } else {
            ViewMainPage2 page2 = new ViewMainPage2(context);
            page2.setOnClickListener(itemClickListener);
            page2.resize(itemHeight, itemWidth);
            page = page2;
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
