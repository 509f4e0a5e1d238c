/*
 * Shows the share screen for a just-saved photo, sends it to one of several share targets, and
 * then routes the user back to the editor or on to the home screen. onCreate resets the shareStyle
 * preferences and reads a one-shot JSON string of per-target share settings from the
 * saveAndShareInfo preferences into the public ShareInfo fields. It then builds the views and the
 * optional ad wall, shows a progress dialog and schedules LoadShareDataTask. itemSelected maps a
 * target key such as sync_facebook to a ShareHelper call, using that target's shareTag as the
 * caption when the tag is non-empty. On each resume, onResume reads and resets the stored
 * shareName and ShareState values and shows either an error alert or a completion dialog built
 * from the matching ShareInfo. The broadcast receiver is registered in onCreate and unregistered
 * in onDestroy, and the ad carousel is started in onResume and stopped in onPause.
 */
package com.garrodor.amazingphotoeditor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.garrodor.amazingphotoeditor.compose2.ComposePhotoesActivity2;
import com.garrodor.amazingphotoeditor.wxapi.WXEntryActivity;
import com.facebook.ads.InterstitialAd;
import com.flurry.android.FlurryAgent;
import com.brinedor.ad.FotoAdFactory;
import com.brinedor.ad.HomeWallFactory;
import com.brinedor.ad.HomeWallFactory.HomeWallClickListener;
import com.brinedor.ad.HomeWallFactory.fotoHomeWalladListener;
import com.brinedor.adbuttonlib.TWebBrowActivity;
import com.brinedor.homewall.Size;
import com.brinedor.savepagescrollview.FotoFbNativeAdViewItem;
import com.brinedor.savepagescrollview.ShareScrolladView;
import com.brinedor.view.actionbar.CommonActionBarView;
import com.calmedex.application.CalmedexApplication;
import com.calmedex.model.res.FacebookShareInfo;
import com.calmedex.model.res.InstagramShareInfo;
import com.calmedex.model.res.QQShareInfo;
import com.calmedex.model.res.ShareInfoToline;
import com.calmedex.model.res.SinaweiboShareInfo;
import com.calmedex.model.res.TencentweiboShareInfo;
import com.calmedex.model.res.TumblrShareInfo;
import com.calmedex.model.res.TwitterShareInfo;
import com.calmedex.model.res.WXMomentsShareInfo;
import com.calmedex.model.res.WechatShareInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AnalyticsTracker;
import unnamed.JsonFieldReader;
import unnamed.PrefsHelper;
import unnamed.ImageSizeHelper;
import unnamed.ActionBarAcceptListener;
import unnamed.ShareHelper;
import unnamed.DensityUtil;
import unnamed.ShareItemListener;
import unnamed.HomeWallDataProvider;
import unnamed.ShareButtonClickListener;
import unnamed.TwitterShareCallback;
import unnamed.TumblrShareCallback;
import unnamed.SinaShareCallback;
import unnamed.QqZoneShareCallback;
import unnamed.QqWeiboShareCallback;
import unnamed.QqShareCallback;
import unnamed.MomentShareCallback;
import unnamed.WechatShareCallback;
import unnamed.LineShareCallback;
import unnamed.HomeWallLoadFailedTask;
import unnamed.ShareReceiver;
import unnamed.ShareErrorOkListener;
import unnamed.ShareAlertOkListener;
import unnamed.ShareAlertCancelListener;
import unnamed.LoadShareDataTask;
import unnamed.InstagramShareCallback;
import unnamed.InstagramFileShareCallback;
import unnamed.FacebookShareCallback;
import unnamed.BitmapCache;
import unnamed.CacheReleaser;
import unnamed.ShareStateListener;

/**
 * Acts as its own listener for the action bar, the share list, the share state and the ad wall, so
 * the callbacks below all work on this instance's fields.
 */
public class NewPhotoShareActivity extends FullscreenActivity implements ActionBarAcceptListener,ShareItemListener,ShareStateListener,HomeWallClickListener,fotoHomeWalladListener {

    /**
     * Log tag used by the lines logged in onCreate and processQuit.
     */
    private static final String TAG                = "PhotoShare";
    /**
     * Intent extra key for the image URI as a string; read only when forwarding to the Instagram
     * edit screen in shareToInstagramEdit.
     */
    public static final String ImageUriToShare = "PhotoShareActivity_ToShareImageUri";
    /**
     * Intent extra key for an initial share text; onCreate copies it into shareText, but each
     * captioned share branch resets shareText before choosing its own caption.
     */
    public static final String SHARETAG = "share_tag";

    /**
     * Id passed to showDialog and removeDialog and matched in onCreateDialog; any other id yields
     * a null dialog.
     */
    private static final int DIALG_PROCESS = 1;

    /**
     * Set by the back and next handlers just before processQuit runs; processQuit tests
     * mBackButtonPress first, so back takes precedence when both are true.
     */
    private boolean  mBackButtonPress               = false;
    private boolean  mNextButtonPress               = false;

    private Resources mResource;

    /**
     * Caption for the current share, overwritten per target in itemSelected and shareToInstagram
     * with that target's shareTag, or null when the tag is missing or empty.
     */
    String shareText       = null;
    /**
     * Taken from the colloageReIn intent extra, default false; when true, going back relaunches
     * the collage screen with imgIds.
     */
    private boolean colloageReIn = false;

    /**
     * Collage image ids from the CollageIds extra; null if the extra is absent, and passed back
     * unchanged when the collage screen is relaunched.
     */
    ArrayList<String>   imgIds;

