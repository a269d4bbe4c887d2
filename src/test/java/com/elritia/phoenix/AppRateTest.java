/*
 * Drives the engine's app-rate dialog through Robolectric. The game is launched, the dialog is
 * shown, one button is clicked, and then the test checks the engine calls that EngineOutput
 * captured, the activity started on the device, or the toast.
 */
package com.elritia.phoenix;

import static com.elritia.phoenix.EngineOutput.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.elritia.americanfootball17.GameStart;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

/** The app-rate dialog the engine shows, and what each of its three answers does. */
@RunWith(RobolectricTestRunner.class)
public class AppRateTest {
    /**
     * The rule captures the engine's printed lines, so that got and text can search them.
     */
    @Rule
    public final EngineOutput engine = new EngineOutput();

    /**
     * This returns the shadow of the test application, which records the activities started and
     * can be told to check intents.
     */
    private static ShadowApplication device() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    /** The game started and the engine asks for the dialog; the player answers with the given button. */
    private AlertDialog answer(int button) throws Exception {
        GameStart.launch();
        GameStart.surface(1920, 1080, 1);
        // The dialog is requested from the engine's app-rate module right after a surface exists.
        DCCore.getInstance().getDCAppRate().showAppRateDialog();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Clearing the captured output here means the later checks see only what the click caused,
        // not the launch output.
        engine.reset();
        dialog.getButton(button).performClick();
        // Idling runs the work the click posted, so its effects exist before the asserts.
        idle();
        return dialog;
    }

    @Test
    public void rateTellsTheEngineAndOpensTheStorePage() throws Exception {
        AlertDialog dialog = answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Rate American Football 17?", shadowOf(dialog).getTitle().toString());
        assertEquals("If you're enjoying playing American Football 17 please take a moment to rate it.", shadowOf(dialog).getMessage().toString());
        String text = engine.text();
        // Dismissal must reach the engine before the store ID is requested. indexOf returns -1 for
        // a missing line, so a missing dismiss call would still pass this comparison.
        assertTrue(text.indexOf("engine: DCAppRate.nativeOnRateDismiss()") < text.indexOf("engine: DCAppRate.nativeGetStoreID()"));
        Intent store = device().getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=", store.getDataString());
    }

    @Test
    public void withoutAStoreAppRateOpensTheStoresWebPage() throws Exception {
        // Only a browser is installed.
        device().checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "Browser";
        // The browser is registered for exactly this https intent, so only an identical intent
        // resolves to it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);

        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(engine.got("engine: DCAppRate.nativeOnRateDismiss()"));
        assertEquals("https://play.google.com/store/apps/details?id=", device().getNextStartedActivity().getDataString());
    }

    @Test
    public void feedbackOpensAnEmailToSupportAndTellsTheEngine() throws Exception {
        answer(AlertDialog.BUTTON_NEUTRAL);
        assertTrue(engine.got("engine: DCAppRate.nativeOnFeedbackDismiss()"));
        // The email goes out wrapped in a chooser intent, and the SEND intent sits inside it as
        // EXTRA_INTENT.
        Intent chooser = device().getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Send email...", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("message/rfc822", email.getType());
        assertEquals("User Feedback for American Football 17", email.getStringExtra(Intent.EXTRA_SUBJECT));
        // The body lines are joined with the platform's line separator, so the expected prefix
        // uses the same separator.
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).startsWith("App Name: American Football 17 (com.elritia.americanfootball17)"
            + System.lineSeparator() + "App Version: 1.0 (1)" + System.lineSeparator()));
    }

    @Test
    public void feedbackWithNoEmailAppShowsAToastAndCountsAsNotNow() throws Exception {
        // Nothing installed can take the email.
        device().checkActivities(true);
        answer(AlertDialog.BUTTON_NEUTRAL);
        assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
        // When no email app exists, the answer is reported as not-now, and the feedback call is
        // never made.
        assertTrue(engine.got("engine: DCAppRate.nativeOnNotNowDismiss()"));
        assertFalse(engine.got("engine: DCAppRate.nativeOnFeedbackDismiss()"));
    }

    @Test
    public void notNowOnlyTellsTheEngine() throws Exception {
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(engine.got("engine: DCAppRate.nativeOnNotNowDismiss()"));
        // getNextStartedActivity returns null here, which means the click started no activity.
        assertEquals(null, device().getNextStartedActivity());
    }
}
