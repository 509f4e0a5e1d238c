/*
 * Lets the user place text decorations over a photo and merge them into a new bitmap. The source
 * bitmap either comes in through setSourceBitmap or, when the intent asks to save directly, is
 * compressed from a URI by an ImageCompressor whose callback is imageProcessListener.
 * configureView then sizes glContainer to the bitmap's aspect ratio and stacks an ImageView and a
 * TZiMuComposeView in it. A global layout listener measures the soft keyboard, so the text input
 * panel and container can shift above it. The library panel is filled from cached JSON or an HTTP
 * request. The static "For" methods let the listener and runnable classes reach this activity's
 * private members.
 */
package com.brinedor.fotoproedit.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.garrodor.amazingphotoeditor.FullscreenActivity;
import com.garrodor.amazingphotoeditor.R;
import com.flurry.android.FlurryAgent;
import com.brinedor.comlib.util.ImageCache;
import com.brinedor.fotoproedit.activity.zimu.TZiMuComposeView;
import com.brinedor.fotoproedit.activity.zimu.TZiMuInfoManager;
import com.brinedor.fotoproedit.activity.zimu.TZiMuMainLibraryView;
import com.brinedor.fotoproedit.activity.zimu.TZiMuResInfo;
import com.brinedor.fotoproedit.model.FontInfo;
import com.brinedor.fotoproedit.view.ui.ProEidtActionBarView;
import com.brinedor.global.TCustomFontDownloadTipView;
import com.brinedor.global.TCustomTextInputView;
import com.calmedex.application.CalmedexApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ResInfoLoader;
import unnamed.ComposeViewListener;
import unnamed.ImageWorker;
import unnamed.ZiMuTypeInfo;
import unnamed.ItemClickListener;
import unnamed.AcceptListener;
import unnamed.DataCache;
import unnamed.FontDownloadListener;
import unnamed.TextInputListener;
import unnamed.JsonFieldReader;
import unnamed.ConnectivityUtil;
import unnamed.HttpRequest;
import unnamed.ImageCompressor;
import unnamed.ImageProcessCallbackImpl;
import unnamed.ApiUrls;
import unnamed.ImageCacheParams;
import unnamed.ProEditFontDownloadListener;
import unnamed.ShareMaterialReceiver;
import unnamed.KeyboardShowRunnable;
import unnamed.LoadingTimeoutRunnable;
import unnamed.ZiMuPreselectRunnable;
import unnamed.LibraryHideRunnable;
import unnamed.ShakeAddRunnable;
import unnamed.ZiMuRequestCallback;
import unnamed.TopBarAnimationListener;
import unnamed.AnimationEndListener;
import unnamed.TextInputListenerImpl;
import unnamed.ComposeViewListenerImpl;
import unnamed.KeyboardLayoutListener;
import unnamed.AcceptListenerImpl;
import unnamed.ImageProcessListenerImpl2;
import unnamed.ItemClickListenerImpl;
import unnamed.MaskClickListener2;
import unnamed.AddButtonClickListener;
import unnamed.BitmapProcessor;

public class ProEditZongYiActivity extends FullscreenActivity
{

    /**
     * Set only through setSourceBitmap; configureView does nothing but retry or finish while it is
     * null, and createDecoratedBitmap draws it at the canvas origin.
     */
    private Bitmap         sourceBitmap;
    private ImageView                     photoView;
    private EditText                        editText;
    private RelativeLayout keyboardContainer;
    private DataCache                                 dataCache;
    private String                                         logTag = "ProEditZongYiActivity";
    /**
     * Stays 0 until onKeyboardHeightChanged first measures a keyboard taller than 100 px.
     * hideInputPanel uses a positive value to choose which editor to hide the keyboard from.
     */
    public int                                      keyboardHeight = 0;
    ImageWorker                                     imageWorker    = null;
    private List<ZiMuTypeInfo>  typeInfos       = new ArrayList<ZiMuTypeInfo>();
    /**
     * False only while an HTTP request for the library is in flight; parseLibraryJson sets it back
     * to true before parsing.
     */
    public boolean                        libraryLoadFinished = true;
    /**
     * Read from the intent in onCreate. When true, the loading mask is never shown and
     * finishWithResult skips the slide-out transition.
     */
    public boolean                      saveDirectly   = false;
    /**
     * Set when the library hide animation starts; while true, animateLibraryHide ignores further
     * calls.
     */
    public boolean                       libraryHiding  = false;
    public boolean                       textInputVisible = false;
    /**
     * Source pixels per on-screen pixel of the fitted container, computed in configureView and
     * passed to saveDecorationViewAsBmp so the overlay matches the source resolution.
     */
    float sampleScale                            = 1.0f;
    float bitmapAspect                           = 1.0f;
    float screenAspect                           = 1.0f;
    private BroadcastReceiver                          shareReceiver = null;
    /**
     * A resource id to preselect once the view is configured; -1 means none, and the add button
     * shakes instead.
     */
    int                                            downloadResId  = -1;

