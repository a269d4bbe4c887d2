package im.getsocial.sdk.core.util;

import com.a.a.ag.f;
import com.a.a.ag.g;
import com.a.a.ag.i;
import com.a.a.ag.l;
import com.a.a.ag.n;
import com.a.a.ag.o;
import com.a.a.ag.q;
import com.a.a.ag.r;
import com.a.a.ag.u;

import im.getsocial.sdk.core.resource.ParsingException;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.Map;

/**
 * Static helpers for building and reading JSON trees, with lenient accessors that return a
 * caller-supplied default instead of throwing.
 */
public class GsonHelper {
    private static final f gson;
    private static final q gsonParser = new q();

    static {
        // Built once in the static initializer, so every caller shares the same configured
        // instance.
        g builder = new g();
        builder.a();
        gson = builder.c();
    }

    public static f getGson() {
        return gson;
    }

    public static q getGsonParser() {
        return gsonParser;
    }

    /**
     * Returns null when the stream is null or reading or parsing fails; the failure is only
     * logged, never rethrown. Both the reader and the stream are closed on every path.
     */
    public static o parseInputStreamToJsonObject(InputStream inputStream) {
        if (inputStream != null) {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder sb = new StringBuilder();
            try {
                while (true) {
                    String line = bufferedReader.readLine();
                    if (line != null) {
                        // readLine strips line terminators, so each line gets a newline back; a
                        // final line without one still ends up with a trailing newline.
                        sb.append(line).append('\n');
                    } else {
                        // A ParsingException thrown here is also caught below and turned into a
                        // null result.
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

    /**
     * Parser failures and IllegalStateException are both wrapped in ParsingException, so callers
     * handle a single checked type.
     */
    public static l parse(String jsonString) throws ParsingException {
        try {
            return getGsonParser().a(jsonString);
        } catch (IllegalStateException | u e) {
            throw new ParsingException(e);
        }
    }

    public static o parseToJsonObject(String jsonString) throws ParsingException {
        try {
            // An IllegalStateException from the conversion (input that is valid JSON but not an
            // object) is reported as a ParsingException too.
            return getGsonParser().a(jsonString).h();
        } catch (IllegalStateException | u e) {
            throw new ParsingException(e);
        }
    }

    public static i parseToJsonArray(String jsonString) throws ParsingException {
        try {
            return getGsonParser().a(jsonString).i();
        } catch (IllegalStateException | u e) {
            throw new ParsingException(e);
        }
    }

    /**
     * Probes conversion by calling it and treating any exception as "no", including a null
     * element's NullPointerException.
     */
    public static boolean canConvertToInt(l e) {
        try {
            e.f();
            return true;
        } catch (Exception e2) {
            return false;
        }
    }

    public static boolean canConvertToLong(l e) {
        try {
            e.e();
            return true;
        } catch (Exception e2) {
            return false;
        }
    }

    public static boolean isJsonArray(Object object) {
        l jsonElement = null;
        if (object instanceof l) {
            jsonElement = (l) object;
        }
        // A non-element object leaves jsonElement null, which isNull reports as null, so the
        // result is false.
        return (object == null || isNull(jsonElement) || !(jsonElement instanceof i)) ? false : true;
    }

    public static boolean isJsonObject(Object object) {
        l jsonElement = null;
        if (object instanceof l) {
            jsonElement = (l) object;
        }
        return (object == null || isNull(jsonElement) || !(jsonElement instanceof o)) ? false : true;
    }

    public static boolean isTextual(l element) {
        return !isNull(element) && (element instanceof r) && element.j().l();
    }

    public static boolean asBoolean(l element, boolean defaultValue) {
        // Falls back to the default unless the value is a primitive boolean, so a textual "true"
        // is not coerced.
        return (isNull(element) || !(element instanceof r) || !element.j().a()) ? defaultValue : element.g();
    }

    public static long asLong(l element, long defaultValue) {
        // Unlike asInt, this accepts any primitive whose long conversion succeeds, which can
        // include numeric strings.
        return (isNull(element) || !(element instanceof r) || !canConvertToLong(element)) ? defaultValue : element.e();
    }

    public static String asString(l element, String defaultValue) {
        return (isNull(element) || !(element instanceof r) || !element.j().l()) ? defaultValue : element.c();
    }

    public static o asJsonObject(l element, o defaultValue) {
        return (isNull(element) || !(element instanceof o)) ? defaultValue : element.h();
    }

    public static i asJsonArray(l element, i defaultValue) {
        return (isNull(element) || !(element instanceof i)) ? defaultValue : element.i();
    }

    public static int asInt(l element, int defaultValue) {
        // Only true numeric primitives qualify; intValue() narrows, so larger or fractional
        // numbers are truncated rather than rejected.
        return (isNull(element) || !(element instanceof r) || !element.j().k()) ? defaultValue : element.j().b().intValue();
    }

    /**
     * Treats both a Java null and a JSON null element as null.
     */
    public static boolean isNull(l element) {
        return element == null || (element instanceof n);
    }

    public static void putOptProperty(o object, String key, String value) {
        if (!(key == null || value == null)) {
            object.a(key, value);
        }
    }

    public static int optInt(o object, String key, int defaultValue) {
        // The key is looked up twice; an absent key yields null, which the probe turns into the
        // default.
        return (object == null || !canConvertToInt(object.c(key))) ? defaultValue : object.c(key).f();
    }

    public static i createJsonArrayFromCollection(Collection<String> collection) {
        i jsonArray = new i();
        for (String item : collection) {
            jsonArray.a(item);
        }
        return jsonArray;
    }

    /**
     * Values of types not listed are skipped and the key is left untouched. A null value goes
     * through the single-argument call instead of a typed put.
     */
    public static void putObject(o jsonObject, String key, Object obj) {
        if (jsonObject != null) {
            if (obj == null) {
                jsonObject.a(key);
            }
            if (obj instanceof o) {
                jsonObject.a(key, (o) obj);
            }
            if (obj instanceof i) {
                jsonObject.a(key, (i) obj);
            }
            if (obj instanceof String) {
                jsonObject.a(key, (String) obj);
            }
            if (obj instanceof Boolean) {
                jsonObject.a(key, (Boolean) obj);
            }
            if (obj instanceof Integer) {
                jsonObject.a(key, (Integer) obj);
            }
            if (obj instanceof Long) {
                jsonObject.a(key, (Long) obj);
            }
            if (obj instanceof Double) {
                jsonObject.a(key, (Double) obj);
            }
            if (obj instanceof n) {
                jsonObject.a(key, n.a);
            }
        }
    }

    public static <T> o createJsonObjectFromGenericMap(Map<String, T> map) {
        o jsonObject = new o();
        for (Map.Entry<String, T> entry : map.entrySet()) {
            putObject(jsonObject, entry.getKey(), entry.getValue());
        }
        return jsonObject;
    }

    public static String getLocalisableString(o response, String key, String defaultValue) {
        l element = response.c(key);
        // Nested objects and arrays are returned as their JSON text, so the caller always gets a
        // string; anything else follows asString.
        return (isJsonObject(element) || isJsonArray(element)) ? element.toString() : asString(element, defaultValue);
    }
}
