/*
 * Int constants named after views in share screens, native ad layouts and the blur, colour, corner
 * and shadow panels. A minority get their values at the declaration and the rest in the static
 * block. Several numbered groups use unevenly spaced values, so each id must be taken from its own
 * field rather than worked out from a neighbour.
 */
package unnamed;

public final class ViewIds {
    public static final int action_frame;
    /**
     * Only adViewContainer, body_frame, btn_cantainer, btn_helpr_container, lineLayout1,
     * lineLayout2, share_frame1 to share_frame8, textview_corner, textview_edge, top_frame,
     * top_linearlayout and tv_cantainer are compile-time constants, so only these may label switch
     * cases or be inlined into callers.
     */
    public static final int adViewContainer = 2131361936;
    public static final int app_btn;
    public static final int app_icon;
    public static final int app_preview_image;
    public static final int app_title;
    public static final int back_frame;
    public static final int black_view;
    public static final int blur_alpha;
    public static final int blur_frame;
    public static final int blur_image;
    public static final int body_frame = 2131362177;
    public static final int bottom_view;
    public static final int brown_view;
    public static final int btn_back;
    public static final int btn_cancel;
    public static final int btn_cantainer = 2131362763;
    public static final int btn_helpr_container = 2131362765;
    public static final int btn_load_helpr;
    public static final int click_frame;
    public static final int color_container;
    public static final int color_frame;
    public static final int color_image;
    public static final int color_scroll;
    public static final int container;
    public static final int corner_alpha;
    public static final int corner_container;
    public static final int corner_frame;
    public static final int corner_image;
    public static final int divider_line;
    /**
     * flag_new1 to flag_new8 are spaced unevenly: 2131362486, 2131362488, 2131362493, 2131362498
     * and so on up to 2131362519. Adding N to a base does not give the id for flag_newN.
     */
    public static final int flag_new1;
    public static final int flag_new2;
    public static final int flag_new3;
    public static final int flag_new4;
    public static final int flag_new5;
    public static final int flag_new6;
    public static final int flag_new7;
    public static final int flag_new8;
    public static final int icon_frame;
    public static final int imageFrame;
    public static final int imgFrame;
    public static final int img_rating;
    public static final int layout_color_container;
    /**
     * lineHorizLayout1 and lineHorizLayout2 sit at 2131362416 and 2131362419, but lineHorizLayout3
     * jumps to 2131362489. The numbered rows must therefore be listed one by one, not computed.
     */
    public static final int lineHorizLayout1;
    public static final int lineHorizLayout2;
    public static final int lineHorizLayout3;
    public static final int lineHorizLayout4;
    public static final int lineHorizLayout5;
    public static final int lineHorizLayout6;
    public static final int lineHorizLayout7;
    public static final int lineHorizLayout8;
    public static final int lineLayout1 = 2131362415;
    public static final int lineLayout2 = 2131362499;
    /**
     * The nativeAd fields and nativeFrameLayout fall in one unbroken run from 2131362392 to
     * 2131362404. imageFrame, action_frame, icon_frame, text_frame and click_frame are interleaved
     * among them.
     */
    public static final int nativeAdBody;
    public static final int nativeAdCallToAction;
    public static final int nativeAdContainer;
    public static final int nativeAdIcon;
    public static final int nativeAdImage;
    public static final int nativeAdSocialContext;
    public static final int nativeAdTitle;
    public static final int nativeFrameLayout;
    public static final int next_frame;
    public static final int shadow_frame;
    public static final int shadow_image;
    /**
     * shareImageN and shareTextN share a number suffix, but the gap between them changes.
     * shareImage1 2131362417 sits just below shareText1 2131362418, while shareImage3 2131362492
     * sits just above shareText3 2131362491.
     */
    public static final int shareImage1;
    public static final int shareImage2;
    public static final int shareImage3;
    public static final int shareImage4;
    public static final int shareImage5;
    public static final int shareImage6;
    public static final int shareImage7;
    public static final int shareImage8;
    public static final int shareText1;
    public static final int shareText2;
    public static final int shareText3;
    public static final int shareText4;
    public static final int shareText5;
    public static final int shareText6;
    public static final int shareText7;
    public static final int shareText8;
    /**
     * The share_frame values also climb unevenly: 2131362485, then 2131362487, then 2131362490,
     * then 2131362495. A loop over frames has to read each field by name.
     */
    public static final int share_frame1 = 2131362485;
    public static final int share_frame2 = 2131362487;
    public static final int share_frame3 = 2131362490;
    public static final int share_frame4 = 2131362495;
    public static final int share_frame5 = 2131362501;
    public static final int share_frame6 = 2131362506;
    public static final int share_frame7 = 2131362511;
    public static final int share_frame8 = 2131362516;
    public static final int side_alpha;
    public static final int text_frame;
    public static final int textview_corner = 2131361927;
    public static final int textview_edge = 2131361929;
    public static final int top_frame = 2131362171;
    public static final int top_linearlayout = 2131362172;
    public static final int topbar;
    public static final int tv_cantainer = 2131362762;
    public static final int white_view;

