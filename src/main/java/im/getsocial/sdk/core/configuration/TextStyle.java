/*
 * Holds one text style: a font, text size, text color and stroke settings. Sizes are kept in
 * base-design units and scaled only when read. The font is either given directly as a Typeface or
 * given as a path that is resolved lazily through the Configuration from GetSocial, with loaded
 * typefaces cached per path across all instances. setBaseDesign supplies the base design that each
 * size getter passes, together with its raw value, to Configuration for scaling.
 */
package im.getsocial.sdk.core.configuration;

import android.graphics.Typeface;

import im.getsocial.sdk.core.GetSocial;

import java.util.HashMap;
import java.util.Map;

public class TextStyle {
    /**
     * Static, so it is shared by every TextStyle, and keyed by typeface path.
     */
    private static Map<String, Typeface> typefaceCache = new HashMap<String, Typeface>();

    private Typeface typeface;
    private String typefacePath;
    private float textSize;
    private int textColor;
    private int strokeColor;
    private float strokeSize;
    private float strokeXOffset;
    private float strokeYOffset;
    private Configuration.BaseDesign baseDesign;

    public TextStyle(String typefacePath, float textSize, int textColor, int strokeColor, float strokeSize, float strokeXOffset, float strokeYOffset) {
        this.typefacePath = typefacePath;
        this.textSize = textSize;
        this.textColor = textColor;
        this.strokeColor = strokeColor;
        this.strokeSize = strokeSize;
        this.strokeXOffset = strokeXOffset;
        this.strokeYOffset = strokeYOffset;
    }

    public TextStyle(Typeface typeface, float textSize, int textColor, int strokeColor, float strokeSize, float strokeXOffset, float strokeYOffset) {
        if (typeface == null) {
            // Only this constructor rejects null; the path constructor accepts a null path.
            throw new RuntimeException("Typeface could not be null");
        }

        this.typeface = typeface;
        this.textSize = textSize;
        this.textColor = textColor;
        this.strokeColor = strokeColor;
        this.strokeSize = strokeSize;
        this.strokeXOffset = strokeXOffset;
        this.strokeYOffset = strokeYOffset;
    }

    public void setBaseDesign(Configuration.BaseDesign baseDesign) {
        this.baseDesign = baseDesign;
    }

    /**
     * Resolution order: the instance field, then the shared cache, then a load through
     * Configuration. The loaded result is cached even if it is null, because HashMap stores null
     * values and containsKey then finds the entry, so later lookups for that path skip the load.
     */
    public Typeface getTypeface() {
        if (typeface != null) {
            return typeface;
        }

        if(typefaceCache.containsKey(typefacePath)) {
            typeface = typefaceCache.get(typefacePath);
            return typeface;
        }

        if (typefacePath != null) {
            typeface = GetSocial.getConfiguration().getTypeface(getTypefacePath());
            typefaceCache.put(typefacePath, typeface);
        }

        return typeface;
    }

    public String getTypefacePath() {
        return typefacePath;
    }

    public float getTextSizeInPoints() {
        // Uses the same raw textSize as getTextSizeInPixels but scales it with scaleTextSize
        // instead of scaleDimension. It uses whatever base design was last set, which stays null
        // until setBaseDesign is called.
        Configuration.Dimension dimension = GetSocial.getConfiguration().new Dimension(textSize, baseDesign);
        return GetSocial.getConfiguration().scaleTextSize(dimension);
    }

    public int getTextSizeInPixels() {
        Configuration.Dimension dimension = GetSocial.getConfiguration().new Dimension(textSize, baseDesign);
        return GetSocial.getConfiguration().scaleDimension(dimension);
    }

    public int getTextColor() {
        return textColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeSize() {
        // Each stroke getter builds a new Dimension from its raw value on every call, scales it as
        // a dimension and widens the int result to float.
        Configuration.Dimension dimension = GetSocial.getConfiguration().new Dimension(strokeSize, baseDesign);
        return GetSocial.getConfiguration().scaleDimension(dimension);
    }

    public float getStrokeXOffset() {
        Configuration.Dimension dimension = GetSocial.getConfiguration().new Dimension(strokeXOffset, baseDesign);
        return GetSocial.getConfiguration().scaleDimension(dimension);
    }

    public float getStrokeYOffset() {
        Configuration.Dimension dimension = GetSocial.getConfiguration().new Dimension(strokeYOffset, baseDesign);
        return GetSocial.getConfiguration().scaleDimension(dimension);
    }
}
