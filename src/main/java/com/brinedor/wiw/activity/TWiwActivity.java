/*
 * Activity that overlays a large and a small caption line on a photo, with ten preset looks that
 * recolour the text and render a filtered preview. onCreate binds the layout, registers listeners
 * that each hold this activity, and builds the presets. It then either hands an intent image URI
 * to an ImageCompressor or takes the current bitmap and calls configView, which sizes the preview
 * container and adds the image and text views. onResume builds a thumbnail per preset once, and
 * filter work runs on new threads. Keyboard handling shares keyboardHeight, curTextBottom and the
 * container margins saved by configView. Static helpers that take the activity let outside code,
 * such as those listener objects, reach its private members.
 */
package com.brinedor.wiw.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.crashlytics.android.Crashlytics;
import com.garrodor.amazingphotoeditor.FullscreenActivity;
import com.garrodor.amazingphotoeditor.R;
import com.brinedor.fotoproedit.activity.font.FontTFontView;
import com.brinedor.fotoproedit.model.FontInfo;
import com.brinedor.fotoproedit.view.ui.FontPreViewDialog;
import com.brinedor.fotoproedit.view.ui.ProEidtActionBarView;
import com.brinedor.global.ImageView_Color;
import com.brinedor.global.TCustomTextInputView;
import com.brinedor.wiw.view.TMultyColorView;
import com.brinedor.wiw.view.TWiwTextCenterView;
import com.brinedor.wiw.view.TWiwTextFilterScrollView;
import com.brinedor.wiw.view.TWiwTextGroupListView;
import com.calmedex.application.CalmedexApplication;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.grafika.GPUImageBeautyFilterFactory;

import unnamed.ColorChangeListener;
import unnamed.TextInputListener;
import unnamed.AnalyticsTracker;
import unnamed.TextGroupListener;
import unnamed.CustomTextInputListener;
import unnamed.GlobalLayoutListener;
import unnamed.MaskClickListener;
import unnamed.AlphaSeekBarListener;
import unnamed.AcceptClickListener2;
import unnamed.FilterRenderThread;
import unnamed.FilterRenderThreadNoBlur;
import unnamed.ImageProcessListenerImpl;
import unnamed.SelectFilterThread;
import unnamed.SelectFilterThreadPlain;
import unnamed.FilterScrollListener;
import unnamed.KeyboardDelayRunnable;
import unnamed.AnimationEndListener;
import unnamed.TranslateEndListener;
import unnamed.EditTextClickListener;
import unnamed.EditColorClickListener;
import unnamed.EditFontClickListener;
import unnamed.FontCallback;
import unnamed.ColorChangeListenerImpl;
import unnamed.MultyColorListener;
import unnamed.TextCenterListenerImpl;
import unnamed.TextFilterItem;
import unnamed.MultyColorCallback;
import unnamed.TextCenterCallback;
import unnamed.FilterItemListener;
import unnamed.TextGroupItem;
import unnamed.TextGroupCallback;
import unnamed.ImageCompressor;
import unnamed.ImageProcessCallbackImpl;
import unnamed.BitmapUtils;
import unnamed.DisplayUtil;
import unnamed.BitmapProcessor;
import unnamed.FontViewCallback;

public class TWiwActivity extends FullscreenActivity{

    /**
     * Holds the preview image and the text overlay; configView resizes it to the image aspect
     * ratio and centres it with margins.
     */
    FrameLayout container;
    public ImageView previewImage;
    public TWiwTextCenterView textCenterView;
    public TWiwTextFilterScrollView filterScrollView;
    public TWiwTextGroupListView textGroupList;
    View maskView;
    public LinearLayout buttonFrame;
    ProEidtActionBarView actionBarView;
    FrameLayout bottomView;
    FrameLayout actionBarContainer;



    public TCustomTextInputView customTextInput;
    public FontTFontView fontView;
    public RelativeLayout colorContainer;
    public ImageView_Color editFontButton;
    public ImageView_Color editColorButton;

    TMultyColorView multyColorView;
    public SeekBar colorAlphaSeekBar;
    /**
     * Soft keyboard height in pixels, measured by checkKeyboardHeight. It stays 0 until the
     * keyboard is first detected, and this class only ever assigns it values above 100.
     */
    public int keyboardHeight;
    /**
     * Read by adjustLayoutForKeyboard as the text's bottom position; nothing in this class assigns
     * it.
     */
    public int curTextBottom;
    /**
     * Bottom and top margins of the container after configView centres it; adjustLayoutForKeyboard
     * offsets from containerTop, and hideEditorViews passes containerBottom back to restore the
     * layout.
     */
    int containerBottom;
    int containerTop;
    public boolean hasPendingChange;


