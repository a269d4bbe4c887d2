/*
 * Chooses one language for the SDK's texts and keeps the choice in static state: a map from
 * supported codes to LanguageStrings subclasses, a fallback map for Chinese region codes, and the
 * current strings object with its code. setUserLanguageCode passes a requested code through
 * convertLanguageCode, creates the matching subclass reflectively, then runs a
 * UserPushNotificationsUpdate and fires USER_LANGUAGE_CHANGED. The two getters choose the device
 * language on first use. getLocalisedString picks one entry from a JSON object keyed by language
 * code.
 */
package im.getsocial.sdk.core.strings;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.events.Bus;
import im.getsocial.sdk.core.events.Event;
import im.getsocial.sdk.core.operation.OperationHandler;
import im.getsocial.sdk.core.operations.UserPushNotificationsUpdate;
import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.util.GsonHelper;
import im.getsocial.sdk.core.util.Log;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Localisation {
    private static final String TAG = Localisation.class.getSimpleName();

    public static final String DEFAULT_LANGUAGE = "en";
    /**
     * Null until a language has been applied successfully. Both getters test this field, not
     * userLanguageCode, to decide whether to choose a language lazily.
     */
    private static LanguageStrings languageStrings;
    private static String userLanguageCode;
    /**
     * Maps a supported code to the region codes redirected to it. No code appears in two lists, so
     * HashMap iteration order does not change the result.
     */
    private static Map<String, List<String>> languageCodeFallbacks = new HashMap<>();
    /**
     * Lookups are exact and case-sensitive. For example, the device code "pt-BR" does not match
     * the key "pt-br" and ends up as "pt" through the two-letter step in convertLanguageCode.
     */
    private static Map<String, Class<? extends LanguageStrings>> languages = new HashMap<>();

    static {
        languages.put("da", da.class);
        languages.put("de", de.class);
        languages.put("en", en.class);
        languages.put("es", es.class);
        languages.put("fr", fr.class);
        languages.put("it", it.class);
        languages.put("nb", nb.class);
        languages.put("nl", nl.class);
        languages.put("pt", pt.class);
        languages.put("ru", ru.class);
        languages.put("sv", sv.class);
        languages.put("tr", tr.class);
        languages.put("is", is.class);
        languages.put("ja", ja.class);
        languages.put("ko", ko.class);
        languages.put("zh-Hans", zhHans.class);
        languages.put("zh-Hant", zhHant.class);
        languages.put("id", id.class);
        languages.put("tl", tl.class);
        languages.put("ms", ms.class);
        languages.put("pt-br", ptBR.class);
        languages.put("vi", vi.class);

        languageCodeFallbacks.put("zh-Hans", Arrays.asList("zh", "zh-CN", "zh-SG"));
        languageCodeFallbacks.put("zh-Hant", Arrays.asList("zh-TW", "zh-HK"));
    }

    /**
     * Get language code used by the device
     */
    public static String getDeviceLanguageCode() {
        // Locale.getLanguage returns the lowercase language part, e.g. "de" for a German locale.
        String language = Locale.getDefault().getLanguage();
        // The platform may report Indonesian under its legacy code "in".
        if ("in".equals(language)) {
            language = "id";
        }
        // If the locale has no country this yields a code like "de-", which convertLanguageCode
        // later cuts to "de".
        String languageCode = language + "-" + Locale.getDefault().getCountry();
        Log.d(TAG, "Device language code requested " + languageCode);
        return languageCode;
    }

    /**
     * Returns actual language code used for localization
     */
    public static String getUserLanguageCode() {
        // On first call this selects the device language, which also runs the push-notification
        // update and fires the language event.
        if (languageStrings == null) {
            setUserLanguageCode(getDeviceLanguageCode());
        }
        return userLanguageCode;
    }

    /**
     * Sets the language for the localization
     *
     * @param languageCode language code
     */
    public static void setUserLanguageCode(final String languageCode) {
        // Null or empty input is ignored and leaves the current language unchanged.
        if (languageCode != null && !languageCode.isEmpty()) {
            final String convertedLanguageCode = convertLanguageCode(languageCode);
            try {
                // convertLanguageCode only returns keys of languages: an exact match, a fallback
                // key, a checked two-letter prefix, or "en". So get never returns null here.
                languageStrings = languages.get(convertedLanguageCode).newInstance();
                // The code is stored only after the instance was created, so languageStrings and
                // userLanguageCode always describe the same language.
                userLanguageCode = convertedLanguageCode;
                // Runs after both fields are set, so handlers see the new code. It runs on every
                // successful call, even when the language did not change.
                OperationHandler.getInstance().execute(new UserPushNotificationsUpdate());
                Bus.getInstance().fireEvent(Event.Type.USER_LANGUAGE_CHANGED, userLanguageCode);
            } catch (InstantiationException e) {
                // On failure both fields keep their previous values. If no language was applied
                // yet, the next getter call tries again.
                Log.e(TAG, e, e.getMessage());
            } catch (IllegalAccessException e) {
                Log.e(TAG, e, e.getMessage());
            }
        }
    }

    /**
     * Convert language code to supported language code or use fallback
     *
     * @param languageCode language code to convert
     * @return converted language code
     */
    protected static String convertLanguageCode(String languageCode) {
        // Order of checks: exact key, Chinese fallback, two-letter prefix, then English. For
        // example, "zh-CN" becomes "zh-Hans", "zh-TW" becomes "zh-Hant", "de-AT" becomes "de" and
        // "xx-YY" becomes "en".
        if (languages.containsKey(languageCode)) {
            Log.d(TAG, "Language code %s found", languageCode);
        } else {
            String fallbackCode = findFallbackLanguage(languageCode);
            if (fallbackCode != null) {
                Log.d(TAG, "Language code %s fallback to %s", languageCode, fallbackCode);
                languageCode = fallbackCode;
            } else if (languageCode.length() > 2 && languages.containsKey(languageCode.substring(0, 2))) {
                String sourceLanguageCode = languageCode;
                languageCode = languageCode.substring(0, 2);
                Log.d(TAG, "Language code %s converted to %s", sourceLanguageCode, languageCode);
            } else {
                Log.d(TAG, "Language code %s not found, using default language %s", languageCode, DEFAULT_LANGUAGE);
                languageCode = DEFAULT_LANGUAGE;
            }
        }
        return languageCode;
    }

    /**
     * Returns the key whose list contains the exact code, or null if no list does.
     */
    private static String findFallbackLanguage(String languageCode) {
        for (Map.Entry<String, List<String>> entry : languageCodeFallbacks.entrySet()) {
            if (entry.getValue().contains(languageCode)) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * Returns language strings object for current language
     */
    public static LanguageStrings getLanguageStrings() {
        if (languageStrings == null) {
            setUserLanguageCode(getDeviceLanguageCode());
        }

        return languageStrings;
    }

    /**
     * Select the string in the current language from serialized JSON
     *
     * @param serializedObject JSON with localized strings
     * @return localized string
     */
    public static String getLocalisedString(String serializedObject) {
        // A null input yields an empty string, not null.
        if (serializedObject == null) {
            Log.e(TAG, "Can't localize null string, returning empty string");
            return "";
        }

        // The raw input is the result unless a lookup succeeds, so a parse failure caught below
        // returns the input unchanged.
        String localizedStringResult = serializedObject;
        try {
            JsonObject localisedTitleJsonObject = GsonHelper.parseToJsonObject(serializedObject);
            // This may trigger the lazy language selection, with its side effects, before the
            // lookup.
            String languageCode = getUserLanguageCode();
            if (localisedTitleJsonObject.has(languageCode)) {
                localizedStringResult = localisedTitleJsonObject.get(languageCode).getAsString();
            } else {
                // Every supported code has at least two characters, so this cut is safe. For user
                // code "pt-br" and JSON {"en":"Hi","pt":"Olá"}, the full code is missing, "pt"
                // matches and "Olá" is returned.
                languageCode = languageCode.substring(0, 2);
                if (localisedTitleJsonObject.has(languageCode)) {
                    localizedStringResult = localisedTitleJsonObject.get(languageCode).getAsString();
                }
                // Fall back to the English entry, or the input itself
                else {
                    localizedStringResult = GsonHelper.asString(localisedTitleJsonObject.get("en"), serializedObject);
                }
            }

        } catch (IllegalStateException | ParsingException ignored) {
        }

        return localizedStringResult;
    }
}
