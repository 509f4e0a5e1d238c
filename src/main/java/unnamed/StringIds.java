/*
 * Int constants named after UI strings for albums, photo selection, menus and passcode screens.
 * Nine fields, including every passcode_ one, are assigned in the static block; the rest are
 * compile-time constants given their values at the declaration.
 */
package unnamed;

public final class StringIds {
    public static final int OK = 2131099664;
    public static final int album_choose;
    /**
     * app_name 2131099648 and no_network_connection_toast 2131099649 repeat the values in
     * ActionStringIds, so a field of either class yields the same id.
     */
    public static final int app_name = 2131099648;
    public static final int back = 2131099680;
    public static final int cancel = 2131099665;
    public static final int collection_photo_count;
    public static final int create_pincode_first = 2131099667;
    public static final int create_pincode_second = 2131099668;
    public static final int dlg_choosedir_title = 2131099663;
    public static final int enter_your_passcode;
    public static final int hello_world = 2131099656;
    public static final int imageview_description = 2131099678;
    public static final int input_pincode = 2131099666;
    public static final int menu_lock = 2131099679;
    public static final int menu_refresh = 2131099675;
    public static final int menu_search = 2131099676;
    public static final int menu_settings = 2131099657;
    public static final int menu_share = 2131099677;
    public static final int network_error = 2131099681;
    public static final int next = 2131099662;
    public static final int no_network_connection_toast = 2131099649;
    public static final int passcode_set;
    public static final int passcode_title;
    public static final int passcode_try_again;
    public static final int photo_selected_zero;
    public static final int reenter_your_passcode;
    public static final int select_photos = 2131099661;
    public static final int title_activity_main = 2131099658;
    public static final int wrong_passcode;

    static {
        // These nine are read when StringIds first initializes, so callers in other classes see a
        // changed value without recompiling. The constants above, by contrast, are copied into
        // callers at compile time.
        album_choose = 2131099682;
        collection_photo_count = 2131099660;
        enter_your_passcode = 2131099670;
        passcode_set = 2131099673;
        passcode_title = 2131099669;
        passcode_try_again = 2131099672;
        photo_selected_zero = 2131099659;
        reenter_your_passcode = 2131099671;
        wrong_passcode = 2131099674;
    }
}