    /**
     * onCreate replaces this with the list owned by textGroupList. configView reads element 0, so
     * the list must not be empty by then.
     */
    List<TextGroupItem> textGroupItems = new ArrayList<TextGroupItem>();
    public List<TextFilterItem> filterItems = new ArrayList<TextFilterItem>();

    /**
     * Set by selectFilterItem; renderResultBitmap logs its id when the result is produced.
     */
    TextFilterItem selectedFilterItem;

    public Bitmap sourceBitmap;
    /**
     * Starts true in onCreate and is cleared only once onResume has a usable sourceBitmap. In the
     * direct-save path the bitmap may not exist yet, so a later onResume still builds the
     * thumbnails.
     */
    public boolean needsFilterPreview;

    /**
     * Read from the ISDIRECTTOSAVE extra. When true, onCreate compresses the URI instead of
     * calling configView, and closeEditor skips the slide-out animation.
     */
    public boolean saveDirectly = false;

    public boolean isEditingText = false;

    private EditText textEditor;
    private RelativeLayout keyboardContainer;
    private Bitmap previewBitmap;

    /**
     * Source pixels per displayed pixel, set by configView; for example a 2000 px wide image shown
     * 1080 px wide gives about 1.85.
     */
    float scaleFactor = 1f;
    float imageRatio = 1.0f;
    float screenRatio = 1.0f;

    public boolean isSelectionChanged = false;


    /**
     * Each listener object is built with this activity during field initialisation, so all of them
     * exist before onCreate runs.
     */
    TextGroupCallback textGroupListener = new TextGroupListener(this);
    FilterItemListener filterScrollListener = new FilterScrollListener(this);

    private int textIndex = 0;  // 当前显示的是第几个字
    private boolean useFixedText = false;  // 是否在滤镜切换时保持字不变

    View.OnClickListener editTextClickListener = new EditTextClickListener(this);
    View.OnClickListener editColorClickListener = new EditColorClickListener(this);
    View.OnClickListener editFontClickListener = new EditFontClickListener(this);
    FontViewCallback fontCallback = new FontCallback(this);
    public ColorChangeListener colorChangeListener = new ColorChangeListenerImpl(this);
    MultyColorCallback colorSelectorListener = new MultyColorListener(this);
    TextCenterCallback textCenterListener = new TextCenterListenerImpl(this);
    TextInputListener customTextInputListener = new CustomTextInputListener(this);

    /**
     * Static accessors like this one expose private fields to code outside the class that holds an
     * activity reference.
     */
    public static EditText getTextEditor(TWiwActivity context) {
        return context.textEditor;
    }

    public static RelativeLayout getKeyboardContainer(TWiwActivity context) {
        return context.keyboardContainer;
    }

    public static void setPreviewBitmap(TWiwActivity context, Bitmap bitmap) {
        context.previewBitmap = bitmap;
    }

    public static Bitmap getPreviewBitmap(TWiwActivity context) {
        return context.previewBitmap;
    }

