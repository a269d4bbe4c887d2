/*
 * Static helpers around one shared Gson instance and JsonParser. They turn strings or streams into
 * JSON trees, rethrowing Gson's parse and type errors as ParsingException, and they read typed
 * values out of elements with a fallback instead of throwing. isNull treats a Java null and
 * JsonNull alike, and every as* reader and type check calls it first. The write side adds values
 * to a JsonObject by their runtime type, and createJsonObjectFromGenericMap relies on it for each
 * map entry.
 */
package im.getsocial.sdk.core.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;

import im.getsocial.sdk.core.resource.ParsingException;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.Map;

public class GsonHelper {
    /**
     * Built with serializeNulls, so objects serialized through getGson write null fields as JSON
     * null instead of leaving them out.
     */
    private static final Gson gson;
    private static final JsonParser gsonParser = new JsonParser();

    static {
        GsonBuilder builder = new GsonBuilder();
        builder.serializeNulls();
        gson = builder.create();
    }

    public static Gson getGson() {
        return gson;
    }

    public static JsonParser getGsonParser() {
        return gsonParser;
    }

    /**
     * Reads the whole stream as text, then parses it as a JSON object. A null stream returns null
     * at once. Any failure while reading or parsing, including text that is not a JSON object, is
     * logged at error level and also returns null rather than throwing, so callers must check for
     * null.
     */
    public static JsonObject parseInputStreamToJsonObject(InputStream inputStream) {
        if (inputStream != null) {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder sb = new StringBuilder();
            try {
                while (true) {
                    String line = bufferedReader.readLine();
                    if (line != null) {
                        sb.append(line).append('\n');
                    } else {
                        // Returning here still runs the finally block, so the reader and the
                        // stream are closed on success as well as on failure.
                        return parseToJsonObject(sb.toString());
                    }
                }
            } catch (Exception e) {
                Log.e(e, e.getMessage());
            } finally {
                try {
                    bufferedReader.close();
                    inputStream.close();
                } catch (Exception e2) {
                    Log.e(e2, e2.getMessage());
                }
            }
        }
        return null;
    }

    public static JsonElement parse(String jsonString) throws ParsingException {
        try {
            return getGsonParser().parse(jsonString);
        } catch (IllegalStateException | JsonSyntaxException e) {
            throw new ParsingException(e);
        }
    }

    /**
     * Valid JSON of the wrong shape also fails: "[1,2]" parses, but getAsJsonObject throws
     * IllegalStateException, which surfaces as ParsingException.
     */
    public static JsonObject parseToJsonObject(String jsonString) throws ParsingException {
        try {
            return getGsonParser().parse(jsonString).getAsJsonObject();
        } catch (IllegalStateException | JsonSyntaxException e) {
            throw new ParsingException(e);
        }
    }

    public static JsonArray parseToJsonArray(String jsonString) throws ParsingException {
        try {
            return getGsonParser().parse(jsonString).getAsJsonArray();
        } catch (IllegalStateException | JsonSyntaxException e) {
            throw new ParsingException(e);
        }
    }

    /**
     * Probes by calling getAsInt and catching any exception. A null element, an object or array,
     * or the string "abc" gives false, while the string "12" gives true because Gson parses it.
     */
    public static boolean canConvertToInt(JsonElement e) {
        try {
            e.getAsInt();
            return true;
        } catch (Exception e2) {
            return false;
        }
    }

    public static boolean canConvertToLong(JsonElement e) {
        try {
            e.getAsLong();
            return true;
        } catch (Exception e2) {
            return false;
        }
    }

    public static boolean isJsonArray(Object object) {
        JsonElement jsonElement = null;
        if (object instanceof JsonElement) {
            jsonElement = (JsonElement) object;
        }
        // Anything that is not a JsonElement leaves jsonElement null, so isNull makes the result
        // false; it is true only for a JsonArray instance.
        return (object == null || isNull(jsonElement) || !(jsonElement instanceof JsonArray)) ? false : true;
    }

    public static boolean isJsonObject(Object object) {
        JsonElement jsonElement = null;
        if (object instanceof JsonElement) {
            jsonElement = (JsonElement) object;
        }
        return (object == null || isNull(jsonElement) || !(jsonElement instanceof JsonObject)) ? false : true;
    }

    public static boolean isTextual(JsonElement element) {
        return !isNull(element) && (element instanceof JsonPrimitive) && element.getAsJsonPrimitive().isString();
    }

    /**
     * Only a real JSON boolean counts: the string "true" or the number 1 yields defaultValue.
     */
    public static boolean asBoolean(JsonElement element, boolean defaultValue) {
        return (isNull(element) || !(element instanceof JsonPrimitive) || !element.getAsJsonPrimitive().isBoolean()) ? defaultValue : element.getAsBoolean();
    }

