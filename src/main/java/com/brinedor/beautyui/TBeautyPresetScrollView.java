/*
 * Shows a horizontal strip of beauty presets, each a ColorItemView tagged with an integer preset
 * id whose BeautyModel is stored in presetModelMap under that same id. Both constructors run init,
 * which reads feature toggles, adds the preset items in display order and records their tags in
 * filterTagList. setScrollImage gives every item the same thumbnail. setScrollItemImage then
 * renders one queued preset at a time through a hidden 2x2 ImageGLSurfaceView appended to the
 * strip, chosen by filterChangeNum. Once that index reaches the end of the queue, it removes the
 * surface view and fires onPresetsFinished. setPresetModel and setStartScroll select and scroll to
 * items, and PresetCallback reports selections and the end of a render pass to the host.
 */
package com.brinedor.beautyui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.crashlytics.android.Crashlytics;
import com.garrodor.amazingphotoeditor.R;
import com.calmedex.imagerender.ImageGLSurfaceView;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.FeatureToggle;
import unnamed.FilterConstants;
import unnamed.BeautyModel;
import unnamed.ImageProcessCallback;
import unnamed.ItemClickListener4;
import unnamed.ItemImageTask;
import unnamed.PresetCallback;
import unnamed.SurfaceCallback;

/**
 * Child order in mLayout is the on-screen preset order; the hidden surface view is appended after
 * the items present when a render pass starts, and each loop that needs only presets filters
 * children with instanceof ColorItemView.
 */
public class TBeautyPresetScrollView extends HorizontalScrollView {

    /**
     * Preset ids; several values, such as 9, 10, 12, 13 and 17, equal the literal ids that
     * intialPresetItems passes to addItem as view tags and map keys.
     */
    static final int PRESET_MODE_MYMODE = 7;
    static final int PRESET_MODE_NONE = 8;
    static final int PRESET_MODE_GLOSSY = 9;
    static final int PRESET_MODE_LIGHT = 10;
    static final int PRESET_MODE_DEEP = 11;
    static final int PRESET_MODE_BW = 12;

    static final int PRESET_MODE_SEXYLIPS = 13;
    static final int PRESET_MODE_AUTO = 14;
    static final int PRESET_MODE_FRESH  = 15;
    static final int PRESET_MODE_SWEET  = 16;
    static final int PRESET_MODE_WARM  = 17;
    static final int PRESET_MODE_LATTE  = 18;

    static final int PRESET_MODE_ANGEL  = 19;
    static final int PRESET_MODE_VINTAGE  = 20;
    static final int PRESET_MODE_SUMMER  = 21;
    static final int PRESET_MODE_HEPBURN  = 22;
    static final int PRESET_MODE_SKETCH  = 23;

    static final int PRESET_MODE_JUBLOOM  = 24;
    static final int PRESET_MODE_BELLA  = 25;
    static final int PRESET_MODE_SATURNRING  = 26;
    static final int PRESET_MODE_COLA  = 27;
    static final int PRESET_MODE_PINK  = 28;

    static final int PRESET_MODE_TIANMEI =  29;
    static final int PRESET_MODE_ZIRAN =  30;
    static final int PRESET_MODE_LIANGHONG =  31;
    static final int PRESET_MODE_LANDIAO =  32;
    static final int PRESET_MODE_FENLEN =  33;

    static final int PRESET_MODE_WOGUO =  34;
    static final int PRESET_MODE_QINGLIANG =  35;
    static final int PRESET_MODE_Rouguang =  36;
    static final int PRESET_MODE_SKETCH1 =  37;
    static final int PRESET_MODE_FOLIAGE =  38;





    /**
     * CUSTOM's value 2 equals the id given to the first item added and to the default model.
     */
    static final int PRESET_MODE_NATURAL = 1;
    static final int PRESET_MODE_CUSTOM = 2;
    /**
     * The preset models copy these flags when they are built. Because they are passed as
     * primitives, init must read them from FeatureToggle before intialPresetItems runs, and later
     * changes do not reach models that already exist.
     */
    private boolean isAutoBlemish = true;
    private boolean isAutoBeauty = true;
    private boolean isAutoEyebag = true;
    /**
     * Softness handed to most presets at build time; as a primitive it is copied, so reassigning
     * it only affects models built afterwards.
     */
    public float camSetBlend = 0.7f;

    private static final String TAG = "TFilterListScrollView";

