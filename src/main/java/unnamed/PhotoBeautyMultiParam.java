/*
 * Holds a preset's photo adjustments as plain mutable values: thirteen float levels, an int filter
 * type and a tone-curve holder. The getters and setters are plain reads and writes with no range
 * checks or conversion.
 */
package unnamed;

/**
 * Photo adjustments a preset can carry besides its beauty levels; TBeautyPresetContainer copies
 * them from one model to all presets.
 */
public class PhotoBeautyMultiParam {
    /**
     * Every level starts at 0 until a setter runs, so a fresh object applies no change through
     * these fields.
     */
    private float softenLevel, whiteLevel, blendLevel, brightness, contrast, saturation, filterLevel, slimLevel;
    private float vignette, sharpen, grain, noise, colorTemperature;
    private int filterType;
    /**
     * The holder is final and created with the object, so getToneParam never returns null. Only
     * its array is replaced.
     */
    private final ToneParam toneParam = new ToneParam();

    /** Tone curve values. */
    public static class ToneParam {
        /**
         * The array stays null until setValues. setValues keeps the caller's array itself, so a
         * later change to that array shows through getValues.
         */
        private float[] values;

        public float[] getValues() { return values; }
        public void setValues(float[] values) { this.values = values; }
    }

    public ToneParam getToneParam() { return toneParam; }
    public float getSoftenLevel() { return softenLevel; }
    public void setSoftenLevel(float softenLevel) { this.softenLevel = softenLevel; }
    public float getWhiteLevel() { return whiteLevel; }
    public void setWhiteLevel(float whiteLevel) { this.whiteLevel = whiteLevel; }
    public float getBlendLevel() { return blendLevel; }
    public void setBlendLevel(float blendLevel) { this.blendLevel = blendLevel; }
    public float getBrightness() { return brightness; }
    public void setBrightness(float brightness) { this.brightness = brightness; }
    public float getContrast() { return contrast; }
    public void setContrast(float contrast) { this.contrast = contrast; }
    public float getSaturation() { return saturation; }
    public void setSaturation(float saturation) { this.saturation = saturation; }
    public float getFilterLevel() { return filterLevel; }
    public void setFilterLevel(float filterLevel) { this.filterLevel = filterLevel; }
    /**
     * The filter type is the only int among the values. It is a selector, not a level.
     */
    public int getFilterType() { return filterType; }
    public void setFilterType(int filterType) { this.filterType = filterType; }
    public float getSlimLevel() { return slimLevel; }
    public void setSlimLevel(float slimLevel) { this.slimLevel = slimLevel; }
    public float getVignette() { return vignette; }
    public void setVignette(float vignette) { this.vignette = vignette; }
    public float getSharpen() { return sharpen; }
    public void setSharpen(float sharpen) { this.sharpen = sharpen; }
    public float getGrain() { return grain; }
    public void setGrain(float grain) { this.grain = grain; }
    public float getNoise() { return noise; }
    public void setNoise(float noise) { this.noise = noise; }
    public float getColorTemperature() { return colorTemperature; }
    public void setColorTemperature(float colorTemperature) { this.colorTemperature = colorTemperature; }
}