    public FontInfo currentFont                        = null;
    /**
     * Each listener keeps a reference to this activity and reaches its private state through the
     * static "For" methods.
     */
    FontDownloadListener fontDownloadListener         = new ProEditFontDownloadListener( this );
    TextInputListener textInputListener              = new TextInputListenerImpl( this );
    ComposeViewListener composeViewListener            = new ComposeViewListenerImpl( this );
    private ViewTreeObserver.OnGlobalLayoutListener       layoutListener    = new KeyboardLayoutListener( this );
    AcceptListener acceptListener              = new AcceptListenerImpl( this );
    ImageProcessCallbackImpl imageProcessListener     = new ImageProcessListenerImpl2( this );
    ItemClickListener itemClickListener            = new ItemClickListenerImpl( this );
    View                                                       maskView;
    FrameLayout                                   glContainer;
    ProEidtActionBarView                                         actionBar;
    ImageView                                                     addButton;
    public FrameLayout                                    indicateMask;
    ProgressBar                                         progressBar;
    TextView                                      progressLabel;
    public TCustomFontDownloadTipView                             fontDownloadTipView;
    public TCustomTextInputView                       textInputView;
    public TZiMuComposeView                                  composeView;
    public TZiMuMainLibraryView libraryView;
    /**
     * Bottom and top margins of glContainer right after configureView centres it; the forceRestore
     * path of adjustLayoutForKeyboard moves the container back to this bottom margin.
     */
    int                                               originalBottomMargin;
    int                                               originalTopMargin;
    ImageCompressor                                                      imageProcessor;
    /**
     * Set through setPendingHide and cleared by adjustLayoutForKeyboard and when the input is
     * shown again. While true, a keyboard close also hides the input panel.
     */
    private boolean pendingHide = false;

    /**
     * These static accessors give helper classes, which hold only an activity reference, access to
     * private fields.
     */
    public static void setSourceBitmap ( ProEditZongYiActivity context, Bitmap bmp )
    {
        context.sourceBitmap = bmp;
    }

    public static Bitmap getSourceBitmap ( ProEditZongYiActivity context )
    {
        return context.sourceBitmap;
    }


    public static EditText getEditText ( ProEditZongYiActivity context )
    {
        return context.editText;
    }

    public static RelativeLayout getKeyboardContainer ( ProEditZongYiActivity context )
    {
        return context.keyboardContainer;
    }

    public static DataCache getDataCache ( ProEditZongYiActivity context )
    {
        return context.dataCache;
    }

    // ================================================================================
    // @ Lifecycle Method
    // ================================================================================
    @Override
    public void onCreate ( Bundle savedInstanceState )
    {
        // Every view must be looked up before the intent is read, because processImages may start
        // at once and its callback works on these views.
        super.onCreate( savedInstanceState );

        setContentView( R.layout.activity_pro_edit_zongyi );

        maskView = findViewById( R.id.maskview );
        maskView.setOnClickListener( new MaskClickListener2( this ) );

        glContainer = (FrameLayout) findViewById( R.id.gl_container );
        actionBar = (ProEidtActionBarView) findViewById( R.id.proEidtActionBarView );
        actionBar.setActionBarTitle( getString( R.string.FunText ) );

        indicateMask = (FrameLayout) findViewById( R.id.indicate_mask );
        progressBar = (ProgressBar) findViewById( R.id.progressBar );
        progressLabel = (TextView) findViewById( R.id.progressLabel );

        fontDownloadTipView = (TCustomFontDownloadTipView) findViewById( R.id.custom_fontdownloadview );
        fontDownloadTipView.setLisener( fontDownloadListener );

        libraryView = (TZiMuMainLibraryView) findViewById( R.id.mainlibraryview );

        // The loading mask starts hidden; showLoadingThenConfigure shows it again when the image
        // is not being saved directly.
        setLoading( false , "" );

        addButton = (ImageView) findViewById( R.id.btn_add );
        addButton.setOnClickListener( new AddButtonClickListener( this ) );

        keyboardContainer = (RelativeLayout) findViewById( R.id.keyboard_bottom_contianer );
        editText = (EditText) findViewById( R.id.textEditor );

        textInputView = (TCustomTextInputView) findViewById( R.id.custom_text_input_view );
        textInputView.setTCustomTextInputLisener( textInputListener );

        // This listener calls back on every layout of the window, which is how keyboard opening
        // and closing is detected in onKeyboardHeightChanged.
        keyboardContainer.getViewTreeObserver().addOnGlobalLayoutListener( layoutListener );

        textInputView.clearFocus();

        actionBar.setOnAcceptListener( acceptListener );

        if ( this.getIntent() != null )
        {
            Intent intent = this.getIntent();
            // Image compression starts here only when the save-directly flag is set and a URI
            // string is present. Otherwise the bitmap is expected through setSourceBitmap.
            saveDirectly = intent.getBooleanExtra( "KISDERECTEDTOSAVE_STRING" , false );
            String fileUri = intent.getStringExtra( "KIMAGEURI" );
            downloadResId = intent.getIntExtra( "KDOWNLOADRESID" , -1 );
            if ( saveDirectly && fileUri != null )
            {
                ArrayList<Uri> imgUris = new ArrayList<Uri>();
                imgUris.add( Uri.parse( fileUri ) );
                processImages( imgUris );
            }
        }

        // dataCache has to be assigned before loadLibraryData, which reads the cached library JSON
        // from it when the network is available.
        dataCache = DataCache.getInstance( this );

        // setupLibraryView gives the panel default type infos first, so it has content even if the
        // load below fails or is still running.
        setupLibraryView();
        loadLibraryData();

        if ( !saveDirectly )
        {
            showLoadingThenConfigure();
        }

        // Registered here and unregistered in onDestroy; the filter carries a single custom
        // action.
        shareReceiver = new ShareMaterialReceiver( this );
        registerShareReceiver();
    }