    /**
     * Sole child of the scroll view; holds the preset items and, during a render pass, the hidden
     * surface view.
     */
    private LinearLayout mLayout;
    /**
     * Item drawn as selected; stays null until setPresetModel first finds a matching tag.
     */
    public View mCurSelectedItem;

    /**
     * Thumbnail stored by setPresetScrollImg, shown on every item and passed to the renderer by
     * setScrollImage.
     */
    public Bitmap smallBmp;
    /**
     * Tags of the ColorItemView children in layout order; this is the render queue that
     * setScrollItemImage walks.
     */
    public ArrayList<Integer> filterTagList = new ArrayList<>();
    /**
     * Off-screen renderer; created on first need in setScrollItemImage and set back to null when
     * the pass finishes.
     */
    ImageGLSurfaceView mSurfaceView;
    /**
     * Index into filterTagList of the preset to render next. setScrollImage resets it to 0 and
     * setScrollItemImage only reads it, so something must advance it between calls for a pass to
     * reach its finish branch.
     */
    public int filterChangeNum;

    /**
     * May stay null; every notification checks it first.
     */
    public PresetCallback mCallback;

    public void setCallback(PresetCallback callback) {
        this.mCallback = callback;
    }

    /**
     * Maps each item's tag to its model. addItem fills it in the same step that tags the view, so
     * each tag collected from the strip has an entry here.
     */
    private HashMap<Integer, BeautyModel> presetModelMap;

    private BeautyModel mDefaultModel;




    /**
     * Returns mDefaultModel, which intialPresetItems already sets to the first preset during
     * construction. The lazy branch, which uses TONE_PRIMARY, runs only while the field is still
     * null.
     */
    public BeautyModel getDefaultPresetModel() {
        if (mDefaultModel == null) {
            mDefaultModel = new BeautyModel();
            mDefaultModel.name = getContext().getResources().getString(R.string.origin);
            mDefaultModel.strength = 1f;
            mDefaultModel.beautyAdjustParam.setFilter(FilterConstants.TONE_PRIMARY);
            mDefaultModel.beautyAdjustParam.setSkinTone(FilterConstants.SKIN_DEFAULT);
            mDefaultModel.beautyAdjustParam.setSoften(false);
            mDefaultModel.beautyAdjustParam.setSoftness(camSetBlend);
            mDefaultModel.beautyAdjustParam.setSkinDetail(0.1f);
            mDefaultModel.beautyAdjustParam.setAutoEyebag(isAutoEyebag);
            mDefaultModel.beautyAdjustParam.setAutoBlemish(isAutoBlemish);
            mDefaultModel.adjustType = PhotoBeautyPresetModelAdjustType.PhotoBeautyPresetModelAdjustType_Filter;
            mDefaultModel.presetId = 2;
        }

        return mDefaultModel;
    }

    /**
     * Precondition: an item must already be selected, since mCurSelectedItem is dereferenced
     * without a null check. Child 0 is the first preset added (id 2), because the surface view is
     * only ever appended.
     */
    public void revertToDefalutUI() {
        mCurSelectedItem.setSelected(false);
        mCurSelectedItem = mLayout.getChildAt(0);
        mCurSelectedItem.setSelected(true);
    }

