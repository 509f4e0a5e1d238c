/*
 * Int constants named after activity, fragment and view layouts. Only activity_main,
 * activity_photoselector_lib and view_datecollection are given values where they are declared; the
 * other thirteen are assigned in the static initializer.
 */
package unnamed;

public final class ActivityLayoutIds {
    /**
     * Constants with a declaration-time value are copied into calling classes by javac, so
     * changing one here also needs those callers recompiled.
     */
    public static final int activity_main = 2130903057;
    public static final int activity_photoselector_lib = 2130903067;
    public static final int activity_photoselector_mine;
    public static final int encrypt_image_grid_fragment;
    public static final int image_detail_fragment;
    public static final int image_detail_pager;
    public static final int photo_select_fragment_lib;
    public static final int photo_select_fragment_new;
    public static final int selector_item_view;
    public static final int view_bottombtngroup;
    public static final int view_common_action_bar;
    public static final int view_datecollection = 2130903305;
    public static final int view_encryptitem;
    public static final int view_fullscreenpinquery;
    public static final int view_listcollectionitem;
    public static final int view_photocollectionlist;

    static {
        // Fields set in the static block are not compile-time constants, so they are not inlined
        // and cannot be switch case labels; their values are read from this class when it
        // initializes.
        activity_photoselector_mine = 2130903068;
        encrypt_image_grid_fragment = 2130903112;
        image_detail_fragment = 2130903132;
        image_detail_pager = 2130903133;
        photo_select_fragment_lib = 2130903217;
        photo_select_fragment_new = 2130903218;
        selector_item_view = 2130903232;
        view_bottombtngroup = 2130903275;
        view_common_action_bar = 2130903280;
        view_encryptitem = 2130903306;
        view_fullscreenpinquery = 2130903321;
        view_listcollectionitem = 2130903325;
        view_photocollectionlist = 2130903332;
    }
}