    protected void registerShareReceiver ( )
    {
        IntentFilter filter = new IntentFilter();
        filter.addAction( "ACTION_MAG_MATERIAL_SHARETOWECHAT" );
        registerReceiver( shareReceiver , filter );
    }

    /**
     * Lifts the text input panel above the keyboard by making its bottom margin equal to the
     * measured keyboard height.
     */
    public void applyInputBottomMargin ( int keyboardHeight )
    {
        FrameLayout.LayoutParams iparams = ( FrameLayout.LayoutParams ) textInputView.getLayoutParams();
        iparams.bottomMargin = keyboardHeight;
        textInputView.requestLayout();
    }

    //@ Input hidden handling
    public void hideInputPanel ( )
    {
        // Tears down the whole input state: the font download tip slides out, the keyboard is
        // closed, and the container, panel and label line are hidden.
        textInputVisible = false;
        animateViewVisibility( fontDownloadTipView , R.anim.push_up_out , 300 , false );

        // A measured keyboard means the panel's own editor is the one showing it; otherwise the
        // plain editText is used.
        if ( keyboardHeight > 0 )
        {
            hideSoftKeyboard( textInputView.getEditText() );
        }
        else
        {
            hideSoftKeyboard( editText );
        }

        keyboardContainer.setVisibility( View.INVISIBLE );
        textInputView.setVisibility( View.INVISIBLE );
        composeView.setLabelLineHidden();
    }

    public static void onKeyboardHeightChangedFor ( ProEditZongYiActivity context )
    {
        context.onKeyboardHeightChanged();
    }

    /**
     * Runs from the layout listener on each global layout and decides whether a keyboard is open
     * from how much the visible window frame has shrunk.
     */
    private void onKeyboardHeightChanged ( )
    {
        Rect r = new Rect();
        keyboardContainer.getWindowVisibleDisplayFrame( r );

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Example: heightPixels 1920 and a visible frame from 72 to 1100 give 1920 - 1028 = 892
        // px, so a keyboard is open. With no keyboard the difference is roughly the status bar
        // height, for example 72, which the 100 px threshold treats as closed.
        int newKeyboardHeight = dm.heightPixels - ( r.bottom - r.top );

        Log.e( "ZongYiActivity" , "keyboardheight " + newKeyboardHeight );

        if ( newKeyboardHeight > 100 )
        {
            boolean m_firstShow = false;
            // keyboardHeight still at 0 means no keyboard has been measured yet.
            if ( keyboardHeight == 0 )
            {
                m_firstShow = true;
            }
            keyboardHeight = newKeyboardHeight;
            applyInputBottomMargin( keyboardHeight );
            textInputView.setVisibility( View.VISIBLE );
            // On that first show with the main editText focused, the container is shifted so the
            // label clears both keyboard and panel. KeyboardShowRunnable is posted 10 ms later. In
            // every other open case, focus simply moves to the panel's editor.
            if ( m_firstShow && editText.isFocused() )
            {
                int lower = textInputView.getHeight();
                adjustLayoutForKeyboard( keyboardHeight + lower , 300 , false );
                Handler jumpHandler = new Handler();
                jumpHandler.postDelayed( new KeyboardShowRunnable( this ) , 10 );
            }
            else
            {
                textInputView.getEditText().requestFocus();
            }
        }
        else
        {
            // A keyboard closed without OK puts the screen back as a tap off the label does.
            if ( !pendingHide && textInputView.getVisibility() == View.VISIBLE )
            {
                composeViewListener.hideTextInput();
            }
            textInputView.setVisibility( View.INVISIBLE );
            // The keyboard has closed. After OK the panel, font tip included, is torn down only if
            // a hide was requested through setPendingHide.
            if ( pendingHide )
            {
                hideInputPanel();
            }
        }
    }

