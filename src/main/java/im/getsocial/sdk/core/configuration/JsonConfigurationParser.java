/*
 * Reads a JSON style configuration and writes its values into the Configuration obtained from
 * GetSocial. parse wraps all writes in beginTransaction and endTransaction. It applies base-design
 * and assets-base-path first, then walks each element under elements. Each property of an element
 * becomes a dotted key and goes to one typed setter, chosen by asking Configuration what kind the
 * key is. Text styles are resolved by name from the top-level text-styles object, and window
 * fractions are expanded against base-design from the same JSON.
 */
package im.getsocial.sdk.core.configuration;

import android.graphics.Color;
import android.graphics.Typeface;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.util.GsonHelper;
import im.getsocial.sdk.core.util.Log;

import java.util.Map;
import java.util.regex.Pattern;

public class JsonConfigurationParser {

    /**
     * Fetched once when the class is initialized, so every parse call writes into this same
     * instance.
     */
    private static Configuration configuration = GetSocial.getConfiguration();

    /**
     * Each of the three top-level sections is optional; a section that is missing or JSON null is
     * skipped. An exception thrown while parsing any value propagates out before endTransaction
     * runs.
     */
    public static void parse(JsonObject config) {
        configuration.beginTransaction();

        if (!GsonHelper.isNull(config.get("base-design"))) {
            parseBaseDesign(config.getAsJsonObject("base-design"));
        }

        if (!GsonHelper.isNull(config.get("assets-base-path"))) {
            String basePath = config.get("assets-base-path").getAsString();
            configuration.setBasePath(basePath);
        }

        if (!GsonHelper.isNull(config.get("elements"))) {
            // Only the element name is used from this loop. parseElement reads the element object
            // again from config by name, because it also needs config for text-styles and
            // base-design.
            for (Map.Entry<String, JsonElement> entry : config.getAsJsonObject("elements").entrySet()) {
                parseElement(entry.getKey(), config);
            }
        }

        configuration.endTransaction();
    }

    /**
     * scale-mode, width, height and ppi must all be present; no defaults are applied.
     */
    private static void parseBaseDesign(JsonObject baseDesign) {
        String scaleMode = baseDesign.get("scale-mode").getAsString();
        int width = baseDesign.get("width").getAsInt();
        int height = baseDesign.get("height").getAsInt();
        int ppi = baseDesign.get("ppi").getAsInt();

        configuration.setBaseDesign(width, height, ppi, scaleMode);
    }

    private static void parseElement(String elementName, JsonObject config) {
        JsonObject element = config.getAsJsonObject("elements").getAsJsonObject(elementName);

        for (Map.Entry<String, JsonElement> entry : element.entrySet()) {
            String key = entry.getKey();
            String fullKey = elementName + "." + key;

            // The checks run in this order and the first kind that matches wins. A key that
            // matches none of them is ignored without a warning.
            if (configuration.isTextStyle(fullKey)) {
                parseTextStyle(config, fullKey, element.get(key).getAsString());
            } else if (configuration.isDrawable(fullKey)) {
                String imagePath = element.get(key).getAsString();
                configuration.setImagePath(fullKey, imagePath);
            } else if (configuration.isColor(fullKey)) {
                String colorValue = element.get(key).getAsString();
                // Color.parseColor throws IllegalArgumentException for color text it cannot read.
                configuration.setColor(fullKey, Color.parseColor(colorValue.replace("0x", "#")));
            } else if (configuration.isAnimationStyle(fullKey)) {
                parseAnimationStyle(fullKey, element.get(key).getAsString());
            } else if (configuration.isAspectRatio(fullKey)) {
                parseAspectRatio(elementName, fullKey, element.get(key));
            } else if (configuration.isDimension(fullKey)) {
                // The JSON number is read as a double and narrowed to float before any window
                // scaling.
                parseDimension(elementName, config, fullKey, (float) element.get(key).getAsDouble());
            } else if (configuration.isInsets(fullKey) || configuration.isPaddings(fullKey)) {
                parseInsetsAndPaddings(elementName, fullKey, element.get(key).getAsString());
            }
        }
    }

    private static void parseDimension(String elementName, JsonObject config, String key, float value) {
        // Window sizes between 0 and 1 are fractions of the base design size
        if (elementName.equals("window")) {
            if (value > 0 && value < 1) {
                if (key.equals(CoreProperty.WINDOW_WIDTH)) {
                    // Reads base-design straight from the JSON rather than from Configuration, so
                    // this needs that object in the same config. For example, a height of 0.25
                    // with a base height of 768 gives 192.
                    value = value * (float) config.getAsJsonObject("base-design").get("width").getAsInt();
                } else if (key.equals(CoreProperty.WINDOW_HEIGHT)) {
                    value = value * (float) config.getAsJsonObject("base-design").get("height").getAsInt();
                }
            }
        }

        // The part after the dot is the property name, so only title.margin-top is renamed here;
        // other title dimensions keep their keys.
        if (elementName.equals("title") && key.split(Pattern.quote("."))[1].equals("margin-top")) {
            Log.w("This property is deprecated, use header.padding-top instead");
            key = CoreProperty.HEADER_PADDING_TOP;
        }

        configuration.setDimension(key, value);
    }

