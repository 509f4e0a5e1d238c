/*
 * Runs the face-beauty editing screen. It reads an image URI from the launching intent, or from an
 * image shared with ACTION_SEND, and decodes the image with its longest side capped according to
 * device class and total memory. It shows the image in a zoomable view and starts the native
 * beauty engine on a background thread. Edit state lives in editModel: it is copied to and from
 * the preset chosen by presetIndex in the adjust view, and applyEditModel mirrors it into the
 * engine-side collections (slimBodyModel, faceModelArray, eyeModelList, lipModel, noseModelArray).
 * The public static accessors and invoke* wrappers expose private state to the listener and
 * runnable objects built with this activity. Hand-laid FrameLayout margins position a magnifier, a
 * slim-body guide line, a keypoint editor and a crop editor over the image.
 */
package com.brinedor.beautyui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore.Images;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.garrodor.amazingphotoeditor.FullscreenActivity;
import com.garrodor.amazingphotoeditor.R;
import com.flurry.android.FlurryAgent;
import com.calmedex.application.CalmedexApplication;
import com.calmedex.imagerender.ImageGLSurfaceView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.util.ArrayList;

import unnamed.ImageCompressor;
import unnamed.BitmapUtils;
import unnamed.KeypointList;
import unnamed.SlimBodyModel;
import unnamed.BeautyEngine;
import unnamed.BeautyPoint;
import unnamed.EngineContext;
import unnamed.EyeBigDataVector;
import unnamed.ModelArray;
import unnamed.SkinModel;
import unnamed.LipModel;
import unnamed.SkinSmoothClickListener;
import unnamed.AdjustBarAnimationListener;
import unnamed.CropAnimationListener;
import unnamed.SaveRunnable;
import unnamed.SaveThreadRunnable;
import unnamed.DefectFaceDialogListener;
import unnamed.KeypointCallback;
import unnamed.ReloadRunnable;
import unnamed.CropResultCallback2;
import unnamed.UiRefreshRunnable;
import unnamed.BeautyClickListener;
import unnamed.CropZoomListener;
import unnamed.LayoutChangeListener;
import unnamed.AdjustListener;
import unnamed.InitThreadRunnable;
import unnamed.CompareTouchListener;
import unnamed.FindFaceClickListener;
import unnamed.AdjustBarListener;
import unnamed.UiHandler;
import unnamed.DeviceUtils;
import unnamed.BeautyModel;
import unnamed.OnActionListener;
import unnamed.FeatureToggle;
import unnamed.DensityUtil2;

public class FotoBeautyActivity extends FullscreenActivity implements SurfaceHolder.Callback, OnActionListener {
    /**
     * Intent extra keys. selectedImageUriExtra carries the image URI as a string.
     * needReturnUriExtra only needs to be present: any non-null string turns needReturnUri on.
     * presetFilterSelectExtra carries a string resource id that selectPreset maps to a preset
     * index. useForFlurryExtra is stored in sourceType. The isFromCamera extra is read with a
     * literal key in onCreate rather than a constant.
     */
    public static String selectedImageUriExtra = "FotoBeautyActivity_SelectedImageUri";
    public static String needReturnUriExtra = "FotoBeautyActivity_NeedReturnUri";
    public static String returnImageUriExtra = "FotoBeautyActivity_ReturnImageUri";
    public static String presetFilterSelectExtra = "preset_filter_select";
    public static String useForFlurryExtra = "use_for_flurry";


    static {
        // The native engine library is loaded once, when the class is initialised. A failure to
        // load it is reported to Crashlytics instead of failing class initialisation.
        try {
            System.loadLibrary("fotobeautyengine");
        } catch (Throwable e) {
            com.crashlytics.android.Crashlytics.logException(e);
        }
    }


    public static float defaultScale = 0;

    /**
     * Set true in onCreate whenever the needReturnUriExtra string is present, whatever its value;
     * other code reads it through isNeedReturnUri.
     */
    private boolean needReturnUri = false;

    private Uri imageUri;

    private boolean processing = false;
    private int sourceType;

    private int currentState; //记录下当前状态
    private UiHandler uiHandler;

    /**
     * Passed as the second list to the engine's initialize call in initEngine. showKeypointSetView
     * reads the engine's keypoints into its own fresh list and leaves this one alone.
     */
    private KeypointList keypoints = new KeypointList();

    private ArrayList<PointF> pointList = new ArrayList<PointF>();
    private View progressBarContainer = null;

    private SkinModel dataModel = new SkinModel();

    /**
     * Each skin level starts at 0.7 and changes only through the static setters below; in this
     * class only those getters read them.
     */
    private float smoothLevel = 0.7f;
    private float whitenLevel = 0.7f;
    private float ruddyLevel = 0.7f;

    /**
     * Volatile so that a value written on one thread, such as the background init work started in
     * onCreate, is seen on others. onDestroy clears it. showKeypointSetView calls it directly, so
     * that method needs the engine to be set already.
     */
    private volatile BeautyEngine engine = null;

    public BeautyAdjustView adjustView = null;

    float screenScale = 0.0f;

    private boolean skipIntentParsing = false;


    protected BeautyModel editModel = new BeautyModel();

    /**
     * Volatile for the same cross-thread reason as engine. Only setPixelBuffer and getPixelBuffer
     * touch it here, apart from onDestroy releasing it.
     */
    private volatile ByteBuffer pixelBuffer = null;
    private ImageView firstPointView;
    private ImageView secondPointView;
    private ImageView lineView;
    private boolean magnifyOnRight = false;
    private View opacityLayout;


    private FrameLayout imageAreaLayout;


    public LipModel lipModel = new LipModel();

    public EyeBigDataVector eyeModelList = new EyeBigDataVector();

    public ModelArray faceModelArray = new ModelArray();
    public SlimBodyModel slimBodyModel = new SlimBodyModel();


    public ModelArray noseModelArray = new ModelArray();


    private TouchImageView imageZoomView;
    private ImageView magnifyView;
    private FrameLayout magnifyContainer;

    private ImageView targetAreaView;

    /**
     * Index into the adjust view's preset models. saveAdjustmentsToPreset, loadPresetToModel and
     * the GL preview in onResume all use it. It starts at 2, and selectPreset may overwrite it
     * once in onCreate from the intent extra.
     */
    private int presetIndex = 2;
    private boolean isFromCamera = false;


    /**
     * Width divided by height of sourceBitmap, e.g. 1.5 for a 1200x800 image; setSourceBitmap and
     * setMinZoomForFit both recompute it.
     */
    private float imageAspectRatio = 0;

    private Thread initThread = null;

    public ProEidtActionBarView actionBarView;
    private BeautyViewKeypointSet keypointSetView;
    public BeautyAdjustBarView adjustBarView;

    public Button skinSmoothButton;
    Button beautyButton;
    Button compareButton;

    public Button findFaceButton;

    public Bitmap sourceBitmap;

    public Bitmap resultBitmap;

    public BeautyCropEditView cropEditView;

    private ImageGLSurfaceView glRenderView;

    public FotoBeautyHelpHint helpHint;

    TextView tipTextView;

    /**
     * Set from outside through setDataChanged. hideAdjustBar treats it like the adjust view's own
     * changed flag and clears both before pushing the edit.
     */
    private boolean dataChanged = false;


    private boolean faceDetecting = false;

    private View.OnClickListener skinSmoothClickListener = new SkinSmoothClickListener(this);


    private View.OnClickListener beautyClickListener = new BeautyClickListener(this);


    /**
     * Volatile so other threads see that onDestroy has run; startSaveThread refuses to start a
     * save once it is true.
     */
    private volatile boolean destroyed = false;
    /**
     * Holds the last save thread so that startSaveThread can turn down a second request while this
     * one is still alive.
     */
    private Thread saveThread = null;

    /**
     * Set true whenever setSourceBitmap accepts a new bitmap; read and reset through the static
     * needsRefresh and setNeedsRefresh methods.
     */
    private boolean needsRefresh = true;


    /**
     * The public static accessors and invoke* wrappers from here on expose private fields and
     * methods to code outside the class, such as the listener and runnable objects constructed
     * with this activity. Each one only reads or writes the field, or forwards to the private
     * method, with no checks and no thread hand-off.
     */
    public static boolean isNeedReturnUri(FotoBeautyActivity fotoBeautyActivity) {
        return fotoBeautyActivity.needReturnUri;
    }

