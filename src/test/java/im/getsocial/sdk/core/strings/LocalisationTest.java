/*
 * Tests language selection through the GetSocial facade and Localisation's static state.
 * setLanguage selects a LanguageStrings subclass such as en or de, and getLanguageStrings returns
 * an instance of it; regional and unknown codes fall back to a nearer language or to English.
 * getLocalisedString picks an entry from a JSON map of language code to text. One test reads
 * Localisation's private static "languages" map by reflection, switches to every registered code
 * and checks that each text English defines is present in that language too.
 */
package im.getsocial.sdk.core.strings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.elritia.americanfootball17.GameStart;

import im.getsocial.sdk.core.GetSocial;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.socialserver.SocialServer;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

/** The SDK's texts: switching the language, every language's strings, the fallbacks. */
@RunWith(RobolectricTestRunner.class)
public class LocalisationTest {
    private SocialServer server;

    @Before
    public void setUp() throws Exception {
        server = GameStart.startServer();
        GameStart.launch();
        assertTrue(GameStart.await(() -> GetSocial.getInstance().isInitialized()));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void setLanguageSwitchesTheTexts() {
        GetSocial.getInstance().setLanguage("en");
        // The English text is captured first so the test can show that switching to German changes
        // it.
        String english = Localisation.getLanguageStrings().CancelButton;
        GetSocial.getInstance().setLanguage("de");
        assertEquals("de", GetSocial.getInstance().getLanguage());
        assertEquals(new de().CancelButton, Localisation.getLanguageStrings().CancelButton);
        assertNotEquals(english, Localisation.getLanguageStrings().CancelButton);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void everyLanguageLoadsWithEveryEnglishText() throws Exception {
        // Reflection reaches the private map; get(null) works because the field is static.
        Field table = Localisation.class.getDeclaredField("languages");
        table.setAccessible(true);
        LanguageStrings english = new en();
        for (Map.Entry<String, Class<? extends LanguageStrings>> language
                : ((Map<String, Class<? extends LanguageStrings>>) table.get(null)).entrySet()) {
            GetSocial.getInstance().setLanguage(language.getKey());
            assertEquals(language.getKey(), GetSocial.getInstance().getLanguage());
            LanguageStrings strings = Localisation.getLanguageStrings();
            // Checks identity of class, so each code maps to exactly its registered class and not
            // to a fallback.
            assertSame(language.getValue(), strings.getClass());
            for (Field field : LanguageStrings.class.getFields()) {
                // Only public instance String fields that English sets are checked; static
                // constants and texts English leaves null are skipped. The failure message names
                // the language and the field.
                if (field.getType() == String.class && !Modifier.isStatic(field.getModifiers()) && field.get(english) != null) {
                    assertNotNull(language.getKey() + "." + field.getName(), field.get(strings));
                }
            }
        }
    }

    @Test
    public void unknownLanguagesFallBack() {
        // Traced fallbacks: "zh-TW" becomes "zh-Hant", "de-AT" becomes "de", and the unknown
        // "xx-YY" becomes "en".
        GetSocial.getInstance().setLanguage("zh-TW");
        assertEquals("zh-Hant", GetSocial.getInstance().getLanguage());
        GetSocial.getInstance().setLanguage("de-AT");
        assertEquals("de", GetSocial.getInstance().getLanguage());
        GetSocial.getInstance().setLanguage("xx-YY");
        assertEquals("en", GetSocial.getInstance().getLanguage());
        assertSame(en.class, Localisation.getLanguageStrings().getClass());

        // No code at all keeps the language.
        GetSocial.getInstance().setLanguage("");
        // After both "" and null the language is still "en", the value from the previous call.
        GetSocial.getInstance().setLanguage(null);
        assertEquals("en", GetSocial.getInstance().getLanguage());
    }

    @Test
    public void localisedServerTextsFollowTheLanguage() {
        // The server text is a JSON object keyed by language code.
        String title = "{\"en\":\"Season\",\"zh\":\"赛季\",\"da\":\"Sæson\"}";
        GetSocial.getInstance().setLanguage("da");
        assertEquals("Sæson", Localisation.getLocalisedString(title));
        // A regional code falls back to its language's entry, a missing one to English.
        GetSocial.getInstance().setLanguage("zh-Hans");
        assertEquals("赛季", Localisation.getLocalisedString(title));
        GetSocial.getInstance().setLanguage("fr");
        assertEquals("Season", Localisation.getLocalisedString(title));
        // Plain text is not localised.
        assertEquals("Season", Localisation.getLocalisedString("Season"));
    }
}
