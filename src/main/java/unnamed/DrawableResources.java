/*
 * Int constants named after drawables: buttons, banners, home and save-wall images, and share
 * icons. Values written at the declaration are compile-time constants that javac copies into
 * calling code. Values assigned in the static block are plain static finals, read when this class
 * initializes. Both kinds give the same number at run time, but only the first kind can label a
 * switch case, and only changes to the first kind need callers recompiled.
 */
package unnamed;

public final class DrawableResources {
    /**
     * The _cn and _en variants, such as beautybanner_cn 2130837513 and beautybanner_en 2130837514,
     * are separate constants, and nothing in this class selects between them.
     */
    public static final int beautybanner_cn;
    public static final int beautybanner_en;
    public static final int bg_btn_shape = 2130837517;
    public static final int btn_cancel = 2130837547;
    public static final int btn_cancel_dn = 2130837549;
    public static final int btn_check = 2130837550;
    public static final int btn_check_dn = 2130837551;
    public static final int btn_insta_blur = 2130837604;
    public static final int btn_insta_border = 2130837605;
    public static final int btn_insta_color = 2130837606;
    public static final int btn_insta_radius = 2130837607;
    public static final int btn_insta_shadow = 2130837608;
    public static final int btn_openad = 2130837656;
    public static final int btn_share = 2130837689;
    public static final int btn_share_states = 2130837691;
    public static final int gr_btn_helpr = 2130837907;
    public static final int gr_newupdate = 2130837985;
    public static final int gr_rating5stars = 2130837991;
    public static final int helprbanner;
    public static final int home_fotorus_cn;
    public static final int home_fotorus_en;
    public static final int home_instabeauty_cn;
    public static final int home_instabeauty_en;
    public static final int home_obrora_cn;
    public static final int home_obrora_en;
    public static final int instagram2x = 2130838147;
    public static final int magbanner_cn;
    /**
     * magbanner has a third variant, magbanner_cn_zh at 2130838176, which lies between the _cn and
     * _en values.
     */
    public static final int magbanner_cn_zh;
    public static final int magbanner_en;
    public static final int new_share_view_nomal = 2130838380;
    public static final int new_share_view_press = 2130838381;
    public static final int pipbanner_cn;
    public static final int pipbanner_en;
    public static final int proedit_btn_cancel = 2130838212;
    public static final int proedit_btn_check = 2130838213;
    public static final int progress_control = 2130838215;
    public static final int progress_slider = 2130838219;
    public static final int savewall_fotorus_cn;
    public static final int savewall_fotorus_en;
    public static final int savewall_instabeauty_cn;
    public static final int savewall_instabeauty_en;
    public static final int savewall_obrora_cn;
    public static final int savewall_obrora_en;
    public static final int sync_fb2x;
    public static final int sync_instagram2x;
    public static final int sync_line2x;
    public static final int sync_moments2x;
    public static final int sync_more2x;
    /**
     * sync_qq2x, sync_qqweibo2x, sync_rr2x and sync_tumblr2x are compile-time constants, while
     * every other sync_ icon is set in the static block, so only these four can appear as switch
     * case labels.
     */
    public static final int sync_qq2x = 2130838300;
    public static final int sync_qqweibo2x = 2130838302;
    public static final int sync_qzone2x;
    public static final int sync_rr2x = 2130838306;
    public static final int sync_sina2x;
    public static final int sync_tumblr2x = 2130838311;
    public static final int sync_twitter2x;
    public static final int sync_wechat2x;
    /**
     * This has the same value, 2130838382, as ImageDrawableResources.translucent_background, so
     * the two fields compare equal.
     */
    public static final int translucent_background = 2130838382;
    public static final int wantubanner_cn;
    public static final int wantubanner_en;

    static {
        // Each blank final must be definitely assigned exactly once here. Dropping or repeating an
        // assignment stops the class from compiling.
        beautybanner_cn = 2130837513;
        beautybanner_en = 2130837514;
        helprbanner = 2130838064;
        home_fotorus_cn = 2130838065;
        home_fotorus_en = 2130838066;
        home_instabeauty_cn = 2130838067;
        home_instabeauty_en = 2130838068;
        home_obrora_cn = 2130838069;
        home_obrora_en = 2130838070;
        magbanner_cn = 2130838175;
        magbanner_cn_zh = 2130838176;
        magbanner_en = 2130838177;
        pipbanner_cn = 2130838206;
        pipbanner_en = 2130838207;
        savewall_fotorus_cn = 2130838235;
        savewall_fotorus_en = 2130838236;
        savewall_instabeauty_cn = 2130838237;
        savewall_instabeauty_en = 2130838238;
        savewall_obrora_cn = 2130838239;
        savewall_obrora_en = 2130838240;
        sync_fb2x = 2130838285;
        sync_instagram2x = 2130838287;
        sync_line2x = 2130838289;
        sync_moments2x = 2130838291;
        sync_more2x = 2130838293;
        sync_qzone2x = 2130838304;
        sync_sina2x = 2130838308;
        sync_twitter2x = 2130838313;
        sync_wechat2x = 2130838315;
        wantubanner_cn = 2130838376;
        wantubanner_en = 2130838377;
    }
}
