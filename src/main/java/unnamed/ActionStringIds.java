/*
 * Int constants named after action and app strings. Four of them are compile-time constants
 * assigned where they are declared, and four are set in the static block.
 */
package unnamed;

public final class ActionStringIds {
    /**
     * app_name and no_network_connection_toast hold the same values as the fields of those names
     * in StringIds.
     */
    public static final int app_name = 2131099648;
    public static final int fotolang;
    public static final int full_close;
    public static final int insta_corner = 2131099654;
    public static final int insta_side = 2131099653;
    public static final int install;
    public static final int no_network_connection_toast = 2131099649;
    public static final int open;

    static {
        fotolang = 2131099652;
        full_close = 2131099655;
        install = 2131099651;
        open = 2131099650;
    }
}
