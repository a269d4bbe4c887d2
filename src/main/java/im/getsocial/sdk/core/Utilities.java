package im.getsocial.sdk.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.TypedValue;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import im.getsocial.sdk.core.configuration.TextStyle;
import im.getsocial.sdk.core.provider.ImageContract;
import im.getsocial.sdk.core.strings.LanguageStrings;
import im.getsocial.sdk.core.strings.Localisation;
import im.getsocial.sdk.core.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * Static helpers shared by the SDK: streams, hashing, bitmaps, fonts, text styles and JSON maps.
 */
public class Utilities {
    private static final String TAG = "Utilities";
    private static final int BUFFER_SIZE = 8192;

    /**
     * Reads to the end of the stream without closing it; the caller still owns it.
     */
    public static byte[] readStream(InputStream inputStream) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[BUFFER_SIZE];
        int read;
        while ((read = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, read);
        }
        return outputStream.toByteArray();
    }

    /**
     * Writes the UTF-8 bytes of the string in chunks of bufferSize.
     */
    public static void writeStream(OutputStream outputStream, String data, int bufferSize) throws IOException {
        // Example: 10 bytes with bufferSize 4 are written as 4, 4 and 2. A bufferSize of 0 or less
        // never advances, so the loop never ends on non-empty data.
        byte[] bytes = data.getBytes("UTF-8");
        for (int offset = 0; offset < bytes.length; offset += bufferSize) {
            outputStream.write(bytes, offset, Math.min(bufferSize, bytes.length - offset));
        }
        // The stream is flushed but left open.
        outputStream.flush();
    }

    public static void writeStream(OutputStream outputStream, byte[] data) throws IOException {
        outputStream.write(data);
        outputStream.flush();
    }

    /**
     * Lowercase hex SHA-1 of the UTF-8 bytes of the text.
     */
    public static String sha1(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            byte[] hash = digest.digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                // Masking keeps negative bytes as two digits, so -1 becomes ff.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Short text for the time between then and now, both in milliseconds, from the Timestamp texts
     * of the current language: just now under 5 seconds, then seconds, minutes, hours, yesterday
     * for the second day, days, and weeks from the seventh day on.
     */
    public static String getRelativeTime(long then, long now) {
        LanguageStrings strings = Localisation.getLanguageStrings();
        // The time is floored to whole seconds. A then later than now gives a negative count,
        // which reads as just now.
        double seconds = Math.floor((now - then) / 1000.0);
        if (seconds < 5) {
            return strings.TimestampJustNow;
        }
        if (seconds < 60) {
            // The value is a double, so every format text must use a floating-point conversion, or
            // formatting throws.
            return String.format(strings.TimestampSeconds, seconds);
        }
        double minutes = Math.floor(seconds / 60);
        if (minutes < 60) {
            return String.format(strings.TimestampMinutes, minutes);
        }
        double hours = Math.floor(minutes / 60);
        if (hours < 24) {
            return String.format(strings.TimestampHours, hours);
        }
        double days = Math.floor(hours / 24);
        // Example: 30 hours floor to 1 day, which reads as yesterday; 48 hours make 2 days.
        if (days < 2) {
            return strings.TimestampYesterday;
        }
        if (days < 7) {
            return String.format(strings.TimestampDays, days);
        }
        // Example: 20 days give 2 weeks.
        return String.format(strings.TimestampWeeks, Math.floor(days / 7));
    }

    /**
     * Stores the bitmap in the shared images so other apps can read it; null if that fails.
     */
    public static Uri getUriForBitmap(Context context, Bitmap bitmap) {
        // insertImage returns null when the image cannot be stored.
        String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, ImageContract.SMART_INVITE_IMAGE_NAME, null);
        return uri == null ? null : Uri.parse(uri);
    }

    /**
     * Decodes the file at no less than width x height where possible; crop cuts the middle to
     * exactly that size, otherwise the image keeps its aspect ratio.
     */
    public static Bitmap getBitmapFromPath(String path, int width, int height, boolean crop) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Only the bounds are read here; no pixels are decoded.
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Example: a 4000x3000 file for 900x600 stops at a sample size of 4, giving 1000x750,
        // because 8 would make it 500 wide.
        while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null || !crop) {
            return bitmap;
        }
        // The decoded bitmap is recycled, so only the returned one may be used.
        return ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }

    /**
     * A width and height above zero scale the decoded image to that size; -1 keeps its own.
     */
    public static Bitmap getBitmapFromStream(InputStream inputStream, int width, int height) {
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        try {
            // The stream is closed here even when decoding failed.
            inputStream.close();
        } catch (IOException e) {
            Log.w(TAG, e.getMessage());
        }
        if (bitmap != null && width > 0 && height > 0) {
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        return bitmap;
    }

    public static int getBitmapSize(Bitmap bitmap) {
        // The byte count of the pixel rows, not of any compressed file.
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    /**
     * An absolute path is read from the file system, anything else from the app's assets under
     * basePath (none when null); null when the file cannot be opened.
     */
    public static InputStream getFileInputStream(String path, String basePath) {
        try {
            // Only a leading slash marks an absolute path.
            if (path.startsWith("/")) {
                return new FileInputStream(path);
            }
            // basePath is put in front exactly as given, so it must end with its own separator.
            return GetSocial.getApplicationContext().getAssets().open((basePath == null ? "" : basePath) + path);
        } catch (IOException e) {
            Log.d(TAG, "Could not open " + path);
            return null;
        }
    }

    /**
     * Fonts load only from files, so the stream is copied to the cache directory first.
     */
    public static Typeface getTypefaceFromStream(InputStream inputStream) {
        try {
            File file = File.createTempFile("font", null, GetSocial.getApplicationContext().getCacheDir());
            FileOutputStream outputStream = new FileOutputStream(file);
            try {
                writeStream(outputStream, readStream(inputStream));
            } finally {
                outputStream.close();
                // Both streams are closed even if the copy fails, so this method owns the input
                // stream.
                inputStream.close();
            }
            Typeface typeface = Typeface.createFromFile(file);
            file.delete();
            return typeface;
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, e, e.getMessage());
            return null;
        }
    }

    public static String urlEncode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    public static void setTextStyle(TextView textView, TextStyle textStyle) {
        textView.setTypeface(textStyle.getTypeface());
        // Style sizes are already in pixels, so the view does not scale them again.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textStyle.getTextSizeInPixels());
        textView.setTextColor(textStyle.getTextColor());
        // The stroke settings are applied as a text shadow layer.
        textView.setShadowLayer(textStyle.getStrokeSize(), textStyle.getStrokeXOffset(), textStyle.getStrokeYOffset(), textStyle.getStrokeColor());
    }

    public static String encodeBitmapToBase64(Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(format, quality, outputStream);
        // NO_WRAP keeps the text on one line, since callers put it inside JSON strings.
        return Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Text values are taken as they are; any other value as its JSON text.
     */
    public static Map<String, String> jsonObjectToMap(JsonObject jsonObject) {
        Map<String, String> map = new HashMap<>();
        for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
            JsonElement value = entry.getValue();
            // Example: {"a": 1, "b": [1]} gives "1" and "[1]". A JSON null is not a primitive, so
            // it becomes the text null.
            map.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
        return map;
    }

    public static JsonObject mapToJsonObject(Map<String, String> map) {
        JsonObject jsonObject = new JsonObject();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // A null value becomes JSON null.
            jsonObject.addProperty(entry.getKey(), entry.getValue());
        }
        return jsonObject;
    }

    public static boolean isStringNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /**
     * Density-independent pixels to pixels for the context's screen.
     */
    public static float convertToPixels(Context context, float dp) {
        // Example: 8 dp at a density of 2 gives 16 pixels.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
