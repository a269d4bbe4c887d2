/*
 * Manages the app's expansion (OBB) files through the expansion downloader library. On first
 * initialize it checks whether the main and patch OBB files named in the app metadata exist in the
 * activity's OBB directory. If they are missing, it either starts the downloader service or,
 * lacking storage permission, waits in CHECKING. The singleton keeps its own DownloadState next to
 * the last status code the service reported, and getStatus merges the two. For the permission
 * path, showPermissionRationale requests storage access, the result goes to onPermissionResult,
 * and a completed download registers pack files with DCCore's file layer before state becomes
 * READY.
 */
package com.elritia.phoenix;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Messenger;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.google.android.vending.expansion.downloader.DownloadProgressInfo;
import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;
import com.google.android.vending.expansion.downloader.DownloaderServiceMarshaller;
import com.google.android.vending.expansion.downloader.IDownloaderClient;
import com.google.android.vending.expansion.downloader.IDownloaderService;
import com.google.android.vending.expansion.downloader.IStub;
import com.google.android.vending.expansion.downloader.impl.DownloaderService;

import java.io.File;
import java.io.FileReader;

public final class DCExpansionDownloader implements IDownloaderClient {
    /**
     * Set only by initialize, so getInstance returns null until initialize has run.
     */
    private static DCExpansionDownloader instance = null;
    private IStub serviceStub = null;
    private IDownloaderService downloaderClient = null;
    /**
     * Last status code from onDownloadStateChanged; starts at 1 and is set to 5 directly when the
     * files are already present.
     */
    private int status = 1;
    private DownloadProgressInfo progressInfo = null;
    private int state = DownloadState.IDLE;
    /**
     * Stops repeated rationale dialogs from stacking; cleared only in onPermissionResult when a
     * result arrives.
     */
    private boolean permissionPending = false;

    public static DCExpansionDownloader getInstance() {
        return instance;
    }

    /**
     * Only the first call builds the instance; later calls ignore the activity argument. Pack
     * files are registered here when the files already exist, because no completion callback from
     * the service will arrive in that case.
     */
    public static DCExpansionDownloader initialize(Activity activity) {
        if (instance == null) {
            instance = new DCExpansionDownloader(activity);
            if (instance.status == 5) {
                DCCore.getInstance().getDCFile().registerPackFiles();
            }
        }
        return instance;
    }

    private DCExpansionDownloader(Activity activity) {
        if (!hasExpansionFiles()) {
            requestStorageAndDownload(activity);
        } else {
            this.status = 5;
            this.state = DownloadState.READY;
        }
    }

    /**
     * Does nothing when no stub was created, for example when the files were present or the
     * service reported no download needed.
     */
    public final void disconnect() {
        if (this.serviceStub != null) {
            this.serviceStub.disconnect(DCCore.getInstance().getApplication());
        }
    }

    public final void connect() {
        if (this.serviceStub != null) {
            this.serviceStub.connect(DCCore.getInstance().getApplication());
        }
    }