    /**
     * Builds each preset model and adds it with addItem. The call order here sets the
     * left-to-right order on screen and the order in which thumbnails render. Every id is
     * distinct, so no map entry is overwritten. The visible label comes from the text argument,
     * while model.name is what setScrollItemImage sends to the renderer. For example, id 18 has
     * the name Latte and the label Summer.
     */
    private void intialPresetItems() {
        // add initial filtername

        BeautyModel oriEffectItem = new BeautyModel();
        oriEffectItem.name = getContext().getResources().getString(R.string.origin);
        oriEffectItem.strength = 1f;
        oriEffectItem.beautyAdjustParam.setFilter(FilterConstants.TONE_BASE);
        oriEffectItem.beautyAdjustParam.setSkinTone(FilterConstants.SKIN_DEFAULT);
        oriEffectItem.beautyAdjustParam.setSoften(false);
        oriEffectItem.beautyAdjustParam.setSoftness(camSetBlend);
        oriEffectItem.beautyAdjustParam.setSkinDetail(0.1f);
        oriEffectItem.beautyAdjustParam.setAutoEyebag(isAutoEyebag);
        oriEffectItem.beautyAdjustParam.setAutoBlemish(isAutoBlemish);
        oriEffectItem.adjustType = PhotoBeautyPresetModelAdjustType.PhotoBeautyPresetModelAdjustType_Filter;
        oriEffectItem.presetId = 2;
        // Stored so that getDefaultPresetModel returns this same instance after construction.
        mDefaultModel = oriEffectItem;
        addItem(R.color.transparent,R.color.presetmode_selected, getResources().getString(R.string.defalut), oriEffectItem, 2);

        // Id 10 adds skin whitening at 0.7 and doubles the skin detail to 0.2.
        BeautyModel presetitem10 = new BeautyModel();
        presetitem10.name = getContext().getResources().getString(R.string.origin);
        presetitem10.strength = 0.7f;
        presetitem10.beautyAdjustParam.setFilter(FilterConstants.TONE_BASE);
        presetitem10.beautyAdjustParam.setSkinTone(FilterConstants.SKIN_DEFAULT);
        presetitem10.beautyAdjustParam.setSoften(false);
        presetitem10.beautyAdjustParam.setSoftness(camSetBlend);
        presetitem10.beautyAdjustParam.setSkinWhite(0.7f);
        presetitem10.beautyAdjustParam.setSkinDetail(0.2F);
        presetitem10.beautyAdjustParam.setAutoEyebag(isAutoEyebag);
        presetitem10.beautyAdjustParam.setAutoBlemish(isAutoBlemish);
        presetitem10.adjustType = PhotoBeautyPresetModelAdjustType.PhotoBeautyPresetModelAdjustType_Filter;
        presetitem10.presetId = 10;
        addItem(R.color.transparent,R.color.presetmode_selected,  getResources().getString(R.string.Light), presetitem10, 10);

        BeautyModel presetitem34 = new BeautyModel();
        presetitem34.name = getContext().getResources().getString(R.string.haze);
        presetitem34.strength =  0.7f;
        presetitem34.beautyAdjustParam.setFilter(FilterConstants.TONE_BASE);
        presetitem34.beautyAdjustParam.setSkinTone(FilterConstants.SKIN_DEFAULT);
        presetitem34.beautyAdjustParam.setSoften(false);
        presetitem34.beautyAdjustParam.setSoftness(camSetBlend);
        presetitem34.beautyAdjustParam.setAutoEyebag(isAutoEyebag);
        presetitem34.beautyAdjustParam.setAutoBlemish(isAutoBlemish);
        presetitem34.beautyAdjustParam.setSkinDetail(0.1F);
        presetitem34.presetId = 34;
        presetitem34.adjustType = PhotoBeautyPresetModelAdjustType.PhotoBeautyPresetModelAdjustType_Filter;
        addItem(R.color.transparent,R.color.presetmode_selected,  getResources().getString(R.string.haze), presetitem34, 34);

        // Id 29 is the only preset with the SKIN_SOFT tone.
        BeautyModel presetitem29 = new BeautyModel();
        presetitem29.name = getContext().getResources().getString(R.string.sweet);
        presetitem29.strength = 0.7f;
        presetitem29.beautyAdjustParam.setFilter(FilterConstants.TONE_BASE);
        presetitem29.beautyAdjustParam.setSkinTone(FilterConstants.SKIN_SOFT);
        presetitem29.beautyAdjustParam.setSoften(true);
        presetitem29.beautyAdjustParam.setSoftness(camSetBlend);
        presetitem29.beautyAdjustParam.setAutoEyebag(isAutoEyebag);
        presetitem29.beautyAdjustParam.setAutoBlemish(isAutoBlemish);
        presetitem29.beautyAdjustParam.setSkinDetail(0.1F);
        presetitem29.adjustType = PhotoBeautyPresetModelAdjustType.PhotoBeautyPresetModelAdjustType_Filter;
        presetitem29.presetId = 29;
        addItem(R.color.transparent,R.color.presetmode_selected,  getResources().getString(R.string.sweet), presetitem29, 29);

        BeautyModel presetitem13 = new BeautyModel();
        presetitem13.name = getContext().getResources().getString(R.string.Sexy);
        presetitem13.strength = 0.7f;
        presetitem13.beautyAdjustParam.setFilter(FilterConstants.TONE_BASE);
        presetitem13.beautyAdjustParam.setSkinTone(FilterConstants.SKIN_DEFAULT);
        presetitem13.beautyAdjustParam.setSoften(false);
        // Id 13 uses a fixed softness of 0.8 instead of camSetBlend, so it ignores the shared
        // blend value.
        presetitem13.beautyAdjustParam.setSoftness(0.8F);
        presetitem13.beautyAdjustParam.setAutoEyebag(isAutoEyebag);
        presetitem13.beautyAdjustParam.setAutoBlemish(isAutoBlemish);
        presetitem13.beautyAdjustParam.setSkinDetail(0.2F);
        presetitem13.adjustType = PhotoBeautyPresetModelAdjustType.PhotoBeautyPresetModelAdjustType_Filter;
        presetitem13.presetId = 13;
        addItem(R.color.transparent,R.color.presetmode_selected,  getResources().getString(R.string.Sexy), presetitem13, 13);

        BeautyModel presetitem18 = new BeautyModel();
        presetitem18.name = getContext().getResources().getString(R.string.Latte);
        presetitem18.strength = 0.7f;
        presetitem18.beautyAdjustParam.setFilter(FilterConstants.TONE_BASE);
        presetitem18.beautyAdjustParam.setSkinTone(FilterConstants.SKIN_DEFAULT);
        presetitem18.beautyAdjustParam.setSoften(true);
        presetitem18.beautyAdjustParam.setSoftness(camSetBlend);
        presetitem18.beautyAdjustParam.setAutoEyebag(isAutoEyebag);
        presetitem18.beautyAdjustParam.setAutoBlemish(isAutoBlemish);
        presetitem18.beautyAdjustParam.setSkinDetail(0.1F);
        presetitem18.adjustType = PhotoBeautyPresetModelAdjustType.PhotoBeautyPresetModelAdjustType_Filter;
        presetitem18.presetId = 18;
        addItem(R.color.transparent,R.color.presetmode_selected,  getResources().getString(R.string.Summer), presetitem18, 18);

        // TONE_ALT filter; id 30 below is the only other preset that uses it.
        BeautyModel presetitem9 = new BeautyModel();
        presetitem9.name = getContext().getResources().getString(R.string.origin);
        presetitem9.strength = 0.7f;
        presetitem9.beautyAdjustParam.setFilter(FilterConstants.TONE_ALT);
        presetitem9.beautyAdjustParam.setSkinTone(FilterConstants.SKIN_DEFAULT);
        presetitem9.beautyAdjustParam.setSoften(false);
        presetitem9.beautyAdjustParam.setSoftness(camSetBlend);
        presetitem9.beautyAdjustParam.setAutoEyebag(isAutoEyebag);
        presetitem9.beautyAdjustParam.setAutoBlemish(isAutoBlemish);
        presetitem9.beautyAdjustParam.setSkinDetail(0.1F);
        presetitem9.adjustType = PhotoBeautyPresetModelAdjustType.PhotoBeautyPresetModelAdjustType_Filter;
        presetitem9.presetId = 9;
        addItem(R.color.transparent,R.color.presetmode_selected,  getResources().getString(R.string.Glossy), presetitem9, 9);

        BeautyModel presetitem25 = new BeautyModel();
        presetitem25.name = getContext().getResources().getString(R.string.serene);
        presetitem25.strength = 0.7f;
        presetitem25.beautyAdjustParam.setFilter(FilterConstants.TONE_BASE);
        presetitem25.beautyAdjustParam.setSkinTone(FilterConstants.SKIN_DEFAULT);
        presetitem25.beautyAdjustParam.setSoften(false);
        presetitem25.beautyAdjustParam.setSoftness(camSetBlend);
        presetitem25.beautyAdjustParam.setAutoEyebag(isAutoEyebag);
        presetitem25.beautyAdjustParam.setAutoBlemish(isAutoBlemish);
        presetitem25.beautyAdjustParam.setSkinDetail(0.1F);
        presetitem25.presetId = 25;
        presetitem25.adjustType = PhotoBeautyPresetModelAdjustType.PhotoBeautyPresetModelAdjustType_Filter;
        addItem(R.color.transparent,R.color.presetmode_selected,  getResources().getString(R.string.Latte), presetitem25, 25);

        BeautyModel presetitem30 = new BeautyModel();
        presetitem30.name = getContext().getResources().getString(R.string.Fresh);
        presetitem30.strength = 0.7f;
        presetitem30.beautyAdjustParam.setFilter(FilterConstants.TONE_ALT);
        presetitem30.beautyAdjustParam.setSkinTone(FilterConstants.SKIN_DEFAULT);
        presetitem30.beautyAdjustParam.setSoften(false);
        presetitem30.beautyAdjustParam.setSoftness(camSetBlend);
        presetitem30.beautyAdjustParam.setAutoEyebag(isAutoEyebag);
        presetitem30.beautyAdjustParam.setAutoBlemish(isAutoBlemish);
        presetitem30.beautyAdjustParam.setSkinDetail(0.2f);
        presetitem30.adjustType = PhotoBeautyPresetModelAdjustType.PhotoBeautyPresetModelAdjustType_Filter;
        presetitem30.presetId = 30;
        addItem(R.color.transparent,R.color.presetmode_selected,  getResources().getString(R.string.Fresh), presetitem30, 30);

        BeautyModel presetitem32 = new BeautyModel();
        presetitem32.name = getContext().getResources().getString(R.string.crisp);
        presetitem32.strength = 0.7f;
        presetitem32.beautyAdjustParam.setFilter(FilterConstants.TONE_BASE);
        presetitem32.beautyAdjustParam.setSkinTone(FilterConstants.SKIN_DEFAULT);
        presetitem32.beautyAdjustParam.setSoften(false);
        // Id 32 adds a milder whitening of 0.5, against 0.7 for id 10.
        presetitem32.beautyAdjustParam.setSkinWhite(0.5f);
        presetitem32.beautyAdjustParam.setSoftness(camSetBlend);
        presetitem32.beautyAdjustParam.setAutoEyebag(isAutoEyebag);
        presetitem32.beautyAdjustParam.setAutoBlemish(isAutoBlemish);
        presetitem32.beautyAdjustParam.setSkinDetail(0.1F);
        presetitem32.adjustType = PhotoBeautyPresetModelAdjustType.PhotoBeautyPresetModelAdjustType_Filter;
        presetitem32.presetId = 32;
        addItem(R.color.transparent,R.color.presetmode_selected,  getResources().getString(R.string.crisp), presetitem32, 32);

        BeautyModel presetitem36 = new BeautyModel();
        presetitem36.name = getContext().getResources().getString(R.string.sublime);
        presetitem36.strength = 0.7f;
        presetitem36.beautyAdjustParam.setFilter(FilterConstants.TONE_BASE);
        presetitem36.beautyAdjustParam.setSkinTone(FilterConstants.SKIN_DEFAULT);
        presetitem36.beautyAdjustParam.setSoften(true);
        presetitem36.beautyAdjustParam.setSoftness(camSetBlend);
        presetitem36.beautyAdjustParam.setAutoEyebag(isAutoEyebag);
        presetitem36.beautyAdjustParam.setAutoBlemish(isAutoBlemish);
        presetitem36.beautyAdjustParam.setSkinDetail(0.1F);
        presetitem36.adjustType = PhotoBeautyPresetModelAdjustType.PhotoBeautyPresetModelAdjustType_Filter;
        presetitem36.presetId = 36;
        addItem(R.color.transparent,R.color.presetmode_selected,  getResources().getString(R.string.pole), presetitem36,36);


        BeautyModel presetitem33 = new BeautyModel();
        presetitem33.name = getContext().getResources().getString(R.string.morning);
        presetitem33.strength = 0.7f;
        presetitem33.beautyAdjustParam.setFilter(FilterConstants.TONE_BASE);
        presetitem33.beautyAdjustParam.setSkinTone(FilterConstants.SKIN_DEFAULT);
        presetitem33.beautyAdjustParam.setSoften(false);
        presetitem33.beautyAdjustParam.setSoftness(camSetBlend);
        presetitem33.beautyAdjustParam.setAutoEyebag(isAutoEyebag);
        presetitem33.beautyAdjustParam.setAutoBlemish(isAutoBlemish);
        presetitem33.beautyAdjustParam.setSkinDetail(0.1F);
        presetitem33.adjustType = PhotoBeautyPresetModelAdjustType.PhotoBeautyPresetModelAdjustType_Filter;
        presetitem33.presetId = 33;
        addItem(R.color.transparent,R.color.presetmode_selected,  getResources().getString(R.string.sublime), presetitem33, 33);

        BeautyModel presetitem19 = new BeautyModel();
        presetitem19.name = getContext().getResources().getString(R.string.Angel);
        presetitem19.strength = 0.7f;
        presetitem19.beautyAdjustParam.setFilter(FilterConstants.TONE_BASE);
        presetitem19.beautyAdjustParam.setSkinTone(FilterConstants.SKIN_DEFAULT);
        presetitem19.beautyAdjustParam.setSoften(true);
        presetitem19.beautyAdjustParam.setSoftness(camSetBlend);
        presetitem19.beautyAdjustParam.setAutoEyebag(isAutoEyebag);
        presetitem19.beautyAdjustParam.setAutoBlemish(isAutoBlemish);
        presetitem19.beautyAdjustParam.setSkinDetail(0.1F);
        presetitem19.adjustType = PhotoBeautyPresetModelAdjustType.PhotoBeautyPresetModelAdjustType_Filter;
        presetitem19.presetId = 19;
        addItem(R.color.transparent,R.color.presetmode_selected,  getResources().getString(R.string.Angel), presetitem19, 19);

        BeautyModel presetitem17 = new BeautyModel();
        presetitem17.name = getContext().getResources().getString(R.string.sunset);
        presetitem17.strength = 0.7f;
        presetitem17.beautyAdjustParam.setFilter(FilterConstants.TONE_BASE);
        presetitem17.beautyAdjustParam.setSkinTone(FilterConstants.SKIN_DEFAULT);
        presetitem17.beautyAdjustParam.setSoften(false);
        presetitem17.beautyAdjustParam.setSoftness(camSetBlend);
        presetitem17.beautyAdjustParam.setAutoEyebag(isAutoEyebag);
        presetitem17.beautyAdjustParam.setAutoBlemish(isAutoBlemish);
        presetitem17.beautyAdjustParam.setSkinDetail(0.1F);
        presetitem17.adjustType = PhotoBeautyPresetModelAdjustType.PhotoBeautyPresetModelAdjustType_Filter;
        presetitem17.presetId = 17;
        addItem(R.color.transparent,R.color.presetmode_selected, getResources().getString(R.string.Warm), presetitem17, 17);




        BeautyModel presetitem35 = new BeautyModel();
        presetitem35.name = getContext().getResources().getString(R.string.Summer);
        presetitem35.strength = 0.7f;
        presetitem35.beautyAdjustParam.setFilter(FilterConstants.TONE_BASE);
        presetitem35.beautyAdjustParam.setSkinTone(FilterConstants.SKIN_DEFAULT);
        presetitem35.beautyAdjustParam.setSoften(true);
        presetitem35.beautyAdjustParam.setSoftness(camSetBlend);
        presetitem35.beautyAdjustParam.setAutoEyebag(isAutoEyebag);
        presetitem35.beautyAdjustParam.setAutoBlemish(isAutoBlemish);
        presetitem35.beautyAdjustParam.setSkinDetail(0.1F);
        presetitem35.adjustType = PhotoBeautyPresetModelAdjustType.PhotoBeautyPresetModelAdjustType_Filter;
        presetitem35.presetId = 35;
        addItem(R.color.transparent,R.color.presetmode_selected, getResources().getString(R.string.serene), presetitem35, 35);

        // Added last, so it is the rightmost preset and the surface view lands after it during a
        // render pass.
        BeautyModel presetitem12 = new BeautyModel();
        presetitem12.name = getContext().getResources().getString(R.string.bw_beauty);
        presetitem12.strength = 0.7f;
        presetitem12.beautyAdjustParam.setFilter(FilterConstants.TONE_BASE);
        presetitem12.beautyAdjustParam.setSkinTone(FilterConstants.SKIN_DEFAULT);
        presetitem12.beautyAdjustParam.setSoften(true);
        presetitem12.beautyAdjustParam.setSoftness(camSetBlend);
        presetitem12.beautyAdjustParam.setAutoEyebag(isAutoEyebag);
        presetitem12.beautyAdjustParam.setAutoBlemish(isAutoBlemish);
        presetitem12.beautyAdjustParam.setSkinDetail(0.1F);
        presetitem12.adjustType = PhotoBeautyPresetModelAdjustType.PhotoBeautyPresetModelAdjustType_Filter;
        presetitem12.presetId = 12;
        addItem(R.color.transparent,R.color.presetmode_selected,  getResources().getString(R.string.bw), presetitem12, 12);
    }