    /**
     * The saved image. Most share targets receive mSaveImageUri, while the moments and chat
     * targets and the square-image check for Instagram use mSaveFilePath.
     */
    public Uri      mSaveImageUri;
    public String   mSaveFilePath;
    public String shareTag;

    /**
     * Created in onCreate, registered by onRegisterReceiver and unregistered in onDestroy.
     */
    private BroadcastReceiver mBroadcastReceiver = null;

    /**
     * Per-target settings parsed from JSON in onCreate; each stays null when its key is missing
     * from the stored string or the string cannot be parsed.
     */
    public WechatShareInfo wechatShareInfo;
    public WXMomentsShareInfo wxMomentsShareInfo;
    public FacebookShareInfo facebookShareInfo;
    public TwitterShareInfo twitterShareInfo;
    public QQShareInfo qqShareInfo;
    public TencentweiboShareInfo tencentweiboShareInfo;
    public TumblrShareInfo tumblrShareInfo;
    public SinaweiboShareInfo sinaweiboShareInfo;
    public InstagramShareInfo instagramShareInfo;
    /**
     * Settings behind the completion dialog, chosen in onResume from the last share target's name;
     * showShareDialog does nothing while it is null.
     */
    public ShareInfoToline selectSahreInfo;

    /**
     * Last key passed to itemSelected; public so it can be read outside this class.
     */
    public String mSelectItemName                   = null;

    CommonActionBarView actionBarView;

    InterstitialAd interstitial;

    /**
     * Native ad item created in onCreate and always added to savePageWallContainer; it is also the
     * host view passed to the home wall ad factory.
     */
    private FrameLayout container;
    private FrameLayout   savePageWallContainer;
    ShareScrolladView shareScrollView;

    /**
     * Clickable frame around the share button image; hidden when no button image is available, but
     * still sized by scaleShareButton.
     */
    private  FrameLayout            shareButtonView;
    private  ImageView shareButton;

    public TextView          shareSaveTextview;
    public   RelativeLayout          shareSaveTextViewLayout;

    ImageView         shareImgView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reset the last-share name and state on creation so onResume does not act on values left
        // from an earlier visit; onResume treats isempty and 0 as nothing to do.
        SharedPreferences pref = getSharedPreferences("shareStyle", MODE_PRIVATE);
        Editor edit = pref.edit();
        edit.putString("shareName", "isempty");
        edit.putInt("ShareState", 0);
        edit.commit();


        // The per-target share settings arrive as a JSON string in these preferences. The string
        // is read once and then cleared, so a later creation of this activity finds null and keeps
        // every ShareInfo field null.
        SharedPreferences preference = getSharedPreferences("saveAndShareInfo", MODE_PRIVATE);

        String gsonString = preference.getString("gsonString", null);

        Editor edit2 = preference.edit();
        edit2.putString("gsonString", null);
        edit2.commit();

