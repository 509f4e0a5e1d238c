package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Stand-in for the share SDKs of Instagram, Facebook, Twitter, Tumblr, Sina Weibo, Tencent Weibo,
 * QQ, Qzone, WeChat and Line, which cannot be had here. Each share ends as on a phone without that
 * app: the callback hears that it failed. (The share screen's "more" is Android's own ACTION_SEND
 * chooser and does not come here.)
 */
public class ShareHelper {

    public static void shareBitmapToInstagram(Activity activity, Bitmap bitmap, String item, String desc, String text, ShareCallback callback) {
        notInstalled(item, callback);
    }

    public static void shareImageToInstagram(Activity activity, Uri uri, String item, String desc, String text, ShareCallback callback) {
        notInstalled(item, callback);
    }

    public static void shareToFacebook(Activity activity, Uri uri, String item, Object data, String text, ShareCallback callback) {
        notInstalled(item, callback);
    }

    public static void shareToTwitter(Activity activity, Uri uri, String item, Object data, String text, ShareCallback callback) {
        notInstalled(item, callback);
    }

    public static void shareToTumblr(Activity activity, Uri uri, String item, Object data, String text, ShareCallback callback) {
        notInstalled(item, callback);
    }

    public static void shareToSina(Activity activity, Uri uri, String item, Object data, String text, ShareCallback callback) {
        notInstalled(item, callback);
    }

    public static void shareToTencentWeibo(Activity activity, Uri uri, String item, Object data, String text, ShareCallback callback) {
        notInstalled(item, callback);
    }

    public static void shareToQzone(Activity activity, Uri uri, String item, Object data, ShareCallback callback) {
        notInstalled(item, callback);
    }

    public static void shareToQQ(Activity activity, Uri uri, String item, Object data, ShareCallback callback) {
        notInstalled(item, callback);
    }

    public static void shareToLine(Activity activity, Uri uri, String item, Object data, ShareCallback callback) {
        notInstalled(item, callback);
    }

    public static void shareToWechatMoments(Activity activity, String filePath, String item, Object data, ShareCallback callback) {
        notInstalled(item, callback);
    }

    public static void shareToWechat(Activity activity, String filePath, String item, Object data, ShareCallback callback) {
        notInstalled(item, callback);
    }

    private static void notInstalled(String item, ShareCallback callback) {
        if (callback != null) {
            callback.onShareFinished(item, false);
        }
    }
}
