/*
 * Builds a vertically stacked photo collage inside a fragment. setImages wraps each bitmap and its
 * parsed metadata into imageInfos, sortImages orders them, buildLinkInfoList picks header,
 * repeating body and footer templates whose image counts fit the photo count, and loadLinkViews
 * creates or reuses one view per template, gives it its images and stacks it by top margin.
 * Several maps tie image views to list positions and to original bitmap indexes; the select, swap,
 * filter and replace paths read and update them, then call loadLinkViews(false) to lay out again.
 * Saving draws the background and every stacked view onto one scaled canvas and hands the bitmap
 * to the hosting activity. A recycling variant frees replaced originals first and schedules each
 * view's release afterwards.
 */
package com.garrodor.amazingphotoeditor.link;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garrodor.amazingphotoeditor.R;
import com.garrodor.amazingphotoeditor.compose2.ComposePhotoesActivity2;
import com.garrodor.amazingphotoeditor.link.model.TMetaInfo;
import com.garrodor.amazingphotoeditor.link.view.BlackBackGroundView;
import com.garrodor.amazingphotoeditor.link.view.LinkBaseView;
import com.garrodor.amazingphotoeditor.link.view.LinkImageView;
import com.brinedor.ad.FotoAdFactory;
import com.calmedex.ResourceOnlineLibrary.compose.TPhotoComposeInfo;
import com.calmedex.application.CalmedexApplication;
import com.calmedex.imagerender.ImageGLSurfaceView;
import com.calmedex.view.ImagesMovingView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DensityUtil;
import unnamed.ViewInfo;
import unnamed.ImageSortComparator;
import unnamed.TextModifyClickListener;
import unnamed.ReleaseViewRunnable;
import unnamed.FilterCallback;
import unnamed.ColumnSortComparator;
import unnamed.SubImage1ClickListener;
import unnamed.SubImage1LongClickListener;
import unnamed.SubImage2ClickListener;
import unnamed.SubImage2LongClickListener;
import unnamed.CancelClickListener;
import unnamed.CancelActionClickListener;
import unnamed.SaveClickListener;
import unnamed.LinkListener;
import unnamed.LinkViewCounter;
import unnamed.ImageInfo;
import unnamed.LinkInfo;
import unnamed.LinkViewFactory;
import unnamed.TextClickListener;
import unnamed.ResultKeys;
import unnamed.BitmapUtils;
import unnamed.FilterListener;

@SuppressLint("DefaultLocale")
public class CollageLinkFragement extends Fragment implements SurfaceHolder.Callback, TextClickListener, FilterListener {
    /**
     * Told whether an image is selected (onImageSelected true or false) when the selection changes
     * or text editing starts; every call site checks it for null.
     */
    LinkListener listener;
    ImagesMovingView movingView;

    /**
     * Set in onAttach and used for compose info, source bitmaps and paths, and as the receiver of
     * the rendered result.
     */
    protected ComposePhotoesActivity2 composeActivity;


    private FrameLayout backgroundLayout;    //背景
    private ImageView backgroundImageView;


    /**
     * The TextView most recently tapped in onTextClicked, read by other classes through
     * getEditingView.
     */
    private View editingView;
    /**
     * The image view currently selected, or null. getSelectedBitmap, getSelectedIndex,
     * replaceImage and onFilterSelected all start from it and return early, null or -1 when it is
     * null.
     */
    private View selectedView;

    private FrameLayout composeFrameLayout;
    private ScrollView scrollContainerView;
    private ImageGLSurfaceView glSurfaceView;//GLViewer
    private RelativeLayout textEditorBar;

    private Button saveButton, cancelButton;
    private EditText textEditor;

    /**
     * Parent of all stacked template views; each one carries tag i+1 so loadLinkViews(false) can
     * find it again.
     */
    private FrameLayout scrollViewLayout;  // 放置拼图视图的布局
    Bitmap backgroundBitmap = null;

    private String logTag = "LinkComposeFragement";

    private int maxSize = 612;
    /**
     * Template views in creation order; both draw loops render them in this order.
     */
    private List<LinkBaseView> linkViews = new ArrayList<LinkBaseView>();

    private List<ViewInfo> viewInfos = new ArrayList<>();

    private boolean hasPendingChanges = false;
    private boolean isLoading = false;
    private boolean surfaceReady = false;

    // ===== 交换模式 =====
    private boolean swapMode = false;  // 是否处于交换选择模式
    /**
     * Image picked on the first tap in swap mode; null until then and reset by clearSwapPreview.
     */
    private LinkImageView swapSourceView = null;  // 交换第一步选中的源图片
    /**
     * Overlay placed on the swap source; created detached and only added to a parent while a swap
     * is pending.
     */
    private BlackBackGroundView topMaskView;      // 源图片上的遮罩
    private BlackBackGroundView bottomMaskView;   // 目标图片上的遮罩
    private boolean needsReload = false;  // 是否需要重新加载

    /**
     * Templates in top-to-bottom order, rebuilt only by loadLinkViews(true) through
     * buildLinkInfoList.
     */
    private ArrayList<LinkInfo> linkInfoList = new ArrayList<LinkInfo>();
    /**
     * Images in display order; position k is shown by the image view tagged 1000 + k.
     */
    private ArrayList<ImageInfo> imageInfos = new ArrayList<ImageInfo>();
    /**
     * Maps each ImageInfo object to its index in the original bitmaps and paths lists. It is
     * filled before sorting, so the original index survives any reordering.
     */
    HashMap<ImageInfo, Integer> imageIndexMap = new HashMap<>();
    /**
     * Image view to original index in bitmaps, refilled on every loadLinkViews call so it follows
     * swaps.
     */
    HashMap<LinkImageView, Integer> viewToImageIndex = new HashMap<>();



