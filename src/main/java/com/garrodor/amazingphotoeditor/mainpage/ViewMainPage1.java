/*
 * Builds a main-page panel by inflating a layout into this FrameLayout and then wiring each
 * feature tile to a click listener built with this view. One ad button is registered at index 0
 * with the shared ad button group, and its display callback fills in that tile's caption. Callers
 * can store an ItemClickListener2, toggle a new-material badge and rescale the page against its
 * 320 by 243 dp design size.
 */
package com.garrodor.amazingphotoeditor.mainpage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;

import com.garrodor.amazingphotoeditor.R;
import com.brinedor.adbuttonlib.TAdButton;
import com.brinedor.adbuttonlib.TAdButtonGroup;
import com.brinedor.adbuttonlib.TAdItem;

import unnamed.DensityUtil;
import unnamed.ItemClickListener2;
import unnamed.CollageClickListener;
import unnamed.TagTagClickListener;
import unnamed.ProEditClickListener;
import unnamed.PipClickListener;
import unnamed.InstaBeautyClickListener;
import unnamed.NextPageClickListener;

public class ViewMainPage1 extends FrameLayout implements TAdButton.TAdButtonLisener {

    TAdButton item_adC01;
    TAdButton item_adC03;
    View item_collage;
    View item_instabeauty;
    View item_pip;
    View item_proedit;
    View item_tagtag;
    MainFontFitTextView item_name01;
    MainFontFitTextView item_name03;
    View layout_next_page;
    public ItemClickListener2 clickerListener;

    /**
     * These are the design size of the page in dp, and resize divides by them to get its scale
     * factors.
     */
    int srcWidthDp = 320;
    int srcHeightDp = 243;
    ViewGroup layout_area;
    Button newInstaMageMaterialAlert_btn;
    Button newMaterialAlert_btn;

    public ViewMainPage1(Context context) {
        super(context);
        ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(R.layout.view_main_page_3, this, true);
        layout_area = (ViewGroup) findViewById(R.id.layout_area);
        initView();
    }

    public ViewMainPage1(Context context, AttributeSet attrs) {

        super(context, attrs);
        ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(R.layout.view_main_page_3, this, true);
        layout_area = (ViewGroup) findViewById(R.id.layout_area);
        initView();
    }

    /**
     * Each lookup assumes the id exists in the inflated layout, because a missing tile would throw
     * when its listener is set.
     */
    public void initView() {
        item_collage = findViewById(R.id.item_collage);
        item_collage.setOnClickListener(new CollageClickListener(this));
        newInstaMageMaterialAlert_btn = (Button) findViewById(R.id.newInstaMageMaterialAlert_btn);
        item_tagtag = findViewById(R.id.item_tagtag);
        item_tagtag.setOnClickListener(new TagTagClickListener(this));
        item_proedit = findViewById(R.id.item_proedit);
        item_proedit.setOnClickListener(new ProEditClickListener(this));
        item_pip = findViewById(R.id.item_pip);
        item_pip.setOnClickListener(new PipClickListener(this));
        item_instabeauty = findViewById(R.id.item_instabeauty);
        item_instabeauty.setOnClickListener(new InstaBeautyClickListener(this));
        layout_next_page = findViewById(R.id.layout_next_page);
        layout_next_page.setOnClickListener(new NextPageClickListener(this));
        item_name01 = (MainFontFitTextView) findViewById(R.id.item_name01);
        item_adC01 = (TAdButton) findViewById(R.id.item_adC01);
        // Index 0 matches both the group registration below and the index that onAdButtonDisplay
        // checks before filling item_name01.
        item_adC01.setAdButtonLisener(0, this);
        TAdButtonGroup.instance().registerAdButton(item_adC01, 0);
    }

    /**
     * Overloads View.setOnClickListener rather than overriding it; it only stores the listener in
     * the public field and attaches nothing to the view.
     */
    public void setOnClickListener(ItemClickListener2 listener) {
        clickerListener = listener;
    }

    /**
     * True shows the badge and plays the pop-up animation, while false hides it with INVISIBLE, so
     * it keeps its layout space. Neither branch does anything if the layout has no such button.
     */
    public void setHasInstaMageMaterialNew(boolean flag) {
        if (flag) {
            if (newInstaMageMaterialAlert_btn != null) {
                newInstaMageMaterialAlert_btn.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.view_pop_up);
                newInstaMageMaterialAlert_btn.startAnimation(animation);
            }
        } else {
            if (newInstaMageMaterialAlert_btn != null) {
                newInstaMageMaterialAlert_btn.setVisibility(View.INVISIBLE);
                return;
            }
        }
    }

    public void setHasMaterialNew(boolean flag) {
        if (flag) {
            AnimationUtils.loadAnimation(getContext(), R.anim.view_pop_up);
        }
    }


    // Scales the page relative to its design size in dp; only the horizontal factor is applied.
    public void resize(int height, int width) {
        float scaleY = (float) height / srcHeightDp;
        // For example, a width of 640 gives 640 / 320 = 2.0, so the page is scaled to twice its
        // design size.
        float scaleX = (float) width / srcWidthDp;
        DensityUtil.scaleView(this, scaleX);
        requestLayout();
    }


    @Override
    public void onAdButtonDisplay(int index, TAdItem taditem) {
        taditem.getDisplayName();
        if (index == 0 && item_name01 != null)
            item_name01.setText(taditem.getDisplayName());
        // For index 3, a null display name hides item_adC03 while keeping its space; otherwise the
        // caption is set and the button is shown.
        if (index == 3 && item_name03 != null) {
            if (taditem.getDisplayName() != null) {
                item_name03.setText(taditem.getDisplayName());
                item_adC03.setVisibility(View.VISIBLE);
                return;
            } else {
                item_adC03.setVisibility(View.INVISIBLE);
                return;
            }
        }
    }

}