    /**
     * Order matters here: imageProcessListener must exist before processImages attaches it, and
     * textGroupItems must be taken from textGroupList before configView reads its first entry.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        needsFilterPreview = true;

        setContentView(R.layout.activity_proedit_wiw);
        // init the image process listener
        initImageProcessListener();

        maskView =  findViewById(R.id.maskview);
        maskView.setOnClickListener(new MaskClickListener(this));

        actionBarContainer = (FrameLayout)findViewById(R.id.ly_action_bar);
        bottomView = (FrameLayout) findViewById(R.id.bottom_view);
        container = (FrameLayout) findViewById(R.id.container);
        filterScrollView = (TWiwTextFilterScrollView)findViewById(R.id.filter_scroll_view);
        filterScrollView.setOnWiwTextFilterItemViewLisener(filterScrollListener);
        initFilterItems();

        filterScrollView.fillScrollViewWithTextFilterItems(filterItems);

        // text group
        textGroupList = (TWiwTextGroupListView)findViewById(R.id.text_grouplist);
        textGroupList.setTWiwTextGroupListLisener(textGroupListener);
        textGroupItems = textGroupList.getTextGroupItems();

        keyboardContainer = (RelativeLayout)findViewById(R.id.keyboard_bottom_contianer);
        colorContainer = (RelativeLayout)findViewById(R.id.color_container);
        colorAlphaSeekBar = (SeekBar)findViewById(R.id.color_alpha);
        // Alpha slider covers the full 0–255 channel range and starts fully opaque.
        colorAlphaSeekBar.setMax(255);
        colorAlphaSeekBar.setProgress(255);

        colorAlphaSeekBar.setOnSeekBarChangeListener(new AlphaSeekBarListener(this));

        multyColorView = (TMultyColorView)findViewById(R.id.multy_color_view);

        multyColorView.setOnMultyColorSelectorLisener(colorSelectorListener);

        fontView = (FontTFontView)findViewById(R.id.font_view);

        fontView.setCallback(fontCallback);

        textEditor = (EditText)findViewById(R.id.textEditor);

        buttonFrame = (LinearLayout) findViewById(R.id.button_frame);

        editTextFrame = (FrameLayout) findViewById(R.id.edit_text_frame);
        editTextFrame.setOnClickListener(editTextClickListener);
        editTextButton = (ImageView_Color) findViewById(R.id.btn_edit_text);

        editColorFrame = (FrameLayout) findViewById(R.id.edit_color_frame);
        editColorFrame.setOnClickListener(editColorClickListener);
        editColorButton = (ImageView_Color) findViewById(R.id.btn_edit_color);

        editFontFrame = (FrameLayout) findViewById(R.id.edit_font_frame);
        editFontFrame.setOnClickListener(editFontClickListener);
        editFontButton = (ImageView_Color) findViewById(R.id.btn_edit_font);


        customTextInput = (TCustomTextInputView)findViewById(R.id.custom_text_input_view);
        customTextInput.setTCustomTextInputLisener(customTextInputListener);


        // globalLayoutListener is a field initialiser, so it already exists when registered here.
        // It is notified on each layout pass of the window, including when the soft keyboard
        // resizes the visible area.
        keyboardContainer.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        // Starts with no focused editor and the soft keyboard hidden, so the first keyboard
        // measurement happens only after the user opens an editor.
        textEditor.clearFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        actionBarView = (ProEidtActionBarView)findViewById(R.id.proEidtActionBarView);
        actionBarView.setActionBarTitle("字中字");
        actionBarView.setOnAcceptListener(new AcceptClickListener2(this));

        if(getIntent() != null) {
            Intent intent = getIntent();
            saveDirectly = intent.getBooleanExtra("ISDIRECTTOSAVE", false);
            String imageUriString = intent.getStringExtra("KIMAGEURISTRING");
            // In this branch onCreate neither sets sourceBitmap nor calls configView; the image
            // comes from the compressor instead. If the URI extra is missing, nothing is loaded
            // here.
            if (saveDirectly) {
                if (imageUriString != null) {
                    ArrayList<Uri> uris = new ArrayList<Uri>();
                    uris.add(Uri.parse(imageUriString));
                    processImages(uris);
                }
            } else {
                // Falls back to the bitmap held by BitmapProcessor because sourceBitmap is still
                // null at this point.
                sourceBitmap = getSourceBitmap();
                configView();
            }
        }
    }

    /**
     * Builds the ten presets with ids equal to their list positions, which processFilterItem
     * relies on when it indexes filterItems. Text colours are plain 0xRRGGBB values with alpha
     * passed separately as 0–255. Only the first preset passes true as its last argument.
     */
    private void initFilterItems() {
        TextFilterItem item = null;
        item = new TextFilterItem("模糊",255,0xffffff,255,0xffffff, GPUImageBeautyFilterFactory.BEAUTYCAM_FILTER_TYPE.BEAUTYCAM_FILTER_ZZZ_BEGIN,true);
        item.id = 0;
        filterItems.add(item);
        item = new TextFilterItem("旅行",127,0,127,0,GPUImageBeautyFilterFactory.BEAUTYCAM_FILTER_TYPE.BEAUTYCAM_FILTER_ZZZ_LVXING,false);
        item.id = 1;
        filterItems.add(item);
        item = new TextFilterItem("我们",153,0xffffff,204,0xffffff,GPUImageBeautyFilterFactory.BEAUTYCAM_FILTER_TYPE.BEAUTYCAM_FILTER_ZZZ_WOMEN,false);
        item.id = 2;
        filterItems.add(item);
        item = new TextFilterItem("毕业",255,0xffefca,255,0xffefca,GPUImageBeautyFilterFactory.BEAUTYCAM_FILTER_TYPE.BEAUTYCAM_FILTER_ZZZ_BIYE,false);
        item.id = 3;
        filterItems.add(item);
        item = new TextFilterItem("这是我",255,0xffffff,255,0xffffff,GPUImageBeautyFilterFactory.BEAUTYCAM_FILTER_TYPE.BEAUTYCAM_FILTER_ZZZ_ZHESHIWO,false);
        item.id = 4;
        filterItems.add(item);
        item = new TextFilterItem("小确幸",255,0xf0dcca,255,0xf0dcca,GPUImageBeautyFilterFactory.BEAUTYCAM_FILTER_TYPE.BEAUTYCAM_FILTER_ZZZ_XIAOQUEXING,false);
        item.id = 5;
        filterItems.add(item);
        item = new TextFilterItem("闺蜜",255,0xfe819f,255,0xfcabbe,GPUImageBeautyFilterFactory.BEAUTYCAM_FILTER_TYPE.BEAUTYCAM_FILTER_ZZZ_GUIMI,false);
        item.id = 6;
        filterItems.add(item);
        item = new TextFilterItem("生活",173,0,173,0,GPUImageBeautyFilterFactory.BEAUTYCAM_FILTER_TYPE.BEAUTYCAM_FILTER_ZZZ_SHENGHUO,false);
        item.id = 7;
        filterItems.add(item);
        item = new TextFilterItem("处女座",255,0xfffc94,255,0xfffc94,GPUImageBeautyFilterFactory.BEAUTYCAM_FILTER_TYPE.BEAUTYCAM_FILTER_ZZZ_CHUNVZUO,false);
        item.id = 8;
        filterItems.add(item);
        item = new TextFilterItem("瘦子",255,0xe64997,255,0xe64997,GPUImageBeautyFilterFactory.BEAUTYCAM_FILTER_TYPE.BEAUTYCAM_FILTER_ZZZ_SHOUZI,false);
        item.id = 9;
        filterItems.add(item);
    }