        // Parse only a non-null, non-empty string; an empty string, for example, skips parsing and
        // leaves every ShareInfo field null.
        if(gsonString != null && gsonString.compareTo("") != 0){
            try {
                JSONObject json = new JSONObject(gsonString);

                // names() returns null for an object with no keys, toJSONArray(null) then returns
                // null, and the loop guard stops before valArray is read.
                JSONArray nameArray = json.names();
                JSONArray valArray = null;
                try {
                    valArray = json.toJSONArray(nameArray);

                    // Writes each top-level key and its value at debug level through
                    // JsonFieldReader.log.
                    for (int i = 0; nameArray != null && i < nameArray.length(); i++) {
                        JsonFieldReader.log(null, Log.DEBUG, "Key => " + nameArray.getString(i) + " Value => " + valArray.getString(i));
                    }

                    // Each target block follows the same pattern: a fresh info object, then up to
                    // seven fields copied only when their key is present, so an absent key leaves
                    // that field as the new object holds it. This block feeds
                    // tencentweiboShareInfo, which onResume selects for sync_qqweibo.
                    if(json.has("tencentweiboShareInfo")){
                        JSONObject wshiJson= JsonFieldReader.getJSONObject(json, "tencentweiboShareInfo");
                        if(wshiJson != null){
                            TencentweiboShareInfo info = new TencentweiboShareInfo();

                            if(wshiJson.has("shareTag"))
                                info.shareTag = JsonFieldReader.getString(wshiJson, "shareTag");

                            if(wshiJson.has("backUrl"))
                                info.backUrl = JsonFieldReader.getString(wshiJson, "backUrl");

                            if(wshiJson.has("alertText"))
                                info.alertText = JsonFieldReader.getString(wshiJson, "alertText");

                            if(wshiJson.has("okText"))
                                info.okText = JsonFieldReader.getString(wshiJson, "okText");

                            if(wshiJson.has("cancelText"))
                                info.cancelText = JsonFieldReader.getString(wshiJson, "cancelText");

                            // expiredTime and backUrlID are read as longs; the other five fields
                            // are read as strings.
                            if(wshiJson.has("expiredTime"))
                                info.expiredTime = JsonFieldReader.getLong(wshiJson, "expiredTime");

                            if(wshiJson.has("backUrlID"))
                                info.backUrlID = JsonFieldReader.getLong(wshiJson, "backUrlID");

                            // The field is assigned only inside this branch, so a string without
                            // this key leaves it null on a fresh instance.
                            tencentweiboShareInfo = info;
                        }
                    }



                    // Same copy for the sinaweiboShareInfo key, which onResume selects for
                    // sync_sina.
                    if(json.has("sinaweiboShareInfo")){
                        JSONObject wshiJson= JsonFieldReader.getJSONObject(json, "sinaweiboShareInfo");
                        if(wshiJson != null){
                            SinaweiboShareInfo info = new SinaweiboShareInfo();

                            if(wshiJson.has("shareTag"))
                                info.shareTag = JsonFieldReader.getString(wshiJson, "shareTag");

                            if(wshiJson.has("backUrl"))
                                info.backUrl = JsonFieldReader.getString(wshiJson, "backUrl");

                            if(wshiJson.has("alertText"))
                                info.alertText = JsonFieldReader.getString(wshiJson, "alertText");

                            if(wshiJson.has("okText"))
                                info.okText = JsonFieldReader.getString(wshiJson, "okText");

                            if(wshiJson.has("cancelText"))
                                info.cancelText = JsonFieldReader.getString(wshiJson, "cancelText");

                            if(wshiJson.has("expiredTime"))
                                info.expiredTime = JsonFieldReader.getLong(wshiJson, "expiredTime");

                            if(wshiJson.has("backUrlID"))
                                info.backUrlID = JsonFieldReader.getLong(wshiJson, "backUrlID");

                            sinaweiboShareInfo = info;
                        }
                    }

                    // Same copy for wechatShareInfo. onResume returns early for sync_wechat, so
                    // this object only supplies shareText in itemSelected.
                    if(json.has("wechatShareInfo")){
                        JSONObject wshiJson= JsonFieldReader.getJSONObject(json, "wechatShareInfo");
                        if(wshiJson != null){
                            WechatShareInfo info = new WechatShareInfo();

                            if(wshiJson.has("shareTag"))
                                info.shareTag = JsonFieldReader.getString(wshiJson, "shareTag");

                            if(wshiJson.has("backUrl"))
                                info.backUrl = JsonFieldReader.getString(wshiJson, "backUrl");

                            if(wshiJson.has("alertText"))
                                info.alertText = JsonFieldReader.getString(wshiJson, "alertText");

                            if(wshiJson.has("okText"))
                                info.okText = JsonFieldReader.getString(wshiJson, "okText");

                            if(wshiJson.has("cancelText"))
                                info.cancelText = JsonFieldReader.getString(wshiJson, "cancelText");

                            if(wshiJson.has("expiredTime"))
                                info.expiredTime = JsonFieldReader.getLong(wshiJson, "expiredTime");

                            if(wshiJson.has("backUrlID"))
                                info.backUrlID = JsonFieldReader.getLong(wshiJson, "backUrlID");

                            wechatShareInfo = info;
                        }
                    }

                    // Same copy for wxMomentsShareInfo; like the chat settings, it only supplies
                    // shareText, because onResume returns early for sync_moment.
                    if(json.has("wxMomentsShareInfo")){
                        JSONObject wshiJson= JsonFieldReader.getJSONObject(json, "wxMomentsShareInfo");
                        if(wshiJson != null){
                            WXMomentsShareInfo info = new WXMomentsShareInfo();

                            if(wshiJson.has("shareTag"))
                                info.shareTag = JsonFieldReader.getString(wshiJson, "shareTag");

                            if(wshiJson.has("backUrl"))
                                info.backUrl = JsonFieldReader.getString(wshiJson, "backUrl");

                            if(wshiJson.has("alertText"))
                                info.alertText = JsonFieldReader.getString(wshiJson, "alertText");

                            if(wshiJson.has("okText"))
                                info.okText = JsonFieldReader.getString(wshiJson, "okText");

                            if(wshiJson.has("cancelText"))
                                info.cancelText = JsonFieldReader.getString(wshiJson, "cancelText");

                            if(wshiJson.has("expiredTime"))
                                info.expiredTime = JsonFieldReader.getLong(wshiJson, "expiredTime");

                            if(wshiJson.has("backUrlID"))
                                info.backUrlID = JsonFieldReader.getLong(wshiJson, "backUrlID");

                            wxMomentsShareInfo = info;
                        }
                    }

                    // Same copy for facebookShareInfo, selected in onResume for sync_facebook and
                    // used as the caption source in itemSelected.
                    if(json.has("facebookShareInfo")){
                        JSONObject wshiJson= JsonFieldReader.getJSONObject(json, "facebookShareInfo");
                        if(wshiJson != null){
                            FacebookShareInfo info = new FacebookShareInfo();

                            if(wshiJson.has("shareTag"))
                                info.shareTag = JsonFieldReader.getString(wshiJson, "shareTag");

                            if(wshiJson.has("backUrl"))
                                info.backUrl = JsonFieldReader.getString(wshiJson, "backUrl");

                            if(wshiJson.has("alertText"))
                                info.alertText = JsonFieldReader.getString(wshiJson, "alertText");

                            if(wshiJson.has("okText"))
                                info.okText = JsonFieldReader.getString(wshiJson, "okText");

                            if(wshiJson.has("cancelText"))
                                info.cancelText = JsonFieldReader.getString(wshiJson, "cancelText");

                            if(wshiJson.has("expiredTime"))
                                info.expiredTime = JsonFieldReader.getLong(wshiJson, "expiredTime");

                            if(wshiJson.has("backUrlID"))
                                info.backUrlID = JsonFieldReader.getLong(wshiJson, "backUrlID");

                            facebookShareInfo = info;
                        }
                    }

                    // Same copy for twitterShareInfo, selected for sync_twitter.
                    if(json.has("twitterShareInfo")){
                        JSONObject wshiJson= JsonFieldReader.getJSONObject(json, "twitterShareInfo");
                        if(wshiJson != null){
                            TwitterShareInfo info = new TwitterShareInfo();

                            if(wshiJson.has("shareTag"))
                                info.shareTag = JsonFieldReader.getString(wshiJson, "shareTag");

                            if(wshiJson.has("backUrl"))
                                info.backUrl = JsonFieldReader.getString(wshiJson, "backUrl");

                            if(wshiJson.has("alertText"))
                                info.alertText = JsonFieldReader.getString(wshiJson, "alertText");

                            if(wshiJson.has("okText"))
                                info.okText = JsonFieldReader.getString(wshiJson, "okText");

                            if(wshiJson.has("cancelText"))
                                info.cancelText = JsonFieldReader.getString(wshiJson, "cancelText");

                            if(wshiJson.has("expiredTime"))
                                info.expiredTime = JsonFieldReader.getLong(wshiJson, "expiredTime");

                            if(wshiJson.has("backUrlID"))
                                info.backUrlID = JsonFieldReader.getLong(wshiJson, "backUrlID");

                            twitterShareInfo = info;
                        }
                    }

                    // Same copy for tumblrShareInfo, selected for sync_tumblr.
                    if(json.has("tumblrShareInfo")){
                        JSONObject wshiJson= JsonFieldReader.getJSONObject(json, "tumblrShareInfo");
                        if(wshiJson != null){
                            TumblrShareInfo info = new TumblrShareInfo();

                            if(wshiJson.has("shareTag"))
                                info.shareTag = JsonFieldReader.getString(wshiJson, "shareTag");

                            if(wshiJson.has("backUrl"))
                                info.backUrl = JsonFieldReader.getString(wshiJson, "backUrl");

                            if(wshiJson.has("alertText"))
                                info.alertText = JsonFieldReader.getString(wshiJson, "alertText");

                            if(wshiJson.has("okText"))
                                info.okText = JsonFieldReader.getString(wshiJson, "okText");

                            if(wshiJson.has("cancelText"))
                                info.cancelText = JsonFieldReader.getString(wshiJson, "cancelText");

                            if(wshiJson.has("expiredTime"))
                                info.expiredTime = JsonFieldReader.getLong(wshiJson, "expiredTime");

                            if(wshiJson.has("backUrlID"))
                                info.backUrlID = JsonFieldReader.getLong(wshiJson, "backUrlID");

                            tumblrShareInfo = info;
                        }
                    }

                    // Same copy for qqShareInfo, selected in onResume for sync_qq.
                    if(json.has("qqShareInfo")){
                        JSONObject wshiJson= JsonFieldReader.getJSONObject(json, "qqShareInfo");
                        if(wshiJson != null){
                            QQShareInfo info = new QQShareInfo();

                            if(wshiJson.has("shareTag"))
                                info.shareTag = JsonFieldReader.getString(wshiJson, "shareTag");

                            if(wshiJson.has("backUrl"))
                                info.backUrl = JsonFieldReader.getString(wshiJson, "backUrl");

                            if(wshiJson.has("alertText"))
                                info.alertText = JsonFieldReader.getString(wshiJson, "alertText");

                            if(wshiJson.has("okText"))
                                info.okText = JsonFieldReader.getString(wshiJson, "okText");

                            if(wshiJson.has("cancelText"))
                                info.cancelText = JsonFieldReader.getString(wshiJson, "cancelText");

                            if(wshiJson.has("expiredTime"))
                                info.expiredTime = JsonFieldReader.getLong(wshiJson, "expiredTime");

                            if(wshiJson.has("backUrlID"))
                                info.backUrlID = JsonFieldReader.getLong(wshiJson, "backUrlID");

                            qqShareInfo = info;
                        }
                    }


                    // Same copy for instagramShareInfo, selected for sync_instagram and read by
                    // shareToInstagram for its caption.
                    if(json.has("instagramShareInfo")){
                        JSONObject wshiJson= JsonFieldReader.getJSONObject(json, "instagramShareInfo");
                        if(wshiJson != null){
                            InstagramShareInfo info = new InstagramShareInfo();

                            if(wshiJson.has("shareTag"))
                                info.shareTag = JsonFieldReader.getString(wshiJson, "shareTag");

                            if(wshiJson.has("backUrl"))
                                info.backUrl = JsonFieldReader.getString(wshiJson, "backUrl");

                            if(wshiJson.has("alertText"))
                                info.alertText = JsonFieldReader.getString(wshiJson, "alertText");

                            if(wshiJson.has("okText"))
                                info.okText = JsonFieldReader.getString(wshiJson, "okText");

                            if(wshiJson.has("cancelText"))
                                info.cancelText = JsonFieldReader.getString(wshiJson, "cancelText");

                            if(wshiJson.has("expiredTime"))
                                info.expiredTime = JsonFieldReader.getLong(wshiJson, "expiredTime");

                            if(wshiJson.has("backUrlID"))
                                info.backUrlID = JsonFieldReader.getLong(wshiJson, "backUrlID");

                            instagramShareInfo = info;
                        }
                    }

                } catch (JSONException e) {
                    // An error while reading the arrays or values is logged locally and to
                    // Crashlytics; any fields assigned before the failure keep their values.
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
            } catch (JSONException e) {
                // Reached when the string is not valid JSON; no ShareInfo is set and the screen
                // still opens.
                e.printStackTrace();
                Crashlytics.logException(e);
            }

        }

        // Must run before the findViewById calls below, which look up views in this layout.
        setContentView(R.layout.new_photo_share);

        mResource = getResources();

        Intent intent = getIntent();
        // Null when the extra is absent.
        shareText = intent.getStringExtra(SHARETAG);

        colloageReIn = intent.getBooleanExtra("colloageReIn", false);

        imgIds = intent.getStringArrayListExtra("CollageIds");

        actionBarView = (CommonActionBarView)findViewById(R.id.actionBarView);
        // Accept and back presses on the action bar arrive at acceptClicked and backClicked.
        actionBarView.setOnAcceptListener(this);
        actionBarView.setActionBarTitle(mResource.getString(R.string.photo_share_title));
        actionBarView.setAcceptBarResId(R.drawable.ic_menu_home);


        // setData is called right after construction, before the item is handed to the ad factory
        // or added to the layout.
        container = new FotoFbNativeAdViewItem(this);
        ((FotoFbNativeAdViewItem)container).setData();

        shareSaveTextview = (TextView)this.findViewById(R.id.shareSaveTextview);

        shareSaveTextViewLayout = (RelativeLayout)this.findViewById(R.id.shareSaveTextviewLayout);

        shareButtonView = (FrameLayout)this.findViewById(R.id.shareButtonView);

        shareButtonView.setOnClickListener(new ShareButtonClickListener(this));

        shareButton = (ImageView)this.findViewById(R.id.shareButton);

        // A non-null share button image is shown in the button; otherwise the button frame is
        // hidden and its space may go to an ad wall.
        if(AnalyticsTracker.shareButtonImage != null){
            shareButton.setVisibility(View.VISIBLE);
            shareButton.setImageBitmap(AnalyticsTracker.shareButtonImage.getBitmap());
        }else {
            shareButtonView.setVisibility(View.GONE);
            // The ad wall is requested only for non-pro users on screens taller than 480 pixels:
            // an 800 px screen qualifies, exactly 480 does not. This activity is passed as the
            // listener for the wall's click and load callbacks.
            if(!CalmedexApplication.getInstance().isProUser(this) && getResources().getDisplayMetrics().heightPixels > 480){
                HomeWallFactory.createHomeWallAdView(this,container, 2,HomeWallDataProvider.getPlacementId(), null, this);
                Log.v(TAG,"enter here.Request ad");
            }
        }
        // Runs in both branches, so the frame has its computed size even while it is hidden.
        scaleShareButton();

        // The load task is posted with a delay, so it runs only after onCreate has returned and
        // the scroll view below has been set up.
        handleLoadToShareData();

        shareScrollView = (ShareScrolladView)findViewById(R.id.tShareScrollView1);

        shareScrollView.setCallback(this);
        shareScrollView.setVerticalScrollBarEnabled(false);

        // The Instagram new-item badge shows only while the InstagramNew preference is still true
        // (the default is true) and the Instagram package is installed; itemSelected clears the
        // preference on the first Instagram tap.
        boolean newInstall = PrefsHelper.getBoolean(this, "InstagramNew", true);

        if(newInstall && AnalyticsTracker.isAppInstalled(this, "com.instagram.android"))
            shareScrollView.setInstagramNewViewVisibility(true);
        else
            shareScrollView.setInstagramNewViewVisibility(false);

        savePageWallContainer = (FrameLayout)findViewById(R.id.scrollViewContainer);
        // The native ad item is added in every case, including when the share button image branch
        // skipped the ad wall request.
        savePageWallContainer.addView(container);

        Log.i("test", "calmedexSavePhoto");
        FlurryAgent.logEvent("CalmedexSavePhoto");

        // Created before it is registered; onDestroy unregisters the same instance.
        mBroadcastReceiver = new ShareReceiver(this);
        onRegisterReceiver();
    }