    public static void hideKeyboardFor ( ProEditZongYiActivity context , View editor )
    {
        context.hideSoftKeyboard( editor );
    }

    /**
     * Making the view focusable in touch mode first lets requestFocus succeed from code. The IME
     * is asked to show, with SHOW_IMPLICIT, only if focus was actually taken.
     */
    private void showSoftKeyboard ( View editor )
    {
        editor.setFocusableInTouchMode( true );

        if ( editor.requestFocus() )
        {
            Log.e( logTag , "showSoftKeyboard" );
            InputMethodManager imm = (InputMethodManager) getSystemService( Context.INPUT_METHOD_SERVICE );

            imm.showSoftInput( editor , InputMethodManager.SHOW_IMPLICIT );
        }
    }

    public static void showKeyboardFor ( ProEditZongYiActivity context , View editor )
    {
        context.showSoftKeyboard( editor );
    }

    /**
     * Delegates to forceHideSoftKeyboard whichever view is passed, so both editors lose focus.
     */
    private void hideSoftKeyboard ( View editor )
    {
        forceHideSoftKeyboard();
    }

    public static void forceHideKeyboardFor ( ProEditZongYiActivity context )
    {
        context.forceHideSoftKeyboard();
    }

    private void forceHideSoftKeyboard ( )
    {
        // Any exception from focus clearing or the IME call is printed and swallowed, so hiding
        // the keyboard never interrupts the caller.
        try
        {
            editText.clearFocus();
            textInputView.clearFocus();

            Log.e( logTag , "forceHideSoftKeyBoard" );
            InputMethodManager imm = (InputMethodManager) getSystemService( Context.INPUT_METHOD_SERVICE );

            // After focus is cleared, getCurrentFocus() can return null, so the decor view's
            // window token is used instead.
            imm.hideSoftInputFromWindow( getWindow().getDecorView().getWindowToken() , 0 );
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
    }

    // ================================================================================
    // @ Send image data to process
    // ================================================================================
    private void processImages ( ArrayList<Uri> imgUris )
    {
        try
        {
            // A new compressor is created per call; its result comes back through
            // imageProcessListener, and onDestroy detaches that listener.
            imageProcessor = new ImageCompressor();
            imageProcessor.setCallback( imageProcessListener );
            imageProcessor.setSourceUris( imgUris );

            SharedPreferences preferences = getSharedPreferences( "SP" , Context.MODE_PRIVATE );
            int value = preferences.getInt( "setting_func_img_quality" , 0 );
            // Quality setting 0 (the default) caps images at 1280 px, or 960 on low-end devices;
            // any other value caps them at 960, or 640 on low-end devices.
            if ( value == 0 )
            {
                imageProcessor.setMaxSize( !CalmedexApplication.isLowEndDevice ? 1280 : 960 );

            }
            else
            {
                imageProcessor.setMaxSize( CalmedexApplication.isLowEndDevice ? 640 : 960 );
            }
            imageProcessor.execute( new ArrayList[]{ imgUris } );
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
    }

    private void setupLibraryView ( )
    {
        // The panel starts hidden and marked as not finished loading; refreshLibrary makes it
        // visible later.
        libraryView.setItemClickLisener( itemClickListener );
        libraryView.initWithImageWorker( this.getImageWorker() );
        libraryView.setIsFinishLoad( false );
        libraryView.handleData( TZiMuInfoManager.getInstance().getDefaultTypeInfos() );
        libraryView.setVisibility( View.INVISIBLE );
    }

    // ================================================================================
    // @ Loading and view configuration
    // ================================================================================
    private void showLoadingThenConfigure ( )
    {
        // Shows the mask with the localized loading text, then posts LoadingTimeoutRunnable on a
        // handler for the calling thread's looper 100 ms later.
        setLoading( true , CalmedexApplication.appContext.getString( R.string.loading ) );
        Handler mainHandler = new Handler();
        mainHandler.postDelayed( new LoadingTimeoutRunnable( this ) , 100 );
    }

    public static void configureViewFor ( ProEditZongYiActivity context )
    {
        context.configureView();
    }

    /**
     * Fits glContainer to the bitmap inside the screen minus the container's margins, keeps the
     * aspect ratio and centres it. It then adds the photo and the compose view at the same size.
     */
    @SuppressLint("ShowToast")
    private void configureView ( )
    {
        // With no bitmap yet, a normal launch goes back to the loading step and a save-directly
        // launch finishes with RESULT_CANCELED.
        if ( sourceBitmap == null )
        {
            Log.e( "configView" , "The bitmap is null" );
            if ( !saveDirectly )
            {
                showLoadingThenConfigure();
            }
            else
            {
                finishWithResult();
            }
            Toast.makeText( getApplicationContext() , "The bitmap is null" , 0 );
            return;
        }

        bitmapAspect = (float) sourceBitmap.getWidth() / (float) sourceBitmap.getHeight();

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) glContainer.getLayoutParams();
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The usable area is the full display size minus the container's current margins from the
        // layout.
        float realContainerWidth = (float) metrics.widthPixels - ( layoutParams.leftMargin + layoutParams.rightMargin );
        float realContainerHeight = (float) metrics.heightPixels - ( layoutParams.topMargin + layoutParams.bottomMargin );
        screenAspect = realContainerWidth / realContainerHeight;

        float realBitmapWidth = 0;
        float realBitmapHeight = 0;
        // A bitmap wider in ratio than the area is bound by width, otherwise by height. Example:
        // 2000x1000 (aspect 2.0) in a 1080x1800 area (0.6) gives 1080x540, sampleScale 2000/1080 ≈
        // 1.85. offsetY is 1260, so 630 is added to the top and bottom margins and offsetX is 0.
        if ( bitmapAspect > screenAspect )
        {
            realBitmapWidth = realContainerWidth;
            realBitmapHeight = realBitmapWidth / bitmapAspect;
        }
        else
        {
            realBitmapHeight = realContainerHeight;
            realBitmapWidth = realBitmapHeight * bitmapAspect;
        }
        sampleScale = sourceBitmap.getWidth() / realBitmapWidth;

        float offsetX = realContainerWidth - realBitmapWidth;
        float offsetY = realContainerHeight - realBitmapHeight;

        // Sizes are truncated to whole pixels, and half of each leftover offset goes to each
        // opposite margin to centre the container.
        layoutParams.width = (int) realBitmapWidth;
        layoutParams.height = (int) realBitmapHeight;
        layoutParams.topMargin += offsetY / 2;
        layoutParams.leftMargin += offsetX / 2;
        layoutParams.bottomMargin += offsetY / 2;
        layoutParams.rightMargin += offsetX / 2;

        glContainer.setLayoutParams( layoutParams );
        // Recorded after centring, so the forceRestore path of adjustLayoutForKeyboard can return
        // the container to this position after the keyboard moved it.
        originalBottomMargin = layoutParams.bottomMargin;
        originalTopMargin = layoutParams.topMargin;

        // Photo and compose view share one size and are centred, so decoration coordinates line up
        // with the displayed photo and scale to source pixels by sampleScale.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams( layoutParams.width , layoutParams.height );
        params.gravity = Gravity.CENTER;

        photoView = new ImageView( this );
        glContainer.addView( photoView , params );
        photoView.setImageBitmap( sourceBitmap );

        composeView = new TZiMuComposeView( this );
        composeView.setComposeViewLisener( composeViewListener );
        glContainer.addView( composeView , params );

        // A requested resource found in TZiMuInfoManager is preselected 10 ms later through
        // ZiMuPreselectRunnable; if none was requested or it is unknown, the add button shakes
        // instead.
        if ( downloadResId != -1 )
        {
            TZiMuResInfo resItem = TZiMuInfoManager.getInstance().getZiMuInfoById( downloadResId );
            if ( resItem != null && composeView != null )
            {
                Handler handler = new Handler();
                handler.postDelayed( new ZiMuPreselectRunnable( this , resItem ) , 10 );

            }
            else
            {
                shakeAddButton();
            }
        }
        else
        {
            shakeAddButton();
        }
    }

    public Bitmap getCurrentBitmap ( )
    {
        // Falls back to the BitmapProcessor singleton's bitmap when no source bitmap is set or it
        // has been recycled.
        if ( sourceBitmap != null && !sourceBitmap.isRecycled() )
            return sourceBitmap;
        return BitmapProcessor.getInstance().getCurrentBitmap();
    }

    public static void hideLibraryFor ( ProEditZongYiActivity context , boolean hide )
    {
        context.animateLibraryHide( hide );
    }

    private void animateLibraryHide ( boolean hide )
    {
        // Acts only when the panel is not INVISIBLE and no hide is already running. A false
        // argument does nothing, and LibraryHideRunnable is posted 300 ms after the slide-out
        // animation starts.
        if ( libraryView.getVisibility() != View.INVISIBLE && !libraryHiding )
        {
            if ( hide )
            {
                try
                {
                    Animation animation = AnimationUtils.loadAnimation( this , R.anim.push_up_out );
                    libraryView.startAnimation( animation );
                    libraryHiding = true;
                    Handler handler = new Handler();
                    handler.postDelayed( new LibraryHideRunnable( this ) , 300 );
                }
                catch ( Exception e )
                {
                }
            }
        }
    }

    /**
     * The receiver registered in onCreate is removed here, and the compressor loses its callback
     * so a later result is not handed to this activity.
     */
    @Override
    protected void onDestroy ( )
    {
        unregisterReceiver( shareReceiver );
        super.onDestroy();
        if ( imageProcessor != null )
            this.imageProcessor.setCallback( (ImageProcessCallbackImpl) null );
    }

    /**
     * Back is handled in priority order: close the library panel, else close the text input and
     * restore the layout, else finish. The first two return without calling super, so the activity
     * stays open.
     */
    @Override
    public boolean onKeyDown ( int keyCode , KeyEvent event )
    {
        if ( keyCode == KeyEvent.KEYCODE_BACK )
        {
            if ( libraryView.getVisibility() == View.VISIBLE )
            {
                animateLibraryHide( true );
                return false;
            }

            if ( textInputView != null && textInputView.getVisibility() == View.VISIBLE )
            {
                textInputView.setVisibility( View.INVISIBLE );
                adjustLayoutForKeyboard( 0 , 300 , true );
                return false;
            }
            finishWithResult();
        }
        return super.onKeyDown( keyCode , event );
    }

    public static void finishWithResultFor ( ProEditZongYiActivity context )
    {
        context.finishWithResult();
    }

    /**
     * Always reports RESULT_CANCELED; the slide-out exit animation is used only for a normal
     * launch.
     */
    private void finishWithResult ( )
    {
        setResult( RESULT_CANCELED );
        finish();
        if ( !saveDirectly )
        {
            overridePendingTransition( 0 , R.anim.slide_out_bottom );
        };
    }

    public static void setLoadingFor ( ProEditZongYiActivity context , boolean loading , String desc )
    {
        context.setLoading( loading , desc );
    }

    private void setLoading ( boolean loading , String desc )
    {
        // The description text is updated only when showing the mask; hiding leaves the label's
        // last text in place.
        if ( loading )
        {
            indicateMask.setVisibility( View.VISIBLE );
            progressLabel.setText( desc );
        }
        else { indicateMask.setVisibility( View.INVISIBLE ); }
    }

    // ================================================================================
    // @ Image worker for the library view
    // ================================================================================
    private ImageWorker getImageWorker ( )
    {
        // Created once and reused, with a PNG disk cache and a memory cache limited to 5% via
        // setMemCacheSizePercent. The cache is attached through the support fragment manager.
        if ( imageWorker == null )
        {
            ImageCacheParams cacheParams = new ImageCacheParams( this , ImageCache.CACHE_DIR_NAME );
            cacheParams.diskCacheEnabled = true;
            cacheParams.compressFormat = Bitmap.CompressFormat.PNG;
            cacheParams.setMemCacheSizePercent( 0.05f );
            imageWorker = new ImageWorker( this , 200 );
            imageWorker.addImageCache( getSupportFragmentManager() , cacheParams );
        }
        return imageWorker;
    }

    private void showLibraryAnimated ( boolean animated )
    {
        // Does nothing if the panel is already visible; otherwise it shows the panel and, when
        // asked, plays the slide-in animation.
        if ( libraryView.getVisibility() != View.VISIBLE )
        {
            try
            {
                libraryView.setVisibility( View.VISIBLE );
                if ( animated )
                {
                    Animation animation = AnimationUtils.loadAnimation( this , R.anim.push_up_in );
                    libraryView.startAnimation( animation );
                }
            }
            catch ( Exception e )
            {
            }
        }
    }

    public static void refreshLibraryFor ( ProEditZongYiActivity s )
    {
        s.refreshLibrary();
    }

    private void refreshLibrary ( )
    {
        // With data loaded, the panel gets typeInfos, or a new load starts if the list is empty.
        // While a request is in flight the panel is only marked unfinished, and parseLibraryJson
        // pushes the data when the panel is visible at parse time.
        showLibraryAnimated( true );
        if ( libraryLoadFinished )
        {
            if ( typeInfos.size() > 0 )
            {
                libraryView.setIsFinishLoad( libraryLoadFinished );
                libraryView.handleData( typeInfos );
            }
            else
            {
                loadLibraryData();
            }
        }
        else
        {
            libraryView.setIsFinishLoad( false );
        }
    }

    private void shakeAddButton ( )
    {
        try
        {
            // The shake animation starts at once, and ShakeAddRunnable is posted 1100 ms later.
            Animation animation = AnimationUtils.loadAnimation( this , R.anim.shake_y );
            addButton.startAnimation( animation );
            Handler jumpHandler = new Handler();
            jumpHandler.postDelayed( new ShakeAddRunnable( this ) , 1100 );
        }
        catch ( Exception e )
        {
        }
    }

    // ================================================================================
    // @ Load library data
    // ================================================================================
    public static void loadLibraryDataFor ( ProEditZongYiActivity context )
    {
        context.loadLibraryData();
    }

    /**
     * With no network a short toast is shown and loading is marked finished without a request.
     * Otherwise the cached JSON is tried first, and an HTTP GET is sent only when there is no
     * cache or it fails to parse.
     */
    @SuppressLint("ShowToast")
    private void loadLibraryData ( )
    {
        boolean needRequest = true;

        if ( !ConnectivityUtil.isNetworkAvailable( this ) )
        {
            Toast.makeText( this , "网络异常" , 0 ).show();
            libraryLoadFinished = true;
            libraryView.setIsFinishLoad( libraryLoadFinished );
            needRequest = false;
        }
        else
        {
            JSONObject jsonCache = dataCache.getAsJSONObject( "json_zimuLibrary" );
            if ( jsonCache != null )
            {
                if ( parseLibraryJson( jsonCache ) )
                    needRequest = false;
            }
            if ( needRequest )
            {
                String url = ApiUrls.getZiMuLibraryUrl();
                HttpRequest http = new HttpRequest();
                // Both timeouts are 20 s. libraryLoadFinished is cleared so refreshLibrary knows a
                // response is pending, and ZiMuRequestCallback receives the response.
                http.setReadTimeout( 20000 );
                http.setConnectTimeout( 20000 );
                libraryLoadFinished = false;

                FlurryAgent.logEvent( "ZiMuRequestStart" );
                http.get( url , null , new ZiMuRequestCallback( this ) );
            }
        }
    }

    public static boolean parseLibraryJsonFor ( ProEditZongYiActivity context , JSONObject json )
    {
        return context.parseLibraryJson( json );
    }

    /**
     * Rebuilds typeInfos from the "data" array. Entries that are not objects or that
     * ResInfoLoader.parseTypeInfo rejects are skipped, and the local type info is always appended
     * last. Example: three entries with one rejected give two parsed types plus the local one.
     */
    private boolean parseLibraryJson ( JSONObject json )
    {
        boolean success = true;
        try
        {
            // Marked finished before parsing, so any outcome below, including an exception, leaves
            // the load finished.
            libraryLoadFinished = true;
            if ( json instanceof JSONObject && json.length() > 0 )
            {
                JSONArray datas = JsonFieldReader.getJSONArray( json , "data" );
                if ( datas != null && datas.length() > 0 )
                {
                    typeInfos.clear();
                    if ( datas != null && datas.length() > 0 )
                    {
                        for ( int i = 0; i < datas.length(); i++ )
                        {
                            JSONObject fontJS = JsonFieldReader.getJSONObjectAt( datas , i );
                            if ( fontJS != null && fontJS instanceof JSONObject )
                            {
                                ZiMuTypeInfo typeInfo = ResInfoLoader.parseTypeInfo( fontJS );
                                if ( typeInfo != null )
                                {
                                    typeInfos.add( typeInfo );
                                }
                            }
                        }
                    }
                    typeInfos.add( TZiMuInfoManager.getInstance().getLocalTypeInfo() );

                    // The panel is only updated while it is visible; otherwise refreshLibrary
                    // hands it typeInfos later.
                    if ( libraryView.getVisibility() == View.VISIBLE && typeInfos.size() > 0 )
                    {
                        libraryView.setIsFinishLoad( libraryLoadFinished );
                        libraryView.handleData( typeInfos );
                    }
                }
                else
                {
                    // A missing or empty "data" array counts as failure and puts the default type
                    // infos back into the panel, so loadLibraryData goes on to request from the
                    // network when this came from the cache.
                    success = false;
                    libraryView.setIsFinishLoad( libraryLoadFinished );
                    libraryView.handleData( TZiMuInfoManager.getInstance().getDefaultTypeInfos() );
                }
            }
            else
            {
                // An empty object also returns false, but leaves typeInfos and the panel
                // unchanged.
                success = false;
            }
        }
        catch ( Exception e )
        {
            success = false;
        }
        return success;
    }

    // ================================================================================
    // @ Layout adjustment when keyboard shown
    // ================================================================================
    public static void setPendingHide ( ProEditZongYiActivity context , boolean pending )
    {
        // Lets helper classes request that the next keyboard close also hides the whole input
        // panel, as read in onKeyboardHeightChanged.
        context.pendingHide = pending;
    }

    public static void adjustLayoutFor ( ProEditZongYiActivity context , int lower , int animationDuration , boolean forceRestore )
    {
        context.adjustLayoutForKeyboard( lower , animationDuration , forceRestore );
    }

    /**
     * Moves glContainer up so the current decoration clears a band of the given height at the
     * bottom, or with forceRestore moves it back to originalBottomMargin. The action bar is hidden
     * or shown to match, and any pending hide is cleared.
     */
    private void adjustLayoutForKeyboard ( int lower , int animationDuration , boolean forceRestore )
    {
        if ( !forceRestore )
        {
            animateView( actionBar , R.anim.anim_font_top_bar_hidden , animationDuration , false );
        }
        else
        {
            actionBar.setVisibility( View.VISIBLE );
            animateView( actionBar , R.anim.anim_font_top_bar_show , animationDuration , true );
        }

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) glContainer.getLayoutParams();
        // pos adds the container's bottom margin to the value composeView.getCurZiMuViewBottom()
        // returns and is compared against lower.
        int pos = layoutParams.bottomMargin + composeView.getCurZiMuViewBottom();
        Animation animation = null;
        pendingHide = false;
        if ( forceRestore )
        {
            // Restoring uses offset = original - current bottom margin. Example: original 630 and
            // current 830 give -200, moving top 430→630 and bottom 830→630, and the animation runs
            // from -200 px to 0.
            int offset = originalBottomMargin - layoutParams.bottomMargin;
            layoutParams.topMargin = layoutParams.topMargin - offset;
            layoutParams.bottomMargin = layoutParams.bottomMargin + offset;
            glContainer.requestLayout();
            animation = new TranslateAnimation( 0 , 0 , offset , 0 );
            animation.setDuration( animationDuration );
            glContainer.startAnimation( animation );
        }
        else
        {
            // No shift happens when lower is below pos. Otherwise, with lower 900 and pos 700,
            // offset 200 raises the container by 200 px: top margin down, bottom margin up. The
            // TranslateAnimation from +200 to 0 starts it at its old place.
            if ( lower >= pos )
            {
                int offset = lower - pos;
                layoutParams.topMargin = layoutParams.topMargin - offset;
                layoutParams.bottomMargin = layoutParams.bottomMargin + offset;
                glContainer.requestLayout();
                animation = new TranslateAnimation( 0 , 0 , offset , 0 );
                animation.setDuration( animationDuration );
                glContainer.startAnimation( animation );
                animation.setAnimationListener( new TopBarAnimationListener( this ) );
            }
        }
    }

