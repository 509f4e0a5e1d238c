/*
 * Int constants named after image drawables for album, navigation, next, previous and picker
 * buttons. empty_photo, ic_file, ic_parentdir and photo_checked are assigned in the static block;
 * every other field is given its value at the declaration.
 */
package unnamed;

public final class ImageDrawableResources {
    public static final int album_btn = 2130837507;
    public static final int album_btn_down = 2130837508;
    public static final int clr_normal = 2130838383;
    public static final int clr_pressed = 2130838384;
    public static final int del = 2130837756;
    public static final int empty_photo;
    public static final int ic_action_accept = 2130838071;
    public static final int ic_action_previous_item = 2130838073;
    public static final int ic_action_search = 2130838076;
    public static final int ic_file;
    public static final int ic_parentdir;
    public static final int item_horizon_btn = 2130838150;
    public static final int nav_back_btn = 2130838183;
    public static final int nav_bg = 2130838184;
    public static final int nav_next_btn = 2130838186;
    public static final int next_btn = 2130838188;
    public static final int next_btn_disable = 2130838189;
    public static final int next_btn_down = 2130838190;
    public static final int next_red = 2130838191;
    public static final int next_red_btn = 2130838192;
    public static final int next_red_dn = 2130838193;
    public static final int photo_checked;
    public static final int pinquery_button = 2130838203;
    public static final int pre_btn = 2130838209;
    public static final int pre_btn_disable = 2130838210;
    public static final int pre_btn_down = 2130838211;
    /**
     * This shares the value 2130838382 with DrawableResources.translucent_background, so either
     * name yields the same id.
     */
    public static final int translucent_background = 2130838382;

    static {
        // These four are not compile-time constants, so a switch that uses photo_checked or
        // empty_photo as a case label will not compile, although comparing with == works.
        empty_photo = 2130837760;
        ic_file = 2130838080;
        ic_parentdir = 2130838083;
        photo_checked = 2130838202;
    }
}