    /**
     * Order matters here. mLayout must be attached before items go into it. The toggles must be
     * read before the models copy them. presetModelMap must exist before intialPresetItems,
     * because addItem writes into it. setFilterTagList runs last so the queue matches the finished
     * strip.
     */
    private final void init() {
        mLayout = new LinearLayout(getContext());
        mLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        mLayout.setOrientation(LinearLayout.HORIZONTAL);
        mLayout.setBackgroundColor(getResources().getColor(R.color.color_bottom));

        setScrollbarFadingEnabled(true);

        this.setOverScrollMode(HorizontalScrollView.OVER_SCROLL_NEVER);

        setHorizontalScrollBarEnabled(false);
        addView(mLayout);

        isAutoBlemish = FeatureToggle.isEnabled(FeatureToggle.BLEMISH, getContext(), true);
        isAutoBeauty = FeatureToggle.isEnabled(FeatureToggle.BEAUTY, getContext(), true);
        isAutoEyebag = FeatureToggle.isEnabled(FeatureToggle.EYEBAG, getContext(), true);
        camSetBlend = 0.7f;

        presetModelMap = new HashMap<>();
        intialPresetItems();
        setFilterTagList();
    }

    /**
     * Creates a clickable item, tags it with type, stores beautyModel under type and appends the
     * item to the strip. If a color resource is missing, the exception is thrown before the map or
     * layout is touched; it is logged and null is returned, so no half-registered item remains.
     * Reusing a type replaces the map entry but still adds a second view.
     */
    public View addItem(int Rcolor,int SRcolor,String text, BeautyModel beautyModel, int type) {

        ColorItemView colorItem = null;
        try {
            colorItem = new ColorItemView(getContext(), null);
            colorItem.setItemResource(getResources().getColor(Rcolor),
                    getResources().getColor(SRcolor), text);

            colorItem.setTag(type);

            presetModelMap.put(type,beautyModel);
            colorItem.setClickable(true);
            // Each item gets its own listener holding a reference to this view.
            ItemClickListener4 itemClickListener = new ItemClickListener4(  this);
            colorItem.setOnClickListener(itemClickListener);
            mLayout.addView(colorItem);
        } catch (Resources.NotFoundException e) {
            Crashlytics.logException(e);
            Log.e(TAG, e.getMessage());
            return null;
        }
        return colorItem;
    }