    /**
     * Recycles only the preview bitmap and leaves sourceBitmap alone. It also clears the
     * compressor's callback so the compressor no longer holds the listener tied to this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if(previewBitmap != null && !previewBitmap.isRecycled()) {
            previewBitmap.recycle();
            previewBitmap = null;
        }

        if(imageProcessor != null) {
            imageProcessor.setCallback((ImageProcessCallbackImpl) null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs once per creation. A single 120x120 thumbnail is shared by every preset item, and
        // rendering starts at index 0.
        if(needsFilterPreview && sourceBitmap!=null && !sourceBitmap.isRecycled() ) {
            needsFilterPreview = false;
            Bitmap smallBitmap = BitmapUtils.createThumbnail(sourceBitmap,120,120);
            for (TextFilterItem item :filterItems) {
                filterScrollView.setBmpByFilterItem(item, smallBitmap);
            }
            processFilterItem(smallBitmap,0);
        }
    }

    ImageCompressor imageProcessor;
    ImageProcessCallbackImpl imageProcessListener;

    /**
     * Lets code outside the class start rendering for the next preset index with the same
     * thumbnail.
     */
    public static void callProcessFilterItem(TWiwActivity context,Bitmap bitmap, int index) {
        context.processFilterItem(bitmap, index);
    }

    /**
     * Nothing happens while the activity is paused or once index reaches the preset count (10), so
     * an index chain ends by itself. Presets with isBlur set use FilterRenderThread; all others
     * use FilterRenderThreadNoBlur, each on a new thread.
     */
    private void processFilterItem(Bitmap smallBitmap,int index) {
        if( !isActivityPause ) {
            if(index < filterItems.size()) {
                TextFilterItem item = filterItems.get(index);
                if (item.isBlur == true) {
                    new Thread(new FilterRenderThread(this, smallBitmap,item,index)).start();
                }else {
                    new Thread(new FilterRenderThreadNoBlur(this,item,smallBitmap,index)).start();
                }
            }
        }
    }

    public static void exitActivity(TWiwActivity context) {
        context.closeEditor();
    }


    /**
     * The result is always RESULT_CANCELED. overridePendingTransition runs after finish so the
     * exit uses the slide-out animation, except in direct-save mode.
     */
    private void closeEditor() {
        setResult(RESULT_CANCELED);
        finish();
        if(!saveDirectly) {
           overridePendingTransition(0, R.anim.slide_out_bottom);
        }
    }

    private void initImageProcessListener(){
        imageProcessListener = new ImageProcessListenerImpl(this);
    };