    private void animateView ( View view , int anim , long animationDuration , boolean forceRestore )
    {
        try
        {
            // Only views that are currently VISIBLE are animated; forceRestore is handed to
            // AnimationEndListener along with the view.
            if ( view != null && view.getVisibility() == View.VISIBLE )
            {
                Context ctx = getApplicationContext();
                Animation alpha = AnimationUtils.loadAnimation( ctx , anim );
                alpha.setDuration( animationDuration );
                alpha.setAnimationListener( new AnimationEndListener( this , forceRestore , view ) );
                view.startAnimation( alpha );
            }
        }
        catch ( Exception e )
        {
        }
    }

    public static void animateViewFor ( ProEditZongYiActivity context , View view , int anim , long animationDuration , boolean toDismissFontDownload )
    {
        context.animateViewVisibility( view , anim , animationDuration , toDismissFontDownload );
    }

    /**
     * flag true asks for the view to be shown and false for it to be hidden. It is made VISIBLE
     * before a show so the animation can be seen, and AnimationEndListener gets the flag to act
     * when the animation ends.
     */
    private void animateViewVisibility ( View view , int anim , long animationDuration , boolean flag )
    {
        try
        {
            // nothing to do when the view is missing or already in the requested state
            if ( view == null || view.getVisibility() == View.VISIBLE && flag || view.getVisibility() == View.INVISIBLE && !flag )
            {
                return;
            }

            if ( view.getVisibility() == View.INVISIBLE && flag )
            {
                view.setVisibility( View.VISIBLE );
            }

            Context ctx = getApplicationContext();
            Animation alpha = AnimationUtils.loadAnimation( ctx , anim );
            alpha.setDuration( animationDuration );
            alpha.setAnimationListener( new AnimationEndListener( this , flag , view ) );
            view.startAnimation( alpha );
        }
        catch ( Exception e )
        {
        }
    }