    /**
     * Starts a thumbnail pass. It sets the bitmap on every item, rebuilds the queue from the
     * current children, resets the index to 0, posts an ItemImageTask for each item and then
     * starts rendering. With no items, the queue is empty and setScrollItemImage goes straight to
     * its finish branch.
     */
    public void setScrollImage(Bitmap image) {

        setPresetScrollImg(image);

        filterTagList.clear();
        filterChangeNum = 0;
        for (int i = 0; i < mLayout.getChildCount(); i++) {
            View v = mLayout.getChildAt(i);
            if (v instanceof ColorItemView) {

                int tag = (Integer) v.getTag();

                filterTagList.add(tag);

                // Precondition: the view's context must be an Activity, or this cast throws
                // ClassCastException. runOnUiThread runs the task at once on the UI thread and
                // posts it from other threads.
                Activity activity = (Activity) getContext();
                activity.runOnUiThread(new ItemImageTask(this, v));
            }
        }

        // Relies on setPresetScrollImg having stored smallBmp at the top of this method.
        setScrollItemImage(smallBmp);
    }

    /**
     * Stores image as smallBmp and pushes it to every preset item; the instanceof check skips the
     * surface view.
     */
    public void setPresetScrollImg(Bitmap image) {
        smallBmp = image;

        for (int i = 0; i < mLayout.getChildCount(); i++) {
            View v = mLayout.getChildAt(i);
            if (v instanceof ColorItemView) {
                ColorItemView ctitem = (ColorItemView) v;
                ctitem.setImageBmp(smallBmp);
            }
        }

    }