    public static void callConfigView(TWiwActivity context) {
        context.configView();
    }

    /**
     * Fits the image inside the area left by the container's margins and centres it. Example:
     * screen 1080x1920 with zero margins gives screenRatio 0.5625. A 2000x1000 image (ratio 2.0)
     * is wider, so it is shown 1080x540, and the 1380 px of spare height adds 690 to both the top
     * and bottom margins.
     */
    @SuppressLint("ShowToast")
    private void configView() {
        // With no bitmap there is nothing to edit, so the activity closes.
        if(sourceBitmap == null) {
            Log.e("configView", "The bitmap is null");
            closeEditor();
            return;
        }
        imageRatio = (float)sourceBitmap.getWidth() / (float)sourceBitmap.getHeight();
        RelativeLayout.LayoutParams containerLayout = (RelativeLayout.LayoutParams) container.getLayoutParams();

        DisplayMetrics dm = getResources().getDisplayMetrics();
        float externalWidth = (float)dm.widthPixels - (float)(containerLayout.leftMargin + containerLayout.rightMargin);
        float externalHeight = (float)(dm.heightPixels) - (float)(containerLayout.topMargin + containerLayout.bottomMargin);
        screenRatio = externalWidth / externalHeight;
        float imageWidth;
        float imageHeight;
        if(imageRatio > screenRatio) {
            imageWidth = externalWidth;
            imageHeight = externalWidth / imageRatio;
        }else {
            imageHeight = externalHeight;
            imageWidth = externalHeight * imageRatio;
        }

        scaleFactor = sourceBitmap.getWidth() / imageWidth;

        float externalWidthRange = externalWidth - imageWidth;
        float externalHeightRange = externalHeight - imageHeight;

        containerLayout.width = (int)imageWidth;
        containerLayout.height = (int)imageHeight;

        // The int margins are increased by a float half, and the compound assignment truncates. An
        // odd spare range such as 1381 px therefore adds 690 to each side.
        containerLayout.leftMargin += (externalWidthRange / 2.0f);
        containerLayout.rightMargin += (externalWidthRange / 2.0f);

        containerLayout.bottomMargin += (externalHeightRange / 2.0f);
        containerLayout.topMargin += (externalHeightRange / 2.0f);

        container.setLayoutParams(containerLayout);
        containerBottom = containerLayout.bottomMargin;
        containerTop = containerLayout.topMargin;

        FrameLayout.LayoutParams imageLayout = new FrameLayout.LayoutParams(containerLayout.width, containerLayout.height);
        imageLayout.gravity = Gravity.CENTER;

        // previewImage and textCenterView exist only after this runs. hideEditorViews,
        // updateTextStyle and renderResultBitmap all depend on them.
        previewImage = new ImageView(this);
        container.addView(previewImage, imageLayout);
        previewImage.setImageBitmap(sourceBitmap);

        textCenterView = new TWiwTextCenterView(this);
        textCenterView.setContentText(textGroupItems.get(0).bigText,textGroupItems.get(0).smallText);
        textCenterView.setLisener(textCenterListener);
        container.addView(textCenterView, imageLayout);

    }
    public static void setUseFixedText(TWiwActivity context,boolean value) {
        context.useFixedText = value;
    }
    public static void callSelectFilterItem(TWiwActivity context,TextFilterItem item) {
        context.selectFilterItem(item);
    }

    /**
     * Marks the item in the scroll view and remembers it before the background render starts, so
     * renderResultBitmap logs this item even while rendering is still running.
     */
    private void selectFilterItem(TextFilterItem item) {
        filterScrollView.setSelectedByFilterItem(item);
        selectedFilterItem = item;
        if(item.isBlur) {
            // has blur
            new Thread(new SelectFilterThread(this,item)).start();
        }else {
            new Thread(new SelectFilterThreadPlain(this,item)).start();
        }
    }

    public static void callUpdateTextStyle(TWiwActivity context,TextFilterItem item) {
        context.updateTextStyle(item);
    }
    /**
     * Applies the preset's alpha and colour to both text lines. Unless useFixedText is set, it
     * also moves to the next caption pair.
     */
    private void updateTextStyle(TextFilterItem item) {
        textCenterView.setBigTextAlpha(item.bigTextAlpha);
        textCenterView.setBigTextColor(item.bigTextColor);
        textCenterView.setSmallTextAlpha(item.smallTextAlpha);
        textCenterView.setSmallTextColor(item.smallTextColor);
        if(!useFixedText) {
            // change word
            textIndex++;
           int index = textIndex % textGroupItems.size();
            TextGroupItem textItem = textGroupItems.get(index);
            textCenterView.setStrBig(textItem.bigText);
            textCenterView.setStrSmall(textItem.smallText);
        }
    }