    /**
     * Listens only for WXEntryActivity.ACTION broadcasts. It must run after mBroadcastReceiver is
     * assigned, and it is protected so a subclass can change the filter.
     */
    protected void onRegisterReceiver(){

        IntentFilter filter = new IntentFilter();
        filter.addAction(WXEntryActivity.ACTION);

        registerReceiver(mBroadcastReceiver,filter);
    }

    private void scaleShareButton() {

        float screen_width = getResources().getDisplayMetrics().widthPixels;

        // Horizontal padding is one sixteenth of the screen width, split evenly into the left and
        // right margins.
        float padding = screen_width/16;

        float shareBtnLyWidth = screen_width - padding;
        // The button image keeps a 320:50 width-to-height ratio of the padded width. For a 720 px
        // screen: padding 45, width 675, image height 50*675/320 = 105.47.
        float shareBtnWidth =  50*shareBtnLyWidth/320;

        // Set the params
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) shareButtonView.getLayoutParams();

        // For the 720 px example each side margin is 45/2 truncated to 22 px, and the frame is 45
        // + 105 = 150 px tall and 675 px wide.
        params.leftMargin = (int) (padding/2);
        params.rightMargin = (int) (padding/2);
        params.height = (int)padding + (int)shareBtnWidth;
        params.width = (int)shareBtnLyWidth;

