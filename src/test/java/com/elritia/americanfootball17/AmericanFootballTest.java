/*
 * Starts the game through GameStart under Robolectric and checks what the start leaves behind.
 * That means the engine core singleton, the surface size it received, each of its modules being
 * present, and the social SDK's app id.
 */
package com.elritia.americanfootball17;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.elritia.phoenix.DCCore;
import com.elritia.phoenix.DCCoreGoogle;

import im.getsocial.sdk.core.GetSocial;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AmericanFootballTest {
    @Test
    public void theStartGivesTheCoreTheSurfaceAndItsModules() throws Exception {
        GameStart.launch();
        // Width 1280 and height 720 go through surfaceChanged, and the asserts below read them
        // back from the core; one frame follows.
        GameStart.surface(1280, 720, 1);

        DCCore core = DCCore.getInstance();
        // On this platform the core singleton must be the Google variant.
        assertTrue(core instanceof DCCoreGoogle);
        assertEquals(1280, core.getScreenWidth());
        assertEquals(720, core.getScreenHeight());
        assertNotNull(core.getDCFile());
        assertNotNull(core.getDCInput());
        assertNotNull(core.getDCPlatform());
        assertNotNull(core.getDCApp());
        assertNotNull(core.getDCHttpManager());
        assertNotNull(core.getDCAudio());
        assertNotNull(core.getDCAppRate());
        assertNotNull(core.getDMNotifications());
    }

    @Test
    public void theStartHandsTheManifestsAppKeyToTheSocialSdk() throws Exception {
        // launch resets the process-wide state first, so the app id checked below comes from this
        // start alone.
        GameStart.launch();

        assertEquals("americanfootball17", GetSocial.getInstance().getAppId());
    }
}
