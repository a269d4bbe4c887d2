/*
 * Stores UI settings under dotted keys such as "button.bg-color" and turns them into Android
 * colors, drawables, bitmaps, text styles, insets and pixel sizes. Writes are staged between
 * beginTransaction() and endTransaction(). The commit copies them into the live map and binds each
 * dimension, text style and inset to the base design in force at that moment. Reads go through
 * get(), which loads default.json the first time nothing is live. Settings come from a URL,
 * downloaded asynchronously, or from a local file, and JsonConfigurationParser turns the JSON into
 * values. Scaler converts design-space values to device pixels from the window recorded by
 * adjustToActivity(), so that call must come before any scaling.
 */
package im.getsocial.sdk.core.configuration;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.view.View;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.observers.OperationObserver;
import im.getsocial.sdk.core.operation.OperationBase;
import im.getsocial.sdk.core.operation.OperationHandler;
import im.getsocial.sdk.core.operations.GetExternalResource;
import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.util.GsonHelper;
import im.getsocial.sdk.core.util.Log;
import im.getsocial.sdk.core.util.UiUtil;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class Configuration {

    private static final String NOTIFICATION_ICON_ID = "notification-icon-id";
    private static final String BASE_DESIGN = "base-design";
    private static final String ASSETS_BASE_PATH = "assets-base-path";
    /**
     * Staged writes. Non-null exactly while a transaction is open, which set() requires and
     * beginTransaction() forbids.
     */
    private Map<String, Object> transactionStorage;
    /**
     * Decoded bitmaps keyed by configuration key. Entries are weighed in kilobytes to match the
     * limit set in initCache().
     */
    private LruCache<String, Bitmap> memoryCache;
    /**
     * Committed values read by get(). Null means nothing is loaded yet, and get() then falls back
     * to the defaults.
     */
    private Map<String, Object> storage;
    private boolean inputTextSuggestionsEnabled;

    /**
     * The cache must exist from construction on, because clearConfiguration() evicts it
     * unconditionally.
     */
    public Configuration() {
        inputTextSuggestionsEnabled = true;
        initCache();
    }

    /**
     * A valid URL is fetched asynchronously and applied later on success, so the current settings
     * stay in effect until the download parses. Any other name is read synchronously as a local
     * file, and a missing or unparsable file throws RuntimeException.
     */
    public void setConfiguration(String fileName) {

        if (URLUtil.isValidUrl(fileName)) {

            // Held in a final local so the anonymous observer below can report which source it was
            // handling.
            final String configurationFilename = new String(fileName);

            GetExternalResource getExternalResource = new GetExternalResource(Communication.Method.GET, configurationFilename, null);
            getExternalResource.setObserver(new OperationObserver(false) {
                @Override
                protected void onSuccess(OperationBase operation) {
                    UiUtil.toast(GetSocial.getController().getActivity(), "UI configuration loaded", Toast.LENGTH_SHORT);
                    Log.d("Configuration successfully loaded from " + configurationFilename);
                    byte[] responseBody = ((GetExternalResource) operation).getResponseBody();
                    try {
                        // new String(byte[]) decodes the body with the platform default charset. A
                        // GsonHelper failure here happens before clearConfiguration(), so the old
                        // settings survive it.
                        JsonObject downloadedConfiguration = GsonHelper.parse(new String(responseBody)).getAsJsonObject();
                        // From here on storage is null. If JsonConfigurationParser throws, the
                        // next get() reloads default.json rather than keeping the old values.
                        clearConfiguration();
                        JsonConfigurationParser.parse(downloadedConfiguration);
                        Log.d("Configuration successfully parsed");
                    } catch (ParsingException e) {
                        UiUtil.toast(GetSocial.getController().getActivity(), "Failed to parse UI configuration", Toast.LENGTH_SHORT);
                        Log.w("Failed to parse UI configuration, file = %s", configurationFilename);
                    }
                }

                @Override
                protected void onFailure(OperationBase operation) {
                    UiUtil.toast(GetSocial.getController().getActivity(), "Failed to load UI configuration", Toast.LENGTH_SHORT);
                    Log.w("Failed to load UI configuration, file = %s", configurationFilename);
                }
            });
            OperationHandler.getInstance().sendOperation(getExternalResource);
        } else {
            InputStream configurationInputStream = Utilities.getFileInputStream(fileName, "");
            if (configurationInputStream != null) {
                JsonObject configuration = GsonHelper.parseInputStreamToJsonObject(configurationInputStream);
                // The old configuration has not been cleared yet, so throwing here leaves it
                // intact.
                if (configuration == null) {
                    throw new RuntimeException(String.format("loading configuration file failed, file = %s", fileName));
                }
                clearConfiguration();
                JsonConfigurationParser.parse(configuration);
            } else {
                throw new RuntimeException(String.format("loading configuration file failed, file = %s", fileName));
            }
        }
    }

    /**
     * Resets to default.json. If that file is absent, storage stays null and get() later
     * substitutes an empty map.
     */
    public void clear() {
        clearConfiguration();
        applyDefaultConfiguration();
    }

    /**
     * A missing default.json is skipped silently, but one that exists and fails to parse throws.
     */
    private void applyDefaultConfiguration() {
        InputStream configurationInputStream = Utilities.getFileInputStream("default.json", null);
        if (configurationInputStream != null) {
            JsonObject configuration = GsonHelper.parseInputStreamToJsonObject(configurationInputStream);

            if (configuration == null) {
                throw new RuntimeException("Failed to load default GetSocial UI configuration");
            }

            JsonConfigurationParser.parse(configuration);
        }
    }

    /**
     * Transactions do not nest. A second begin without an end throws.
     */
    public void beginTransaction() {
        if (transactionStorage != null) {
            throw new IllegalStateException("beginTransaction() was called while in a transaction");
        }

        transactionStorage = new HashMap<>();
    }

    public void endTransaction() {
        if (transactionStorage == null) {
            throw new IllegalStateException("endTransaction() was called while not in a transaction");
        }

        // On the first commit, defaults are loaded before the staged values are copied in, so
        // staged keys overwrite default ones. The open transaction is set aside meanwhile, so any
        // beginTransaction() reached while loading defaults does not throw, and it is restored
        // afterwards.
        if (storage == null) {
            storage = new HashMap<>();
            Map<String, Object> backup = transactionStorage;
            transactionStorage = null;
            applyDefaultConfiguration();
            transactionStorage = backup;
        }

        // A base design staged in this transaction takes precedence over the committed one.
        // Without either, the staged values cannot be bound and the commit is refused.
        BaseDesign currentBaseDesign = (BaseDesign) transactionStorage.get(BASE_DESIGN);
        if (currentBaseDesign == null) {
            currentBaseDesign = (BaseDesign) storage.get(BASE_DESIGN);
            if (currentBaseDesign == null) {
                throw new IllegalStateException("endTransaction() was called without a prior call to setBaseDesign");
            }
        }

        // Only values staged in this transaction get the current base design. Values committed
        // earlier keep the design they were bound to.
        for (String key : transactionStorage.keySet()) {
            Object object = transactionStorage.get(key);
            if (object instanceof Dimension) {

                Dimension dimension = (Dimension) object;

                dimension.baseDesign = currentBaseDesign;

                // Scale window relative dimensions
                final String WIDTH_KEY = "window.width";
                final String HEIGHT_KEY = "window.height";
                boolean isWindowDimension = key.equals(WIDTH_KEY) || key.equals(HEIGHT_KEY);
                // Window width and height values from 0 to 1 inclusive are read as fractions of
                // the base design. For example, window.width 0.5 with base width 640 becomes 320
                // design units. Values above 1 are kept as design units, and an exact 1 means the
                // full size.
                if (isWindowDimension && dimension.value >= 0 && dimension.value <= 1) {
                    if (key.equals(WIDTH_KEY)) {
                        dimension.value = dimension.value * currentBaseDesign.width;
                    } else {
                        dimension.value = dimension.value * currentBaseDesign.height;
                    }
                }
            } else if (object instanceof TextStyle) {
                TextStyle textStyle = (TextStyle) object;
                textStyle.setBaseDesign(currentBaseDesign);
            } else if (object instanceof Insets) {
                Insets insets = ((Insets) object);
                insets.baseDesign = currentBaseDesign;
                // Only the text-insets suffix marks insets as padding, which makes getInsets()
                // scale them by the base design instead of the resizable-image factor.
                insets.isPadding = isPaddings(key);
            }
            // Overwrites any committed value with the same key. Within one transaction, the last
            // set() for a key wins.
            storage.put(key, object);
        }

        transactionStorage = null;
    }

    /**
     * The cached bitmaps are keyed by configuration key, so they are evicted with the maps.
     * Otherwise images from the old configuration would be served for the new one.
     */
    final void clearConfiguration() {
        storage = null;
        transactionStorage = null;
        memoryCache.evictAll();
        System.gc();
    }

    /**
     * True after the first commit or after any get(), since get() always leaves storage non-null.
     */
    public boolean isInitialized() {
        return storage != null;
    }

    /**
     * Returns the part after the only dot, e.g. "header.bg-color" gives "bg-color". Keys with no
     * dot or several dots give "", which matches none of the suffix checks below. Pattern.quote is
     * needed because split takes a regex, and a bare "." would match every character.
     */
    protected String getElementSuffix(String key) {

        String keyTokens[] = key.split(Pattern.quote("."));

        if (keyTokens.length != 2) {
            return "";
        }

        return keyTokens[1];
    }

    /**
     * Only the suffix decides the type, so "header.height" and "footer.height" are both dimensions
     * whatever the element is.
     */
    protected boolean isDimension(String key) {
        String elementSuffix = getElementSuffix(key);
        return elementSuffix.equals("height")
                || elementSuffix.equals("width")
                || elementSuffix.equals("margin-top")
                || elementSuffix.equals("margin-bottom")
                || elementSuffix.equals("margin-left")
                || elementSuffix.equals("margin-right")
                || elementSuffix.equals("padding-top")
                || elementSuffix.equals("padding-bottom")
                || elementSuffix.equals("text-y-offset-normal")
                || elementSuffix.equals("text-y-offset-pressed")
                || elementSuffix.equals("radius")
                || elementSuffix.equals("border-radius")
                || elementSuffix.equals("border-size");
    }

    protected boolean isColor(String key) {
        String elementSuffix = getElementSuffix(key);
        return elementSuffix.equals("bg-color")
                || elementSuffix.equals("tint-color")
                || elementSuffix.equals("bar-color")
                || elementSuffix.equals("hint-color")
                || elementSuffix.equals("border-color")
                || elementSuffix.equals("bg-color-normal")
                || elementSuffix.equals("bg-color-pressed")
                || elementSuffix.equals("bg-color-selected")
                || elementSuffix.equals("bg-color-even")
                || elementSuffix.equals("bg-color-odd")
                || elementSuffix.equals("bg-color-read")
                || elementSuffix.equals("bg-color-unread");
    }

    protected boolean isDrawable(String key) {
        String elementSuffix = getElementSuffix(key);
        return elementSuffix.equals("bg-image")
                || elementSuffix.equals("bg-image-normal")
                || elementSuffix.equals("bg-image-selected")
                || elementSuffix.equals("bg-image-pressed")
                || elementSuffix.equals("default-image")
                || elementSuffix.equals("overlay-image");
    }

    protected boolean isAnimationStyle(String key) {
        String elementSuffix = getElementSuffix(key);
        return elementSuffix.equals("animation-style");
    }

    protected boolean isTextStyle(String key) {
        String elementSuffix = getElementSuffix(key);
        return elementSuffix.equals("text-style")
                || elementSuffix.equals("text-style-normal")
                || elementSuffix.equals("text-style-selected");
    }

    protected boolean isAspectRatio(String key) {
        String elementSuffix = getElementSuffix(key);
        return elementSuffix.equals("aspect-ratio");
    }

    /**
     * text-insets is listed both here and in isPaddings(): it is stored as insets and then flagged
     * as padding at commit.
     */
    protected boolean isInsets(String key) {
        String elementSuffix = getElementSuffix(key);
        return elementSuffix.equals("bg-image-insets")
                || elementSuffix.equals("bg-image-normal-insets")
                || elementSuffix.equals("bg-image-pressed-insets")
                || elementSuffix.equals("text-insets");
    }

    protected boolean isPaddings(String key) {
        String elementSuffix = getElementSuffix(key);
        return elementSuffix.equals("text-insets");
    }

    /**
     * Staged values are not visible through get() until endTransaction() commits them.
     */
    public void set(String key, Object object) {
        if (transactionStorage == null) {
            throw new IllegalStateException("Can not modify configuration outside of a transaction, call beginTransaction() first");
        }

        transactionStorage.put(key, object);
    }

    /**
     * Lazily loads defaults on first read. If that leaves nothing committed, an empty map is
     * installed so later misses return null instead of reloading default.json on every call.
     */
    public Object get(String key) {
        if (storage == null) {
            clear();
            if (storage == null) {
                storage = new HashMap<>();
            }
        }

        return storage.get(key);
    }

    /**
     * The PPI is converted by the BaseDesign constructor, and the design takes effect for values
     * committed with or after it.
     */
    public void setBaseDesign(int baseDesignWidth, int baseDesignHeight, int baseDesignPPI, String baseDesignScaleMode) {
        BaseDesign baseDesign = new BaseDesign(baseDesignWidth, baseDesignHeight, baseDesignPPI, baseDesignScaleMode);
        set(BASE_DESIGN, baseDesign);
    }

    private BaseDesign getBaseDesign() {
        return (BaseDesign) get(BASE_DESIGN);
    }

    /**
     * These getters require a committed base design. getBaseDesign() returns null when none has
     * been set.
     */
    public int getBaseDesignWidth() {
        return getBaseDesign().width;
    }

    public int getBaseDesignHeight() {
        return getBaseDesign().height;
    }

    public int getBaseDesignPPI() {
        return getBaseDesign().ppi;
    }

    public String getBaseDesignScaleMode() {
        return getBaseDesign().scaleMode;
    }

    public void setNotificationIconIdentifier(String notificationIconId) {
        set(NOTIFICATION_ICON_ID, notificationIconId);
    }

    public String getNotificationIconIdentifier() {
        Object notificationId = get(NOTIFICATION_ICON_ID);
        if (notificationId == null) {
            return null;
        }
        return (String) notificationId;
    }

    public void setAnimationStyle(String key, int animationStyle) {
        set(key, animationStyle);
    }

    /**
     * An unset key yields style 1. A stored value that is not an Integer fails the cast.
     */
    public int getAnimationStyle(String key) {
        Object animationStyleId = get(key);
        if (animationStyleId == null) {
            return 1;
        }

        return (Integer) animationStyleId;
    }

    public void setDimension(String key, float value) {
        set(key, new Dimension(value));
    }

    /**
     * An unset key yields 0 pixels. Otherwise the value is scaled with the base design bound at
     * commit and rounded up.
     */
    public int getDimension(String key) {
        Dimension dimension = (Dimension) get(key);
        if (dimension == null) {
            return 0;
        }

        return Scaler.scale(dimension);
    }

    /**
     * Trims the path and ensures a trailing slash, so " img " becomes "img/" and file names can be
     * appended directly. A blank path stays empty.
     */
    public void setBasePath(String path) {
        String formatted = path.trim();
        if (!formatted.isEmpty() && !formatted.endsWith("/")) {
            formatted += "/";
        }
        set(ASSETS_BASE_PATH, formatted);
    }

    public void setColor(String key, int color) {
        set(key, color);
    }

    public void setImagePath(String key, String imagePath) {
        set(key, imagePath);
    }

    /**
     * A missing or non-Integer value gives 0, which as an ARGB color is fully transparent.
     */
    public int getColor(String key) {
        Object color = get(key);
        if (color != null && color instanceof Integer) {
            return (Integer) color;
        }
        return 0;
    }

    public Drawable getDrawable(String key) {
        return getDrawable(key, -1, -1);
    }

    public Drawable getDrawable(String key, int desiredWidth, int desiredHeight) {

        Object drawable = get(key);
        // An Integer entry is a color, and anything else is resolved as an image. getBitmap()
        // falls back to a transparent pixel rather than null.
        if (drawable instanceof Integer) {
            return new ColorDrawable((Integer) drawable);
        } else {
            Bitmap img = getBitmap(key, desiredWidth, desiredHeight);
            if (img != null) {
                return new BitmapDrawable(GetSocial.getApplicationContext().getResources(), img);
            }
            return new ColorDrawable(Color.TRANSPARENT);
        }
    }

    /**
     * Both the limit and sizeOf() are in kilobytes. For example, a 64 MB heap gives 65536 KB / 8 =
     * 8192 KB of bitmaps.
     */
    private void initCache() {
        // Set max cache size to 1/8 of available memory
        final int maxCacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024) / 8;
        memoryCache = new LruCache<String, Bitmap>(maxCacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return Utilities.getBitmapSize(bitmap) / 1024;
            }
        };
    }

    public Bitmap getBitmap(String key) {
        return getBitmap(key, -1, -1);
    }

    /**
     * The cache is keyed by configuration key only, so the size requested on the first successful
     * load is what later calls receive, whatever size they ask for. Failed loads are not cached
     * and return a 1x1 transparent bitmap, so each later call tries again.
     */
    public Bitmap getBitmap(String key, int requestedWidth, int requestedHeight) {
        Bitmap image = memoryCache.get(key);

        if (image == null) {
            Object object = get(key);
            InputStream fileInputStream;

            // Lookup order: a ResourceId is decoded from the activity's resources. A String is
            // read as a path under the assets base path. Anything else, including a missing key,
            // is tried as a file named after the key plus ".png".
            if (object instanceof ResourceId) {
                image = BitmapFactory.decodeResource(GetSocial.getController().getActivity().getResources(), ((ResourceId) object).resourceId);
            } else if (object instanceof String) {
                fileInputStream = Utilities.getFileInputStream((String) object, (String) get(ASSETS_BASE_PATH));
                if (fileInputStream != null) {
                    image = Utilities.getBitmapFromStream(fileInputStream, requestedWidth, requestedHeight);
                }
            } else {
                fileInputStream = Utilities.getFileInputStream(key + ".png", null);
                if (fileInputStream != null) {
                    image = Utilities.getBitmapFromStream(fileInputStream, requestedWidth, requestedHeight);
                }
            }

            if (image != null) {
                memoryCache.put(key, image);
            }

            if (image == null) {
                image = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                image.setPixel(0, 0, Color.TRANSPARENT);
            }
        }

        return image;
    }

    public void setTextStyle(String key, Typeface typeface, float fontSize, int color) {
        setTextStyle(key, typeface, fontSize, color, Color.TRANSPARENT, 0, 0, 0);
    }

    public void setTextStyle(
            String key, Typeface typeface, float fontSize, int color,
            int shadowColor, float shadowDx, float shadowDy, float shadowRadius) {
        TextStyle textStyle = new TextStyle(typeface, fontSize, color, shadowColor, shadowDx, shadowDy, shadowRadius);
        set(key, textStyle);
    }

    public void setTextStyle(String key, String path, float fontSize, int color) {
        setTextStyle(key, path, fontSize, color, Color.TRANSPARENT, 0, 0, 0);
    }

    public void setTextStyle(
            String key, String fontPath, float fontSize, int color,
            int shadowColor, float shadowDx, float shadowDy, float shadowRadius) {
        TextStyle textStyle = new TextStyle(fontPath, fontSize, color, shadowColor, shadowDx, shadowDy, shadowRadius);
        set(key, textStyle);
    }

    public TextStyle getTextStyle(String key) {
        return (TextStyle) get(key);
    }

    /**
     * Returns null when the font file cannot be opened under the assets base path.
     */
    protected Typeface getTypeface(String fontPath) {
        String basePath = (String) get(ASSETS_BASE_PATH);
        InputStream fileInputStream = Utilities.getFileInputStream(fontPath, basePath);
        if (fileInputStream != null) {
            return Utilities.getTypefaceFromStream(fileInputStream);
        } else {
            return null;
        }
    }

    public void setAspectRatio(String key, float value) {
        set(key, value);
    }

    /**
     * An unset key gives a ratio of 1.
     */
    public float getAspectRatio(String key) {
        Object aspectRatio = get(key);
        if (aspectRatio == null) {
            return 1;
        }

        return (Float) aspectRatio;
    }

    /**
     * Parameters arrive as top, right, bottom, left but Rect takes left, top, right, bottom, hence
     * the reordering.
     */
    public void setInsets(String key, int top, int right, int bottom, int left) {
        set(key, new Insets(new Rect(left, top, right, bottom)));
    }

    /**
     * Padding insets are scaled like dimensions, using the base design bound at commit. Image
     * insets use the resizable-image factor, which ignores the stored design. A missing key gives
     * an all-zero Rect.
     */
    public Rect getInsets(String key) {
        Insets insets = ((Insets) get(key));
        Rect rect;
        if (insets != null) {
            if (insets.isPadding) {
                int left = scaleDimension(new Dimension(insets.value.left, insets.baseDesign));
                int top = scaleDimension(new Dimension(insets.value.top, insets.baseDesign));
                int right = scaleDimension(new Dimension(insets.value.right, insets.baseDesign));
                int bottom = scaleDimension(new Dimension(insets.value.bottom, insets.baseDesign));
                rect = new Rect(left, top, right, bottom);
            } else {
                int left = scaleResizableImageHardcodedValue(insets.value.left);
                int top = scaleResizableImageHardcodedValue(insets.value.top);
                int right = scaleResizableImageHardcodedValue(insets.value.right);
                int bottom = scaleResizableImageHardcodedValue(insets.value.bottom);
                rect = new Rect(left, top, right, bottom);
            }
        } else {
            rect = new Rect(0, 0, 0, 0);
        }
        return rect;
    }

    protected float scaleTextSize(Dimension dimension) {
        return Scaler.scaleTextSize(dimension);
    }

    protected int scaleDimension(Dimension dimension) {
        return Scaler.scale(dimension);
    }

    public int scaleHardcodedValue(final float value) {
        return Scaler.scaleHardcodedValue(value);
    }

    public int scaleResizableImageHardcodedValue(float value) {
        return Scaler.scaleResizableImageHardcodedValue(value);
    }

    /**
     * Keeps static window state set by adjustToActivity(). Every scale factor reads decorView, so
     * scaling before that call has no view to measure.
     */
    static class Scaler {

        private static final int DEFAULT_CONFIGURATION_BASE_HEIGHT_PORTRAIT = 640;
        private static final int DEFAULT_CONFIGURATION_BASE_HEIGHT_LANDSCAPE = 480;
        private static final int DEFAULT_CONFIGURATION_BASE_WIDTH_PORTRAIT = 320;
        private static final int DEFAULT_CONFIGURATION_BASE_WIDTH_LANDSCAPE = 640;
        private static final int LARGEST_SUPPORTED_HEIGHT = 2560;
        private static final int LARGEST_SUPPORTED_WIDTH = 1280;
        private static final int LARGEST_SUPPORTED_PPI = 640;
        private static final int DEFAULT_CONFIGURATION_BASE_PPI = 160;
        private static final int LARGEST_SUPPORTED_SCREEN_MULTIPLIER = 4;

        private static View decorView;
        private static int availablePPI;

        private Scaler() {
            // Do nothing
        }

        /**
         * Records the decor view for size queries and the screen density for PPI-based scaling.
         */
        private static void adjustToActivity(Activity activity) {

            DisplayMetrics displayMetrics = activity.getResources()
                    .getDisplayMetrics();
            decorView = activity.getWindow().getDecorView();
            availablePPI = displayMetrics.densityDpi;
        }

        /**
         * Rounds up, so any positive value gets at least one pixel. For example, a 320x640 design
         * on a screen with 720x1232 effective pixels gives min(2.25, 1.925) = 1.925, and 10
         * becomes ceil(19.25) = 20.
         */
        private static int scale(Dimension dimension) {
            return (int) Math.ceil(getScaleFactor(dimension.baseDesign.scaleMode,
                    dimension.baseDesign.width,
                    dimension.baseDesign.height,
                    dimension.baseDesign.ppi) * dimension.value);
        }

        /**
         * Values without a base design are scaled against a default 320x640 portrait or 640x480
         * landscape design, chosen by the orientation of the current base design.
         */
        private static int scaleHardcodedValue(final float value) {
            float scaleFactor;
            if (isCurrentBaseDesignPortrait()) {
                scaleFactor = getDefaultConfigurationScaleFactorPortrait();
            } else {
                scaleFactor = getDefaultConfigurationScaleFactorLandscape();
            }

            return (int) Math.ceil(scaleFactor * value);
        }

        /**
         * The reference design is the largest supported size, so the factor is usually below 1.
         * For example, on a 720x2500 effective screen in portrait, min(720/1280, 2500/2560) =
         * 0.5625, and 20 becomes ceil(11.25) = 12.
         */
        private static int scaleResizableImageHardcodedValue(float value) {
            float scaleFactor;
            if (isCurrentBaseDesignPortrait()) {
                scaleFactor = getResizableImageScaleFactorPortrait();
            } else {
                scaleFactor = getResizableImageScaleFactorLandscape();
            }

            return (int) Math.ceil(scaleFactor * value);
        }


        /**
         * Not rounded, since text sizes are floats. In PPI mode the scale factor
         * availablePPI/designPPI and the font factor designPPI/availablePPI cancel, so the result
         * equals the raw value.
         */
        private static float scaleTextSize(Dimension dimension) {
            float scaleFactor = getScaleFactor(dimension.baseDesign.scaleMode,
                    dimension.baseDesign.width,
                    dimension.baseDesign.height,
                    dimension.baseDesign.ppi);

            float fontScaleFactor = getFontScaleFactor(dimension.baseDesign.ppi);
            return scaleFactor * dimension.value * fontScaleFactor;
        }

        private static float getDefaultConfigurationScaleFactorPortrait() {
            return getScaleFactor("scale-with-screen-size",
                    Scaler.DEFAULT_CONFIGURATION_BASE_WIDTH_PORTRAIT,
                    Scaler.DEFAULT_CONFIGURATION_BASE_HEIGHT_PORTRAIT,
                    Scaler.DEFAULT_CONFIGURATION_BASE_PPI);
        }

        private static float getDefaultConfigurationScaleFactorLandscape() {
            return getScaleFactor("scale-with-screen-size",
                    Scaler.DEFAULT_CONFIGURATION_BASE_WIDTH_LANDSCAPE,
                    Scaler.DEFAULT_CONFIGURATION_BASE_HEIGHT_LANDSCAPE,
                    Scaler.DEFAULT_CONFIGURATION_BASE_PPI);
        }

        private static float getResizableImageScaleFactorPortrait() {
            return getScaleFactor("scale-with-screen-size",
                    Scaler.LARGEST_SUPPORTED_WIDTH,
                    Scaler.LARGEST_SUPPORTED_HEIGHT,
                    Scaler.LARGEST_SUPPORTED_PPI);
        }

        private static float getResizableImageScaleFactorLandscape() {
            return getScaleFactor("scale-with-screen-size",
                    Scaler.LARGEST_SUPPORTED_HEIGHT,
                    Scaler.LARGEST_SUPPORTED_WIDTH,
                    Scaler.LARGEST_SUPPORTED_PPI);
        }

        /**
         * Any mode other than "scale-with-screen-size" uses the density ratio. For example, 480
         * dpi against a design PPI of 160 gives 3. In screen-size mode the smaller axis ratio
         * wins, so the design fits on both axes.
         */
        private static float getScaleFactor(String scalingMode,
                                            int designWidth, int designHeight, float designPPI) {
            if (designWidth <= 0 || designHeight <= 0 || designPPI <= 0) {
                throw new IllegalArgumentException("Design width, design height or ppi values cannot be less than or equal to 0");
            }
            // Both sizes are measured even in PPI mode, which still needs decorView to be set.
            float screenHeight = getEffectiveDecorViewHeight();
            float screenWidth = getEffectiveDecorViewWidth();

            if (scalingMode.equals("scale-with-screen-size")) {
                return Math.min(screenWidth / designWidth, screenHeight / designHeight);
            } else {
                return (float) availablePPI / designPPI;
            }
        }

        private static float getFontScaleFactor(float designPPI) {
            if (designPPI <= 0) {
                throw new IllegalArgumentException("PPI cannot be smaller or equal to 0");
            }

            return designPPI / availablePPI;
        }

        /**
         * No base design counts as portrait, and a square design counts as landscape. Going
         * through get() may load the defaults.
         */
        private static boolean isCurrentBaseDesignPortrait() {
            BaseDesign baseDesign = GetSocial.getConfiguration().getBaseDesign();
            return baseDesign == null || baseDesign.height > baseDesign.width;
        }

        /**
         * In landscape on API 14 and later, the width comes from the display metrics. Otherwise it
         * is the decor view's current width, which reflects its last layout.
         */
        private static float getEffectiveDecorViewWidth() {
            float screenWidth;

            if (decorView.getContext()
                    .getResources()
                    .getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                DisplayMetrics metrics = new DisplayMetrics();
                WindowManager wm = (WindowManager) decorView
                        .getContext()
                        .getSystemService(Context.WINDOW_SERVICE);
                wm.getDefaultDisplay().getMetrics(metrics);

                screenWidth = metrics.widthPixels;
            } else {
                screenWidth = (float) decorView.getWidth();
            }
            return screenWidth;
        }

        /**
         * The platform status_bar_height dimension is subtracted when it exists, or 0 otherwise.
         * For example, a display 1920 pixels high with a 72-pixel status bar gives 1848.
         */
        private static float getEffectiveDecorViewHeight() {
            float screenHeight;
            Resources resources = decorView.getContext().getResources();
            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
            int result = 0;
            if (resourceId > 0) {
                result = resources.getDimensionPixelSize(resourceId);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                DisplayMetrics metrics = new DisplayMetrics();
                WindowManager wm = (WindowManager) decorView
                        .getContext()
                        .getSystemService(Context.WINDOW_SERVICE);
                wm.getDefaultDisplay().getMetrics(metrics);

                screenHeight = metrics.heightPixels - result;
            } else {
                screenHeight = (float) decorView.getHeight() - result;
            }
            return screenHeight;
        }
    }

    /**
     * Must be called with the hosting activity before any dimension, inset or text size is scaled.
     */
    public void adjustToActivity(Activity activity) {
        Scaler.adjustToActivity(activity);
    }

    public void setInputTextSuggestionsEnabled(boolean inputTextSuggestionsEnabled) {
        this.inputTextSuggestionsEnabled = inputTextSuggestionsEnabled;
    }

    public boolean getInputTextSuggestionsEnabled() {
        return inputTextSuggestionsEnabled;
    }

    /**
     * Non-static inner type. A Dimension made with only a value has no base design until
     * endTransaction() binds one, and scaling reads that design.
     */
    public class Dimension {
        private float value;
        private Configuration.BaseDesign baseDesign;

        public Dimension(float value) {
            this.value = value;
        }

        public Dimension(float value, Configuration.BaseDesign baseDesign) {
            this.value = value;
            this.baseDesign = baseDesign;
        }
    }

    /**
     * isPadding and baseDesign are filled in at commit when created through setInsets().
     */
    public class Insets {
        private Rect value;
        private BaseDesign baseDesign;
        private boolean isPadding;

        public Insets(Rect rect) {
            this.value = rect;
        }

        public Insets(Rect rect, BaseDesign baseDesign, boolean isPadding) {
            this.value = rect;
            this.baseDesign = baseDesign;
            this.isPadding = isPadding;
        }
    }

    public class BaseDesign {
        private int width;
        private int height;
        private int ppi;
        private String scaleMode;

        public BaseDesign(int baseDesignWidth, int baseDesignHeight, int baseDesignPPI,
                          String baseDesignScaleMode) {
            this.width = baseDesignWidth;
            this.height = baseDesignHeight;
            // Rescales the given PPI so that 72 maps to 160. For example, Math.round(144 / 72f *
            // 160) = 320.
            this.ppi = Math.round(baseDesignPPI / 72f * 160);
            this.scaleMode = baseDesignScaleMode;
        }
    }

    /**
     * Marks a value as an app resource id, so getBitmap() decodes it from resources instead of
     * opening a file.
     */
    class ResourceId {
        private int resourceId;

        private ResourceId(int resourceId) {
            this.resourceId = resourceId;
        }
    }
}
