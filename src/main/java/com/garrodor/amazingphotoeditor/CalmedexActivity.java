/*
 * Drives the app's home screen. onCreate builds a full-screen layout with a background bitmap, a
 * logo chosen by locale, a function area sized to the screen and a ViewPager. Page item clicks
 * reach onItemClicked as string keys, which route to feature screens or to an image picker whose
 * result comes back through onActivityResult by request code. The lifecycle methods share the
 * background bitmap and the ad flags: onStop recycles the bitmap and decides whether the next
 * onResume may show a full-screen ad. onResume then reloads the bitmap, shows that ad or else
 * possibly an alert ad, and builds or restarts the home wall that onPause stops.
 */
package com.garrodor.amazingphotoeditor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.garrodor.amazingphotoeditor.mainpage.MainViewPagerAdapter;
import com.garrodor.amazingphotoeditor.photoselector.MultiPhotoSelectorActivity;
import com.garrodor.amazingphotoeditor.photoselector.PhotoSelectorActivity;
import com.garrodor.amazingphotoeditor.photoselector.SinglePhotoSelectorActivity;
import com.flurry.android.FlurryAgent;
import com.brinedor.ad.FotoAdStrategy;
import com.brinedor.ad.FotoCustomReport;
import com.brinedor.ad.HomeWallFactory;
import com.brinedor.adbuttonlib.TAdButtonGroup;
import com.brinedor.adbuttonlib.TWebBrowActivity;
import com.brinedor.alertAd.TAlertAdActivity;
import com.brinedor.beautyui.gpuimage.sample.activity.ActivityCamera;
import com.brinedor.beautyui.gpuimage.sample.activity.ActivityCameraNew;
import com.brinedor.beautyui.gpuimage.sample.activity.ActivityCameraNoRealtime;
import com.brinedor.comlib.util.ImageCache;
import com.brinedor.fotoproedit.activity.ProEditMainActivity;
import com.brinedor.fullscreenad.FullScreenAdView;
import com.brinedor.homewall.Size;
import com.brinedor.secret.SecretMainActivity;
import com.brinedor.secretalbum.SecretAlbumActivity;
import com.brinedor.sketch.activity.TTieZhiActivity;
import com.google.android.gcm.GCMRegistrar;
import com.obrora.activity.library.activity.NewMagLibraryActivity;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.calmedex.ResourceOnlineLibrary.activity.MainResourceLibraryActivity;
import com.calmedex.pip.activity.PipStyleActivity;

import java.io.File;
import java.util.Locale;

import unnamed.AdManager;
import unnamed.AdDisplayChecker;
import unnamed.AlertAdScheduler;
import unnamed.AnalyticsTracker;
import unnamed.PrefsHelper;
import unnamed.AppPrefs;
import unnamed.DensityUtil;
import unnamed.PushTokenProvider;
import unnamed.StatsTracker;
import unnamed.SessionManager;
import unnamed.HomeWallDataProvider;
import unnamed.SettingButtonListener;
import unnamed.DelayedInitRunnable;
import unnamed.AdRequestRunnable;
import unnamed.RatingPromptRunnable;
import unnamed.ExitResetRunnable;
import unnamed.FirstPageRunnable;
import unnamed.FullScreenAdListener;
import unnamed.DelayedAdRunnable;
import unnamed.AdLoadFailRunnable;
import unnamed.ItemClickListener2;
import unnamed.ConnectivityUtil;
import unnamed.BitmapCache;
import unnamed.ButtonDrawable;
import unnamed.AlertAdItem;
import unnamed.AlertAdLoader;
import unnamed.AlertAdListener;
import unnamed.FeatureToggle;
import unnamed.DeviceCapability;

/**
 * Receives its own page item clicks, alert ad results and home wall click, load and failure
 * callbacks, so ad libraries call back into this instance.
 */
