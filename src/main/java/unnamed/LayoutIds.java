/*
 * Int constants named after share, ad, colour-scroll and back-view layouts. Every field is
 * assigned in the static block, so none is a compile-time constant and none can label a switch
 * case.
 */
package unnamed;

public final class LayoutIds {
    public static final int activity_instagram_share;
    public static final int bigpic_ad_item;
    public static final int fb_native_adview;
    public static final int native_ad_view;
    public static final int share_scrollview;
    public static final int view_color_scroll;
    public static final int view_foto_back;

    static {
        activity_instagram_share = 2130903056;
        bigpic_ad_item = 2130903103;
        fb_native_adview = 2130903113;
        native_ad_view = 2130903208;
        share_scrollview = 2130903236;
        view_color_scroll = 2130903278;
        view_foto_back = 2130903320;
    }
}