    static {
        // Every blank final above must be assigned exactly once in this block, or the class fails
        // to compile. The values take effect when ViewIds is first initialized.
        action_frame = 2131362397;
        app_btn = 2131362176;
        app_icon = 2131362173;
        app_preview_image = 2131362179;
        app_title = 2131362174;
        back_frame = 2131361908;
        black_view = 2131361925;
        blur_alpha = 2131361920;
        blur_frame = 2131361912;
        blur_image = 2131361913;
        bottom_view = 2131361911;
        brown_view = 2131361923;
        btn_back = 2131362764;
        btn_cancel = 2131361902;
        btn_load_helpr = 2131362766;
        click_frame = 2131362403;
        color_container = 2131361921;
        color_frame = 2131361914;
        color_image = 2131361915;
        color_scroll = 2131361922;
        container = 2131361910;
        corner_alpha = 2131361928;
        corner_container = 2131361926;
        corner_frame = 2131361916;
        corner_image = 2131361917;
        divider_line = 2131362180;
        flag_new1 = 2131362486;
        flag_new2 = 2131362488;
        flag_new3 = 2131362493;
        flag_new4 = 2131362498;
        flag_new5 = 2131362504;
        flag_new6 = 2131362509;
        flag_new7 = 2131362514;
        flag_new8 = 2131362519;
        icon_frame = 2131362398;
        imageFrame = 2131362394;
        imgFrame = 2131362178;
        img_rating = 2131362175;
        layout_color_container = 2131362381;
        lineHorizLayout1 = 2131362416;
        lineHorizLayout2 = 2131362419;
        lineHorizLayout3 = 2131362489;
        lineHorizLayout4 = 2131362494;
        lineHorizLayout5 = 2131362500;
        lineHorizLayout6 = 2131362505;
        lineHorizLayout7 = 2131362510;
        lineHorizLayout8 = 2131362515;
        nativeAdBody = 2131362402;
        nativeAdCallToAction = 2131362404;
        nativeAdContainer = 2131362393;
        nativeAdIcon = 2131362399;
        nativeAdImage = 2131362395;
        nativeAdSocialContext = 2131362396;
        nativeAdTitle = 2131362401;
        nativeFrameLayout = 2131362392;
        next_frame = 2131361909;
        shadow_frame = 2131361918;
        shadow_image = 2131361919;
        shareImage1 = 2131362417;
        shareImage2 = 2131362420;
        shareImage3 = 2131362492;
        shareImage4 = 2131362497;
        shareImage5 = 2131362503;
        shareImage6 = 2131362508;
        shareImage7 = 2131362513;
        shareImage8 = 2131362518;
        shareText1 = 2131362418;
        shareText2 = 2131362421;
        shareText3 = 2131362491;
        shareText4 = 2131362496;
        shareText5 = 2131362502;
        shareText6 = 2131362507;
        shareText7 = 2131362512;
        shareText8 = 2131362517;
        side_alpha = 2131361930;
        text_frame = 2131362400;
        topbar = 2131361907;
        white_view = 2131361924;
    }
}
