/*
 * Tests how the game handles expansion (OBB) files at startup. A launch helper writes the wanted
 * main and patch version codes into DCCore's metadata bundle before the first frames. Frames then
 * drive DCExpansionDownloader, and the tests read the outcome through isComplete, getObbPath and
 * the engine lines printed on System.out. An engine nativeUpdate line means the game is running.
 * An engine nativeUpdateDownload line means it is still waiting on the download. Each test first
 * binds the downloader service through Robolectric, and afterwards puts the OBB folder back as a
 * plain directory.
 */
package com.elritia.phoenix;

import static com.elritia.phoenix.EngineOutput.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.os.Process;

import com.elritia.americanfootball17.AmericanFootball;
import com.elritia.americanfootball17.GameStart;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;

/** The expansion (OBB) files: checked at start, downloaded when missing (asking for storage first), registered as pack files. */
@RunWith(RobolectricTestRunner.class)
public class ExpansionFilesTest {
    /**
     * Used to build the expected OBB file names, which have the form main.<version>.<package>.obb
     * or patch.<version>.<package>.obb.
     */
    private static final String PACKAGE = "com.elritia.americanfootball17";
    private static final String WRITE_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    /**
     * Left open after the parenthesis so that tests can append the expected status arguments, or
     * only a prefix of them.
     */
    private static final String DOWNLOADING = "engine: DCCoreGoogle.nativeUpdateDownload(";
    /**
     * The full line, with no arguments, printed each time the game itself updates, so its absence
     * means the game is still held back.
     */
    private static final String GAME_UPDATE = "engine: DCCore.nativeUpdate()";

    /**
     * Captures everything printed during the test and restores System.out afterwards.
     */
    @Rule
    public final EngineOutput engine = new EngineOutput();

    /**
     * Set only by launchWanting, so it stays null in tests that call GameStart.launch directly,
     * and the cleanup then does nothing.
     */
    private File obbDir;