public class CalmedexActivity extends FullscreenActivity
  implements ItemClickListener2, AlertAdListener, HomeWallFactory.HomeWallClickListener, HomeWallFactory.fotoHomeWalladListener
{
  static String TAG = "CalmedexActivity";
  private View bottomLayout;
  private View functionLayout;
  private FrameLayout homeWallContainer;
  private IWXAPI wxApi;
  private AlertAdLoader alertAdLoader;
  private RelativeLayout homePageView;
  private FullScreenAdView fullScreenAd;
  private ImageView logoImage;
  private ImageView backgroundImage;
  /**
   * Bundle key under which showedFirstPage survives recreation; onCreate and
   * onRestoreInstanceState read it and onSaveInstanceState writes it.
   */
  private String showFirstPageKey = "SAVEINSTANCE_SHOWFIRSTPAGE";
  /**
   * Created with the activity, so it posts to the thread that built the activity; onResume uses it
   * for the first-page runnable.
   */
  Handler handler = new Handler();
  /**
   * Becomes true on the first onResume so FirstPageRunnable is posted only once, including across
   * recreation through the saved bundle.
   */
  private boolean showedFirstPage = false;
  /**
   * Set true in onHomeWallReceived and never cleared in this class.
   */
  public boolean homeWallReceived = false;
  boolean wantsAdRefresh = false;
  /**
   * Set by the first back press; while it stays true, the next back press finishes the activity.
   */
  private boolean exitPressed = false;
  /**
   * Decoded only on devices that are not low-memory; onStop recycles it and onResume decodes it
   * again.
   */
  private Bitmap backgroundBitmap = null;
  /**
   * Gate for the full-screen ad in onResume; onStop derives it from AdDisplayChecker and onResume
   * sets it back to true after checking, so a skip affects one resume only.
   */
  boolean shouldRefreshAd = true;
  public ViewPager pager;
  MainViewPagerAdapter pagerAdapter;

  /**
   * Static accessor that lets code holding this activity, such as a delayed runnable, change
   * exitPressed.
   */
  public static void setExitPressed(CalmedexActivity paramCalmedexActivity, boolean paramBoolean)
  {
    paramCalmedexActivity.exitPressed = paramBoolean;
  }

  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    Log.v(TAG, TAG + "OnCreated");
    // Restored here as well so the value is known before onResume runs.
    if (paramBundle != null)
      this.showedFirstPage = paramBundle.getBoolean(this.showFirstPageKey, false);
    // 1 is Window.FEATURE_NO_TITLE; it must be requested before setContentView, which throws if
    // content was already added.
    requestWindowFeature(1);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.activity_main2);
    this.backgroundImage = ((ImageView)findViewById(R.id.background));
    // Low-memory devices get the drawable as a view background instead of a held bitmap, so the
    // recycle and reload steps in onStop and onResume skip them.
    if (DeviceCapability.isLowMemoryDevice())
    {
      this.backgroundImage.setBackgroundResource(R.drawable.bg_default);
    }
    else
    {
      this.backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_default);
      this.backgroundImage.setImageBitmap(this.backgroundBitmap);
    }
    this.logoImage = ((ImageView)findViewById(R.id.imageView1));
    // Any locale whose language code is "zh" gets the Chinese logo; every other language gets the
    // English one.
    if (Locale.getDefault().getLanguage().equals("zh"))
      this.logoImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.logotext_cn_new));
    else
      this.logoImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.logotext_en));
    this.homePageView = ((RelativeLayout)findViewById(R.id.homepageview));
    this.bottomLayout = findViewById(R.id.layout_bottom);
    this.functionLayout = findViewById(R.id.layout_function);
    // Scales a 270-unit height against a 320-unit reference width: a screen width of 720 gives 270
    // * 2.25 = 607.5, which dipToPx converts to pixels. onHomeWallReceived repeats the same
    // computation.
    float f1 = 270.0F * (DensityUtil.getScreenWidth(this) / 320.0F);
    RelativeLayout.LayoutParams localLayoutParams1 = (RelativeLayout.LayoutParams)this.functionLayout.getLayoutParams();
    localLayoutParams1.height = DensityUtil.dipToPx(this, f1);
    localLayoutParams1.setMargins(0, 0, 0, 0);
    this.functionLayout.requestLayout();
    ImageView settingButton = (ImageView)findViewById(R.id.img_setting);
    settingButton.setBackgroundDrawable(new ButtonDrawable(getResources().getDrawable(R.drawable.btn_setup)));
    settingButton.setOnClickListener(new SettingButtonListener(this));
    int screenWidth = DensityUtil.getScreenWidth(this);
    this.pagerAdapter = new MainViewPagerAdapter(this);
    // Every page item gets the full screen width and a height of 300.
    this.pagerAdapter.setItemSize(screenWidth, 300);
    this.pagerAdapter.setItemClickListener((ItemClickListener2)this);
    this.pagerAdapter.setActivity((Activity)this);
    this.pager = ((ViewPager)findViewById(R.id.pager));
    this.pager.setAdapter(pagerAdapter);
    // Starts on page index 1; the next_page and prev_page keys in onItemClicked switch between
    // indexes 1 and 0.
    this.pager.setCurrentItem(1);
    initAds();
    recordAppOpen();
    checkLowStorage();
    // Posted with a 10 ms delay through the main looper, so DelayedInitRunnable runs only after
    // onCreate and the first layout work have returned.
    new Handler().postDelayed(new DelayedInitRunnable(this), 10L);
  }

  /**
   * Counts each onCreate in APP_OPEN_TIME, which onResume compares against 3 before offering an
   * alert ad, and resets both stored request times to the string "0".
   */
  private void recordAppOpen()
  {
    AppPrefs.putInt("APP_OPEN_TIME", AppPrefs.getInt("APP_OPEN_TIME", 0) + 1);
    AppPrefs.putString("ADBUTTON_REQUEST_TIME", String.valueOf(0));
    AppPrefs.putString("ADALERT_REQUEST_TIME", String.valueOf(0));
    FlurryAgent.logEvent("userActive");
    // AdRequestRunnable runs two seconds later, after the screen is up.
    new Handler().postDelayed(new AdRequestRunnable(this), 2000L);
    AlertAdScheduler.getInstance().onAppOpen();
  }

  /**
   * Runs at the end of every onResume. It posts RatingPromptRunnable only when DensityUtil reports
   * the com.android.vending package installed and AnalyticsTracker.enabled is set.
   */
  private void showRatingPrompt() {
      if (DensityUtil.isAppInstalled(this, "com.android.vending") && AnalyticsTracker.enabled) {
          new Handler().postDelayed(new RatingPromptRunnable(this), 2000L);
      }
  }

  /**
   * Shows the warning dialog only when storage can be measured and is below the threshold. It
   * returns early when storage is not mounted and is removable, or when usable space is at least
   * the limit. For example, 15 MB free is 15728640 < 20971520, so the dialog appears. Unmounted
   * but non-removable storage is still measured.
   */
  private void checkLowStorage()
  {
    try
    {
      // Warn when less than 20 MB are free on the storage
      if (((!"mounted".equals(Environment.getExternalStorageState())) && (ImageCache.isExternalStorageRemovable())) || (ImageCache.getUsableSpace(Environment.getExternalStorageDirectory()) >= 20971520L))
        return;
      try
      {
        Dialog localDialog = createLowStorageDialog(this);
        localDialog.show();
      }
      catch (Exception localException1)
      {
        // A failure to build or show the dialog is logged and not rethrown, so onCreate continues.
        Crashlytics.logException(localException1);
      }
    }
    catch (Exception localException)
    {
      Crashlytics.logException(localException);
    }
  }

  /**
   * Clears FotoAdStrategy load info and, when online, the HomeWallFactory view. Any exception is
   * only printed, leaving homeWallContainer unset if the lookup had not run yet.
   */
  private void initAds() {
    FotoAdStrategy.clearLoadInfo(this);
    try
    {
      // The container is looked up either way, since onResume builds the wall into it once a
      // network is available. requestAds runs either way.
      if (ConnectivityUtil.isNetworkAvailable(this))
      {
        HomeWallFactory.clearView();
      }
      this.homeWallContainer = ((FrameLayout)findViewById(R.id.container));
      AdManager.getInstance(this).requestAds();
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  /**
   * Static wrapper that lets a helper holding the activity trigger the private WeChat
   * registration.
   */
  public static void registerWeChat(CalmedexActivity paramCalmedexActivity)
  {
    paramCalmedexActivity.registerWeChatApp();
  }

  /**
   * Creates the WeChat API handle and registers the app id. A false result is silently ignored;
   * only success is logged.
   */
  private void registerWeChatApp()
  {
    try
    {
      this.wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
      boolean bool =  wxApi.registerApp("YOUR_WECHAT_APP_ID");
      if (bool)
        Log.v(TAG, "regist we chat success");
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      Crashlytics.logException(localException);
    }
  }

  /**
   * Publishes the GCM registration id and a push token to FotoCustomReport, registering with GCM
   * when no id exists yet. The preference flag is written on both the success path and the
   * exception path, so it records that an attempt ran rather than that it succeeded.
   */
  public void registerGcm() {
      try
      {
          // GCMRegistrar.checkDevice throws when the device lacks GCM support, which jumps
          // straight to the outer catch.
          GCMRegistrar.checkDevice(this);
          String string = GCMRegistrar.getRegistrationId(this);
          // Kept in its own try so a failing token lookup does not stop the GCM steps that follow.
          try
          {
              FotoCustomReport.xgToken = PushTokenProvider.getToken(getApplicationContext());
          }
          catch (Exception localException2)
          {
              Crashlytics.logException(localException2);
          }
          FotoCustomReport.googleToken = string;
          // GCMRegistrar.getRegistrationId returns an empty string when the device is not
          // registered, which triggers a new registration request.
          if (string.equals(""))
              GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID");
          SharedPreferences.Editor editor2 = getSharedPreferences("com.calmedex.android.CalmedexSetting", MODE_PRIVATE).edit();
          editor2.putBoolean("com.calmedex.android.google.key", true);
          editor2.commit();
          return;
      }
      catch (Exception localException1)
      {
          SharedPreferences.Editor editor1 = getSharedPreferences("com.calmedex.android.CalmedexSetting", MODE_PRIVATE).edit();
          editor1.putBoolean("com.calmedex.android.google.key", true);
          editor1.commit();
          Crashlytics.logException(localException1);
      }
  }

  /**
   * Releases the pager adapter, then the ad buttons and the AdManager singleton. Ad cleanup errors
   * are logged so super.onDestroy is still reached.
   */
  public void onDestroy()
  {
    this.pagerAdapter.release();
    try
    {
      TAdButtonGroup.instance().removeAllAdButton();
      AdManager.release();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      Crashlytics.logException(localException);
    }
    super.onDestroy();
  }

  public void onSaveInstanceState(Bundle paramBundle)
  {
    paramBundle.putBoolean(this.showFirstPageKey, this.showedFirstPage);
    super.onSaveInstanceState(paramBundle);
  }

  public void onRestoreInstanceState(Bundle paramBundle)
  {
    super.onRestoreInstanceState(paramBundle);
    this.showedFirstPage = paramBundle.getBoolean(this.showFirstPageKey);
  }

  /**
   * This and the other View-taking handlers below are also called from onItemClicked. Handlers
   * that need storage show a toast and stop when DeviceCapability.hasExternalStorage is false.
   */
  public void OnObroRaClicked(View paramView)
  {
    if (!DeviceCapability.hasExternalStorage())
    {
      Toast.makeText(getApplicationContext(), R.string.error_no_external_storage, Toast.LENGTH_SHORT).show();
      return;
    }
    startActivity(new Intent(this, NewMagLibraryActivity.class));
    FlurryAgent.logEvent("ObroRaButtonClick");
  }

  public void OnCollageBtnClicked(View paramView)
  {
    if (!DeviceCapability.hasExternalStorage())
    {
      Toast.makeText(getApplicationContext(), R.string.error_no_external_storage, Toast.LENGTH_SHORT).show();
      return;
    }
    startActivity(new Intent(this, PhotoSelectorActivity.class));
    FlurryAgent.logEvent("collageButtonClick");
  }
  
  private void openSecretAlbum() {
      SecretMainActivity.start(this, SecretAlbumActivity.ALBUM_TYPE, 0);
      FlurryAgent.logEvent("secretAlbumClicked");
  }

  /**
   * Opens the picker with request code 3022, whose result onActivityResult sends to
   * ProEditMainActivity. The event is logged whether or not a picker opened.
   */
  public void OnAviaryBtnClicked(View paramView)
  {
    if (!DeviceCapability.hasExternalStorage())
    {
      Toast.makeText(getApplicationContext(), R.string.error_no_external_storage, Toast.LENGTH_SHORT).show();
      return;
    }
    try
    {
      startImagePicker(3022);
    }
    catch (ActivityNotFoundException localActivityNotFoundException)
    {
      Toast.makeText(this, R.string.photoPickerNotFoundText1, Toast.LENGTH_LONG).show();
      Crashlytics.logException(localActivityNotFoundException);
    }
    FlurryAgent.logEvent("AviaryClciked");
  }

  public void tagtagBtnClicked(View paramView)
  {
    if (!DeviceCapability.hasExternalStorage())
    {
      Toast.makeText(getApplicationContext(), R.string.error_no_external_storage, Toast.LENGTH_SHORT).show();
      return;
    }
    // Clears the shared BitmapCache before picking; the 3024 result goes to TTieZhiActivity.
    BitmapCache.getInstance().clear();
    startImagePicker(3024);
    FlurryAgent.logEvent("tagtag");
  }

  public void OnSettingBtnClicked(View paramView)
  {
    startActivity(new Intent(this, SettingActivity.class));
    FlurryAgent.logEvent("settingButtonClick");
  }

  public void OnMaterialBtnClicked(View paramView)
  {
    startActivity(new Intent(this, MainResourceLibraryActivity.class));
    FlurryAgent.logEvent("OnlineMaterailClicked");
  }

  public void OnThumbChooseBtnClicked(View paramView)
  {
    startActivity(new Intent(this, MultiPhotoSelectorActivity.class));
  }

  public void pipAlbumBtnClicked(View paramView)
  {
    if (!DeviceCapability.hasExternalStorage())
    {
      Toast.makeText(getApplicationContext(), R.string.error_no_external_storage, Toast.LENGTH_SHORT).show();
      return;
    }
    // Same cache clearing; code 3021 leads through handlePipPick to PipStyleActivity.
    BitmapCache.getInstance().clear();
    startImagePicker(3021);
    FlurryAgent.logEvent("pipLibrary");
  }

  public void OnPipcameraBtnClicked(View paramView)
  {
    if (!DeviceCapability.hasExternalStorage())
    {
      Toast.makeText(getApplicationContext(), R.string.error_no_external_storage, Toast.LENGTH_SHORT).show();
      return;
    }
    // Unlike the album path, this goes straight to PhotoSelectorActivity limited to one photo,
    // with the pip camera destination passed as an extra, so onActivityResult is not involved.
    Intent localIntent = new Intent(this, PhotoSelectorActivity.class);
    localIntent.putExtra("PhotoMaxCount", 1);
    localIntent.putExtra("desActicityName", PhotoSelectorActivity.DEST_PIP_CAMERA);
    startActivity(localIntent);
    FlurryAgent.logEvent("pipcameraButtonClick");
  }

  /**
   * The request code chooses the onActivityResult branch that handles the picked image. A missing
   * picker activity becomes a long toast plus a Crashlytics log.
   */
  protected void startImagePicker(int paramInt)
  {
    try
    {
      Intent localIntent = createSinglePickerIntent();
      startActivityForResult(localIntent, paramInt);
      return;
    }
    catch (ActivityNotFoundException localActivityNotFoundException)
    {
      Toast.makeText(this, R.string.photoPickerNotFoundText1, Toast.LENGTH_LONG).show();
      Crashlytics.logException(localActivityNotFoundException);
    }
  }

  public Intent createSinglePickerIntent()
  {
    return new Intent(this, SinglePhotoSelectorActivity.class);
  }

  /**
   * 4 is KeyEvent.KEYCODE_BACK. Requiring repeat count 0 ignores auto-repeats from a held key.
   * Returning true consumes the press, so the default back handling never finishes the activity on
   * the first press. Other keys go to the superclass.
   */
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    boolean bool = true;
    if ((paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0))
    {
      // A second back press within two seconds leaves the app
      if (!this.exitPressed)
      {
        Toast.makeText(this, R.string.exit_app, Toast.LENGTH_SHORT).show();
        this.exitPressed = bool;
        FlurryAgent.logEvent("btnBackPressed");
        new Handler().postDelayed(new ExitResetRunnable(this), 2000L);
      }
      else
      {
        finish();
      }
    }
    else
    {
      bool = super.onKeyDown(paramInt, paramKeyEvent);
    }
    return bool;
  }

  /**
   * Builds the low-storage warning. The positive button has a null listener, so pressing it only
   * dismisses the dialog.
   */
  private Dialog createLowStorageDialog(Context paramContext)
  {
    AlertDialog.Builder localBuilder = new AlertDialog.Builder(paramContext);
    localBuilder.setIcon(R.drawable.icon_action);
    localBuilder.setTitle(getResources().getString(R.string.warning));
    localBuilder.setMessage(getResources().getString(R.string.low_disk_space));
    localBuilder.setPositiveButton(getResources().getString(R.string.i_know), null);
    return localBuilder.create();
  }

  /**
   * Hands the image to PipStyleActivity as a string extra, so the receiver must parse it back into
   * a Uri.
   */
  private void openPipStyle(Uri paramUri)
  {
    FlurryAgent.logEvent("pipmodel1BtnClicked");
    Intent localIntent = new Intent(this, PipStyleActivity.class);
    localIntent.putExtra("SelectedImageUri", paramUri.toString());
    startActivity(localIntent);
  }

  /**
   * Only a non-empty URI string opens the pip style screen; exceptions while starting it are
   * printed and logged.
   */
  private void handlePickedUri(Uri paramUri)
  {
    Log.v("url", paramUri.toString());
    if (paramUri != null)
    {
      try
      {
        if (paramUri.toString().length() > 0)
          openPipStyle(paramUri);
      }
      catch (Exception localException2)
      {
        localException2.printStackTrace();
        Crashlytics.logException(localException2);
      }
    }
  }

  /**
   * Request and result codes are passed in but not used; only the returned data URI matters.
   */
  private void handlePipPick(int paramInt1, int paramInt2, Intent paramIntent)
  {
    if (paramIntent != null)
    {
      Uri localUri2 = paramIntent.getData();
      if (localUri2 != null)
      {
        Log.v("url", localUri2.toString());
        handlePickedUri(localUri2);
      }
    }
  }

  /**
   * Ignores the returned intent and always opens the fixed file .tmp/capture.jpg under the
   * external storage root, so the capture must already have been written there.
   */
  private void handleCameraCapture(int paramInt1, int paramInt2, Intent paramIntent)
  {
    Uri localUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory().getPath() + "/.tmp/capture.jpg"));
    Log.v("url", localUri.toString());
    try
    {
      openPipStyle(localUri);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      Crashlytics.logException(localException);
    }
  }

  /**
   * -1 is Activity.RESULT_OK; canceled results return at once. Request codes without a case, such
   * as the 1111 and 1112 camera codes started from onItemClicked, fall through to default and do
   * nothing.
   */
  protected void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    if (paramInt2 != -1)
      return;
    Log.v("resultCode", String.valueOf(paramInt2));
    Log.v("requestCode", String.valueOf(paramInt1));
    switch (paramInt1)
    {
    default:
      break;
    case 3021:
      handlePipPick(paramInt1, paramInt2, paramIntent);
      break;
    case 3023:
      handleCameraCapture(paramInt1, paramInt2, paramIntent);
      break;
    case 3022:
      // The chosen image URI goes to ProEditMainActivity as a string extra named "uri"; a null URI
      // starts nothing.
      Uri localUri2 = paramIntent.getData();
      if (localUri2 != null)
      {
        Intent localIntent4 = new Intent(this, ProEditMainActivity.class);
        localIntent4.putExtra("uri", localUri2.toString());
        startActivity(localIntent4);
      }
      break;
    case 3024:
      Uri localUri1 = paramIntent.getData();
      if (localUri1 != null)
      {
        Intent localIntent2 = new Intent(this, TTieZhiActivity.class);
        // Besides the image URI string, TTieZhiActivity receives a boolean flag under the key
        // KISDERECTEDTOSAVE_STRING.
        localIntent2.putExtra("KISDERECTEDTOSAVE_STRING", true);
        localIntent2.putExtra("KIMAGEURI", localUri1.toString());
        startActivity(localIntent2);
      }
      break;
    }
  }

  /**
   * Static wrapper that gives outside helpers access to the private openWebUrl.
   */
  public static void openWebUrlFor(CalmedexActivity paramCalmedexActivity, String paramString)
  {
    paramCalmedexActivity.openWebUrl(paramString);
  }

  /**
   * Null or empty URLs are ignored; anything else opens the in-app browser.
   */
  private void openWebUrl(String paramString)
  {
    if ((paramString == null) || (paramString.length() <= 0))
      return;
    Intent localIntent = new Intent(this, TWebBrowActivity.class);
    localIntent.putExtra("webUriString", paramString);
    startActivity(localIntent);
  }

  public void onResume()
  {
    super.onResume();
    try
    {
      // Decodes the background again when onStop has recycled it, or when it was never set;
      // low-memory devices keep the view background from onCreate.
      if ((!DeviceCapability.isLowMemoryDevice()) && ((this.backgroundBitmap == null) || (this.backgroundBitmap.isRecycled())))
      {
        this.backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_default);
        this.backgroundImage.setImageBitmap(this.backgroundBitmap);
      }
    }
    catch (Exception localException1)
    {
      Crashlytics.logException(localException1);
    }
    catch (OutOfMemoryError localOutOfMemoryError)
    {
      Crashlytics.logException(localOutOfMemoryError);
    }
    Log.v(TAG, TAG + " onResume isShowedFirstPaged" + this.showedFirstPage);
    // Posts FirstPageRunnable after one second, once per activity state, using the shared handler
    // field.
    if (!this.showedFirstPage)
    {
      this.showedFirstPage = true;
      this.handler.postDelayed(new FirstPageRunnable(this), 1000L);
    }
    // Becomes 1 only when the full-screen ad is actually added; the alert ad check below needs it
    // to be 0.
    int i = 0;
    try
    {
      if (this.fullScreenAd == null)
        this.fullScreenAd = new FullScreenAdView(this);
      // The ad request runs on every resume; only showing the ad depends on shouldRefreshAd and
      // AdManager.
      this.fullScreenAd.FullAdRequest();
      if ((this.shouldRefreshAd) && (AdManager.getInstance(this).canShowFullScreenAd()))
      {
        this.fullScreenAd.setOnAdviewListener(new FullScreenAdListener(this));
        if (this.fullScreenAd.loadImage())
        {
          i = 1;
          this.fullScreenAd.setLogo(R.drawable.gr_defaultad);
          // Removing the view before adding it again avoids the IllegalStateException that addView
          // throws for a view that already has a parent on a later resume.
          this.homePageView.removeView(this.fullScreenAd);
          this.fullScreenAd.handleDismissAction();
          this.homePageView.addView(this.fullScreenAd);
          AdManager.getInstance(this).onFullScreenAdShown();
        }
      }
    }
    catch (Exception localException5)
    {
      localException5.printStackTrace();
      i = 0;
    }
    this.shouldRefreshAd = true;
    TAdButtonGroup.instance().setAcitivity(this);
    TAdButtonGroup.instance().request("calmedex");
    StatsTracker.getInstance().report();
    SessionManager.getInstance().update();
    this.pagerAdapter.checkCollageMaterialNew();
    try
    {
      // An already loaded wall is rebuilt without a data provider or load listener. Otherwise a
      // new one is built, only when online, with HomeWallDataProvider and this activity as
      // listener. startCirclePlay pairs with stopCirclePlay in onPause.
      if (HomeWallFactory.IsHomawallLoaded)
        HomeWallFactory.createHomeWallAdView(this, this.homeWallContainer, 1, null, null, this);
      else if (ConnectivityUtil.isNetworkAvailable(this))
        HomeWallFactory.createHomeWallAdView(this, this.homeWallContainer, 1, HomeWallDataProvider.getInstance(), this, this);
      HomeWallFactory.startCirclePlay();
    }
    catch (Exception localException6)
    {
      Crashlytics.logException(localException6);
    }
    try
    {
      // Resumes the ad button display that onStop stopped.
      TAdButtonGroup.instance().resumeAllButtonShow();
    }
    catch (Exception localException4)
    {
      localException4.printStackTrace();
      Crashlytics.logException(localException4);
    }
    // The alert ad is only offered when no full screen ad was shown
    if ((!AlertAdScheduler.getInstance().hasShownAlert()) && (AppPrefs.getInt("APP_OPEN_TIME", 0) > 3) && (i == 0))
      loadAlertAd();
    // DelayedAdRunnable runs 100 ms after the resume work, and the rating prompt check runs each
    // time.
    new Handler().postDelayed(new DelayedAdRunnable(this), 100L);
    showRatingPrompt();
  }

  /**
   * On devices that are not low-memory, clears the ImageView before recycling the bitmap, so the
   * view never tries to draw a recycled bitmap. It then decides the next full-screen ad and stops
   * the ad buttons.
   */
  protected void onStop()
  {
    super.onStop();
    try
    {
      if (!DeviceCapability.isLowMemoryDevice())
      {
        this.backgroundImage.setImageBitmap(null);
        if (this.backgroundBitmap != null)
        {
          if (!this.backgroundBitmap.isRecycled())
            this.backgroundBitmap.recycle();
          this.backgroundBitmap = null;
        }
      }
    }
    catch (Exception localException1)
    {
      Crashlytics.logException(localException1);
    }
    catch (OutOfMemoryError localOutOfMemoryError)
    {
      Crashlytics.logException(localOutOfMemoryError);
    }
    try
    {
      // Stored now so the next onResume skips the full-screen ad when AdDisplayChecker says so; a
      // failure leaves the previous value.
      this.shouldRefreshAd = !AdDisplayChecker.shouldSkipAd(this);
    }
    catch (Exception localException2)
    {
      Crashlytics.logException(localException2);
    }
    try
    {
      TAdButtonGroup.instance().stopAllButtonShow();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      Crashlytics.logException(localException);
    }
  }

  protected void onStart()
  {
    super.onStart();
    // Turns off Flurry's own logging each time the activity starts.
    FlurryAgent.setLogEnabled(false);
  }

  public void onPause()
  {
    super.onPause();
    try
    {
      // Stops the home wall rotation while paused; onResume starts it again.
      HomeWallFactory.stopCirclePlay();
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  /**
   * Creates a new loader on every call and passes this activity as listener, so a loaded item
   * comes back through showAlertAd.
   */
  public void loadAlertAd()
  {
    try
    {
      this.alertAdLoader = new AlertAdLoader(this, "calmedex");
      this.alertAdLoader.load(this);
      return;
    }
    catch (Exception localException1)
    {
      Crashlytics.logException(localException1);
    }
  }

  @Override
  public void showAlertAd(AlertAdItem paramAlertAdItem)
  {
    if (paramAlertAdItem == null)
      return;
    String str = AlertAdItem.toJson(paramAlertAdItem);
    if (str == null)
      return;
    Intent localIntent = new Intent(this, TAlertAdActivity.class);
    localIntent.putExtra("alertItemJson", str);
    startActivity(localIntent);
  }

  @Override
  public void onItemClicked(View paramView, String paramString)
  {
   if (paramString.compareTo("insta_mag") == 0)
    {
      FotoCustomReport.addStringToArray(FotoCustomReport.userUsedFunction, "obrora");
      OnObroRaClicked(paramView);
    }
    else if (paramString.compareTo("collage") == 0)
    {
      FotoCustomReport.addStringToArray(FotoCustomReport.userUsedFunction, "collage");
      OnCollageBtnClicked(paramView);
    }
    else if (paramString.compareTo("tagtag") == 0)
    {
      FotoCustomReport.addStringToArray(FotoCustomReport.userUsedFunction, "tagtag");
      tagtagBtnClicked(paramView);
    }
      else if (paramString.compareTo("pip") == 0)
    {
      FotoCustomReport.addStringToArray(FotoCustomReport.userUsedFunction, "pip");
      pipAlbumBtnClicked(paramView);
    }
    else if (paramString.compareTo("proedit") == 0)
    {
      FotoCustomReport.addStringToArray(FotoCustomReport.userUsedFunction, "proedit");
      OnAviaryBtnClicked(paramView);
    }
    else if (paramString.compareTo("material") == 0)
    {
      FotoCustomReport.addStringToArray(FotoCustomReport.userUsedFunction, "material");
      OnMaterialBtnClicked(paramView);
    }else if (paramString.compareTo("secret_album") == 0) {
        FotoCustomReport.addStringToArray(FotoCustomReport.userUsedFunction, "secretalbum");
        openSecretAlbum();
        // Records in CalmedexActivityPreferrnces that the secret album was opened.
        PrefsHelper.putBoolean(getApplicationContext(), "CalmedexActivityPreferrnces", "secretalbum_used", true);
    }else if (paramString.compareTo("instabeauty") == 0) {
        FotoCustomReport.addStringToArray(FotoCustomReport.userUsedFunction, "instabeauty");
        // API level 15 or higher uses ActivityCameraNew when the realtime camera toggle is on (it
        // defaults to true) and the non-realtime camera otherwise. Older levels choose between
        // ActivityCamera and the non-realtime camera the same way. The realtime cameras start with
        // request code 1111 and the non-realtime one with 1112.
        boolean hasAndroid4 = Build.VERSION.SDK_INT >= 15;
        boolean shouldDefault_New = FeatureToggle.isEnabled(FeatureToggle.KEY_REALTIME_CAMERA, this, true);
        if (!hasAndroid4) {
            if (shouldDefault_New) {
                ActivityCamera.start(this, 1111);
            } else {
                ActivityCameraNoRealtime.start(this, 1112);
            }
        } else if (shouldDefault_New) {
            ActivityCameraNew.start(this, 1111);
        } else {
            ActivityCameraNoRealtime.start(this, 1112);
        }

        PrefsHelper.putBoolean(getApplicationContext(), "CalmedexActivityPreferrnces", "instabeauty_used", true);
        FlurryAgent.logEvent("instaBeautyClicked");
    }

    if (paramString.compareTo("next_page") == 0) {
        pager.setCurrentItem(1);
    }

    if (paramString.compareTo("prev_page") == 0) {
        pager.setCurrentItem(0);
    }
  }

  /**
   * Marks the wall as received and recomputes the function area height the same way onCreate does.
   * It then makes the bottom layout INVISIBLE, which keeps its layout space while hiding it.
   */
  public void onHomeWallReceived(Size size)
  {
    this.homeWallReceived = true;
    if (this.functionLayout != null)
    {
      float displayWidth = DensityUtil.getScreenWidth(this);
      float funcLayoutHeightScale = 270.0F * (displayWidth / 320.0F);
      RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams)functionLayout.getLayoutParams();
      layoutParam.height = DensityUtil.dipToPx(this, funcLayoutHeightScale);
      layoutParam.setMargins(0, 0, 0, 0);
      functionLayout.requestLayout();
    }
    this.bottomLayout.setVisibility(View.INVISIBLE);
    Log.v(TAG, "receiveAd succed!");
    FlurryAgent.logEvent("FotoRus_HomeWallDisplayed");
  }

  /**
   * runOnUiThread runs AdLoadFailRunnable at once when already on the UI thread and posts it there
   * otherwise, so the failure handling can touch views whichever thread the callback arrived on.
   */
  public void onHomeWallLoadfailed()
  {
    runOnUiThread(new AdLoadFailRunnable(this));
  }

  /**
   * Passes the clicked URL straight to the in-app browser and logs the click.
   */
  public void onHomeWallClicked(String clickedUrl)
  {
    Intent localIntent = new Intent(this, TWebBrowActivity.class);
    localIntent.putExtra("webUriString", clickedUrl);
    startActivity(localIntent);
    FlurryAgent.logEvent("FotoRus_HomeWallClicked");
  }
}