    public static ImageGLSurfaceView getGlRenderView(FotoBeautyActivity fotoBeautyActivity) {
        return fotoBeautyActivity.glRenderView;
    }

    public static TouchImageView getImageZoomView(FotoBeautyActivity fotoBeautyActivity) {
        return fotoBeautyActivity.imageZoomView;
    }

    public static ImageView getMagnifyView(FotoBeautyActivity fotoBeautyActivity) {
        return fotoBeautyActivity.magnifyView;
    }

    public static FrameLayout getMagnifyContainer(FotoBeautyActivity fotoBeautyActivity) {
        return fotoBeautyActivity.magnifyContainer;
    }

    public static void setProcessing(FotoBeautyActivity fotoBeautyActivity, boolean processing) {
        fotoBeautyActivity.processing = processing;
    }

    public static boolean isProcessing(FotoBeautyActivity fotoBeautyActivity) {
        return fotoBeautyActivity.processing;
    }

    public static void setCurrentState(FotoBeautyActivity fotoBeautyActivity, int currentState) {
        fotoBeautyActivity.currentState = currentState;
    }

    public static int getCurrentState(FotoBeautyActivity fotoBeautyActivity) {
        return fotoBeautyActivity.currentState;
    }

    public static KeypointList getKeypoints(FotoBeautyActivity fotoBeautyActivity) {
        return fotoBeautyActivity.keypoints;
    }

    public static ArrayList getPointList(FotoBeautyActivity fotoBeautyActivity) {
        return fotoBeautyActivity.pointList;
    }

    public static View getProgressBarContainer(FotoBeautyActivity fotoBeautyActivity) {
        return fotoBeautyActivity.progressBarContainer;
    }

    public static SkinModel getDataModel(FotoBeautyActivity fotoBeautyActivity) {
        return fotoBeautyActivity.dataModel;
    }

    public static void setSmoothLevel(FotoBeautyActivity fotoBeautyActivity, float smoothLevel) {
        fotoBeautyActivity.smoothLevel = smoothLevel;
    }

    public static float getSmoothLevel(FotoBeautyActivity fotoBeautyActivity) {
        return fotoBeautyActivity.smoothLevel;
    }

    public static void setWhitenLevel(FotoBeautyActivity fotoBeautyActivity, float whitenLevel) {
        fotoBeautyActivity.whitenLevel = whitenLevel;
    }

    public static float getWhitenLevel(FotoBeautyActivity fotoBeautyActivity) {
        return fotoBeautyActivity.whitenLevel;
    }

    public static void setRuddyLevel(FotoBeautyActivity fotoBeautyActivity, float ruddyLevel) {
        fotoBeautyActivity.ruddyLevel = ruddyLevel;
    }

    public static float getRuddyLevel(FotoBeautyActivity fotoBeautyActivity) {
        return fotoBeautyActivity.ruddyLevel;
    }

    public static void setEngine(FotoBeautyActivity fotoBeautyActivity, BeautyEngine engine) {
        fotoBeautyActivity.engine = engine;
    }

    public static BeautyEngine getEngine(FotoBeautyActivity fotoBeautyActivity) {
        return fotoBeautyActivity.engine;
    }

    public static UiHandler getUiHandler(FotoBeautyActivity fotoBeautyActivity) {
        return fotoBeautyActivity.uiHandler;
    }

    public static boolean isSkipIntentParsing(FotoBeautyActivity fotoBeautyActivity) {
        return fotoBeautyActivity.skipIntentParsing;
    }

    public static void setPixelBuffer(FotoBeautyActivity fotoBeautyActivity, ByteBuffer pixelBuffer) {
        fotoBeautyActivity.pixelBuffer = pixelBuffer;
    }

    public static ByteBuffer getPixelBuffer(FotoBeautyActivity fotoBeautyActivity) {
        return fotoBeautyActivity.pixelBuffer;
    }

    public static ImageView getFirstPointView(FotoBeautyActivity fotoBeautyActivity) {
        return fotoBeautyActivity.firstPointView;
    }

    public static ImageView getSecondPointView(FotoBeautyActivity fotoBeautyActivity) {
        return fotoBeautyActivity.secondPointView;
    }

    public static ImageView getLineView(FotoBeautyActivity fotoBeautyActivity) {
        return fotoBeautyActivity.lineView;
    }

    public static void setPresetIndex(FotoBeautyActivity fotoBeautyActivity, int presetIndex) {
        fotoBeautyActivity.presetIndex = presetIndex;
    }

    public static int getPresetIndex(FotoBeautyActivity fotoBeautyActivity) {
        return fotoBeautyActivity.presetIndex;
    }

    public static Boolean invokeInitEngine(FotoBeautyActivity fotoBeautyActivity, BeautyEngine engine) {
        return fotoBeautyActivity.initEngine(engine);
    }

    /**
     * Applies the device-derived config globally, then initialises newEngine with a fresh, empty
     * keypoint list and the keypoints field (the face points set by hand, if any). Returns the
     * engine's own success flag.
     */
    private Boolean initEngine(BeautyEngine newEngine) {
        EngineContext ec = DeviceUtils.createEngineContext(this);
        BeautyEngine.configure(ec.getConfig());
        newEngine.setDebug(false);
        Boolean ok = newEngine.initialize(ec, new KeypointList(), keypoints, 10);
        return ok;
    }

    /**
     * Each call returns a new, empty list that the caller owns.
     */
    public KeypointList createKeypointList() {
        KeypointList array = new KeypointList();
        return array;
    }

    /**
     * Looks the GL view up lazily and registers this activity as its SurfaceHolder callback only
     * on the first call; later calls return the cached view. The content view must already be set,
     * or findViewById returns null.
     */
    public ImageGLSurfaceView getOrCreateGlView() {
        if (glRenderView == null) {
            glRenderView = (ImageGLSurfaceView) findViewById(R.id.gl_render_view);
            glRenderView.setVisibility(View.VISIBLE);
            glRenderView.getHolder().addCallback(this);
        }
        return glRenderView;
    }


    /**
     * Only records a Flurry event; it takes no other action.
     */
    public void OnRequsetBtnClicked(View v) {

        FlurryAgent.logEvent("RequsetBtnClicked");


    }

