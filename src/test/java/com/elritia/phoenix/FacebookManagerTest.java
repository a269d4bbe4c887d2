package com.elritia.phoenix;

import static com.elritia.phoenix.EngineOutput.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.elritia.americanfootball17.GameStart;
import com.facebook.AccessToken;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Facebook on its stand-in (local sign-in and token, a local user with no friends, dialogs that report
 * success), as the engine drives FacebookManager.
 */
@RunWith(RobolectricTestRunner.class)
public class FacebookManagerTest {
    @Rule
    public final EngineOutput engine = new EngineOutput();

    @After
    public void signOut() {
        // The stand-in keeps the current token in a static; no later test starts signed in.
        AccessToken.setCurrentAccessToken(null);
    }

    @Test
    public void signInHandsTheEngineTheProfileThenTheFriendsOnce() throws Exception {
        GameStart.launch();
        GameStart.surface(1920, 1080, 1);
        FacebookManager facebook = FacebookManager.getInstance();

        facebook.signIn();
        assertTrue(facebook.isSigningIn());
        facebook.signIn();
        idle();

        assertTrue(facebook.isSignedIn());
        assertFalse(facebook.isSigningIn());
        assertEquals(AccessToken.getCurrentAccessToken().getUserId(), facebook.getCurrentUserID());
        assertEquals("[(displayName=\"" + facebook.getCurrentUserDisplayName() + "\", userID=\"" + facebook.getCurrentUserID() + "\")]",
            engine.calls("FacebookManager.nativeProcessMe").toString());

        // The friends list goes to the engine on the next update, once.
        assertTrue(engine.calls("FacebookManager.nativeProcessFriendsList").isEmpty());
        GameStart.frames(2);
        assertEquals("[(arrayOfDisplayNames=[], arrayOfUserIDs=[])]", engine.calls("FacebookManager.nativeProcessFriendsList").toString());
    }

    @Test
    public void aKeptSessionSignsInAtTheNextStartUntilSignedOut() throws Exception {
        GameStart.launch();
        FacebookManager.getInstance().signIn();
        idle();

        GameStart.launch();
        idle();
        FacebookManager facebook = FacebookManager.getInstance();
        assertTrue(facebook.isSignedIn());
        assertEquals(2, engine.calls("FacebookManager.nativeProcessMe").size());

        facebook.signOut();
        assertFalse(facebook.isSignedIn());
        assertNull(facebook.getCurrentUserDisplayName());
        GameStart.launch();
        idle();
        assertFalse(FacebookManager.getInstance().isSignedIn());
        assertEquals(2, engine.calls("FacebookManager.nativeProcessMe").size());
    }

    @Test
    public void aSharedScreenshotIsClearedAfterTheShare() throws Exception {
        GameStart.launch();
        GameStart.surface(1920, 1080, 1);
        FacebookManager facebook = FacebookManager.getInstance();
        PhoenixActivity activity = (PhoenixActivity) DCCore.getInstance().getActivity();
        // The GL thread's takeScreenshot() writes the frame there as a JPEG; a small one stands for it.
        File screenshot = activity.getScreenshot();
        FileOutputStream jpeg = new FileOutputStream(screenshot);
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        jpeg.close();

        // A link post and an invite leave the screenshot alone.
        facebook.sharePost("Touchdown", "https://example.com/game", null, "https://example.com/icon.png", "A new record");
        facebook.invite("Play", "Join the game");
        idle();
        assertTrue(screenshot.exists());

        facebook.shareScreenshot("Touchdown");
        idle();
        assertFalse(screenshot.exists());
    }
}