    /**
     * Looser than asBoolean: any primitive that getAsLong accepts is used, so both 42 and "42"
     * yield 42, while "abc" yields defaultValue.
     */
    public static long asLong(JsonElement element, long defaultValue) {
        return (isNull(element) || !(element instanceof JsonPrimitive) || !canConvertToLong(element)) ? defaultValue : element.getAsLong();
    }

    /**
     * Only JSON strings are returned; a number such as 5 yields defaultValue, not "5".
     */
    public static String asString(JsonElement element, String defaultValue) {
        return (isNull(element) || !(element instanceof JsonPrimitive) || !element.getAsJsonPrimitive().isString()) ? defaultValue : element.getAsString();
    }

    public static JsonObject asJsonObject(JsonElement element, JsonObject defaultValue) {
        return (isNull(element) || !(element instanceof JsonObject)) ? defaultValue : element.getAsJsonObject();
    }

    public static JsonArray asJsonArray(JsonElement element, JsonArray defaultValue) {
        return (isNull(element) || !(element instanceof JsonArray)) ? defaultValue : element.getAsJsonArray();
    }

    /**
     * Requires a JSON number, so "3" yields defaultValue; intValue truncates a fraction, so 3.7
     * yields 3.
     */
    public static int asInt(JsonElement element, int defaultValue) {
        return (isNull(element) || !(element instanceof JsonPrimitive) || !element.getAsJsonPrimitive().isNumber()) ? defaultValue : element.getAsJsonPrimitive().getAsNumber().intValue();
    }

    public static boolean isNull(JsonElement element) {
        return element == null || (element instanceof JsonNull);
    }

    public static void putOptProperty(JsonObject object, String key, String value) {
        if (!(key == null || value == null)) {
            object.addProperty(key, value);
        }
    }

    /**
     * Unlike asInt, this accepts numeric strings, since canConvertToInt parses them. A missing key
     * makes get return null, which the probe turns into defaultValue.
     */
    public static int optInt(JsonObject object, String key, int defaultValue) {
        return (object == null || !canConvertToInt(object.get(key))) ? defaultValue : object.get(key).getAsInt();
    }

    public static JsonArray createJsonArrayFromCollection(Collection<String> collection) {
        JsonArray jsonArray = new JsonArray();
        for (String item : collection) {
            jsonArray.add(item);
        }
        return jsonArray;
    }

    /**
     * Dispatches on runtime type: null removes the key, the listed JSON and boxed types replace
     * any existing value, and any other type such as Float leaves the object unchanged. A null
     * jsonObject makes the call a no-op.
     */
    public static void putObject(JsonObject jsonObject, String key, Object obj) {
        if (jsonObject != null) {
            if (obj == null) {
                jsonObject.remove(key);
            }
            if (obj instanceof JsonObject) {
                jsonObject.add(key, (JsonObject) obj);
            }
            if (obj instanceof JsonArray) {
                jsonObject.add(key, (JsonArray) obj);
            }
            if (obj instanceof String) {
                jsonObject.addProperty(key, (String) obj);
            }
            if (obj instanceof Boolean) {
                jsonObject.addProperty(key, (Boolean) obj);
            }
            if (obj instanceof Integer) {
                jsonObject.addProperty(key, (Integer) obj);
            }
            if (obj instanceof Long) {
                jsonObject.addProperty(key, (Long) obj);
            }
            if (obj instanceof Double) {
                jsonObject.addProperty(key, (Double) obj);
            }
            if (obj instanceof JsonNull) {
                jsonObject.add(key, JsonNull.INSTANCE);
            }
        }
    }

    /**
     * Each entry goes through putObject, so entries with null values end up absent rather than as
     * JSON null, and values of unlisted types are dropped.
     */
    public static <T> JsonObject createJsonObjectFromGenericMap(Map<String, T> map) {
        JsonObject jsonObject = new JsonObject();
        for (Map.Entry<String, T> entry : map.entrySet()) {
            putObject(jsonObject, entry.getKey(), entry.getValue());
        }
        return jsonObject;
    }

    /**
     * An object or array value comes back as its JSON text, so {"en":"Hi"} is returned as that
     * text. A string value comes back as is, and anything else, including a missing key, gives
     * defaultValue. response must be non-null.
     */
    public static String getLocalisableString(JsonObject response, String key, String defaultValue) {
        JsonElement element = response.get(key);
        return (isJsonObject(element) || isJsonArray(element)) ? element.toString() : asString(element, defaultValue);
    }
}