    // ================================================================================
    // @ Image merging
    // ================================================================================
    public static Bitmap createBitmapFor ( ProEditZongYiActivity context , int targetWidth , int targetHeight )
    {
        return context.createDecoratedBitmap( targetWidth , targetHeight );
    }

    /**
     * Draws the source bitmap at the origin, then the compose view's decorations rendered at
     * sampleScale, so overlay pixels line up with source pixels.
     */
    private Bitmap createDecoratedBitmap ( int targetWidth , int targetHeight )
    {
        Bitmap imgDecorative = null;
        try
        {
            // Creating a full ARGB_8888 bitmap can run out of memory. Both exceptions and
            // OutOfMemoryError are logged to Crashlytics, and the result may be null or only
            // partly drawn.
            imgDecorative = Bitmap.createBitmap( targetWidth , targetHeight , Bitmap.Config.ARGB_8888 );
            Canvas canvas = new Canvas( imgDecorative );
            Paint defaultPaint = new Paint();
            defaultPaint.setColor( Color.WHITE );
            defaultPaint.setAntiAlias( true );
            defaultPaint.setStrokeWidth( 4 );
            canvas.drawBitmap( sourceBitmap , 0 , 0 , defaultPaint );
            canvas.drawBitmap( composeView.saveDecorationViewAsBmp( sampleScale ) , 0 , 0 , defaultPaint );
        }
        catch ( Exception e )
        {
            Crashlytics.logException( e );
        }
        catch ( OutOfMemoryError oom )
        {
            Crashlytics.logException( oom );
        }
        return imgDecorative;
    }
}