    private static void parseInsetsAndPaddings(String elementName, String key, String value) {
        // The four values must be separated by exactly one space. A doubled space leaves an empty
        // part, which either changes the count or makes parseInt throw NumberFormatException.
        String[] insetsValues = value.split(" ");
        if (insetsValues.length == 4) {
            configuration.setInsets(key,
                    Integer.parseInt(insetsValues[0]),
                    Integer.parseInt(insetsValues[1]),
                    Integer.parseInt(insetsValues[2]),
                    Integer.parseInt(insetsValues[3]));
        } else {
            throw new RuntimeException(String.format("Insets for %s cannot be parsed", elementName));
        }
    }

    /**
     * value is a JsonElement passed as Object and cast back here. GsonHelper.isTextual decides
     * between the ratio-string form and the plain-number form.
     */
    private static void parseAspectRatio(String elementName, String key, Object value) {
        JsonElement element = (JsonElement) value;
        if (GsonHelper.isTextual(element)) {
            String aspectRatioValue = element.getAsString();
            String[] rectangleValues = aspectRatioValue.split(":");
            if (rectangleValues.length == 2) {
                // Float division: "3:2" stores 1.5, and a second part of 0 gives Infinity or NaN
                // instead of throwing.
                configuration.setAspectRatio(key, Float.parseFloat(rectangleValues[0]) / Float.parseFloat(rectangleValues[1]));
            } else {
                throw new RuntimeException(String.format("Aspect ratio for %s cannot be parsed", elementName));
            }
        } else {
            configuration.setAspectRatio(key, (float) element.getAsDouble());
        }
    }

    private static void parseAnimationStyle(String key, String animationStyleString) {
        // 0 = none, 1 = scale (default), 2 = fade, 3 = fade and scale
        int animationStyle = 1;

        switch (animationStyleString) {
            case "none":
                animationStyle = 0;
                break;
            case "scale":
                animationStyle = 1;
                break;
            case "fade":
                animationStyle = 2;
                break;
            case "fade-and-scale":
                animationStyle = 3;
                break;
            // An unknown word keeps the default of 1 instead of failing the parse.
            default:
                break;
        }

        configuration.setAnimationStyle(key, animationStyle);
    }

    private static void parseTextStyle(JsonObject config, String textStyleKey, String textStyleName) {
        // textStyleName must name an entry in text-styles, and that entry must contain font and
        // font-size.
        JsonObject textStyle = config.getAsJsonObject("text-styles").getAsJsonObject(textStyleName);

        String textStyleFont = textStyle.get("font").getAsString();
        float textStyleFontSize = (float) textStyle.get("font-size").getAsDouble();
        // Without font-color the color stays 0, which is fully transparent as an Android ARGB int.
        // Stroke size, color and offsets likewise default to 0.
        int textStyleFontColor = 0x00000000;
        if (!GsonHelper.isNull(textStyle.get("font-color"))) {
            textStyleFontColor = Color.parseColor(textStyle.get("font-color").getAsString().replace("0x", "#"));
        }
        int textStyleStrokeSize = GsonHelper.optInt(textStyle, "stroke-size", 0);

        int textStyleStrokeColor = 0;
        if (!GsonHelper.isNull(textStyle.get("stroke-color"))) {
            textStyleStrokeColor = Color.parseColor(textStyle.get("stroke-color").getAsString().replace("0x", "#"));
        }

        int textStyleStrokeOffsetX = GsonHelper.optInt(textStyle, "stroke-offset-x", 0);
        int textStyleStrokeOffsetY = GsonHelper.optInt(textStyle, "stroke-offset-y", 0);

        // A font name that contains a dot, such as a file name ending in .ttf, is passed on as a
        // path for Configuration to load. A plain family name goes through Typeface.create, which
        // returns the default typeface for a family it does not know.
        if (textStyleFont.lastIndexOf(".") != -1) {
            configuration.setTextStyle(textStyleKey, textStyleFont, textStyleFontSize,
                    textStyleFontColor, textStyleStrokeColor, textStyleStrokeSize, textStyleStrokeOffsetX, textStyleStrokeOffsetY);
        } else {
            configuration.setTextStyle(textStyleKey, Typeface.create(textStyleFont, Typeface.NORMAL), textStyleFontSize,
                    textStyleFontColor, textStyleStrokeColor, textStyleStrokeSize, textStyleStrokeOffsetX, textStyleStrokeOffsetY);
        }
    }
}