        shareButtonView.setLayoutParams(params);

        // The image takes its frame's width and the computed image height; its params are
        // FrameLayout params because its parent is the FrameLayout frame.
        FrameLayout.LayoutParams frameparams = (FrameLayout.LayoutParams) shareButton.getLayoutParams();
        frameparams.width = (int)shareBtnLyWidth;
        frameparams.height = (int)shareBtnWidth;

        shareButton.setLayoutParams(frameparams);

    }

    /**
     * Any exception from banner creation is logged to Crashlytics instead of propagating to the
     * caller.
     */
    protected void createAdView(){

        try {
            FotoAdFactory.createAdBanner(this,findViewById(android.R.id.content));

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Any exception from the ad factory is logged rather than thrown, so resuming continues on
        // to the share state check.
        try {
            // The carousel restarts only when no share button image is set, the same condition
            // under which onCreate hid the button; it also needs the save wall loaded or a native
            // ad present.
            if(AnalyticsTracker.shareButtonImage == null){
                if (HomeWallFactory.IsSavewallLoaded || HomeWallFactory.hasNativeAd){
                    HomeWallFactory.startCirclePlay();
                }
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }

        // Read the last share target and state, then reset both at once so each result produces at
        // most one dialog, even if the activity resumes again.
        SharedPreferences pref = getSharedPreferences("shareStyle", MODE_PRIVATE);
        String shareName = pref.getString("shareName", "isempty");
        int shareState = pref.getInt("ShareState", 0);

        Editor edit = pref.edit();
        edit.putInt("ShareState", 0);
        edit.putString("shareName", "isempty");
        edit.commit();

        // Map the target name to its settings. A name not listed, including isempty, leaves
        // selectSahreInfo as it was after an earlier resume.
        if(shareName.compareTo("sync_facebook") == 0){
            selectSahreInfo = facebookShareInfo;
        }else if(shareName.compareTo("sync_twitter") == 0){
            selectSahreInfo = twitterShareInfo;
        }else if(shareName.compareTo("sync_instagram") == 0){
            selectSahreInfo = instagramShareInfo;
        }else if(shareName.compareTo("sync_tumblr") == 0){
            selectSahreInfo = tumblrShareInfo;
        }else if(shareName.compareTo("sync_sina") == 0){
            selectSahreInfo = sinaweiboShareInfo;
        }else if(shareName.compareTo("sync_moment") == 0){
            // For moments the method returns after the reset, so neither the failure alert nor the
            // completion dialog appears for this target.
            return;
        }else if(shareName.compareTo("sync_qqweibo") == 0){
            selectSahreInfo = tencentweiboShareInfo;
        }else if(shareName.compareTo("sync_qq") == 0){
            selectSahreInfo = qqShareInfo;
        }else if(shareName.compareTo("sync_wechat") == 0){
            // Chat returns early in the same way as moments.
            return;
        }else if(shareName.compareTo("sync_qqzone") == 0){
            // qqzone and line have no settings object, so state 2 shows no completion dialog for
            // them, while state 1 still shows the failure alert.
            selectSahreInfo = null;
        }else if(shareName.compareTo("sync_line") == 0){
            selectSahreInfo = null;
        }

        // State 1 shows a fixed-text alert whose OK button is handled by ShareErrorOkListener;
        // state 2 shows the completion dialog when settings exist; 0 or any other value does
        // nothing.
        if(shareState == 1){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("申请失败");

            builder.setPositiveButton(getResources().getString(R.string.OK), new ShareErrorOkListener(this));

            builder.show();

        }else if(shareState == 2){

            if(selectSahreInfo != null){

                showShareDialog();
            }

        }


    }

    /**
     * Builds the completion dialog from selectSahreInfo: a fixed title, the alertText message only
     * when it is non-empty, and okText and cancelText as button labels. The buttons go to
     * ShareAlertOkListener and ShareAlertCancelListener, each built around this activity.
     */
    public final void showShareDialog(){

        if(selectSahreInfo != null){

            AlertDialog.Builder shareDialog = new AlertDialog.Builder(this);

            shareDialog.setTitle("分享完成");

            if(selectSahreInfo.alertText != null && selectSahreInfo.alertText.compareTo("") != 0)
                shareDialog.setMessage(selectSahreInfo.alertText);

            shareDialog.setPositiveButton(selectSahreInfo.okText, new ShareAlertOkListener(this));

            shareDialog.setNegativeButton(selectSahreInfo.cancelText, new ShareAlertCancelListener(this));

            shareDialog.show();
        }

    }


    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Stops the carousel whenever either ad source is loaded, without the share button
            // image check used in onResume; exceptions are logged to Crashlytics.
            if (HomeWallFactory.IsSavewallLoaded || HomeWallFactory.hasNativeAd){
                HomeWallFactory.stopCirclePlay();
            }

        } catch (Exception e) {
            Crashlytics.logException(e);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy()
    {
        // Unregisters the receiver registered in onCreate, before the superclass teardown.
        unregisterReceiver(mBroadcastReceiver);
        super.onDestroy();

    }

    private void handleLoadToShareData(){
        // Shows the progress dialog, then posts LoadShareDataTask on a Handler created on this
        // thread, to run after 300 ms.
        showProcessDialog();

        Handler h = new Handler();
        Runnable r = new LoadShareDataTask(this);

        h.postDelayed(r, 300);
    }


    /**
     * The view argument is not read, so backClicked can pass null.
     */
    public void backBtnClicked(View v) {
        mBackButtonPress = true;
        processQuit();
    }

    /**
     * The view argument is not read, so acceptClicked can pass null.
     */
    public void nextBtnClicked(View v) {
        mNextButtonPress = true;
        processQuit();
    }

    public void moreShareClicked(View v)
    {
        // Opens the system chooser for apps that accept an image/jpeg ACTION_SEND with
        // mSaveImageUri as the stream; itemSelected builds the same intent for sync_more.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.photo_share_title));
        intent.putExtra(Intent.EXTRA_STREAM, mSaveImageUri);
        intent.setType("image/jpeg");
        startActivity( Intent.createChooser( intent,  getResources().getText(R.string.photo_share_title)));
        FlurryAgent.logEvent("PhotoSharebyOther");
    }


    private void processQuit() {

        // Back path: optionally relaunch the collage screen with the same ids, then finish this
        // activity.
        if ( mBackButtonPress ) {
            try{
                System.gc();

                // Without colloageReIn the activity only finishes, returning to the activity below
                // it in the task.
                if(colloageReIn == true){
                    Intent ir = new Intent(NewPhotoShareActivity.this,ComposePhotoesActivity2.class);

                    ir.putExtra("CollageIds", imgIds);
                    startActivity(ir);
                }

                this.finish();
            }
            catch (ActivityNotFoundException e) {
                Log.e( TAG, e.getMessage());
                Crashlytics.logException(e);
            }

        } else if (mNextButtonPress) {
            try{

                // Next path: the shared bitmap cache and CacheReleaser are emptied before the home
                // screen is opened.
                BitmapCache.getInstance().clear();
                CacheReleaser.getInstance().release();


                System.gc();

                Intent intent = new Intent();
                intent.setClass(this, CalmedexActivity.class);
                // If CalmedexActivity is already in the task, FLAG_ACTIVITY_CLEAR_TOP finishes the
                // activities above it, this one included.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                startActivity(intent);
            }
            catch (ActivityNotFoundException e) {
                Log.e( TAG, e.getMessage());
                Crashlytics.logException(e);
            }

        }
    }

    /**
     * Encodes the bitmap as JPEG at quality 100 and returns the bytes. The buffer's starting
     * capacity is width x height x 4 bytes, so 400 x 300 gives 480,000. Returns null, after
     * logging, if an IOException is caught.
     */
    static byte[] flattenBitmap(Bitmap bitmap) {
        int size = bitmap.getWidth() * bitmap.getHeight() * 4;
        ByteArrayOutputStream out = new ByteArrayOutputStream(size);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            return out.toByteArray();
        } catch (IOException e)
        {
            Crashlytics.logException(e);
            Log.w("Favorite", "Could not write icon");
            return null;
        }
    }



    @Override
    protected Dialog onCreateDialog(int id) {
        ProgressDialog dialog = null;
        switch (id) {
            case DIALG_PROCESS:
                dialog = new ProgressDialog(this);

                dialog.setMessage(getResources().getString(R.string.saveshare_processing));
                dialog.setIndeterminate(true);
                dialog.setCancelable(false);

                break;
        }
        return dialog;
    }


    private void showProcessDialog()
    {
        // Uses the activity's managed dialog, so onCreateDialog builds it on the first show.
        showDialog(DIALG_PROCESS);
    }

    public final void dismissProcessDialog()
    {
        // removeDialog discards the managed instance rather than only hiding it, so the next
        // showProcessDialog builds a fresh one through onCreateDialog. Public so code outside this
        // class can close the dialog.
        removeDialog(DIALG_PROCESS);
    }


    /**
     * Shows the progress dialog and shares with the Instagram shareTag as caption and a null
     * description. A non-null bitmap goes through the bitmap path with InstagramShareCallback;
     * null, as passed from itemSelected for square images, shares the file at mSaveImageUri with
     * InstagramFileShareCallback.
     */
    private void shareToInstagram(Bitmap filteredBitmap) {
        showProcessDialog();
        String shrareDesc = null;

        shareText = null;

        if(this.instagramShareInfo != null && instagramShareInfo.shareTag != null && instagramShareInfo.shareTag.compareTo("") != 0) {
            shareText = instagramShareInfo.shareTag;
        }

        if (filteredBitmap != null){
            ShareHelper.shareBitmapToInstagram( this, filteredBitmap, "sync_instagram", shrareDesc, shareText, new InstagramShareCallback(this));
        }
        else{
            ShareHelper.shareImageToInstagram(this, mSaveImageUri, "sync_instagram", shrareDesc, shareText, new InstagramFileShareCallback(this));
        }

    }

    /**
     * Non-square images go to PhotoShareToInstagramActivity with a flag and the URI string copied
     * from this activity's own launch intent, not from mSaveImageUri; no progress dialog is shown
     * on this path.
     */
    private void shareToInstagramEdit(){

        Intent intent = new Intent(this, PhotoShareToInstagramActivity.class);

        intent.putExtra("KSHARETOINSTAGRAM", true);

        intent.putExtra("kimageuri", getIntent().getStringExtra(ImageUriToShare));

        startActivity(intent);
    }

    @Override
    public void itemSelected(String item, Object data) {
        this.mSelectItemName = item;
        FlurryAgent.logEvent(item);

        if(item.compareTo("sync_facebook") == 0){
            showProcessDialog();
            shareText = null;

            if(facebookShareInfo != null && facebookShareInfo.shareTag != null && facebookShareInfo.shareTag.compareTo("") != 0){
                shareText = facebookShareInfo.shareTag;
            }

            ShareHelper.shareToFacebook( this, mSaveImageUri, item, data, shareText, new FacebookShareCallback(this));

        }else if(item.compareTo("sync_twitter") == 0){
            showProcessDialog();
            shareText = null;

            if(twitterShareInfo != null && twitterShareInfo.shareTag != null && twitterShareInfo.shareTag.compareTo("") != 0){
                shareText = twitterShareInfo.shareTag;
            }

            ShareHelper.shareToTwitter( this, mSaveImageUri, item, data, shareText, new TwitterShareCallback(this));
        }else if(item.compareTo("sync_instagram") == 0){

            if(!AnalyticsTracker.isAppInstalled(this, "com.instagram.android")){ //检测是否有Instagram,没有让用户安装
                Toast.makeText(this, getString(R.string.shareInstagramNotInstall), Toast.LENGTH_LONG).show();
                return;
            }

            // Clears the new-item badge and its preference on the first tap, so the badge stays
            // hidden after a restart.
            PrefsHelper.putBoolean(this, "InstagramNew", false);
            shareScrollView.setInstagramNewViewVisibility(false);

            Point point = ImageSizeHelper.getImageSize(mSaveFilePath, this);

            // Square images, for example 1080 x 1080, are shared directly; any other shape, such
            // as 1080 x 1350, opens the edit screen first.
            if(point.x == point.y){
                shareToInstagram(null);
            }else{
                shareToInstagramEdit();
            }

        }else if(item.compareTo("sync_tumblr") == 0){
            showProcessDialog();
            shareText = null;

            if(tumblrShareInfo != null && tumblrShareInfo.shareTag!= null && tumblrShareInfo.shareTag.compareTo("") != 0){
                shareText = tumblrShareInfo.shareTag;
            }

            ShareHelper.shareToTumblr(this, mSaveImageUri, item, data, shareText, new TumblrShareCallback(this));
        }else if(item.compareTo("sync_sina") == 0){
            showProcessDialog();

            shareText = null;

            if(sinaweiboShareInfo != null && sinaweiboShareInfo.shareTag!= null && sinaweiboShareInfo.shareTag.compareTo("") != 0){
                shareText = sinaweiboShareInfo.shareTag;
            }

            ShareHelper.shareToSina(this, mSaveImageUri, item, data, shareText, new SinaShareCallback(this));
        }else if(item.compareTo("sync_qqzone") == 0){
            // QQ zone takes no caption argument and leaves shareText unchanged.
            showProcessDialog();
            ShareHelper.shareToQzone(this, mSaveImageUri, item, data, new QqZoneShareCallback(this));
        }else if(item.compareTo("sync_qqweibo") == 0){
            showProcessDialog();

            shareText = null;
            if(tencentweiboShareInfo != null && tencentweiboShareInfo.shareTag!= null && tencentweiboShareInfo.shareTag.compareTo("") != 0){
                shareText = tencentweiboShareInfo.shareTag;
            }

            ShareHelper.shareToTencentWeibo(this, mSaveImageUri, item, data, shareText, new QqWeiboShareCallback(this));
        }else if(item.compareTo("sync_qq") == 0){
            showProcessDialog();
            shareText = null;

            if(qqShareInfo != null && qqShareInfo.shareTag!= null && qqShareInfo.shareTag.compareTo("") != 0){
                shareText = qqShareInfo.shareTag;
            }

            ShareHelper.shareToQQ(this, mSaveImageUri, item, data, new QqShareCallback(this));
        }else if(item.compareTo("sync_moment") == 0){


            showProcessDialog();
            shareText = null;
            if(wxMomentsShareInfo != null && wxMomentsShareInfo.shareTag!= null && wxMomentsShareInfo.shareTag.compareTo("") != 0){
                shareText = wxMomentsShareInfo.shareTag;
            }

            // Moments and chat share from the file path rather than the URI, and these helper
            // calls take no caption argument.
            ShareHelper.shareToWechatMoments(this, mSaveFilePath, item, data, new MomentShareCallback(this));
        }else if(item.compareTo("sync_wechat") == 0){
            showProcessDialog();
            shareText = null;

            if(wechatShareInfo != null && wechatShareInfo.shareTag!= null && wechatShareInfo.shareTag.compareTo("") != 0){
                shareText = wechatShareInfo.shareTag;
            }

            ShareHelper.shareToWechat(this, mSaveFilePath, item, data, new WechatShareCallback(this));
        }else if(item.compareTo("sync_line") == 0){
            // Line takes no caption argument and leaves shareText unchanged.
            showProcessDialog();
            ShareHelper.shareToLine(this, mSaveImageUri, item, data, new LineShareCallback(this));

        }
        else if(item.compareTo("sync_more") == 0){
            // Same chooser intent as moreShareClicked, launched without the progress dialog.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra( Intent.EXTRA_SUBJECT, getString(R.string.photo_share_title));
            intent.putExtra(Intent.EXTRA_STREAM, mSaveImageUri);
            intent.setType("image/jpeg");
            startActivity( Intent.createChooser( intent,  getResources().getText(R.string.photo_share_title)));
            FlurryAgent.logEvent("PhotoSharebyOther");
        }
        else {
            item.compareTo("sync_rr");
        }

    }



    /**
     * The action bar accept button, with its home icon, acts as Next and returns to CalmedexActivity.
     */
    @Override
    public void acceptClicked() {
        this.nextBtnClicked(null);
    }

    @Override
    public void backClicked() {
        // The action bar back button follows the same path as the back button, including the
        // collage relaunch.
        backBtnClicked(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Passes every key to the superclass unchanged; backBtnClicked is not called from here.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onHomeWallLoadfailed() {
        // HomeWallLoadFailedTask is posted with runOnUiThread, so it runs on the main thread
        // whichever thread reports the failure, and at once if the caller is already on it.
        runOnUiThread(new HomeWallLoadFailedTask(this));
    }

    @Override
    public void onHomeWallClicked(String url) {
        // Opens the clicked ad URL in the in-app browser activity under the webUriString extra.
        Intent intent = new Intent(this,TWebBrowActivity.class);
        intent.putExtra("webUriString", url);
        startActivity(intent);
    }


    @Override
    public void onHomeWallReceived(Size bannerSize) {
        // When an ad wall arrives, the save text layout gets a 50 dp top margin, converted to
        // pixels with DensityUtil; its left, right and bottom margins become 0.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) shareSaveTextViewLayout.getLayoutParams();
        lp.setMargins(0, DensityUtil.dipToPx(this, 50), 0, 0);

        // requestLayout makes the changed margin take effect on the next layout pass.
        shareSaveTextViewLayout.requestLayout();
    }

}
