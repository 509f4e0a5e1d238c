package unnamed;

/**
 * Beauty edit types (the engine's PRESET_EDIT_TYPE values), the preset tone curves and the skin
 * smoothing kinds.
 */
public class FilterConstants {
    public static final int SLIM_NOSE = 3;
    public static final int SLIM_FACE = 4;
    public static final int BIG_EYE = 6;
    public static final int SOFTNESS = 8;
    public static final int QUDOU = 11;
    public static final int SKIN_WHITE = 12;
    public static final int SKIN_DETAIL = 13;
    public static final int NOSE = 14;
    public static final int BRIGHT_EYE = 16;
    public static final int EYE_BAG = 17;
    public static final int SKIN_TONE = 2;
    /** Feature asked of the engine before the automatic nose level is set. */
    public static final int FT_EXPOSUREADJUST = 19;

    public static final int TONE_PRIMARY = 0;
    public static final int TONE_BASE = 1;
    public static final int TONE_ALT = 2;

    public static final int SKIN_DEFAULT = 0;
    public static final int SKIN_SOFT = 1;
}
