/*
 * Int constants named after colours. All are compile-time constants except skyblue_text_color,
 * which the static block assigns, so it is neither inlined nor usable as a switch case label.
 */
package unnamed;

public final class ColorIds {
    public static final int normal_bg_color = 2131230735;
    public static final int skyblue_text_color;
    public static final int solid_dark_gray = 2131230733;
    public static final int solid_gray = 2131230731;
    public static final int solid_red = 2131230730;
    public static final int solid_semi_gray = 2131230732;
    public static final int solid_white = 2131230728;
    public static final int ui_action_bar_color = 2131230736;

    static {
        skyblue_text_color = 2131230734;
    }
}
