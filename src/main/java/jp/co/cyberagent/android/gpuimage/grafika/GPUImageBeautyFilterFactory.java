/*
 * Grades a bitmap pixel by pixel on the CPU with the six numbers a filter type carries, optionally
 * after a separable box blur, and returns a new ARGB_8888 bitmap; the source is only read. The
 * blur runs a row pass, then a column pass over the same pixel array, before grade maps each
 * channel and alpha is carried over.
 */
package jp.co.cyberagent.android.gpuimage.grafika;

import android.graphics.Bitmap;

/**
 * The word-in-word filters, worked out on the CPU. Each type is a colour grade: saturation,
 * contrast around mid-grey, a gain per channel and a lift added to all three.
 */
public class GPUImageBeautyFilterFactory {

    public enum BEAUTYCAM_FILTER_TYPE {
        //                          saturation, contrast, red, green, blue gain, lift
        BEAUTYCAM_FILTER_ZZZ_BEGIN(1f, 1f, 1f, 1f, 1f, 0),
        BEAUTYCAM_FILTER_ZZZ_LVXING(0.8f, 1.1f, 1.08f, 1f, 0.88f, 6),
        BEAUTYCAM_FILTER_ZZZ_WOMEN(0.9f, 0.9f, 1.02f, 1.02f, 1.04f, 20),
        BEAUTYCAM_FILTER_ZZZ_BIYE(0.5f, 1.05f, 1.12f, 1f, 0.8f, 10),
        /**
         * Saturation 0 turns every channel into the luminance, so this type gives a grey picture,
         * then raises the contrast.
         */
        BEAUTYCAM_FILTER_ZZZ_ZHESHIWO(0f, 1.2f, 1f, 1f, 1f, 0),
        BEAUTYCAM_FILTER_ZZZ_XIAOQUEXING(0.85f, 0.95f, 1.06f, 1.02f, 0.94f, 14),
        BEAUTYCAM_FILTER_ZZZ_GUIMI(1f, 1f, 1.12f, 0.94f, 1.04f, 8),
        BEAUTYCAM_FILTER_ZZZ_SHENGHUO(0.9f, 1.05f, 0.9f, 1f, 1.12f, 0),
        BEAUTYCAM_FILTER_ZZZ_CHUNVZUO(1.1f, 1f, 1.06f, 1.06f, 0.86f, 12),
        BEAUTYCAM_FILTER_ZZZ_SHOUZI(1.3f, 1.25f, 1.04f, 0.96f, 1.02f, -6);

        final float saturation;
        final float contrast;
        final float red;
        final float green;
        final float blue;
        final int lift;

        BEAUTYCAM_FILTER_TYPE(float saturation, float contrast, float red, float green, float blue, int lift) {
            this.saturation = saturation;
            this.contrast = contrast;
            this.red = red;
            this.green = green;
            this.blue = blue;
            this.lift = lift;
        }
    }

    /** A new bitmap: the source graded by the type, blurred first when asked. */
    public static Bitmap filterBitmap(Bitmap source, BEAUTYCAM_FILTER_TYPE type, boolean blur) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        if (blur) {
            // About a fortieth of the longer side, so a thumbnail and the photo look alike.
            int radius = Math.max(1, Math.max(width, height) / 40);
            // For example, 1200x800 gives radius 30, and anything under 80px on its longer side
            // gets radius 1.
            boxBlur(pixels, width, height, radius, true);
            boxBlur(pixels, width, height, radius, false);
        }
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            float r = (p >> 16) & 0xff;
            float g = (p >> 8) & 0xff;
            float b = p & 0xff;
            // These are the Rec. 601 weights. They sum to 1, so scaling each channel's distance
            // from this grey keeps the pixel's brightness.
            float luminance = 0.299f * r + 0.587f * g + 0.114f * b;
            pixels[i] = (p & 0xff000000)
                    | grade(r, luminance, type, type.red) << 16
                    | grade(g, luminance, type, type.green) << 8
                    | grade(b, luminance, type, type.blue);
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    private static int grade(float channel, float luminance, BEAUTYCAM_FILTER_TYPE type, float gain) {
        // Example for LVXING on red 200 with luminance 100: saturation gives 100+100*0.8=180,
        // contrast gives (180-128)*1.1+128=185.2, the gain gives 200.016, the lift gives 206.016,
        // and rounding gives 206.
        float value = luminance + (channel - luminance) * type.saturation;
        value = ((value - 128) * type.contrast + 128) * gain + type.lift;
        // The clamp keeps the result within one byte, so the shifts in filterBitmap cannot spill
        // into a neighbouring channel.
        return Math.max(0, Math.min(255, Math.round(value)));
    }

    /** Averages each pixel with its neighbours within the radius along rows or columns. */
    private static void boxBlur(int[] pixels, int width, int height, int radius, boolean rows) {
        // A row pass walks each row with step 1; a column pass starts at the column index and
        // steps by width.
        int lines = rows ? height : width;
        int length = rows ? width : height;
        int step = rows ? 1 : width;
        // Each line is copied out first, so every average reads the values from before this pass,
        // not ones already blurred earlier in the same line.
        int[] line = new int[length];
        for (int l = 0; l < lines; l++) {
            int start = rows ? l * width : l;
            for (int i = 0; i < length; i++) {
                line[i] = pixels[start + i * step];
            }
            for (int i = 0; i < length; i++) {
                // The window is cut at the edges and n counts only the pixels inside it; with
                // radius 2, i=0 averages three pixels.
                int from = Math.max(0, i - radius);
                int to = Math.min(length - 1, i + radius);
                int a = 0, r = 0, g = 0, b = 0;
                for (int j = from; j <= to; j++) {
                    int p = line[j];
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                }
                int n = to - from + 1;
                // Integer division rounds each average down, and alpha is averaged like the
                // colours.
                pixels[start + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | b / n;
            }
        }
    }
}
