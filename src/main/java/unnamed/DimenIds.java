/*
 * Int constants named after dimensions. The three actionbar_compat values and
 * encrypt_image_detail_pager_margin are compile-time constants. The thumbnail size, the thumbnail
 * spacing and image_detail_pager_margin are assigned in the static block.
 */
package unnamed;

public final class DimenIds {
    public static final int actionbar_compat_button_home_width = 2131296258;
    public static final int actionbar_compat_button_width = 2131296257;
    public static final int actionbar_compat_height = 2131296256;
    public static final int encrypt_image_detail_pager_margin = 2131296261;
    public static final int encrypt_image_thumbnail_size;
    public static final int encrypt_image_thumbnail_spacing;
    public static final int image_detail_pager_margin;

    static {
        encrypt_image_thumbnail_size = 2131296259;
        encrypt_image_thumbnail_spacing = 2131296260;
        image_detail_pager_margin = 2131296262;
    }
}