    /**
     * Selects the first child whose tag equals tag, scrolls to it and reports it. If nothing
     * matches, the selection, scroll position and callback are all left untouched.
     */
    public void setPresetModel(int tag) {

        View seledItem = null;
        for (int i = 0; i < mLayout.getChildCount(); i++) {
            View v = mLayout.getChildAt(i);
            int vtag = (Integer) v.getTag();
            if (vtag == tag) {
                seledItem = v;
                break;
            }
        }


        if (seledItem != null) {
            if (mCurSelectedItem != null)
                mCurSelectedItem.setSelected(false);

            int width = getWidth();
            int left = seledItem.getLeft();
            int fullwidth = mLayout.getWidth();

            // Puts the item at the left edge unless that would scroll past the end; then it
            // scrolls to the last valid position. Example: viewport 1080, strip 2000, item left
            // 1500 gives 500, which is not more than 1080, so it scrolls to 920. An item at 300
            // scrolls to 300.
            if (fullwidth - left > width) {
                smoothScrollTo(left, seledItem.getTop());
            } else {
                smoothScrollTo(fullwidth - width , seledItem.getTop());
            }

            seledItem.setSelected(true);
            mCurSelectedItem = seledItem;

            // Passes the tag together with the label shown on the item, not the model name.
            if (mCallback != null) {
                int type = (Integer) seledItem.getTag();
                ColorItemView ctitem = (ColorItemView) seledItem;
                mCallback.onPresetSelected(type, this, ctitem.getText());
            }
        }
    }