    public final void showPermissionRationale() {
        // Acts only while waiting for permission. The request code 32496 identifies this request,
        // and the outcome is handled once it is passed to onPermissionResult.
        if (this.state == DownloadState.CHECKING && !this.permissionPending) {
            this.permissionPending = true;
            final Activity activity = DCCore.getInstance().getActivity();
            activity.runOnUiThread(new Runnable() {
                public final void run() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("Permission Required");
                    builder.setMessage("Storage access is required to download and access additional data for this app.");
                    builder.setCancelable(false);
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public final void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            ActivityCompat.requestPermissions(DCCore.getInstance().getActivity(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 32496);
                        }
                    });
                    builder.create().show();
                }
            });
        }
    }

    /**
     * IDLE and READY pass through the service's status, and CHECKING reports 20. DENIED and
     * REGISTERING fall through to 1; during registration, for example, callers see 1.
     */
    public final int getStatus() {
        int state = 1;
        switch (this.state) {
            case DownloadState.IDLE /*1*/:
                state = this.status;
                break;
            case DownloadState.CHECKING /*2*/:
                state = 20;
                break;
            case DownloadState.READY /*5*/:
                state = this.status;
                break;
        }
        return state;
    }

    public final boolean isComplete() {
        return this.state == DownloadState.READY;
    }

    public final DownloadProgressInfo getProgressInfo() {
        return this.progressInfo;
    }

    public final String getObbPath(boolean main) {
        // For example, with main true and version 7 this gives <obbDir>/main.7.<package>.obb.
        return buildObbPath(main, getObbVersionCode(main));
    }

    public static boolean fileExists(String path) {
        if (path != null && new File(path).exists()) {
            return true;
        }
        return false;
    }

    /**
     * Tries three checks in turn: canRead, reading one character, and, if the file is missing,
     * creating its parent directories and an empty file that is then deleted. Any exception counts
     * as no access, but directories created along the way are kept.
     */
    private static boolean canAccessFile(String path) {
        if (path != null) {
            File file = new File(path);
            if (file.canRead()) {
                return true;
            }
            try {
                FileReader reader = new FileReader(file);
                reader.read();
                reader.close();
                return true;
            } catch (Exception e) {
                if (!file.exists()) {
                    try {
                        File parent = file.getParentFile();
                        if (parent != null && !parent.exists()) {
                            parent.mkdirs();
                        }
                        if (file.createNewFile()) {
                            file.delete();
                            return true;
                        }
                    } catch (Exception e2) {
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final void onServiceConnected(Messenger m) {
        this.downloaderClient = DownloaderServiceMarshaller.CreateProxy(m);
        // Hands the service this client's messenger so that state and progress callbacks come back
        // here; the stub exists, because only its connect call leads to this callback.
        this.downloaderClient.onClientUpdated(this.serviceStub.getMessenger());
    }

    @Override
    public final void onDownloadStateChanged(int state) {
        // 5 means the download has completed
        if (state == 5) {
            // REGISTERING is held while pack files are registered, so any read in that time
            // reports status 1 rather than 5.
            this.state = DownloadState.REGISTERING;
            DCCore.getInstance().getDCFile().registerPackFiles();
            this.state = DownloadState.READY;
        } else {
            // Any other state from the service returns to IDLE, so getStatus shows the raw code.
            this.state = DownloadState.IDLE;
        }
        this.status = state;
    }

    @Override
    public final void onDownloadProgress(DownloadProgressInfo progress) {
        this.progressInfo = progress;
    }

    private static String buildObbPath(boolean main, int obbVersion) {
        return (DCCore.getInstance().getActivity().getObbDir().getAbsolutePath() + "/") + (main ? "main." : "patch.") + obbVersion + "." + DCCore.getInstance().getApplication().getPackageName() + ".obb";
    }

    private static int getObbVersionCode(boolean main) {
        Bundle bundle = DCCore.getInstance().getMetadataBundle();
        // A missing bundle or key gives 0, which the checks below treat as "no file of this kind
        // expected".
        return bundle != null ? main ? bundle.getInt("com.elritia.phoenix.MAIN_OBB_LAST_VERSION_CODE", 0) : bundle.getInt("com.elritia.phoenix.PATCH_OBB_LAST_VERSION_CODE", 0) : 0;
    }

    public final boolean hasExpansionFiles() {
        int version = getObbVersionCode(true);
        int patchVersion = getObbVersionCode(false);
        // A version of 0 or less skips that file. With main 3 and patch 0, only
        // main.3.<package>.obb has to exist.
        if ((version <= 0 || fileExists(buildObbPath(true, version))) && (patchVersion <= 0 || fileExists(buildObbPath(false, patchVersion)))) {
            return true;
        }
        return false;
    }

    public final boolean hasWritableObbFiles() {
        int version = getObbVersionCode(true);
        int patchVersion = getObbVersionCode(false);
        // Same rule as hasExpansionFiles, but each required file has to pass canAccessFile rather
        // than merely exist.
        if ((version <= 0 || canAccessFile(buildObbPath(true, version))) && (patchVersion <= 0 || canAccessFile(buildObbPath(false, patchVersion)))) {
            return true;
        }
        return false;
    }

    private void requestStorageAndDownload(Activity activity) {
        boolean allFilesAccessible = false;
        // From API 23 storage permission is granted at runtime, yet it is skipped when the OBB
        // files can already be accessed; below 23 it is treated as always granted.
        if (Build.VERSION.SDK_INT >= 23) {
            if (hasWritableObbFiles() || ContextCompat.checkSelfPermission(DCCore.getInstance().getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                allFilesAccessible = true;
            }
        } else {
            allFilesAccessible = true;
        }
        if (allFilesAccessible) {
            this.state = DownloadState.IDLE;
            final Activity activity2 = activity;
            activity.runOnUiThread(new Runnable() {
                public final void run() {
                    // The relaunch intent reopens this same activity class when the download's
                    // pending intent fires.
                    Intent intent = new Intent(activity2, activity2.getClass());
                    // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP
                    intent.setFlags(335544320);
                    // FLAG_UPDATE_CURRENT
                    PendingIntent pendingIntent = PendingIntent.getActivity(activity2, 0, intent, 134217728);
                    try {
                        // A nonzero result means a download is needed, so a stub is created and
                        // connected to receive callbacks. With 0, or if an exception is thrown, no
                        // stub exists and state stays IDLE.
                        if (DownloaderService.startDownloadServiceIfRequired(activity2, pendingIntent, FileDownloaderService.class) != 0) {
                            DCExpansionDownloader.this.serviceStub = DownloaderClientMarshaller.CreateStub(DCExpansionDownloader.this, FileDownloaderService.class);
                            DCExpansionDownloader.this.serviceStub.connect(activity2);
                        }
                    } catch (Exception e) {
                    }
                }
            });
            return;
        }
        // CHECKING makes getStatus return 20 and lets showPermissionRationale show its dialog.
        this.state = DownloadState.CHECKING;
    }

    /**
     * An empty result array leaves every field unchanged. A grant (0) reruns
     * requestStorageAndDownload, which now passes the permission check.
     */
    public final void onPermissionResult(int[] grantResults) {
        if (grantResults.length > 0) {
            if (grantResults[0] == 0) {
                requestStorageAndDownload(DCCore.getInstance().getActivity());
            } else {
                // DENIED makes getStatus report 1, and the dialog's only button ends the app
                // through DCApp.terminate.
                this.state = DownloadState.DENIED;
                final Activity activity = DCCore.getInstance().getActivity();
                activity.runOnUiThread(new Runnable() {
                    public final void run() {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle("Permission Required");
                        builder.setMessage("App cannot continue running; Storage access is required to download and access additional data for this app.");
                        builder.setCancelable(false);
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public final void onClick(DialogInterface dialog, int which) {
                                DCCore.getInstance().getDCApp().terminate();
                            }
                        });
                        builder.create().show();
                    }
                });
            }
            // Cleared after either outcome so that a later return to CHECKING can show the
            // rationale again.
            this.permissionPending = false;
        }
    }

    /**
     * Internal states kept separate from service status codes; READY uses 5, the same value the
     * service reports on completion.
     */
    static final class DownloadState {
        public static final int IDLE = 1;
        public static final int CHECKING = 2;
        public static final int DENIED = 3;
        public static final int REGISTERING = 4;
        public static final int READY = 5;

        private DownloadState() {
        }
    }
}