    private FontPreViewDialog fontPreviewDialog;
    private FontInfo fontInfo;
    public static void setFontPreviewDialog(TWiwActivity activity, FontPreViewDialog fontDialog) {
        activity.fontPreviewDialog = fontDialog;
    }

    public static FontPreViewDialog getFontPreviewDialog(TWiwActivity activity){
        return activity.fontPreviewDialog;
    }

    public static  void setFontInfo(TWiwActivity activity,FontInfo font) {
        activity.fontInfo = font;
    }

    public static FontInfo getFontInfo(TWiwActivity activity) {
        return activity.fontInfo;
    }



    public static void callHideEditorViews(TWiwActivity context) {
        context.hideEditorViews();
    }

    /**
     * Closes every editing panel and restores the layout. Animations start before each view is
     * made invisible, because both animation helpers skip views that are not VISIBLE at call time.
     */
    private void hideEditorViews() {

        // A measured keyboard height is used to tell whether the custom input field or textEditor
        // should be unfocused.
        if(keyboardHeight > 0) {
            hideKeyboardForView(customTextInput.getEditText());
            customTextInput.getEditText().clearFocus();
        }else {
            hideKeyboardForView(textEditor);
            textEditor.clearFocus();
        }

        textCenterView.cancelSelected();

        if(textGroupList.getVisibility() == View.VISIBLE) {
            animateViewWithResource(textGroupList, R.anim.view_tag_list_push_out, 300, false);
        }

        keyboardContainer.setVisibility(View.INVISIBLE);
        customTextInput.setVisibility(View.INVISIBLE);

        // Slides the button row down by its own height plus the container height, which moves it
        // out of the visible area.
        translateView(buttonFrame,0, buttonFrame.getHeight() + container.getHeight(), 300,false);
        buttonFrame.setVisibility(View.INVISIBLE);

        animateViewWithResource(colorContainer, R.anim.view_tag_list_push_out, 300, false);
        colorContainer.setVisibility(View.INVISIBLE);

        animateViewWithResource(fontView, R.anim.view_tag_list_push_out, 300, false);
        fontView.setVisibility(View.INVISIBLE);

        // Restores the layout to the bottom margin configView saved and shows the top bar again.
        adjustLayoutForKeyboard(containerBottom, (long) 300,true);
        isEditingText = false;
    }


    FrameLayout editTextFrame;
    FrameLayout editColorFrame;
    FrameLayout editFontFrame;



    /**
     * Places the input field and button row just above a keyboard of this height, and sizes the
     * colour grid to fit under it. Example: 800 px minus a 60 px slider minus 10dp (30 px at
     * density 3) leaves 710 px for up to 4 rows. These methods only change the layout params
     * objects.
     */
    public void applyBottomMargin(int bottomMargin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)customTextInput.getLayoutParams();
        params.bottomMargin = bottomMargin;

        FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams)buttonFrame.getLayoutParams();
        params2.bottomMargin = bottomMargin;

        RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams)multyColorView.getLayoutParams();
        params3.height = bottomMargin - colorAlphaSeekBar.getHeight() - DisplayUtil.dipToPx(this,10.0f);

        int colorViewWidth = DisplayUtil.getScreenWidth(getApplicationContext());
        multyColorView.setMaxSizeWithMultyLine(4, colorViewWidth, params3.height);

        FrameLayout.LayoutParams params4 = (FrameLayout.LayoutParams)fontView.getLayoutParams();
        params4.height = bottomMargin;
    }

    public static  void callCheckKeyboardHeight(TWiwActivity context) { context.checkKeyboardHeight(); }

    /**
     * Infers the keyboard height as screen height minus the visible window frame. For example,
     * 1920 − 1100 = 820. Differences of 100 px or less are treated as no keyboard, which allows
     * for bars that also shrink the frame.
     */
    private void checkKeyboardHeight() {
        Rect r = new Rect();
        keyboardContainer.getWindowVisibleDisplayFrame(r);

        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        int keypadHeight = screenHeight - (r.bottom - r.top);

        Log.e("TWiwActivity", "heightDifference：" + keypadHeight);

        if (keypadHeight > 100) {  // keyboard is shown
            // True only on the first detection, because keyboardHeight is never set back to 0 in
            // this class.
            boolean keyboardHiddenBefore = keyboardHeight == 0;
            keyboardHeight = keypadHeight;
            applyBottomMargin(keyboardHeight);
            customTextInput.setVisibility(View.VISIBLE);
            // When the keyboard first appears for textEditor, the layout is raised by the keyboard
            // plus button row height. The follow-up step is posted 10 ms later so it runs after
            // this layout pass.
            if(keyboardHiddenBefore && textEditor.isFocused()) {
                // check text view bottom
                int toHeight = keyboardHeight + buttonFrame.getHeight();
                adjustLayoutForKeyboard(toHeight,300,false);
                new Handler().postDelayed(new KeyboardDelayRunnable(this),10);
            }else {
                customTextInput.getEditText().requestFocus();
            }
        } else {  // keyboard is hidden
            customTextInput.setVisibility(View.INVISIBLE);
        }
    }

    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener =  new GlobalLayoutListener(this);

    public static void callShowKeyboard(TWiwActivity context,View view) { context.showKeyboard(view); }
    /**
     * Asks for the keyboard only if the view actually took focus; SHOW_IMPLICIT makes it a
     * non-forced request.
     */
    private void showKeyboard(View view) {
        if (view.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);

        }
    }

    public static void callHideKeyboard(TWiwActivity context,View view) { context.hideKeyboardForView(view); }

    /**
     * The view argument is not used; the keyboard is hidden for whatever view currently has focus
     * in the window.
     */
    private void hideKeyboardForView(View view) {
        hideSoftKeyboard();
    }


    /**
     * If no view has focus, getCurrentFocus returns null; the resulting exception is caught and
     * printed instead of propagating.
     */
    private void hideSoftKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindow().getCurrentFocus()
                    .getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Caps the exported image size by the saved quality setting and the device class. Setting 0
     * allows 1280 px (960 on low-end devices); any other value allows 960 (640 on low-end). The
     * URI list is passed to execute wrapped in a one-element array.
     */
    private void processImages(ArrayList<Uri> uris) {

        try {
            imageProcessor = new ImageCompressor();
            imageProcessor.setCallback(imageProcessListener);
            imageProcessor.setSourceUris(uris);
            SharedPreferences pref = getSharedPreferences("SP", Context.MODE_PRIVATE);
            int config = pref.getInt("setting_func_img_quality", 0);
            if (config == 0) {
                int exportSize ;
                if (CalmedexApplication.isLowEndDevice)
                    exportSize = 960; // export size not more than 960
                else
                    exportSize = 1280; // export size not more than 1280
                imageProcessor.setMaxSize(exportSize);
            } else {
                int exportSize ;
                if (CalmedexApplication.isLowEndDevice)
                    exportSize = 640; // export size not more than 640
                else
                    exportSize = 960; // export size not more than 960
                imageProcessor.setMaxSize(exportSize);
            }
            imageProcessor.execute(new ArrayList[]{uris});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the field while it is usable; otherwise it asks BitmapProcessor, which may itself
     * return null and make configView close the editor.
     */
    public Bitmap getSourceBitmap() {
        if(sourceBitmap == null || sourceBitmap.isRecycled()) {
            return BitmapProcessor.getInstance().getCurrentBitmap();
        }
        return sourceBitmap;
    }

    public static Bitmap callRenderResultBitmap(TWiwActivity context,int width, int height) {
        return context.renderResultBitmap(width, height);
    }

    /**
     * Creates an ARGB_8888 canvas of the requested size (4 bytes per pixel, so 1280x960 is about
     * 4.9 MB). It draws the preview image's bitmap, or sourceBitmap if that one is unusable, at
     * the origin without scaling, then has the text view draw into the same canvas. Exceptions and
     * OutOfMemoryError are logged, and the method can then return null if allocation failed or a
     * partly drawn bitmap if a later step failed.
     */
    private Bitmap renderResultBitmap(int width,int height) {
        Log.e("TWiwActivity","TWiwActivity:scale " + scaleFactor);
        if(selectedFilterItem != null) {
            AnalyticsTracker.logResUsed(selectedFilterItem.id);
        }
        Bitmap resultBitmap = null;
        try {
            resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(resultBitmap);

            Paint paint = new Paint();
            paint.setColor(Color.WHITE);
            paint.setAntiAlias(true);
            paint.setStrokeWidth(4);

            Bitmap filterBitmap = ((BitmapDrawable) previewImage.getDrawable()).getBitmap();

            if(filterBitmap != null && !filterBitmap.isRecycled()) {
                canvas.drawBitmap(filterBitmap, 0, 0, paint);
            }else {
                canvas.drawBitmap(sourceBitmap, 0, 0, paint);
            }

            textCenterView.drawResultInCanvas(canvas,width,height);
        }catch (Exception e) {
            Crashlytics.logException(e);
        }catch (OutOfMemoryError e) {
            Crashlytics.logException(e);
        }
        return resultBitmap;
    }


    /////////////////////////////////
    ////动画控制
    //*********************************////


    public static void callAnimateView(TWiwActivity context,View v, int resId, long duration, boolean toHide) {
        context.animateViewWithResource(v, resId, duration, toHide);
    }

    /**
     * Runs only on non-null, visible views. AnimationEndListener receives toHide and the view for
     * use when the animation ends. Any exception, such as a missing animation resource, is caught
     * silently.
     */
    private void animateViewWithResource(View v, int resId, long duration, boolean toHide) {

        try {
            if(v != null && v.getVisibility() == View.VISIBLE) {
                Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), resId);

                anim.setDuration(duration);
                anim.setAnimationListener(new AnimationEndListener(this, toHide, v));
                v.startAnimation(anim);
            }
        }catch (Exception e) {

        }
    }

    /**
     * Offsets are relative to the view's current position, and like animateViewWithResource it
     * ignores views that are not visible.
     */
    private void translateView(View v,int fromY, int toY,long duration, boolean toHide) {
        try {
            if (v != null && v.getVisibility() == View.VISIBLE) {
                Animation anim = new TranslateAnimation(0, 0, fromY, toY);
                anim.setDuration(duration);
                anim.setAnimationListener(new TranslateEndListener(this, toHide, v));
                v.startAnimation(anim);
            }
        }catch(Exception e) {

        }
    }


    public static int getTextBottom(TWiwActivity context) {
        return context.computeTextBottom();
    }

    /**
     * Adds the text's distance from the overlay's bottom edge to the container's bottom margin,
     * measuring the text from the bottom of the area configView laid out.
     */
    private int computeTextBottom() {
        return (int)textCenterView.getCurTextFormBomttom() + containerBottom;
    }

    public static void callAdjustLayoutForKeyboard(TWiwActivity context,int bottom, long duration, boolean toShowTopBar) {
        context.adjustLayoutForKeyboard(bottom, duration, toShowTopBar);
    }

    /**
     * Hides or shows the top bar. It then raises the container when the text would sit below the
     * target bottom, and always restores it when toShowTopBar is true.
     */
    private void adjustLayoutForKeyboard(int bottom, long duration, boolean toShowTopBar) {
        Log.e("make animation","containerBottom : " + containerBottom +", bottom:" + bottom + ", curtextbuttom : " + curTextBottom);
        if(!toShowTopBar) {
            animateViewWithResource(actionBarContainer, R.anim.anim_font_top_bar_hidden, duration,false);
        }else {
            // Made visible first because animateViewWithResource only animates views that are
            // already visible.
            actionBarContainer.setVisibility(View.VISIBLE);
            animateViewWithResource(actionBarContainer, R.anim.anim_font_top_bar_show, duration,true);
        }
        if(curTextBottom < bottom || toShowTopBar) {
            try {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomView.getLayoutParams();
                int oldBootomHeight = params.height;
                if(toShowTopBar){
                    params.height = 0;
                }else {
                    // Example: a target of 1000, curTextBottom 400 and 20dp (60 px at density 3)
                    // give a 660 px spacer. The container's top margin then becomes containerTop −
                    // 660.
                    params.height = bottom - curTextBottom +DisplayUtil.dipToPx(this,20.0f);
                }
                int offset = params.height - oldBootomHeight;
                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) container.getLayoutParams();
                params2.topMargin = containerTop - params.height;
                bottomView.requestLayout();
                container.requestLayout();

                // The layout has already jumped, so the animation starts offset by the height
                // change and slides to zero, which makes the move look gradual. When restoring,
                // the offset is negative and the container slides back down.
                Animation anim = new TranslateAnimation(0, 0, offset, 0);
                anim.setDuration(duration);
                container.startAnimation(anim);
            }catch(Exception e) {

            }
        }
    }

    /**
     * Assigned in onCreate from btn_edit_text, next to its frame's click listener.
     */
    ImageView_Color editTextButton;
}