    /**
     * Scrolls so that the neighbour of an item near either edge becomes visible. Positions are
     * measured relative to the current scroll as left minus getScrollX.
     */
    public final void setStartScroll(View startIteam) {

        int width = getWidth();
        int left = startIteam.getLeft();
        int layoutwidth =startIteam.getWidth();
        int currentx = getScrollX();
        int halfwidth = mLayout.getWidth();

        // Near or past the right edge: with viewport 1080, item width 150 and scroll 0, the range
        // is 780 to 1230. An item at 900 scrolls to 900 - 1080 + 300 = 120, which leaves the item
        // at 780 with one item width of space after it.
        if ((left - currentx) > (width - layoutwidth * 2) && (left - currentx) < (width + layoutwidth) ) {

            int lastX = left - width + layoutwidth * 2 ;
            smoothScrollTo(left - width + layoutwidth * 2, startIteam.getTop());
        }

        // Near or past the left edge: the range runs from minus one item width up to one item
        // width. With scroll 500 and an item at 550, the offset is 50, so it scrolls to 400 and
        // leaves one item width before the item.
        if ((left - currentx) < (layoutwidth ) && (left -currentx) >= -startIteam.getWidth() ) {

            int lastX = left - layoutwidth;
            smoothScrollTo(left - layoutwidth, startIteam.getTop());
        }
    }
    /**
     * Returns null when no item was added with this tag.
     */
    public BeautyModel getPresetModel(int tag) {
        BeautyModel effectItem = presetModelMap.get(tag);
        return effectItem;
    }

