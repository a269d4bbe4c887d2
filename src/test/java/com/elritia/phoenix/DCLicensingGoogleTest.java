package com.elritia.phoenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elritia.americanfootball17.GameStart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The licence check stays in force: the licence server stand-in refuses every check, and nothing here
 * makes it pass.
 */
@RunWith(RobolectricTestRunner.class)
public class DCLicensingGoogleTest {
    private final PrintStream stdout = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    @Before
    public void capture() {
        System.setOut(new PrintStream(out, true) {
            @Override
            public void println(String line) {
                super.println(line);
                stdout.println(line);
            }
        });
    }

    @After
    public void restore() {
        System.setOut(stdout);
    }

    private List<String> engine(String method) {
        List<String> lines = new ArrayList<String>();
        for (String line : out.toString().split("\n")) {
            if (line.startsWith("engine: " + method + "(")) {
                lines.add(line.substring(("engine: " + method).length()));
            }
        }
        return lines;
    }

    @Test
    public void theRefusedCheckIsRetriedFiveTimesThenNotLicensed() throws Exception {
        GameStart.launch();
        GameStart.surface(1920, 1080, 1);
        DCLicensing licensing = DCCore.getInstance().getDCLicensing();
        assertEquals(DCLicensing.LicenseState.CHECK_IN_PROGRESS - 1, licensing.getLicenseStatus());

        GameStart.frames(10);

        // Each refusal goes to the engine to judge; the server's "not licensed" (1) is all it ever gets.
        List<String> answers = engine("DCLicensing.nativePlip");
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

        licensing.update();

        assertEquals(DCLicensing.LicenseState.ERROR_INVALID_PUBLIC_KEY - 1, licensing.getLicenseStatus());
        assertTrue(engine("DCLicensing.nativePlip").isEmpty());
    }
}
