/*
 * Int constants named after styles and themes. All are compile-time constants except
 * MaskNumberAppearance, which the static block assigns, so it cannot label a switch case.
 */
package unnamed;

public final class StyleIds {
    public static final int AlbumBtn = 2131165188;
    /**
     * The thirteen style values form an unbroken run from 2131165184 to 2131165196, one per field,
     * with no repeats.
     */
    public static final int AppBaseTheme = 2131165184;
    public static final int AppTheme = 2131165185;
    public static final int FrameNumLabel = 2131165193;
    public static final int LeftFuncBtn = 2131165186;
    public static final int LeftFuncBtn_White = 2131165187;
    public static final int MaskNumberAppearance;
    public static final int NavBtn = 2131165192;
    public static final int ShareBtn = 2131165189;
    public static final int button_query = 2131165195;
    public static final int encrypt_PhotoGridLayout = 2131165194;
    public static final int switchBtnOff = 2131165190;
    public static final int switchBtnOn = 2131165191;

    static {
        MaskNumberAppearance = 2131165196;
    }
}