    /**
     * Image view to its position in imageInfos at the last load; replaceImage uses it to update
     * the right ImageInfo.
     */
    HashMap<LinkImageView, Integer> viewToPosition = new HashMap<>();
    /**
     * Per-view replacement bitmaps; getSelectedBitmap prefers them over the original. onDestroy
     * recycles them, and the recycling render recycles the originals they replace.
     */
    public HashMap<View, Bitmap> viewBitmaps = new HashMap<>();
    /**
     * The caller's list itself, not a copy, so replaceImage writes back into it; indexes here
     * match imageIndexMap values.
     */
    List<Bitmap> bitmaps;
    HashMap<Integer, Bitmap> bitmapCache = new HashMap<>();

    /**
     * These static accessors let the separate listener classes read this fragment's private state.
     */
    public static EditText getTextEditor(CollageLinkFragement fragement) {
        return fragement.textEditor;
    }

    public static RelativeLayout getTextEditorBar(CollageLinkFragement fragement) {
        return fragement.textEditorBar;
    }

    public static View getEditingView(CollageLinkFragement fragement) {
        return fragement.editingView;
    }

    public static View getSelectedView(CollageLinkFragement fragement) {
        return fragement.selectedView;
    }

    public static ArrayList getImageInfos(CollageLinkFragement fragement) {
        return fragement.imageInfos;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException unless the host activity is a
        // ComposePhotoesActivity2.
        composeActivity = (ComposePhotoesActivity2) activity;
        Log.d(logTag, logTag + ": " + "onAttach");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both save paths disable the button, so it is enabled again whenever the fragment comes
        // back.
        saveButton.setEnabled(true);
        // The GL view is resumed only once it has a renderer.
        if (glSurfaceView != null && glSurfaceView.getRender() != null) {
            glSurfaceView.onResume();
        }
        // Reloads only when flagged and there are no images left to show.
        if (needsReload && (imageInfos == null || imageInfos.size() == 0)) {
            reloadImages();
        }
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof ComposePhotoesActivity2) {
            ((ComposePhotoesActivity2) activity).onFragmentResumed();
        }
        Log.d(logTag, logTag + ": " + "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        if (glSurfaceView != null) {
            glSurfaceView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Each view's bitmap is cleared before recycling so no view keeps drawing a recycled
        // bitmap; every key is cast to LinkImageView.
        for (Map.Entry<View, Bitmap> entry : viewBitmaps.entrySet()) {
            View key = entry.getKey();
            Bitmap value = entry.getValue();
            ((LinkImageView) key).setImageBitmap(null);
            if (value != null && !value.isRecycled()) {
                value.recycle();
            }
        }
        viewBitmaps.clear();
    }

    public void setListener(LinkListener listener) {
        this.listener = listener;
    }


    public void reloadImages() {
    }



    /**
     * Two passes. With multiple columns the column comparator reorders the result of the first
     * pass, and because Collections.sort is stable, items that tie in the second pass keep their
     * first-pass order.
     */
    public void sortImages() {
        if (imageInfos.size() > 0) {
            Collections.sort(imageInfos, new ImageSortComparator(this));
            if (composeActivity.getComposeInfo().hasMultiColumns()) {
                Collections.sort(imageInfos, new ColumnSortComparator(this));
            }
        }
    }

    public static int fromTagIdOf(CollageLinkFragement fragement, int tag) {
        return fragement.fromTagId(tag);
    }

    /**
     * Turns an image view tag back into an imageInfos position: 1003 gives 3, and any tag below
     * 1000 gives 0.
     */
    private int fromTagId(int tag) {
        int index = 0;
        if (tag >= 1000) {
            index = tag - 1000;
        }
        return index;
    }

    /**
     * Inverse of fromTagId; the offset keeps image tags apart from the small i+1 tags on template
     * views.
     */
    private int toTagId(int index) {
        return 1000 + index;
    }





    /**
     * Returns null for a null LinkInfo; otherwise the factory builds the view named by xibName for
     * the compose activity.
     */
    private LinkBaseView createLinkView(LinkInfo linkInfo) {
        LinkBaseView view = null;
        if (linkInfo == null) {
        } else {
            Log.v(logTag, logTag + " getLinkView  xib:" + linkInfo.xibName);
            view = LinkViewFactory.createLinkView(linkInfo.xibName, composeActivity);
        }

        return view;
    }

