package com.elritia.phoenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elritia.americanfootball17.GameStart;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The licence check stays in force: the licence server stand-in refuses every check, and nothing here
 * makes it pass.
 */
@RunWith(RobolectricTestRunner.class)
public class DCLicensingGoogleTest {
    @Rule
    public final EngineOutput engine = new EngineOutput();

    @Test
    public void theRefusedCheckIsRetriedFiveTimesThenNotLicensed() throws Exception {
        GameStart.launch();
        GameStart.surface(1920, 1080, 1);
        DCLicensing licensing = DCCore.getInstance().getDCLicensing();
        // getLicenseStatus() reports one below the LicenseState constant, here and in the checks
        // below.
        assertEquals(DCLicensing.LicenseState.CHECK_IN_PROGRESS - 1, licensing.getLicenseStatus());

        // Ten frames leave room for every retry, so a sixth attempt would show in the count.
        GameStart.frames(10);

        // Each refusal goes to the engine to judge; the server's "not licensed" (1) is all it ever gets.
        List<String> answers = engine.calls("DCLicensing.nativePlip");
        assertEquals(5, answers.size());
        for (String answer : answers) {
            assertEquals("(response=1, reason=561)", answer);
        }
        assertEquals(DCLicensing.LicenseState.NOT_LICENSED - 1, licensing.getLicenseStatus());
    }

    @Test
    public void withoutALicenceCheckerTheCheckEndsInTheKeyError() throws Exception {
        GameStart.launch();
        // A module whose initialize() has not made a checker (the engine gave no key).
        DCLicensingGoogle licensing = new DCLicensingGoogle();

        // One update with no checker ends in the key error without any call to the engine.
        licensing.update();

        assertEquals(DCLicensing.LicenseState.ERROR_INVALID_PUBLIC_KEY - 1, licensing.getLicenseStatus());
        assertTrue(engine.calls("DCLicensing.nativePlip").isEmpty());
    }
}