    /**
     * Gives Robolectric the binder returned by a real FileDownloaderService, so that binding the
     * service connects. The idle() calls that deliver the connection and completion depend on
     * this.
     */
    @Before
    public void bindDownloader() {
        // The downloader service as Android binds it.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
            new ComponentName(RuntimeEnvironment.getApplication(), FileDownloaderService.class),
            Robolectric.setupService(FileDownloaderService.class).onBind(null));
    }

    /** The device's shared storage outlives a test: leave its OBB folder as found. */
    @After
    public void clearObbFolder() {
        // Null when the test never called launchWanting, so there is no folder to restore.
        if (obbDir != null) {
            // listFiles returns null when obbDir is not a directory, as after storageNotWritable
            // has turned it into a plain file.
            File[] files = obbDir.listFiles();
            // The loop is skipped in that case, and the delete below removes the plain file
            // itself.
            for (int i = 0; files != null && i < files.length; i++) {
                files[i].delete();
            }
            obbDir.delete();
            // Recreated as an empty directory so that the next test finds a usable OBB folder.
            obbDir.mkdirs();
        }
    }

    /** The game launched from a build whose manifest asks for expansion files of these versions. */
    private ActivityController<AmericanFootball> launchWanting(int mainVersion, int patchVersion) throws Exception {
        // The activity is launched before the version codes are set, so the metadata is in place
        // only before GameStart.surface runs the first frames.
        ActivityController<AmericanFootball> game = GameStart.launch();
        // Kept for building expected paths and for the cleanup after the test.
        obbDir = game.get().getObbDir();
        // Version 3 makes the expected main file main.3.<package>.obb; a version of 0 means no
        // file of that kind is expected.
        DCCore.getInstance().getMetadataBundle().putInt("com.elritia.phoenix.MAIN_OBB_LAST_VERSION_CODE", mainVersion);
        DCCore.getInstance().getMetadataBundle().putInt("com.elritia.phoenix.PATCH_OBB_LAST_VERSION_CODE", patchVersion);
        return game;
    }

    /** Shared storage the game can't write to: where its OBB folder should be there is a plain file. */
    private void storageNotWritable() throws Exception {
        // The directory is removed first so that a file can take its name.
        obbDir.delete();
        // createNewFile returns false if something already exists at the path, so the assertion
        // proves a plain file now sits there.
        assertTrue(obbDir.createNewFile());
    }

    @Test
    public void withNoExpansionFilesExpectedTheGameRunsAtOnce() throws Exception {
        // Launched without launchWanting, so no versions are set in the metadata and no OBB file
        // is expected.
        GameStart.launch();
        // Runs two frames.
        GameStart.surface(1920, 1080, 2);
        assertTrue(DCExpansionDownloader.getInstance().isComplete());
        assertTrue(engine.got(GAME_UPDATE));
        assertFalse(engine.got(DOWNLOADING));
    }

    @Test
    public void aMissingMainFileIsDownloadedWhileTheGameWaits() throws Exception {
        ActivityController<AmericanFootball> game = launchWanting(3, 0);
        GameStart.surface(1920, 1080, 2);
        // For version 3 the expected path is the activity's OBB folder followed by
        // /main.3.com.elritia.americanfootball17.obb.
        assertEquals(game.get().getObbDir().getAbsolutePath() + "/main.3." + PACKAGE + ".obb", DCExpansionDownloader.getInstance().getObbPath(true));
        // The download is reported with these exact status and progress values before anything has
        // been fetched.
        assertTrue(engine.got(DOWNLOADING + "status=1, downloaded=0, total=1, progress=0.000000, timeRemaining=0)"));
        assertFalse(engine.got(GAME_UPDATE));

        // The service connects and reports the download complete: the pack files are registered and the game runs.
        engine.reset();
        // Runs the queued service connection and its completion report on the main looper.
        idle();
        // Expected during the idle that follows the completion report, before any frame runs.
        assertTrue(engine.got("engine: DCFile.nativeUnregisterPackFiles()"));
        // One frame is needed before the game's own update runs.
        GameStart.frames(1);
        assertTrue(DCExpansionDownloader.getInstance().isComplete());
        assertTrue(engine.got(GAME_UPDATE));
        assertFalse(engine.got(DOWNLOADING));
    }

    @Test
    public void withoutStorageAccessItAsksOnceAndDownloadsWhenGranted() throws Exception {
        ActivityController<AmericanFootball> game = launchWanting(3, 0);
        // Runs before the first frames, so the startup check finds the OBB path blocked.
        storageNotWritable();
        GameStart.surface(1920, 1080, 2);
        // Only the status argument is matched, because the rest of the line is not pinned down by
        // this test.
        assertTrue(engine.got(DOWNLOADING + "status=20,"));
        // Exactly one dialog, the storage explanation, is shown before any permission request.
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the permission request that the positive button queued.
        idle();
        // The test passes this same request code back with the result.
        assertEquals(32496, shadowOf(game.get()).getLastRequestedPermission().requestCode);

        // The player allows it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_STORAGE);
        // A result of 0 is PackageManager.PERMISSION_GRANTED.
        game.get().onRequestPermissionsResult(32496, new String[] {WRITE_STORAGE}, new int[] {0});
        idle();
        // Clears earlier output so that GAME_UPDATE is checked only for the frame that follows.
        engine.reset();
        GameStart.frames(1);
        assertTrue(DCExpansionDownloader.getInstance().isComplete());
        assertTrue(engine.got(GAME_UPDATE));
    }

    @Test
    public void refusedStorageAccessEndsTheApp() throws Exception {
        ActivityController<AmericanFootball> game = launchWanting(3, 0);
        storageNotWritable();
        // A single frame is enough for the dialog to appear.
        GameStart.surface(1920, 1080, 1);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // A result of -1 is PackageManager.PERMISSION_DENIED, and the permission is never granted
        // in the shadow application.
        game.get().onRequestPermissionsResult(32496, new String[] {WRITE_STORAGE}, new int[] {-1});
        AlertDialog refused = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("App cannot continue running; Storage access is required to download and access additional data for this app.",
            shadowOf(refused).getMessage().toString());
        // Clears earlier output so that the check below covers only the next frame.
        engine.reset();
        GameStart.frames(1);
        // No game update runs while the refusal dialog is showing.
        assertFalse(engine.got(GAME_UPDATE));
        // Pressing OK on the refusal dialog leads to the process being killed.
        refused.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // ShadowProcess records the kill instead of ending the test JVM.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void presentObbFilesAreRegisteredPatchFirst() throws Exception {
        // Both kinds of file are expected: main.3 and patch.2.
        ActivityController<AmericanFootball> game = launchWanting(3, 2);
        // The folder may not exist yet, and createNewFile needs its parent directory.
        obbDir.mkdirs();
        File main = new File(obbDir, "main.3." + PACKAGE + ".obb");
        File patch = new File(obbDir, "patch.2." + PACKAGE + ".obb");
        // Empty files are enough, because only their registration is checked, not their contents.
        assertTrue(main.createNewFile() && patch.createNewFile());

        GameStart.surface(1920, 1080, 1);
        String text = engine.text();
        // indexOf gives -1 when a line is missing.
        int patchAt = text.indexOf("engine: DCFile.nativeRegisterPackFile(path=\"" + patch.getAbsolutePath() + "\", assetFile=false)");
        int mainAt = text.indexOf("engine: DCFile.nativeRegisterPackFile(path=\"" + main.getAbsolutePath() + "\", assetFile=false)");
        // If main is missing, mainAt is -1 and patchAt < mainAt fails, so this proves both files
        // are registered and that patch comes first.
        assertTrue(patchAt >= 0 && patchAt < mainAt);
        assertTrue(engine.got(GAME_UPDATE));
    }
}