    /**
     * 加载 link 拼图布局；isAdd 为 true 时重新构建布局信息并创建视图。
     */
    public void loadLinkViews(boolean isAdd) {

        // With isAdd true the template list is rebuilt and new views are created. With false the
        // existing views are looked up by tag and only their images and positions are refreshed,
        // so linkInfoList and imageInfos must still match the earlier build.
        if (isAdd) {
            buildLinkInfoList();
        }

        LinkViewCounter.reset();
        LinkViewCounter.count = 0;
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        Log.v(logTag, logTag + "loadLinkViews linkInfoList size:" + linkInfoList.size());
        float linkY = 0;
        int imageIndex = 0;


        for (int i = 0; i < linkInfoList.size(); i++) {
            LinkInfo linkInfo = linkInfoList.get(i);

            LinkBaseView linkView = null;
            if (isAdd) {
                linkView = createLinkView(linkInfo);
                // Keeps the template's aspect ratio at full screen width: a 320 x 160 template on
                // a 1080 px screen gets height 540.
                int h = (int) ((float) screenWidth / linkView.getOriWith() * linkView.getOriHeight());
                FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(screenWidth, h);
                layoutParams1.gravity = Gravity.LEFT | Gravity.TOP;
                scrollViewLayout.addView(linkView, layoutParams1);
                linkViews.add(linkView);
                linkView.setTextClickListener(this);

                // Tags start at 1 and are matched by findViewWithTag on later reloads.
                linkView.setTag(i + 1);
                if (linkView.subImage1() != null) {
                    linkView.subImage1().setOnClickListener(new SubImage1ClickListener(this));
                    linkView.subImage1().setOnLongClickListener(new SubImage1LongClickListener(this));
                }
                if (linkView.subImage2() != null) {
                    linkView.subImage2().setOnClickListener(new SubImage2ClickListener(this));
                    linkView.subImage2().setOnLongClickListener(new SubImage2LongClickListener(this));
                }
            } else {
                linkView = (LinkBaseView) scrollViewLayout.findViewWithTag(i + 1);
            }
            // A template with imageCount 1 or 2 takes that many images starting at imageIndex; a
            // count of 0 means a data-only view fed with the compose metaInfo, and other counts
            // take no images.
            if(linkInfo.imageCount > 0){
                if(linkInfo.imageCount == 1){
                    linkView.handleImage(imageInfos.get(imageIndex),null, isAdd);
                    // The image view gets tag 1000 + imageIndex so fromTagId can recover its
                    // imageInfos position; the second tag is 0 when there is only one image.
                    linkView.handleImageTag(toTagId(imageIndex),0);
                    // ===== 填充 viewToImageIndex：linkView.subImage1() ↔ imageIndexMap key =====
                    ImageInfo tempImageInfo = imageInfos.get(imageIndex);
                    viewToPosition.put(linkView.subImage1(),imageIndex);
                    // Unboxing needs every ImageInfo in imageInfos to be a key of imageIndexMap,
                    // which setImages ensures.
                    int tempIndex = imageIndexMap.get(tempImageInfo);
                    viewToImageIndex.put(linkView.subImage1(),tempIndex);
                    imageIndex = imageIndex +1;
                }else if(linkInfo.imageCount == 2){
                    linkView.handleImage(imageInfos.get(imageIndex),imageInfos.get(imageIndex+1), isAdd);

                    // ===== 填充 viewToImageIndex：linkView.subImage1() ↔ imageIndexMap key =====
                    ImageInfo tempImageInfo = imageInfos.get(imageIndex);
                    viewToPosition.put(linkView.subImage1(),imageIndex);
                    viewToPosition.put(linkView.subImage2(),imageIndex+1);
                    int tempIndex = imageIndexMap.get(tempImageInfo);
                    viewToImageIndex.put(linkView.subImage1(),tempIndex);

                    // ===== 填充 viewToImageIndex：linkView.subImage2() ↔ imageIndexMap key =====
                    ImageInfo tempImageInfo2 = imageInfos.get(imageIndex+1);
                    int tempIndex2 = imageIndexMap.get(tempImageInfo2);
                    viewToImageIndex.put(linkView.subImage2(),tempIndex2);
                    linkView.handleImageTag(toTagId(imageIndex),toTagId(imageIndex+1));
                    imageIndex = imageIndex +2;
                }
            }else{
                linkView.handleData(composeActivity.getComposeInfo().metaInfo,null);
            }

            Log.v(logTag, logTag + "loadViews linkY:" + linkY);

            // 1. 获取当前布局参数
            ViewGroup.LayoutParams layoutParams = linkView.getLayoutParams();
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
            // 2. 设置执行布局参数
            params.gravity = Gravity.LEFT | Gravity.TOP;
            params.width = params.width;
            params.height = params.height;
            params.topMargin = (int) linkY;
            params.leftMargin = 0;

            // 3. 将新的布局参数设置给控件
            linkView.setLayoutParams(params);
            linkY = linkY + params.height;
        }


        // Sizes the background to screen width and total stack height so it sits behind every
        // template.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) backgroundLayout.getLayoutParams();
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.leftMargin = 0;
        layoutParams.topMargin = 0;
        layoutParams.width = screenWidth;
        layoutParams.height = (int) linkY;
        backgroundLayout.setLayoutParams(layoutParams);

        backgroundImageView.setBackgroundColor(composeActivity.getComposeInfo().backgroundColor);

        // A background image, when one loads, is tiled in both directions over the background
        // color; load errors are printed and leave the plain color.
        if (composeActivity.getComposeInfo().backgoundImagePath != null) {
            if (composeActivity.getComposeInfo().backgoundImagePath.length() > 0) {
                try {
                    backgroundBitmap = composeActivity.getComposeInfo().getBitmapByPath(composeActivity.getComposeInfo().backgoundImagePath);
                    if (backgroundBitmap != null) {
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), backgroundBitmap);
                        bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                        backgroundImageView.setBackgroundDrawable(bitmapDrawable);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * The header is always added first when present and reserves its image count. The footer
     * reserves its count only if at least that many images remain, and it is appended last. Body
     * templates are cycled from index 0; any that would overshoot the image count is skipped.
     * Example with 7 images, header 1, footer 2 and body counts [2, 3]: reserved 3, body 2 gives
     * 5, body 3 overshoots, body 2 gives 7. Result: header, body, body, footer.
     */
    public void buildLinkInfoList(){

        linkInfoList.clear();
        int imageCount = imageInfos.size();
        int currentImgIndex = 0;
        boolean hasFooter = false;
        if (composeActivity.getComposeInfo().headerInfo != null) {
            currentImgIndex = currentImgIndex + composeActivity.getComposeInfo().headerInfo.imageCount;
            LinkInfo templinkInfo = composeActivity.getComposeInfo().headerInfo.copy();
            linkInfoList.add(templinkInfo);
        }

        if (currentImgIndex < imageCount) {
            if (composeActivity.getComposeInfo().footerInfo != null) {
                if (imageCount - currentImgIndex >= composeActivity.getComposeInfo().footerInfo.imageCount) {
                    currentImgIndex = currentImgIndex + composeActivity.getComposeInfo().footerInfo.imageCount;
                    hasFooter = true;
                }

            }
        }
        if (currentImgIndex < imageCount) {
            if (composeActivity.getComposeInfo().bodyInfoArray != null) {
                if (composeActivity.getComposeInfo().bodyInfoArray.size() > 0) {

                    int leftIndex = imageCount - currentImgIndex;
                    int loop = 0;
                    int passStart = currentImgIndex;
                    // leftIndex only drops when a template is added, so the loop ends when all
                    // images are placed or a full pass adds nothing.
                    while (leftIndex > 0) {
                        LinkInfo tempinkInfo = composeActivity.getComposeInfo().bodyInfoArray.get(loop).copy();
                        loop += 1;
                        if (loop >= composeActivity.getComposeInfo().bodyInfoArray.size()) {
                            loop = 0;
                        }
                        currentImgIndex = currentImgIndex + tempinkInfo.imageCount;
                        if (currentImgIndex > imageCount) {
                            currentImgIndex -= tempinkInfo.imageCount;
                        } else {
                            linkInfoList.add(tempinkInfo);
                            leftIndex = imageCount - currentImgIndex;
                        }
                        // At each wrap of the body array, if nothing was added since the last
                        // wrap, no template fits the remaining images. For example, with 1 image
                        // left and all body counts at 2 or more, the loop stops and that image
                        // gets no template.
                        if (loop == 0) {
                            if (currentImgIndex == passStart) {
                                break;
                            }
                            passStart = currentImgIndex;
                        }
                    }
                }
            }
        }
        if(hasFooter) {
            LinkInfo templinkInfo = composeActivity.getComposeInfo().footerInfo.copy();
            linkInfoList.add(templinkInfo);
        }
    }




    //==============================生命周期方法===============================================
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.v(logTag, logTag + " onCreateView ");
        // Views are looked up first because setImages, called at the end, lays out into
        // scrollViewLayout, backgroundLayout and backgroundImageView.
        View view = inflater.inflate(R.layout.link_collage_fragment, container, false);

        scrollContainerView = (ScrollView) view.findViewById(R.id.scrollContainerView);
        backgroundLayout = (FrameLayout) view.findViewById(R.id.backgroundlayout);

        cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        saveButton = (Button) view.findViewById(R.id.btn_save);
        cancelButton.setOnClickListener(new CancelClickListener(this));
        cancelButton.setOnClickListener(new CancelActionClickListener(this));
        saveButton.setOnClickListener(new SaveClickListener(this));

        movingView = (ImagesMovingView) view.findViewById(R.id.movingView);
        backgroundImageView = (ImageView) view.findViewById(R.id.backgroundImageView);
        scrollViewLayout = (FrameLayout) view.findViewById(R.id.scrollViewlayout);
        composeFrameLayout = (FrameLayout) view.findViewById(R.id.composeFrameLayout);
        textEditorBar = (RelativeLayout) view.findViewById(R.id.textEditorBar);
        textEditor = (EditText) view.findViewById(R.id.textEditor);
        // Keeps the soft keyboard hidden until showKeyboard asks for it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        Button textModifyButton = (Button) view.findViewById(R.id.textModifyButton);
        textModifyButton.setOnClickListener(new TextModifyClickListener(this));
        // Sets the shared static scale to screen width divided by the pixel value DensityUtil
        // returns for 320.
        TPhotoComposeInfo.scale = (float) getResources().getDisplayMetrics().widthPixels / DensityUtil.dipToPx(composeActivity, 320.0F);

        if (imageInfos != null) {
            Log.v(logTag, logTag + " onCreateView Bitmaps size():" + imageInfos.size());
        }

        if (imageInfos == null || imageInfos.size() == 0) {
            reloadImages();
        }
        setupGlView(view);
        // A banner is added only when the composition is at least as wide as it is tall.
        if (composeActivity.getComposeInfo().width >= composeActivity.getComposeInfo().height) {
            FotoAdFactory.createAdBanner(getActivity(), getActivity().findViewById(android.R.id.content));
        }

        // Both masks start detached and invisible; handleSwapTarget attaches them over a tapped
        // image.
        topMaskView = new BlackBackGroundView(getActivity());
        topMaskView.setVisibility(View.INVISIBLE);

        bottomMaskView = new BlackBackGroundView(getActivity());
        bottomMaskView.setVisibility(View.INVISIBLE);

        // Builds the whole collage from the activity's bitmaps and paths once every view reference
        // is set.
        setImages(composeActivity.getBitmaps(),composeActivity.getImagePaths());

        return view;
    }

    private void setupGlView(View view) {
        glSurfaceView = (ImageGLSurfaceView) view.findViewById(R.id.gl_image_view);
        // Registers the fragment for surface callbacks so surfaceReady tracks whether the GL
        // surface exists.
        glSurfaceView.getHolder().addCallback(this);
    }

    public void setImages(List<Bitmap> bitmaps,List<String> paths) {

        // The lookup maps are cleared, but imageInfos is appended to, so it must be empty before
        // this call. paths must have at least as many entries as bitmaps.
        bitmapCache.clear();
        this.bitmaps = bitmaps;
        imageIndexMap.clear();
        viewToImageIndex.clear();
        viewToPosition.clear();
        for (int i = 0; i < bitmaps.size(); i++) {
            String imagePath = paths.get(i);
            ImageInfo imageInfo = new ImageInfo();
            TMetaInfo imageMetaData = null;
            if(imagePath!=null){
                Uri uri = Uri.parse(imagePath);
                // A null path skips parsing and leaves metaInfo unset; parseMetaInfo itself may
                // also return null.
                imageMetaData = parseMetaInfo(uri);
                imageInfo.metaInfo = imageMetaData;
                // The header and footer labels show the last photo's date and place.
                composeActivity.getComposeInfo().metaInfo = imageMetaData;
            }

            // Index i is recorded before sorting so the original order stays reachable through
            // imageIndexMap.
            imageInfo.bitmap = bitmaps.get(i);
            imageInfos.add(imageInfo);
            imageIndexMap.put(imageInfo, i);
        }
        sortImages();
        loadLinkViews(true);
    }




    /**
     * Returns the replacement cached in viewBitmaps if there is one, otherwise the original at the
     * view's original index. A selected view must have an entry in viewToImageIndex, or unboxing
     * throws.
     */
    public Bitmap getSelectedBitmap() {
        if (selectedView == null) return null;
        Integer index = viewToImageIndex.get(selectedView);
        Bitmap original = bitmaps.get(index);
        Bitmap cached = viewBitmaps.get(selectedView);
        return cached != null ? cached : original;
    }

    /**
     * Returns the original bitmaps index, not the display position, or -1 when nothing is
     * selected.
     */
    public int getSelectedIndex() {
        if (selectedView == null) return -1;
        return viewToImageIndex.get(selectedView);
    }

    /**
     * Only removes the highlight; callers decide whether to reset selectedView.
     */
    public void clearSelection() {
        if (selectedView != null) {
            LinkImageView linkImageView = (LinkImageView) selectedView;
            linkImageView.setSelected(false);
        }

    }

    /**
     * index is an original bitmaps index, as from getSelectedIndex, while the imageInfos slot
     * comes from viewToPosition. Removing the cached entry lets the new bitmap take precedence;
     * then everything is laid out again.
     */
    public void replaceImage(Bitmap resultBitmap, int index) {
        if (selectedView != null) {
            int linkViewIndex = viewToPosition.get(selectedView);
            bitmaps.set(index, resultBitmap);

            LinkImageView linkImageView = (LinkImageView)selectedView;
            linkImageView.setImageBitmap(resultBitmap);

            imageInfos.get(linkViewIndex).bitmap = resultBitmap;

            viewBitmaps.remove(selectedView);
            loadLinkViews(false);
        }
    }

    /**
     * 移除所有拼图视图并释放其 Bitmap
     */
    public static void releaseViewsOf(CollageLinkFragement fragement, View linkView) {
        fragement.onReleaseRequested(linkView);
    }

    /**
     * The view argument is not used; the whole collage is released.
     */
    private void onReleaseRequested(View linkView) {
        releaseResources();
    }

    /**
     * Returns null when there is no activity or when reading metadata from the URI throws.
     */
    private TMetaInfo parseMetaInfo(Uri uri) {
        TMetaInfo data = null;

        if(composeActivity!=null){
            try {
                data = new TMetaInfo(composeActivity, uri);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return data;
    }

    /**
     * 生成拼图结果图片
     */
    public static void onSaveRequestedOf(CollageLinkFragement fragement, View linkView) {
        fragement.onSaveRequested(linkView);
    }

    private void onSaveRequested(View linkView) {
        saveResult();
    }


    /**
     * Moves editing from images to text: the listener is told no image is selected, the editor bar
     * opens with the tapped text, and the view is kept for later edits. v must be a TextView.
     */
    @Override
    public void onTextClicked(View v, LinkBaseView linkView) {
        if (listener != null) {
            listener.onImageSelected(false);
        }
        textEditorBar.setVisibility(View.VISIBLE);
        TextView tv = (TextView) v;
        textEditor.setText(tv.getText());

        editingView = v;

        showKeyboard(textEditor);
    }

    /**
     * The keyboard is shown only if the view actually took focus.
     */
    public void showKeyboard(View view) {
        if (view.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void hideKeyboard(View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Translates the canvas by each view's margins so the on-screen stack is reproduced on one
     * canvas; save and restore stop translations from adding up.
     */
    private void drawLinkViews(Canvas canvas) {
        for (LinkBaseView linkView : linkViews) {
            canvas.save();
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) linkView.getLayoutParams();
            canvas.translate(params.leftMargin, params.topMargin);
            linkView.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * 渲染拼图为 Bitmap（不保存到文件）
     *
     * @param w 目标宽度
     * @param h 目标高度
     * @return 渲染后的 Bitmap
     */
    private Bitmap renderCollage(int w, int h) {
        // Scales screen-width content to w: with w 640 on a 1080 px screen, scale is about 0.593.
        // If createBitmap fails the result is null; an error after that returns the bitmap as
        // drawn so far.
        float scale = (float) w / getResources().getDisplayMetrics().widthPixels;

        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(w, h, BitmapUtils.getBitmapConfig());
            Canvas canvas = new Canvas(bitmap);
            canvas.scale(scale, scale);
            backgroundImageView.draw(canvas);
            drawLinkViews(canvas);
        } catch (Exception e) {
        } catch (OutOfMemoryError e) {
        }

        return bitmap;
    }

    /**
     * 先回收被替换的原图，再渲染拼图，绘制后延迟释放各视图
     *
     * @param w 目标宽度
     * @param h 目标高度
     * @return 渲染后的 Bitmap
     */
    private Bitmap renderCollageRecycling(int w, int h) {
        // Same scaling as renderCollage; any failure here returns null.
        float scale = (float) w / getResources().getDisplayMetrics().widthPixels;

        // A view with a cached replacement shows that replacement, so its original in bitmaps is
        // recycled to free memory before the large render bitmap is allocated; the map is then
        // emptied.
        for (Map.Entry<View, Bitmap> entry : this.viewBitmaps.entrySet()) {
            View key = entry.getKey();
            // 被替换图片的原图索引
            int imageinfoIndex = viewToImageIndex.get(key);
            Bitmap deleteBitmap = bitmaps.get(imageinfoIndex);

            if (deleteBitmap != null && !deleteBitmap.isRecycled()) {
                deleteBitmap.recycle();
            }
        }
        viewBitmaps.clear();

        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(w, h, BitmapUtils.getBitmapConfig());
            Canvas canvas = new Canvas(bitmap);
            canvas.scale(scale, scale);
            backgroundImageView.draw(canvas);
            drawLinkViewsDelayed(canvas);
        } catch (Exception e) {
            Log.e(logTag, logTag + " renderCollageRecycling failed", e);
            bitmap = null;
        } catch (OutOfMemoryError e) {
            Log.e(logTag, logTag + " renderCollageRecycling out of memory", e);
            bitmap = null;
        }

        return bitmap;
    }

    /**
     * Draws like drawLinkViews, then posts a ReleaseViewRunnable for each view 200 ms later. new
     * Handler() binds to the calling thread's looper, so this must run on a looper thread such as
     * the main thread.
     */
    private void drawLinkViewsDelayed(Canvas canvas) {
        for (LinkBaseView linkView : linkViews) {
            canvas.save();
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) linkView.getLayoutParams();
            canvas.translate(params.leftMargin, params.topMargin);
            linkView.draw(canvas);
            canvas.restore();
            new Handler().postDelayed(new ReleaseViewRunnable(this, linkView), 200);
        }
    }


    public static boolean isViewVisibleOf(CollageLinkFragement fragement, LinkBaseView linkView) {
        return fragement.isViewVisible(linkView);
    }

    /**
     * Visible when the top or bottom edge, relative to the scroll offset, lies within 0 to screen
     * height. Example: scrollY 1000, top 900, height 540 puts the bottom at 440, so the view
     * counts as visible.
     */
    private boolean isViewVisible(LinkBaseView linkView) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) linkView.getLayoutParams();
        int scrollY = scrollContainerView.getScrollY();
        int top = params.topMargin;
        int bottom = top + params.height;
        int visibleHeight = getResources().getDisplayMetrics().heightPixels;
        return bottom - scrollY >= 0 && bottom - scrollY <= visibleHeight ||
                top - scrollY >= 0 && top - scrollY <= visibleHeight;
    }


    /**
     * Image views are emptied and removed before their bitmaps are recycled, so no view on screen
     * draws a recycled bitmap.
     */
    private void releaseResources() {
        bitmapCache.clear();
        if (scrollViewLayout.getChildCount() > 0) {
            if (linkViews != null && linkViews.size() > 0) {
                for (int i = 0; i < linkViews.size(); i++) {
                    LinkBaseView linkBaseView = linkViews.get(i);
                    if (linkBaseView.subImage1() != null)
                    {
                        linkBaseView.subImage1().setImageBitmap(null);
                    }
                    if (linkBaseView.subImage2() != null)
                    {
                        linkBaseView.subImage2().setImageBitmap(null);
                    }
                    scrollViewLayout.removeView(linkBaseView);
                }
            }
        }


        // 回收已填充的 Bitmap
        if (imageInfos != null && imageInfos.size() > 0) {
            for (int i = 0; i < imageInfos.size(); i++) {
                ImageInfo imageInfo = imageInfos.get(i);
                if (imageInfo.bitmap != null) {
                    if (!imageInfo.bitmap.isRecycled()) {
                        imageInfo.bitmap.recycle();

                        imageInfo.bitmap = null;
                    }

                }

            }
            imageInfos.clear();
        }
        if (linkViews != null && linkViews.size() > 0) {
            linkViews.clear();
        }
        // 释放背景图 Bitmap
        if (backgroundImageView != null) {
            // The drawable's callback is dropped and the background unset before the tiled bitmap
            // is recycled.
            Drawable background = backgroundImageView.getBackground();
            if (background != null) {
                background.setCallback(null);
            }
            backgroundImageView.setBackgroundDrawable(null);
            if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
                backgroundBitmap.recycle();
                backgroundBitmap = null;
            }
        }
    }


    /**
     * 渲染拼图为 Bitmap（不保存到文件）
     *
     * @return 渲染后的 Bitmap
     */
    public Bitmap makeResultImage() {
        // Width 640 with the plain render, or 412 with the recycling render on low-memory or
        // pre-API-14 devices. Height keeps the layout's aspect ratio: a 1080 x 2160 layout gives
        // 1280 at width 640.
        int width = 640;
        boolean isRecycling = false;
        CalmedexApplication.getInstance();
        if (CalmedexApplication.isLowMemoryDevice() || Build.VERSION.SDK_INT < 14) {
            width = 412;
            isRecycling = true;
        }
        int height = (int) ((float) scrollViewLayout.getHeight() / scrollViewLayout.getWidth() * width);

        return isRecycling ? renderCollageRecycling(width, height) : renderCollage(width, height);
    }


    /**
     * Low-memory and pre-API-14 devices go straight to the fallback. Otherwise swap masks are
     * removed so they aren't drawn into the result, and saving is disabled until onResume. A
     * failed 640-wide render falls back to the recycling path.
     */
    private void saveResult() {

        CalmedexApplication.getInstance();
        if (CalmedexApplication.isLowMemoryDevice() || android.os.Build.VERSION.SDK_INT < 14) {
            saveResultFallback();
        } else {
            clearSwapPreview();
            saveButton.setEnabled(false);
            int width = 640;
            int height = (int) ((float) scrollViewLayout.getHeight() / scrollViewLayout.getWidth() * width);

            Log.v(logTag, logTag + "makeResultImage" + " before");
            Bitmap bitmap = renderCollage(width, height);
            if (bitmap == null) {
                Log.v(logTag, logTag + "goNext" + " makeResultImage fail");
                saveResultFallback();
            } else {
                Log.v(logTag, logTag + "makeResultImage" + " end");
                Map<String, Object> params = new HashMap<String, Object>(1);

                params.put(ResultKeys.RESULT_BITMAP, bitmap);

                composeActivity.onComposeResult(params);
            }
        }
    }

    /**
     * The recycling render runs at 640, or 412 on low-memory devices. The result, even null, is
     * always passed to onComposeResult.
     */
    private void saveResultFallback() {
        clearSwapPreview();
        saveButton.setEnabled(false);
        int width = 640;

        CalmedexApplication.getInstance();
        if (CalmedexApplication.isLowMemoryDevice() || Build.VERSION.SDK_INT < 14) {
            width = 412;

        }
        int height = (int) ((float) scrollViewLayout.getHeight() / scrollViewLayout.getWidth() * width);

        Log.v(logTag, logTag + "makeResultImage" + " before");
        Bitmap bitmap = renderCollageRecycling(width, height);
        if (bitmap == null) {
            Log.v(logTag, logTag + "goNextAndClear" + " makeResultImage fail");
        }
        Log.v(logTag, logTag + "makeResultImage" + " end");
        Map<String, Object> params = new HashMap<String, Object>(1);

        params.put(ResultKeys.RESULT_BITMAP, bitmap);

        composeActivity.onComposeResult(params);
    }


    /**
     * Only this callback sets surfaceReady; surfaceDestroyed clears it.
     */
    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
        Log.v(logTag, logTag + "surfaceChanged");
        surfaceReady = true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        Log.v(logTag, logTag + "surfaceCreated");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        surfaceReady = false;
        Log.v(logTag, logTag + "surfaceDestroyed");
    }

    // ===== 选中逻辑（含交换模式）=====

    public static void selectViewOf(CollageLinkFragement fragement, View v, int i) {
        fragement.selectView(v, i);
    }

    /**
     * In swap mode every tap goes to handleSwapTarget. Otherwise tapping the selected view
     * deselects it, and tapping another view moves the highlight; the listener hears about both.
     */
    private void selectView(View v, int i) {
        hideKeyboard(textEditor);
        if (swapMode) {
            handleSwapTarget(v);
        } else {
            if (selectedView == v) {
                clearSelection();
                if (listener != null) listener.onImageSelected(false);
                selectedView = null;
            } else {
                clearSelection();
                selectedView = v;
                selectedView.setSelected(true);
                if (listener != null) listener.onImageSelected(true);
            }
        }
    }

    /**
     * 交换模式下处理目标选中。
     * 第一次点击 → 标记源图片，显示遮罩；
     * 第二次点击同一张 → 取消选择，退出交换模式；
     * 第二次点击不同图片 → 执行交换。
     */

    private void handleSwapTarget(View v) {
        // Taps on anything other than a LinkImageView are ignored.
        if (v == null || !(v instanceof LinkImageView)) return;
        if (swapSourceView == v) {
            // 取消：点击同一张图片
            if (topMaskView.getParent() != null) {
                ((ViewGroup) topMaskView.getParent()).removeView(topMaskView);
            }
            topMaskView.setVisibility(View.INVISIBLE);
            swapSourceView = null;
            swapMode = false;
        } else if (swapSourceView == null) {
            // 第一次：标记源图片
            if (topMaskView.getParent() != null) {
                ((ViewGroup) topMaskView.getParent()).removeView(topMaskView);
            }
            // The mask is detached from any old parent before addView, since a view with a parent
            // can't be added again. It then copies the image's layout params so it covers the
            // image exactly.
            swapSourceView = (LinkImageView) v;
            LinkImageView linkImageView = (LinkImageView) v;
            ((ViewGroup)swapSourceView.getParent()).addView(topMaskView);
            ViewGroup.LayoutParams layoutParams = linkImageView.getLayoutParams();
            topMaskView.setLayoutParams(layoutParams);
            topMaskView.setVisibility(View.VISIBLE);
        } else {
            if (bottomMaskView.getParent() != null) {
                ((ViewGroup) bottomMaskView.getParent()).removeView(bottomMaskView);
            }
            // 第二次：执行交换
            LinkImageView linkImageView = (LinkImageView) v;
            ((ViewGroup) linkImageView.getParent()).addView(bottomMaskView);
            ViewGroup.LayoutParams layoutParams = linkImageView.getLayoutParams();
            bottomMaskView.setLayoutParams(layoutParams);

            bottomMaskView.setVisibility(View.VISIBLE);

            // toggleSwapMode at the end turns swap mode off and clearSwapPreview detaches both
            // masks, so the target mask is removed again in this same call.
            swapImages(swapSourceView, linkImageView);

            if (listener != null && selectedView != null) {
                clearSelection();
                listener.onImageSelected(false);
            }
            toggleSwapMode();  // 交换后退出交换模式
        }
    }

    /**
     * Tags give the two imageInfos positions. The ImageInfos are swapped, cached replacements move
     * with their pictures, and the views show the swapped bitmaps at once. loadLinkViews(false)
     * then reassigns images and rebuilds both view maps.
     */
    private void swapImages(LinkImageView v1, LinkImageView v2) {
        int v1Index = fromTagId((int) v1.getTag());
        int v2Index = fromTagId((int) v2.getTag());
        // ===== imageInfos：交换显示顺序 =====
        ImageInfo info1 = imageInfos.get(v1Index);
        ImageInfo info2 = imageInfos.get(v2Index);
        imageInfos.set(v1Index, info2);
        imageInfos.set(v2Index, info1);

        Bitmap bitmap1 = viewBitmaps.get(v1);
        Bitmap bitmap2 = viewBitmaps.get(v2);

        // 只移动有缓存的位图
        boolean assignedV2 = false;
        // With caches on both views, v2 gets bitmap1 and v1 gets bitmap2. With only bitmap2, v2's
        // entry is removed and v1 takes it. With only bitmap1, v1's entry moves to v2.
        if (bitmap1 != null) {
            viewBitmaps.remove(v1);
            viewBitmaps.put(v2, bitmap1);
            assignedV2 = true;
        }
        if (bitmap2 != null) {
            if (!assignedV2) {
                // v2 的缓存移到 v1
                viewBitmaps.remove(v2);
            }
            viewBitmaps.put(v1, bitmap2);
        }

        // 显示交换后的图片
        Bitmap displayBitmap1 = bitmap1 != null ? bitmap1 : info1.bitmap;
        Bitmap displayBitmap2 = bitmap2 != null ? bitmap2 : info2.bitmap;
        v1.setImageBitmap(displayBitmap2);
        v2.setImageBitmap(displayBitmap1);

        loadLinkViews(false);
    }

    public static void toggleSwapModeOf(CollageLinkFragement fragement) {
        fragement.toggleSwapMode();
    }

    /**
     * 交换模式开关。
     * 开启 → 下次点击标签视图时进入选择；
     * 关闭 → 退出选择。
     */
    private void toggleSwapMode() {
        // Turning swap mode on only sets the flag; turning it off also clears any pending source
        // and masks.
        swapMode = !swapMode;
        if (!swapMode) {
            clearSwapPreview();
        }
    }

    /**
     * 清除所有交换预览遮罩，恢复初始状态。
     */
    private void clearSwapPreview() {
        // Detaches both masks and forgets the source; mask visibility is left as it was.
        if (topMaskView.getParent() != null) {
            ((ViewGroup) topMaskView.getParent()).removeView(topMaskView);
        }
        if (bottomMaskView.getParent() != null) {
            ((ViewGroup) bottomMaskView.getParent()).removeView(bottomMaskView);
        }
        swapSourceView = null;
    }

    // ===== 滤镜回调 =====

    @Override
    public void onFilterSelected(String filtername) {
        // Filters the selected image's ImageInfo bitmap at its display position, taken from the
        // tag, not any cached replacement. Positions past the end of imageInfos are ignored, and
        // FilterCallback receives the result.
        if (selectedView == null) return;

        if (selectedView instanceof LinkImageView && glSurfaceView != null && composeActivity != null) {
            int selectIndex = fromTagId((int) selectedView.getTag());
            Log.v(logTag, logTag + "filter Selected" + "  selectIndex:" + selectIndex);
            if (selectIndex < imageInfos.size()) {
                Log.v(logTag, logTag + "filter Selected" + "  filterName:" + filtername);
                Bitmap selectBitmap = imageInfos.get(selectIndex).bitmap;
                glSurfaceView.fastProcessImage(selectBitmap, filtername,new FilterCallback(this));
            }
        }
    }


}