    /**
     * Setup runs in this order: layout and action bar, intent parsing into imageUri, view lookups,
     * the GL view, the bitmap load, preset selection with the engine init thread, and finally the
     * remaining buttons. The failure paths up to the init thread finish the activity and return
     * early.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance is closed at once instead of being rebuilt, so the rest of the setup
        // runs only for a fresh launch.
        if (savedInstanceState != null) {
            finish();
        } else {

            // Android requires window features to be requested before setContentView, so this call
            // has to come first.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentView(R.layout.activity_fotobeauty);

            actionBarView = (ProEidtActionBarView) findViewById(R.id.proEidtActionBarView1);
            getString(R.string.title_activity_main);
            actionBarView.setOnAcceptListener(this);


            // skipIntentParsing is never assigned in this class, so here the intent is parsed and
            // imageUri is set before the bitmap load below.
            if (!skipIntentParsing) {

                Bundle extras = getIntent().getExtras();
                String action = getIntent().getAction();
                String type = getIntent().getType();
                String imageUriStr = null;

                // Each failure path below reports its own Flurry error code and finishes. The
                // explicit returns are needed because finish() does not stop onCreate from running
                // on.
                if (extras == null) {
                    FlurryAgent.onError("FotoBeautyActivity001", "unexpected", "001");
                    finish();
                    return;
                }
                sourceType = extras.getInt(useForFlurryExtra, 0);

                isFromCamera = extras.getBoolean("isFromCamera", false);

                imageUriStr = extras.getString(selectedImageUriExtra);
                if (extras.getString(needReturnUriExtra) != null) {
                    needReturnUri = true;
                }

                // A share intent with an image MIME type replaces any URI from
                // selectedImageUriExtra with its EXTRA_STREAM. For example, a share of image/jpeg
                // takes this path, while text/plain does not.
                if (Intent.ACTION_SEND.equals(action) && type != null && type.startsWith("image/")) {
                    Uri imageUriIntent = (Uri) getIntent().getParcelableExtra(
                            Intent.EXTRA_STREAM);
                    if (imageUriIntent == null) {
                        FlurryAgent.onError("FotoBeautyActivity002", "unexpected", "002");
                        finish();
                        return;
                    }
                    imageUriStr = imageUriIntent.toString();
                }

                // Reached when neither the extra nor a share stream supplied a URI.
                if (imageUriStr == null) {

                    finish();
                    FlurryAgent.onError("FotoBeautyActivity003", "unexpected", "003");
                    return;
                }
                imageUri = Uri.parse(imageUriStr);
            }
            if (uiHandler == null) {
                uiHandler = new UiHandler(this);
            }

            magnifyView = (ImageView) findViewById(R.id.magnifyview);
            magnifyContainer = (FrameLayout) findViewById(R.id.magnifyview_container);
            imageZoomView = (TouchImageView) findViewById(R.id.image_zoom_view);

            // The magnifier is a square one third of the screen width, e.g. 360x360 on a
            // 1080-pixel-wide screen, and starts at the left. updateMagnifier moves it to the
            // other side when the finger comes near the top corners.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.width = getResources().getDisplayMetrics().widthPixels / 3;
            layoutParams.height = getResources().getDisplayMetrics().widthPixels / 3;
            magnifyContainer.setLayoutParams(layoutParams);
            targetAreaView = (ImageView) findViewById(R.id.view_targetarea);
            imageZoomView.setListener(new CropZoomListener(this));

            opacityLayout = findViewById(R.id.opacity_layout);

            progressBarContainer = findViewById(R.id.progressBarContainer);

            imageAreaLayout = (FrameLayout) findViewById(R.id.ly_imgae_area);

            // Views have no measured size yet during onCreate, so anything that depends on the
            // image area's size has to wait for a layout pass, which this listener observes.
            imageAreaLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutChangeListener(this));

            adjustView = (BeautyAdjustView) findViewById(R.id.beauty_adjust_view);
            adjustView.setListener(new AdjustListener(this));

            Log.e("cur time", "" + System.currentTimeMillis());

            // The GL view is looked up and hooked before the init thread starts, so glRenderView
            // is already set when onResume checks it.
            getOrCreateGlView();




            // A null decode result finishes the activity without a Flurry report, unlike the
            // intent failures above.
            if (sourceBitmap == null) {
                try {
                    // loadBitmap declares no checked exception; this keeps the handler below valid for the compiler
                    if (false) {
                        throw new FileNotFoundException();
                    }
                    sourceBitmap = loadBitmap(imageUri);

                    if (sourceBitmap == null) {
                        finish();
                        return;
                    } else {
                        imageZoomView.setImageBitmap(sourceBitmap);
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();

                    com.crashlytics.android.Crashlytics.logException(e);
                    finish();
                    return;
                }
            }

            try {
                // Thumbnail creation at 120x120, preset selection, showing the progress bar and
                // starting the init thread share one try. Any Exception among them is logged to
                // Crashlytics, hides the progress bar and calls super.finish().
                adjustView.setPresetScrollImg(BitmapUtils.createThumbnail(sourceBitmap, 120, 120));
                // Defaults to 0 when the extra is absent. Android resource ids are never 0, so
                // selectPreset then leaves presetIndex at 2.
                int presetFilterIndex = getIntent().getIntExtra(presetFilterSelectExtra, 0);
                selectPreset(presetFilterIndex);


                //初始化美肤引擎
                showProgress();

                initThread = new Thread(new InitThreadRunnable(this));
                initThread.start();
            } catch (Exception e) {
                com.crashlytics.android.Crashlytics.logException(e);

                Log.e("FotoBeautyActivity", "Beauty engine intialized failed");
                hideProgress();
                super.finish();

                return;
            }

            Log.e("cur time", "" + System.currentTimeMillis());

            // These controls are wired after the init thread has started, so the engine work
            // overlaps the rest of the setup.
            compareButton = (Button) findViewById(R.id.compareButton);
            compareButton.setOnTouchListener(new CompareTouchListener(this));

            firstPointView = (ImageView) findViewById(R.id.slimbody_first_point);
            secondPointView = (ImageView) findViewById(R.id.slimbody_second_point);
            lineView = (ImageView) findViewById(R.id.slimbody_between_line);


            adjustView.updateUiByModel();
            adjustView.setVisibility(View.VISIBLE);

            findFaceButton = (Button) findViewById(R.id.findfaceButton);

            findFaceButton.setOnClickListener(new FindFaceClickListener(this));

            tipTextView = (TextView) findViewById(R.id.tip_help_tar);


            adjustBarView = (BeautyAdjustBarView) findViewById(R.id.BeautyAdjustBarView);

            adjustBarView.setOnAcceptListener(new AdjustBarListener(this));

            skinSmoothButton = (Button) findViewById(R.id.suyanButton);
            skinSmoothButton
                    .setOnClickListener(skinSmoothClickListener);

            beautyButton = (Button) findViewById(R.id.meiyanButton);
            beautyButton.setOnClickListener(beautyClickListener);


        }

    }

    public static void invokeHideAdjustBar(FotoBeautyActivity fotoBeautyActivity) {
        fotoBeautyActivity.hideAdjustBar();
    }

    /**
     * Does nothing when editModel is null. If the adjust view or dataChanged reports a change,
     * both flags are cleared first. Then the edit is copied into the current preset, a save is
     * requested, the slim-face, slim-nose and big-eye levels go to the adjust view, and the
     * engine-side collections are refilled from editModel. The slide-out animation runs whether or
     * not anything changed.
     */
    private void hideAdjustBar() {
        if (editModel != null) {


            adjustView.setAdjustToolBarGone();
            if (adjustView.getDataIsChanged() || dataChanged) {

                dataChanged = false;
                adjustView.setDataIsChanged(false);
                saveAdjustmentsToPreset();
                // saveEditModel only forwards to startSaveThread, which drops the request if a
                // save is still running or the activity has been destroyed.
                saveEditModel(editModel);
                adjustView.saveSomeImportantData(editModel.beautyAdjustParam.getSlimFaceParams().getLevel(), editModel.beautyAdjustParam.getSlimNoseLevel(), editModel.beautyAdjustParam.getBigEyeLevel());
                applyEditModel(editModel);

            }

            // The listener receives the end of the slide-out; this method itself never changes the
            // bar's visibility.
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.actionbar_slide_out);
            animation.setAnimationListener(new AdjustBarAnimationListener(this));

            adjustBarView.startAnimation(animation);
        }
    }

    public static void setDataChanged(FotoBeautyActivity fotoBeautyActivity, boolean dataChanged) {
        fotoBeautyActivity.dataChanged = dataChanged;
    }

    public static void invokeApplyEditModel(FotoBeautyActivity fotoBeautyActivity, BeautyModel data) {
        fotoBeautyActivity.applyEditModel(data);
    }

    /**
     * Refills the five engine-side collections from the edit model's lists, clearing each one
     * first so entries never pile up across calls; an empty source list leaves its target empty.
     * The pairing follows the code: qudou data to slimBodyModel, slim-face data to faceModelArray,
     * big-eye data to eyeModelList, eye-bag data to lipModel and slim-nose data to noseModelArray.
     */
    private void applyEditModel(BeautyModel data) {

        this.slimBodyModel.clear();
        for (int i = 0; i < data.beautyAdjustParam.getQudouData().size(); i++) {
            this.slimBodyModel.add(data.beautyAdjustParam.getQudouData().get(i));
        }

        this.faceModelArray.clear();
        for (int i = 0; i < data.beautyAdjustParam.getSlimFaceData().size(); i++) {
            this.faceModelArray.add(data.beautyAdjustParam.getSlimFaceData().get(i));
        }

        this.eyeModelList.clear();
        for (int i = 0; i < data.beautyAdjustParam.getBigEyeData().size(); i++) {
            this.eyeModelList.add(data.beautyAdjustParam.getBigEyeData().get(i));
        }

        this.lipModel.clear();
        for (int i = 0; i < data.beautyAdjustParam.getEyeBagData().size(); i++) {
            this.lipModel.add(data.beautyAdjustParam.getEyeBagData().get(i));

        }

        this.noseModelArray.clear();
        for (int i = 0; i < data.beautyAdjustParam.getSlimNoseData().size(); i++) {
            this.noseModelArray.add(data.beautyAdjustParam.getSlimNoseData().get(i));
        }

    }


    /**
     * Writes each edit field into the preset at presetIndex; this is the reverse of
     * loadPresetToModel. Both methods must list the same fields, or a save-and-load round trip
     * loses values. Values are handed over exactly as the getters return them.
     */
    private void saveAdjustmentsToPreset() {
        adjustView.getPresetModel(presetIndex).beautyAdjustParam.setSkinColor(editModel.beautyAdjustParam.getSkinColor());
        adjustView.getPresetModel(presetIndex).beautyAdjustParam.setSkinMask(editModel.beautyAdjustParam.getSkinMask());
        adjustView.getPresetModel(presetIndex).beautyAdjustParam.setSkinTone(editModel.beautyAdjustParam.getSkinTone());
        adjustView.getPresetModel(presetIndex).beautyAdjustParam.setFaceRect(editModel.beautyAdjustParam.getFaceRect());
        adjustView.getPresetModel(presetIndex).beautyAdjustParam.setFaceAngle(editModel.beautyAdjustParam.getFaceAngle());
        adjustView.getPresetModel(presetIndex).beautyAdjustParam.setSlimFaceParams(editModel.beautyAdjustParam.getSlimFaceParams());
        adjustView.getPresetModel(presetIndex).strength = editModel.strength;
        adjustView.getPresetModel(presetIndex).name = editModel.name;
        adjustView.getPresetModel(presetIndex).effectLevel = editModel.effectLevel;
        adjustView.getPresetModel(presetIndex).effectId = editModel.effectId;

        adjustView.getPresetModel(presetIndex).beautyAdjustParam.setSoftness(editModel.beautyAdjustParam.getSoftness());
        adjustView.getPresetModel(presetIndex).beautyAdjustParam.setSkinWhite(editModel.beautyAdjustParam.getSkinWhite());
        adjustView.getPresetModel(presetIndex).beautyAdjustParam.setRuddyLevel(editModel.beautyAdjustParam.getRuddyLevel());
        adjustView.getPresetModel(presetIndex).beautyAdjustParam.setSoftenLevel(editModel.beautyAdjustParam.getSoftenLevel());
        adjustView.getPresetModel(presetIndex).beautyAdjustParam.setSkinDetail(editModel.beautyAdjustParam.getSkinDetail());
        adjustView.getPresetModel(presetIndex).beautyAdjustParam.setBrightEye(editModel.beautyAdjustParam.getBrightEye());

        adjustView.getPresetModel(presetIndex).beautyAdjustParam.setEyeBagLevel(editModel.beautyAdjustParam.getEyeBagLevel());
        adjustView.getPresetModel(presetIndex).beautyAdjustParam.setBigEyeLevel(editModel.beautyAdjustParam.getBigEyeLevel());
        adjustView.getPresetModel(presetIndex).beautyAdjustParam.setFaceSlimLevel(editModel.beautyAdjustParam.getFaceSlimLevel());
        adjustView.getPresetModel(presetIndex).beautyAdjustParam.setBlemishPoints(editModel.beautyAdjustParam.getBlemishPoints());
        adjustView.getPresetModel(presetIndex).beautyAdjustParam.setAcnePoints(editModel.beautyAdjustParam.getAcnePoints());
        adjustView.getPresetModel(presetIndex).beautyAdjustParam.setQudouData(editModel.beautyAdjustParam.getQudouData());
        adjustView.getPresetModel(presetIndex).beautyAdjustParam.setEyeBagData(editModel.beautyAdjustParam.getEyeBagData());
        adjustView.getPresetModel(presetIndex).beautyAdjustParam.setBigEyeData(editModel.beautyAdjustParam.getBigEyeData());
        adjustView.getPresetModel(presetIndex).beautyAdjustParam.setSlimNoseData(editModel.beautyAdjustParam.getSlimNoseData());
        adjustView.getPresetModel(presetIndex).beautyAdjustParam.setSlimFaceData(editModel.beautyAdjustParam.getSlimFaceData());
    }

    public static void invokeLoadPreset(FotoBeautyActivity fotoBeautyActivity) {
        fotoBeautyActivity.loadPresetToModel();
    }

    private void loadPresetToModel() {
        // This copies the one referenced by presetIndex from the presetmodel to editModel.

        editModel = new BeautyModel();

        // editModel was just replaced by a new instance, so any other holder of the previous
        // BeautyModel keeps the old values. Fields not listed here keep the defaults of a new
        // BeautyModel.
        editModel.beautyAdjustParam.setSkinColor(adjustView.getPresetModel(presetIndex).beautyAdjustParam.getSkinColor());
        editModel.beautyAdjustParam.setSkinMask(adjustView.getPresetModel(presetIndex).beautyAdjustParam.getSkinMask());
        editModel.beautyAdjustParam.setSkinTone(adjustView.getPresetModel(presetIndex).beautyAdjustParam.getSkinTone());
        editModel.beautyAdjustParam.setFaceRect(adjustView.getPresetModel(presetIndex).beautyAdjustParam.getFaceRect());
        editModel.beautyAdjustParam.setFaceAngle(adjustView.getPresetModel(presetIndex).beautyAdjustParam.getFaceAngle());
        editModel.beautyAdjustParam.setSlimFaceParams(adjustView.getPresetModel(presetIndex).beautyAdjustParam.getSlimFaceParams());


        editModel.strength = adjustView.getPresetModel(presetIndex).strength;
        editModel.name = adjustView.getPresetModel(presetIndex).name;
        editModel.effectLevel = adjustView.getPresetModel(presetIndex).effectLevel;
        editModel.effectId = adjustView.getPresetModel(presetIndex).effectId;

        editModel.beautyAdjustParam.setSoftness(adjustView.getPresetModel(presetIndex).beautyAdjustParam.getSoftness());
        editModel.beautyAdjustParam.setSkinWhite(adjustView.getPresetModel(presetIndex).beautyAdjustParam.getSkinWhite());
        editModel.beautyAdjustParam.setRuddyLevel(adjustView.getPresetModel(presetIndex).beautyAdjustParam.getRuddyLevel());
        editModel.beautyAdjustParam.setSoftenLevel(adjustView.getPresetModel(presetIndex).beautyAdjustParam.getSoftenLevel());
        editModel.beautyAdjustParam.setSkinDetail(adjustView.getPresetModel(presetIndex).beautyAdjustParam.getSkinDetail());
        editModel.beautyAdjustParam.setBrightEye(adjustView.getPresetModel(presetIndex).beautyAdjustParam.getBrightEye());
        editModel.beautyAdjustParam.setEyeBagLevel(adjustView.getPresetModel(presetIndex).beautyAdjustParam.getEyeBagLevel());
        editModel.beautyAdjustParam.setBigEyeLevel(adjustView.getPresetModel(presetIndex).beautyAdjustParam.getBigEyeLevel());
        editModel.beautyAdjustParam.setFaceSlimLevel(adjustView.getPresetModel(presetIndex).beautyAdjustParam.getFaceSlimLevel());
        editModel.beautyAdjustParam.setBlemishPoints(adjustView.getPresetModel(presetIndex).beautyAdjustParam.getBlemishPoints());
        editModel.beautyAdjustParam.setAcnePoints(adjustView.getPresetModel(presetIndex).beautyAdjustParam.getAcnePoints());
        editModel.beautyAdjustParam.setQudouData(adjustView.getPresetModel(presetIndex).beautyAdjustParam.getQudouData());
        editModel.beautyAdjustParam.setEyeBagData(adjustView.getPresetModel(presetIndex).beautyAdjustParam.getEyeBagData());
        editModel.beautyAdjustParam.setBigEyeData(adjustView.getPresetModel(presetIndex).beautyAdjustParam.getBigEyeData());
        editModel.beautyAdjustParam.setSlimNoseData(adjustView.getPresetModel(presetIndex).beautyAdjustParam.getSlimNoseData());
        editModel.beautyAdjustParam.setSlimFaceData(adjustView.getPresetModel(presetIndex).beautyAdjustParam.getSlimFaceData());
    }

    public static boolean isFaceDetecting(FotoBeautyActivity fotoBeautyActivity) {
        return fotoBeautyActivity.faceDetecting;
    }

    public static void setFaceDetecting(FotoBeautyActivity fotoBeautyActivity, boolean faceDetecting) {
        fotoBeautyActivity.faceDetecting = faceDetecting;
    }

    public static void invokeUpdateSlimLines(FotoBeautyActivity fotoBeautyActivity, PointF second, float secondPointSize) {
        fotoBeautyActivity.updateSlimBodyLines(second, secondPointSize);
    }

    /**
     * Draws the guide between the first point, the centre of firstPointView in its parent's
     * coordinates, and second. The line view is placed at the first point with the distance as its
     * width and a height of 5 px, then rotated about its top-left corner. The second marker is
     * centred on second, sized secondPointSize.
     */
    private void updateSlimBodyLines(PointF second, float secondPointSize) {
        PointF first = new PointF();
        first.x = firstPointView.getLeft() + firstPointView.getWidth() / 2.0f;
        first.y = firstPointView.getTop() + firstPointView.getHeight() / 2.0f;

        // Straight-line distance; e.g. first (100,100) and second (130,140) give 50.
        double dis = Math.sqrt((first.x - second.x)
                * (first.x - second.x) + (first.y - second.y)
                * (first.y - second.y));
        // atan only returns angles from -90 to 90 degrees, which covers directions pointing right;
        // (130,140) seen from (100,100) gives about 53.1. For a vertical line the float division
        // by zero yields an infinite ratio, so the angle is 90 or -90.
        float degrees = (float) ((float) Math.atan((second.y - first.y)
                / (second.x - first.x)) * 180.0f / Math.PI);
        // Directions pointing left need the half turn: second (70,100) from (100,100) gives atan
        // of zero plus 180, so the line points left.
        if (second.x < first.x)
            degrees += 180;
        // 更新线的长度
        layoutViewAt(lineView, first, dis, 5);
        // A zero-length RotateAnimation with fillAfter holds the line at the angle. It pivots at
        // (0,0), the corner that layoutViewAt placed on the first point; a different pivot would
        // swing the line away from that point.
        Animation a = new RotateAnimation(degrees, degrees, 0, 0);
        a.setFillAfter(true);
        a.setDuration(0);
        lineView.setAnimation(a);
        // 更新第二点的位置
        layoutViewAt(secondPointView, new PointF(second.x - secondPointSize
                / 2, second.y - secondPointSize / 2), secondPointSize,
                secondPointSize);
    }

    public static void invokeLayoutView(FotoBeautyActivity fotoBeautyActivity, View v, PointF point, double width, double height) {
        fotoBeautyActivity.layoutViewAt(v, point, width, height);
    }

    /**
     * Positions v by top-left margins in a FrameLayout; coordinates and sizes are truncated to
     * int, so 49.9 becomes 49. The width and height assigned here replace the MATCH_PARENT values
     * given to the constructor.
     */
    private void layoutViewAt(View v, PointF point, double width, double height) {
        v.setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        params.leftMargin = (int) point.x;
        params.topMargin = (int) point.y;
        params.width = (int) width;
        params.height = (int) height;
        params.gravity = Gravity.TOP | Gravity.LEFT;
        v.setLayoutParams(params);
    }

    public static void invokeMagnifyAt(FotoBeautyActivity fotoBeautyActivity, PointF location, PointF point, boolean scaleDown, float regionSize) {
        fotoBeautyActivity.updateMagnifier(location, point, scaleDown, regionSize);
    }

    /**
     * Fills the magnifier with a square crop of the zoom view's bitmap around point, which the
     * crop branches treat as bitmap coordinates, while location is a position in the zoom view. It
     * returns early when the drawable holds no bitmap. The cast requires the drawable to be a
     * BitmapDrawable.
     */
    private void updateMagnifier(PointF location, PointF point, boolean scaleDown, float regionSize) {
        if (((BitmapDrawable) imageZoomView.getDrawable()).getBitmap() == null) {
            return;
        }

        Matrix invertMacrix = new Matrix();
        Matrix matrix = imageZoomView.getImageMatrix();


        // The inverse image matrix maps view coordinates into bitmap coordinates. The point one
        // magnifier-height below location is mapped, and its distance from point becomes the crop
        // size. If point is location's own bitmap position and the image is shown at scale 2, a
        // 300 px-high magnifier gives 150.
        matrix.invert(invertMacrix);
        float[] points = new float[]{
                location.x, location.y + magnifyView.getHeight()
        };
        invertMacrix.mapPoints(points);
        int magnifySize = (int) Math.sqrt((points[1] - point.y) * (points[1] - point.y) + (points[0] - point.x) * (points[0] - point.x));
        // With scaleDown set, crops larger than 60 are cut to a third by integer division: 150
        // becomes 50, while 45 stays 45.
        if (magnifySize > 60 && scaleDown) {
            magnifySize /= 3;
        }

        Bitmap bitmap = null;

        int px = magnifyView.getWidth();
        int py = magnifyView.getHeight();

        int ImageWidth = ((BitmapDrawable) imageZoomView.getDrawable()).getBitmap().getWidth();
        int ImageHeight = ((BitmapDrawable) imageZoomView.getDrawable()).getBitmap().getHeight();
        // Moves the magnifier away from the finger. A touch within a magnifier-sized area at the
        // top left puts it at the right. A touch in the matching area at the top right puts it
        // back at the left. Anywhere else it stays where it is.
        if ((location.x < px) && (location.y < py)) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.width = getResources().getDisplayMetrics().widthPixels / 3;
            layoutParams.height = getResources().getDisplayMetrics().widthPixels / 3;
            magnifyContainer.setLayoutParams(layoutParams);
            magnifyOnRight = true;
        } else if ((location.x > imageZoomView.getWidth() - px) && (location.y < py)) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.width = getResources().getDisplayMetrics().widthPixels / 3;
            layoutParams.height = getResources().getDisplayMetrics().widthPixels / 3;
            magnifyContainer.setLayoutParams(layoutParams);
            magnifyOnRight = false;
        }


        // Crop origin for the centred case. The branches below cover nine zones: the interior,
        // four edges and four corners. Near an edge the crop is pinned to that edge and the target
        // is passed relative to the crop; with magnifySize 50 and point.x 10, the crop starts at x
        // 0 and the target sits at 10 instead of 25. Only the interior case marks the target as
        // centred.
        int x11 = (int) ((point.x - magnifySize / 2));
        int y11 = (int) ((point.y - magnifySize / 2));
        if ((point.x > magnifySize / 2) && (point.x < ImageWidth - magnifySize / 2) && (point.y > magnifySize / 2) && (point.y < ImageHeight - magnifySize / 2)) {
            bitmap = cropRegion(((BitmapDrawable) imageZoomView.getDrawable()).getBitmap(), x11, y11, magnifySize, magnifySize, magnifySize / 2, magnifySize / 2, regionSize, true);
        } else if ((point.x < magnifySize / 2) && (point.y > magnifySize / 2) && (point.y < ImageHeight - magnifySize / 2)) {
            bitmap = cropRegion(((BitmapDrawable) imageZoomView.getDrawable()).getBitmap(), 0, y11, magnifySize, magnifySize, point.x, magnifySize / 2, regionSize, false);
        } else if ((point.x > ImageWidth - magnifySize / 2) && (point.y > magnifySize / 2) && (point.y < ImageHeight - magnifySize / 2)) {
            // Right-edge example: with bitmap width 400, magnifySize 50 and point.x 390, the crop
            // starts at x 350 and the target sits at 40 within it.
            bitmap = cropRegion(((BitmapDrawable) imageZoomView.getDrawable()).getBitmap(), ImageWidth - magnifySize, y11, magnifySize, magnifySize, point.x - (ImageWidth - magnifySize), magnifySize / 2, regionSize, false);
        } else if ((point.x > magnifySize / 2) && (point.x < ImageWidth - magnifySize / 2) && (point.y < magnifySize / 2)) {
            bitmap = cropRegion(((BitmapDrawable) imageZoomView.getDrawable()).getBitmap(), x11, 0, magnifySize, magnifySize, magnifySize / 2, point.y, regionSize, false);
        } else if ((point.x > magnifySize / 2) && (point.x < ImageWidth - magnifySize / 2) && (point.y > ImageHeight - magnifySize / 2)) {
            bitmap = cropRegion(((BitmapDrawable) imageZoomView.getDrawable()).getBitmap(), x11, ImageHeight - magnifySize, magnifySize, magnifySize, magnifySize / 2, point.y - (ImageHeight - magnifySize), regionSize, false);
        } else if ((point.x < magnifySize / 2) && (point.y < magnifySize / 2)) {
            bitmap = cropRegion(((BitmapDrawable) imageZoomView.getDrawable()).getBitmap(), 0, 0, magnifySize, magnifySize, point.x, point.y, regionSize, false);
        } else if ((point.x < magnifySize / 2) && (point.y > ImageHeight - magnifySize / 2)) {
            bitmap = cropRegion(((BitmapDrawable) imageZoomView.getDrawable()).getBitmap(), 0, ImageHeight - magnifySize, magnifySize, magnifySize, point.x, point.y - (ImageHeight - magnifySize), regionSize, false);
        } else if ((point.x > ImageWidth - magnifySize / 2) && (point.y < magnifySize / 2)) {
            bitmap = cropRegion(((BitmapDrawable) imageZoomView.getDrawable()).getBitmap(), ImageWidth - magnifySize, 0, magnifySize, magnifySize, point.x - (ImageWidth - magnifySize), point.y, regionSize, false);
        } else if ((point.x > ImageWidth - magnifySize / 2) && (point.y > ImageHeight - magnifySize / 2)) {
            bitmap = cropRegion(((BitmapDrawable) imageZoomView.getDrawable()).getBitmap(), ImageWidth - magnifySize, ImageHeight - magnifySize, magnifySize, magnifySize, point.x - (ImageWidth - magnifySize), point.y - (ImageHeight - magnifySize), regionSize, false);
        }


        // A point exactly on a zone boundary, such as point.x equal to magnifySize / 2, matches no
        // branch, so bitmap stays null and the magnifier is cleared. A bitmap too small for the
        // crop also gets null back from cropRegion.
        magnifyView.setImageBitmap(bitmap);
        magnifyContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the sub-bitmap, or null when the rectangle does not fit inside bitmap. When it fits,
     * it also repositions targetAreaView, a square of side regionSize. pointX and pointY are
     * mapped through the magnifier's current image matrix and the marker is centred there, nudged
     * by 2 dp. It is simply centred instead when the crop is centred or that matrix is the
     * identity.
     */
    private Bitmap cropRegion(Bitmap bitmap, int x, int y, int width, int height, float pointX, float pointY, float regionSize, boolean isCenter) {
        // Zero sizes are raised to 1 because Bitmap.createBitmap throws for a width or height of
        // 0.
        if (width == 0) {
            width = 1;
        }
        if (height == 0) {
            height = 1;
        }
        Bitmap ret = null;
        // For example, a 50-pixel crop at x 360 in a 400-pixel-wide bitmap fails the right-edge
        // test, and the method returns null without moving the marker.
        if ((x >= 0) && (y >= 0) && (width >= 0) && (height >= 0) && (x + width <= bitmap.getWidth()) && (y + height <= bitmap.getHeight())) {
            ret = Bitmap.createBitmap(bitmap, x, y, width, height);
            Matrix imageMatrix = magnifyView.getImageMatrix();

            float[] point = new float[]{pointX, pointY};
            imageMatrix.mapPoints(point);
            float size = regionSize;
            float diff = 2;

            if ((imageMatrix.equals(new Matrix()) == false) && (!isCenter)) {
                FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT);
                params2.leftMargin = (int) (point[0] - size / 2 + DensityUtil2.dipToPx(this, diff));
                params2.topMargin = (int) (point[1] - size / 2 + DensityUtil2.dipToPx(this, diff));
                params2.width = (int) size;
                params2.height = (int) size;
                params2.gravity = Gravity.TOP | Gravity.LEFT;
                targetAreaView.setLayoutParams(params2);
                targetAreaView.setFocusable(true);
            } else {

                FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT);
                params2.width = (int) size;
                params2.height = (int) size;
                params2.gravity = Gravity.CENTER;
                targetAreaView.setLayoutParams(params2);
                targetAreaView.setFocusable(true);

            }
        }
        return ret;
    }


    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onResume() {
        super.onResume();

        // With no source bitmap or no drawable in the zoom view there is nothing to edit, so the
        // activity finishes.
        if (sourceBitmap == null || this.imageZoomView.getDrawable() == null) {
            finish();
            hideProgress();
            return;
        }

        // Full brightness while editing. The back and save paths set -1, which hands brightness
        // back to the system setting.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = 1.0f;
        getWindow().setAttributes(lp);

        // The GL view is resumed only once it has a renderer. It then processes a 120x120
        // thumbnail with the current preset's name and strength, with a Handler bound to the main
        // thread, since onResume runs there.
        if (glRenderView != null && glRenderView.getRender() != null) {
            glRenderView.onResume();

            getOrCreateGlView().processImage(BitmapUtils.createThumbnail(sourceBitmap, 120, 120), adjustView.getPresetModel(presetIndex).name, adjustView.getPresetModel(presetIndex).strength, new Handler());

        }

        FlurryAgent.onPageView();
    }


    @Override
    public void onPause() {

        super.onPause();

        // Pauses under the same renderer check as onResume, so resume and pause calls stay paired.
        if (glRenderView != null && glRenderView.getRender() != null) {
            glRenderView.onPause();
        }


    }


    public static boolean isDestroyed(FotoBeautyActivity fotoBeautyActivity) {
        return fotoBeautyActivity.destroyed;
    }

    @Override
    protected void onDestroy() {
        // Set first so that background work checking the flag stops acting on this activity.
        destroyed = true;

        // The field is copied and cleared before the interrupt. interrupt only sets the thread's
        // flag; it does not wait for the thread to end.
        Thread threadCopy = initThread;
        initThread = null;
        if (threadCopy != null) {
            threadCopy.interrupt();
        }

        // A null token removes every pending callback and message on the handler.
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }

        // Dropping these references lets the engine and pixel buffer be collected; System.gc is
        // only a request.
        engine = null;
        if (pixelBuffer != null) {
            pixelBuffer = null;
        }


        System.gc();

        super.onDestroy();
    }

    /**
     * The three SurfaceHolder callbacks are required by the interface and registered in
     * getOrCreateGlView, but they do nothing.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    /**
     * Both methods need progressBarContainer, which onCreate looks up. INVISIBLE keeps the view's
     * space in the layout.
     */
    public void showProgress() {
        this.progressBarContainer.setVisibility(View.VISIBLE);

    }

    public void hideProgress() {
        this.progressBarContainer.setVisibility(View.INVISIBLE);

    }


    /**
     * Hands brightness back to the system unless the screen was opened from the camera, then
     * reports a cancelled result.
     */
    @Override
    public void onBackClicked() {
        if (isFromCamera == false) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.screenBrightness = -1.0f;
            getWindow().setAttributes(lp);
        }
        FlurryAgent.logEvent("fotobeauty_back_clicked");
        setResult(RESULT_CANCELED);
        finish();
    }


    /**
     * Back closes the topmost editing layer first. The order is the keypoint view's photo picker,
     * then the keypoint view itself, then the adjust bar, then the crop view. The keypoint view is
     * removed and dropped, so the next showKeypointSetView builds a new one. Only when none of
     * these is showing does back cancel and finish.
     */
    @Override
    public void onBackPressed() {
        if (isFromCamera == false) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.screenBrightness = -1.0f;
            getWindow().setAttributes(lp);
        }
        if (keypointSetView != null && keypointSetView.getVisibility() == View.VISIBLE) {
            if (keypointSetView.getSelectPhotoViewVisibility() == View.VISIBLE) {
                keypointSetView.setSelectPhotoViewVisibility(View.GONE);

            } else {
                ViewGroup rootView = (ViewGroup) this.findViewById(android.R.id.content);
                keypointSetView.setVisibility(View.INVISIBLE);
                rootView.removeView(keypointSetView);
                keypointSetView = null;
            }
        } else if (adjustBarView.getVisibility() == View.VISIBLE) {
            hideAdjustBar();

        } else if (cropEditView != null && cropEditView.getVisibility() == View.VISIBLE) {

            hideCropEditView();
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    public static void invokeHideCropEdit(FotoBeautyActivity fotoBeautyActivity) {
        fotoBeautyActivity.hideCropEditView();
    }

    /**
     * Resets the adjust view's status and fades the crop view out. This method neither removes nor
     * clears cropEditView, and onCropClicked creates a new editor only while the field is null.
     */
    private void hideCropEditView() {
        if (cropEditView != null) {
            adjustView.resetStatus();

            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
            animation.setAnimationListener(new CropAnimationListener(this));
            cropEditView.startAnimation(animation);
        }
    }

    /**
     * Shows progress, hands brightness back to the system and starts the save work on a new thread
     * on each click. This path does not go through the saveThread check in startSaveThread.
     */
    @Override
    public void onSaveClicked() {


        FlurryAgent.logEvent("PhotoSave_Instabeauty");
        showProgress();

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = -1.0f;
        getWindow().setAttributes(lp);

        Thread threadxx = new Thread(new SaveRunnable(this));
        threadxx.start();

    }

    public static void invokeStartSaveThread(FotoBeautyActivity fotoBeautyActivity, BeautyModel data) {
        fotoBeautyActivity.startSaveThread(data);
    }

    /**
     * Allows one save thread at a time: a request made while the previous thread is alive is
     * dropped, not queued, and no thread starts after onDestroy. The progress bar is shown only
     * when a thread actually starts.
     */
    private void startSaveThread(BeautyModel data) {
        if (destroyed) {
            return;
        }

        if (saveThread == null || saveThread.isAlive() == false) {
            showProgress();
            saveThread = new Thread(new SaveThreadRunnable(this));
            saveThread.start();
        }
    }

    public static BeautyViewKeypointSet getKeypointSetView(FotoBeautyActivity fotoBeautyActivity) {
        return fotoBeautyActivity.keypointSetView;
    }

    public static void setKeypointSetView(FotoBeautyActivity fotoBeautyActivity, BeautyViewKeypointSet keypointSetView) {
        fotoBeautyActivity.keypointSetView = keypointSetView;
    }

    /**
     * Yes runs DefectFaceDialogListener; No has a null listener, so it only dismisses the dialog.
     */
    public void showDefectFaceDialog() {

        new AlertDialog.Builder(this)
                .setTitle("")
                .setMessage(getResources().getString(R.string.tip_defect_face))
                .setPositiveButton(getResources().getString(R.string.yes),
                        new DefectFaceDialogListener(this))
                .setNegativeButton(R.string.no,
                        null).show();

    }

    public static void invokeShowKeypoints(FotoBeautyActivity fotoBeautyActivity) {
        fotoBeautyActivity.showKeypointSetView();
    }

    /**
     * Builds the keypoint editor once and reuses it. If construction throws, the find-face button
     * is hidden and nothing is shown. Otherwise the engine's current keypoints are converted to
     * PointF values and given to the view, together with sourceBitmap and a callback, on top of
     * the content root.
     */
    private void showKeypointSetView() {
        if (keypointSetView == null) {
            try {
                keypointSetView = new BeautyViewKeypointSet(
                        this);
            } catch (Exception e) {
                e.printStackTrace();
                findFaceButton.setVisibility(View.GONE);
                return;

            }
        }

        // engine must be set by now; fillKeypoints writes into this new, empty list.
        KeypointList list = new KeypointList();
        engine.fillKeypoints(list);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);


        ViewGroup rootView = (ViewGroup) this.findViewById(android.R.id.content);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);


        // Removing first lets a reused view be added again, since adding a view that already has a
        // parent throws. Index 0 puts it below the other children, so bringToFront is what makes
        // it cover the screen.
        rootView.removeView(keypointSetView);
        rootView.addView(keypointSetView, 0, lp);
        keypointSetView.bringToFront();

        // This local list hides the pointList field of the same name, which stays untouched.
        ArrayList<PointF> pointList = new ArrayList<PointF>();
        for (int i = 0; i < list.size(); i++) {
            BeautyPoint point = list.get(i);

            pointList.add(new PointF(point.getX(), point.getY()));
        }
        keypointSetView.setData(sourceBitmap, pointList, new KeypointCallback(this, rootView));
    }

    public static void invokeSaveEditModel(FotoBeautyActivity fotoBeautyActivity, BeautyModel data) {
        fotoBeautyActivity.saveEditModel(data);
    }

    private void saveEditModel(BeautyModel data) {

        startSaveThread(data);

    }

    /**
     * Ignores null and the bitmap already shown. Otherwise it updates the thumbnail, the zoom view
     * and the minimum zoom for the new image, then shows progress and reloads on a background
     * thread. The minimum zoom uses the zoom view's current width and height, so that view should
     * already be laid out.
     */
    public void setSourceBitmap(Bitmap bitmap) {
        if (bitmap == null || this.sourceBitmap == bitmap) {
            return;
        }
        needsRefresh = true;
        this.sourceBitmap = bitmap;

        adjustView.setPresetScrollImg(BitmapUtils.createThumbnail(this.sourceBitmap, 120, 120));
        imageZoomView.setImageBitmap(this.sourceBitmap);

        this.imageAspectRatio = sourceBitmap.getWidth() / (float) sourceBitmap.getHeight();
        this.setMinZoomForFit(imageZoomView.getWidth(), imageZoomView.getHeight());
        this.showProgress();

        new Thread(new ReloadRunnable(this)).start();

    }

    /**
     * Picks the cap on the longest side from device class and total memory, then decodes. Device
     * class 1 gets 300 under 300 MB and 640 otherwise. Other classes get 800 under 900 MB, 960
     * under 1200 MB and 1280 above that, so 1000 MB yields 960. Any exception from decoding, a
     * missing file included, is printed and becomes a null result.
     */
    public Bitmap loadBitmap(Uri imageUri2) {

        Bitmap b = null;
        // Size limit for input images

        int max = 300;
        int deviceClass = DeviceUtils.getDeviceClass();
        int memSize = readTotalMemory();
        if (deviceClass == 1) {

            if (memSize < 300) {
                max = 300;
            } else if (memSize < 600) {
                max = 640;
            } else {
                max = 640;
            }
        } else {

            if (memSize < 900) {
                max = 800;
            } else if (memSize < 1200) {
                max = 960;
            } else {
                max = 1280;
            }

        }

        try {
            b = decodeBitmap(imageUri2, max);
        } catch (Exception e) {
            e.printStackTrace();

        }

        return b;

    }

    /**
     * Reads the MediaStore orientation column for the URI; -1 means there was no cursor or no row.
     * The finally block closes the cursor on every path.
     */
    protected static int queryOrientation(Context context, Uri imageUri2) {

        Cursor cursor = null;

        try {
            cursor = context.getContentResolver().query(imageUri2,
                    new String[]{Images.ImageColumns.ORIENTATION}, null, null, null);

            if (cursor == null) {
                return -1;
            }

            if (!cursor.moveToFirst()) {
                return -1;
            }

            return cursor.getInt(0);

        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }

    }


    /**
     * Decodes the URI with its longest side capped at max and both sides even. Orientation comes
     * from EXIF for file URIs and from MediaStore for content URIs; any other scheme, and any
     * failed EXIF read, leaves -1 and no rotation. Returns null when decoding or rotating fails.
     */
    public static Bitmap decodeBitmap(Uri imageUri2, int max) throws FileNotFoundException {

        int orientationx = -1;
        String targetScheme = imageUri2.getScheme();

        InputStream inputStream;
        Log.v("FotoBeautyActivity", "FotoBeautyActivity targetScheme:" + targetScheme);

        if (targetScheme.equalsIgnoreCase("file")) {

            try {
                ExifInterface exif = new ExifInterface(imageUri2.getPath());
                int exifRotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                orientationx = ImageCompressor.exifToDegrees(exifRotation);

            } catch (Exception e) {
                com.crashlytics.android.Crashlytics.logException(e);
                e.printStackTrace();
            }


        } else if (targetScheme.equalsIgnoreCase("content")) {

            // The app singleton supplies the context, so this static method needs no activity.
            orientationx = queryOrientation(CalmedexApplication.getInstance().getApplicationContext(), imageUri2);

        }


        Log.v("url", imageUri2.toString());
        Log.v("orientation", "Orientation : " + orientationx);

        // Two separate streams over the same URI are passed to the decoder together.
        inputStream = CalmedexApplication.appContext.getContentResolver().openInputStream(imageUri2);
        InputStream firstStream = CalmedexApplication.appContext.getContentResolver().openInputStream(imageUri2);
        Bitmap sb2 = BitmapUtils.decodeSampledBitmap(inputStream, firstStream, max, max);
        if (sb2 == null) {
            FlurryAgent.onError("FotoBeautyActivity012", "unexpected", "012");
            return null;
        }

        Bitmap newBitmap = null;
        // Rotate according to the image orientation
        if ((orientationx != -1) && (orientationx != 0)) {

            // Rotation applies only to a known, non-zero angle; the final true argument to
            // createBitmap turns on filtering.
            Matrix aMatrix = new Matrix();
            aMatrix.setRotate(orientationx, sb2.getWidth(), sb2.getHeight());

            try {

                newBitmap = Bitmap.createBitmap(sb2, 0, 0, sb2.getWidth(),
                        sb2.getHeight(), aMatrix, true);

            } catch (Exception ee) {
                com.crashlytics.android.Crashlytics.logException(ee);
                ee.printStackTrace();

                return null;
            }


        } else {
            newBitmap = sb2;
        }

        // Both sides start at the rotated size and change only if the longer side exceeds max,
        // keeping the aspect ratio. With max 800, 1000x750 becomes 800x600; with max 960, 750x1001
        // becomes 719x960.
        int cropWidth = newBitmap.getWidth();
        int cropHeight = newBitmap.getHeight();

        if (newBitmap != null
                && (Math.max(newBitmap.getWidth(),
                newBitmap.getHeight()) > max)) {
            float cropAspect = newBitmap.getWidth()
                    / (float) newBitmap.getHeight();
            if (cropAspect > 1.f) {
                cropWidth = (cropWidth > max) ? max : cropWidth;
                cropHeight = (int) (cropWidth / cropAspect);
            } else {
                cropHeight = (cropHeight > max) ? max : cropHeight;
                cropWidth = (int) (cropHeight * cropAspect);
            }
        }

        // An odd side loses one pixel, so 719x960 becomes 718x960; after this step both sides are
        // even.
        if (cropWidth % 2 != 0 || cropHeight % 2 != 0) {

            if (cropWidth % 2 != 0)
                cropWidth = cropWidth - 1;
            if (cropHeight % 2 != 0)
                cropHeight = cropHeight - 1;
        }

        newBitmap = Bitmap.createScaledBitmap(newBitmap, cropWidth,
                cropHeight, true);

        Log.v("FotoBeautyActivity", "cropWidth:" + cropWidth + "cropHeight:" + cropHeight);
        return newBitmap;

    }


    public static int getTotalMemoryMb(FotoBeautyActivity fotoBeautyActivity) {
        return fotoBeautyActivity.readTotalMemory();
    }

    /**
     * Reads the first line of /proc/meminfo, expected to be MemTotal in kB, and returns megabytes.
     * For example, "MemTotal:  2048000 kB" splits to "  2048000 ", loses its spaces and gives
     * 2048000 / 1024 = 2000. An IOException leaves the default of 1024.
     */
    private int readTotalMemory() {
        int memSize = 1024;
        try {
            RandomAccessFile reader = new RandomAccessFile("/proc/meminfo",
                    "r");
            String load = reader.readLine();
            reader.close();
            String[] items = load.split(":");
            items = items[1].split("k");
            load = items[0].replace(" ", "");
            memSize = (int) (Integer.parseInt(load) / 1024.0);

        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return memSize;
    }

    /**
     * Only the first click creates the crop editor; while cropEditView is set, later clicks do
     * nothing. The view is added at index 0, brought to the front and faded in.
     */
    @Override
    public void onCropClicked() {
        if (cropEditView == null) {
            FlurryAgent.logEvent("fotobeauty_cropedit_clicked");
            ViewGroup rootView = (ViewGroup) this.findViewById(android.R.id.content);
            cropEditView = new BeautyCropEditView(getBaseContext(), null, sourceBitmap, new CropResultCallback2(this));
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            rootView.addView(cropEditView, 0, lp);
            cropEditView.bringToFront();
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
            cropEditView.startAnimation(animation);
        }

    }

    /**
     * Uses a custom layout instead of the standard toast text and places it 120 dp above the
     * bottom centre.
     */
    public void showHelpToast(String text) {
        Toast toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, DensityUtil2.dipToPx(this, 120));
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        View popupWindowView = inflater.inflate(R.layout.help_text_bar, null);
        TextView helpTextView = (TextView) popupWindowView.findViewById(R.id.tip_help_tar);
        helpTextView.setText(text);
        toast.setView(popupWindowView);
        toast.show();

    }

    public static void invokeSetMinZoom(FotoBeautyActivity fotoBeautyActivity, float width, float height) {
        fotoBeautyActivity.setMinZoomForFit(width, height);
    }

    /**
     * Sets the zoom view's minimum zoom. Normally this is the fit-on-screen scale, the smaller of
     * the two axis ratios. When the image aspect is within 0.1 of the screen aspect, a larger
     * scale is used if it beats the fit: either one that fills the height less 30 dp top and
     * bottom, or else one that fills the full width.
     */
    private void setMinZoomForFit(float width, float height) {
        float feature = FeatureToggle.getScreenAspectRatio(this);


        this.imageAspectRatio = this.sourceBitmap.getWidth() / (float) this.sourceBitmap.getHeight();
        float minZoomForFitOnScreen = Math.min(width / sourceBitmap.getWidth(),
                height / sourceBitmap.getHeight());
        float margin = DensityUtil2.dipToPx(this, 30.0f);

        if (Math.abs(this.imageAspectRatio - feature) < 0.1) {

            // Example: view 1080x1920, a 90 px margin (30 dp at density 3) and a 600x960 bitmap.
            // The fit is min(1.8, 2.0) = 1.8; 1740 is greater than 1728, so the minimum zoom
            // becomes 1740 / 960 = 1.8125.
            if (height - 2 * margin > this.sourceBitmap.getHeight() * minZoomForFitOnScreen) {

                float scale = (height - 2 * margin) / (float) this.sourceBitmap.getHeight();

                this.imageZoomView.setMinZoom(scale);
            } else if (this.sourceBitmap.getWidth() * minZoomForFitOnScreen < width) {

                float scale = width / (float) this.sourceBitmap.getWidth();

                this.imageZoomView.setMinZoom(scale);
            } else {

                this.imageZoomView.setMinZoom(minZoomForFitOnScreen);
            }

        } else {

            this.imageZoomView.setMinZoom(minZoomForFitOnScreen);
        }


    }

    public static void setNeedsRefresh(FotoBeautyActivity fotoBeautyActivity, boolean needsRefresh) {
        fotoBeautyActivity.needsRefresh = needsRefresh;
    }

    public static boolean needsRefresh(FotoBeautyActivity fotoBeautyActivity) {
        return fotoBeautyActivity.needsRefresh;
    }

    public static void invokeRefreshOnUiThread(FotoBeautyActivity fotoBeautyActivity) {
        fotoBeautyActivity.refreshOnUiThread();
    }

    /**
     * Posts the refresh to the UI thread, so this can be called from background threads.
     */
    private void refreshOnUiThread() {
        this.runOnUiThread(new UiRefreshRunnable(this));
    }


    /**
     * Maps a string resource id from the intent to a preset index. An id with no case leaves
     * presetIndex unchanged.
     */
    private void selectPreset(int id) {

        switch (id) {

            case R.string.pole:
                presetIndex = 36;
                break;
            case R.string.sweet:
                presetIndex = 29;
                break;
            case R.string.ab_color:
                presetIndex = 13;
                break;
            case R.string.serene:
                presetIndex = 35;
                break;
            case R.string.morning:
                presetIndex = 33;
                break;
            case R.string.crisp:
                presetIndex = 32;
                break;
            case R.string.Fresh:
                presetIndex = 30;
                break;
            case R.string.Light:
                presetIndex = 10;
                break;
            case R.string.haze:
                presetIndex = 34;
                break;
            case R.string.Summer:
                presetIndex = 18;
                break;
            case R.string.Warm:
                presetIndex = 17;
                break;
            case R.string.BW:
                presetIndex = 12;
            default:
                break;

        }

    }


}