    // scroll view image mothod
    public final void setScrollItemImage(Bitmap changeBitmap) {
        // The pass is finished once the index reaches the queue size. An empty queue lands here at
        // once, because 0 >= 0.
        if (filterChangeNum >= filterTagList.size()) {
            if (mSurfaceView != null) {
                mSurfaceView.clear();
                mSurfaceView.onPause();
                mLayout.removeView(mSurfaceView);
                mSurfaceView = null;

                // The queue is cleared only when a surface view existed to tear down.
                filterTagList.clear();
            }

            // 当前 view 滤镜完成图片加载
            if (mCallback != null)
                mCallback.onPresetsFinished();

        } else {

            int tag = filterTagList.get(filterChangeNum);

            // Created lazily on the first render call of a pass and reused for the rest of that
            // pass.
            if (mSurfaceView == null) {
                mSurfaceView = new ImageGLSurfaceView(getContext());
                mLayout.addView(mSurfaceView);
                // This cast holds because addView without params gives the child LinearLayout's
                // default layout params.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mSurfaceView.getLayoutParams();
                // A SurfaceView only gets a surface while it is attached and visible, so it is
                // kept in the layout at 2x2 pixels instead of being hidden.
                lp.height = 2;
                lp.width = 2;
                mSurfaceView.setLayoutParams(lp);
                mSurfaceView.setVisibility(VISIBLE);
                // Registered before onResume so the holder reports surface creation to
                // SurfaceCallback.
                mSurfaceView.getHolder().addCallback(new SurfaceCallback( this));
                mSurfaceView.onResume();
            }

            // getPresetModel is non-null here, because every queued tag came from a child created
            // by addItem, which also mapped it. Only the model's name and strength reach the
            // renderer.
            mSurfaceView.processImage(changeBitmap, getPresetModel(tag).name, getPresetModel(tag).strength,
                    new ImageProcessCallback( this));
        }
    }

    /**
     * Rebuilds the queue from the current ColorItemView children without touching filterChangeNum
     * or starting any rendering.
     */
    private void setFilterTagList() {
        filterTagList.clear();

        for (int i = 0; i < mLayout.getChildCount(); i++) {
            View v = mLayout.getChildAt(i);
            if (v instanceof ColorItemView) {
                int tag = (Integer) v.getTag();
                filterTagList.add(tag);
            }
        }
    }

    /**
     * Both constructors call init, so the strip and its presets exist as soon as the view is built
     * in code or inflated from XML.
     */
    public TBeautyPresetScrollView(Context context) {
        super(context);
        init();
    }

    public TBeautyPresetScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
}
