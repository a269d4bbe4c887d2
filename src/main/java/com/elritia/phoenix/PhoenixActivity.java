package com.elritia.phoenix;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.VideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/** The game's activity: creates the core, hosts its GL surface and hands it every activity event.
 * @nosubgrouping
 */
public class PhoenixActivity extends Activity {
    // The core of the game.
    private DCCore core = null;
    // The GL surface the core draws on.
    private GLSurfaceView surfaceView = null;
    // The view playing a video, or null.
    private VideoView videoView = null;
    // Whether a finished video's result waits to be sent.
    private boolean videoResultWaiting = false;
    // Whether a touch may end the playing video.
    private boolean videoSkippable = false;
    // Whether the last video was skipped.
    private boolean videoSkipped = false;
    // Whether the display may sleep.
    private boolean displaySleep = true;

    /** The GL surface's renderer: the engine's thread (PhoenixSurfaceView in DCCore's comments). */
    private final class PhoenixRenderer implements GLSurfaceView.Renderer {
        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            core.surfaceCreated(gl);
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            core.surfaceChanged(gl, width, height);
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            core.surfaceUpdate();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The core of this game is the Google one.
        DCCore.setInitializer(new DCCore.CoreInitializer() {
            public DCCore create(Activity activity, Bundle savedInstanceState) {
                return new DCCoreGoogle(activity, savedInstanceState);
            }
        });
        try {
            core = DCCore.createInstance(this, savedInstanceState);
        } catch (Exception e) {
            // A failure to create the core ends the activity's creation with an unchecked
            // exception.
            throw new RuntimeException(e);
        }
        core.buildEarlyModules();

        surfaceView = new GLSurfaceView(this);
        // A GLES 2 context, which the GLES20 calls in takeScreenshot need.
        surfaceView.setEGLContextClientVersion(2);
        // setRenderer starts the GL thread, whose renderer calls into core, so core must already
        // exist.
        surfaceView.setRenderer(new PhoenixRenderer());
        setContentView(surfaceView);
    }

    @Override
    protected void onStart() {
        super.onStart();
        core.start(this);
    }

    @Override
    protected void onStop() {
        // The core is stopped before the activity's own onStop runs.
        core.stop(this);
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The core resumes before the GL surface does; onPause reverses this, pausing the surface
        // before the core.
        core.resume(this);
        surfaceView.onResume();
    }

    @Override
    protected void onPause() {
        surfaceView.onPause();
        core.pause(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        core.destroy(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        core.newIntent(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        core.activityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        core.permissionResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        core.saveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the activity is not finished here; the core
        // decides what a back press does.
        core.backPressed();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A skippable video ends when a touch lifts; otherwise the touch goes to the game once its input exists.
        if (videoView != null) {
            // A video that cannot be skipped takes every touch until it ends, and the game gets
            // none of them.
            if (videoSkippable && event.getActionMasked() == MotionEvent.ACTION_UP) {
                finishVideo(true);
            }
        } else if (core.getDCInput() != null) {
            core.getDCInput().processTouchEvent(event);
        }
        // Every touch is reported as handled.
        return true;
    }

    /** Play a video over the game.
     * @param filename The video's asset file name.
     * @param skippable Whether a touch ends the video.
     */
    public void playVideo(final String filename, final boolean skippable) {
        // Views are built and added on the UI thread.
        runOnUiThread(new Runnable() { public void run() {
            videoView = new VideoView(PhoenixActivity.this);
            videoSkippable = skippable;
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer player) {
                    finishVideo(false);
                }
            });
            addContentView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // filename is a path inside the app's assets folder.
            videoView.setVideoURI(Uri.parse("file:///android_asset/" + filename));
            videoView.start();
        }});
    }

    // Remove the video and keep its result for the engine.
    private void finishVideo(boolean skipped) {
        // The result is kept here and handed on later by sendVideoResult.
        videoSkipped = skipped;
        videoView.stopPlayback();
        ((ViewGroup)videoView.getParent()).removeView(videoView);
        videoView = null;
        // Set last, once the view is gone.
        videoResultWaiting = true;
    }

    /** Return whether a video is playing.
     * @return Whether a video is playing.
     */
    public boolean isVideoActive() {
        return videoView != null;
    }

    /** Return whether a finished video's result waits to be sent.
     * @return Whether a finished video's result waits to be sent.
     */
    public boolean isVideoResultWaiting() {
        return videoResultWaiting;
    }

    /** Send the finished video's result to the engine. */
    public void sendVideoResult() {
        // Cleared before the native call, so each result is sent once.
        videoResultWaiting = false;
        nativeVideoResult(videoSkipped);
    }

    /** Set whether the display may sleep.
     * @param sleep Whether the display may sleep.
     */
    public void setDisplaySleep(final boolean sleep) {
        // Stored at once, so getDisplaySleep gives the new value before the UI thread has applied
        // it.
        displaySleep = sleep;
        runOnUiThread(new Runnable() { public void run() {
            if (sleep) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }});
    }

    /** Return whether the display may sleep.
     * @return Whether the display may sleep.
     */
    public boolean getDisplaySleep() {
        return displaySleep;
    }

    /** Return the file of the last screenshot.
     * @return The file of the last screenshot.
     */
    public File getScreenshot() {
        // Always the same path in the cache directory, so each screenshot replaces the last.
        return new File(getCacheDir(), "screenshot.jpg");
    }

    /** Delete the last screenshot. */
    public void clearScreenshot() {
        getScreenshot().delete();
    }

    /** Take a screenshot of the GL surface, scaled to the core's screenshot width and quality.
     * <p>Note: Called on the GL thread.</p>
     */
    public void takeScreenshot() {
        int width = core.getScreenWidth();
        int height = core.getScreenHeight();
        // 4 bytes per RGBA pixel; a 1280 by 720 surface takes 3,686,400 bytes.
        ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);

        // GL rows run bottom to top and hold RGBA; the bitmap wants them top to bottom as ARGB.
        int[] argb = new int[width * height];
        pixels.asIntBuffer().get(argb);
        int[] flipped = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int abgr = argb[y * width + x];
                // On a little-endian device, bytes R 0x11, G 0x22, B 0x33, A 0xff read as
                // 0xff332211; swapping R and B gives ARGB 0xff112233.
                flipped[(height - 1 - y) * width + x] = (abgr & 0xff00ff00) | ((abgr << 16) & 0x00ff0000) | ((abgr >> 16) & 0xff);
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(flipped, width, height, Bitmap.Config.ARGB_8888);
        // A screenshot width of 0 or less keeps the surface width.
        int screenshotWidth = core.getScreenshotWidth() > 0 ? core.getScreenshotWidth() : width;
        // Height keeps the aspect ratio, rounded down: 1280 by 720 at width 640 gives 640 by 360.
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, screenshotWidth, height * screenshotWidth / width, true);
        try {
            FileOutputStream out = new FileOutputStream(getScreenshot());
            // The core's quality is multiplied by 100 and truncated; 0.5 gives 50.
            scaled.compress(Bitmap.CompressFormat.JPEG, (int)(core.getScreenshotQuality() * 100), out);
            // A failure while writing is not reported to the caller.
            out.close();
        } catch (Exception e) {}
    }

    // Native Methods.
    private native void nativeVideoResult(boolean skipped);
}
