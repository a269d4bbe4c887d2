package com.elritia.phoenix;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.res.AssetManager;

import java.io.File;
import java.io.IOException;

/** Class providing IO file loading.
 * @nosubgrouping
 */
public class DCFile {
    // Whether pack files are ready.
    protected boolean extraPackFilesReady = false;

    /**
     * DCCore.getInstance() must already be set, because this is built from buildModules after
     * createInstance.
     */
    public DCFile() {
        // Initialise the native IO system.
        nativeInit(DCCore.getInstance().getApplication().getAssets());

        // Set the default IO directories.
        try {
            PhoenixApplication application = DCCore.getInstance().getApplication();
            String packageName = application.getPackageName();
            ApplicationInfo applicationInfo = application.getPackageManager().getApplicationInfo(packageName, 0);
            nativeSetAssetPath(applicationInfo.sourceDir);

            // Create the save directory.
            String path = applicationInfo.dataDir + "/save";
            try {
                (new File(path)).mkdir();
            } catch (Exception e){}

            // Register the standard pack files.
            registerPackFiles();
            nativeSetStoragePath(path);
        } catch (Exception e) {}

    }

    /** Resume DCFile.
     * @param activity The current activity.
     */
    public void resume(Activity activity) {}

    /** Return whether the extra pack files are initialized and ready to use.
     * @return Whether the extra pack files are initialized and ready to use.
     */
    public boolean isExtraPackFilesInitialised() {
        // Super implementation.
        return extraPackFilesReady;
    }

    /** Register the main game's pack files. */
    public void registerPackFiles() {
        // Existing registrations are cleared first, so calling this again does not register
        // duplicates.
        nativeUnregisterPackFiles();
        // Extra pack files.
        registerExtraPackFiles();
        // Core library.
        nativeRegisterPackFile("packres-android_core.png", true);
	}

    /** Register extra pack files. */
    public void registerExtraPackFiles() {
        // Super implementation.
        extraPackFilesReady = true;
    }

    /** Function preloading every asset file path.
     * @param mapAddress The address of the file map.
     */
    public void listAssetFiles(long mapAddress) {
        // List every registered asset.
        final String rootDir = "";
        AssetManager assetManager = DCCore.getInstance().getApplication().getAssets();
        addAssetFiles(mapAddress, rootDir, assetManager);
    }

    // Function adding asset filenames to a map (Recursively).
    private void addAssetFiles(long mapAddress, String directory, AssetManager manager) {
        try {
            // Recursion starts at the empty root. A name that lists no children is treated as a
            // file, which means an empty directory is also added as a file path.
            final String[] files = manager.list(directory);
            if (files.length > 0) {
                for (String file : files) {
                    // At the root, no leading slash is added, so paths come out as "dir/file".
                    if (directory.isEmpty())
                        addAssetFiles(mapAddress, file, manager);
                    else
                        addAssetFiles(mapAddress, directory + "/" + file, manager);
                }
            }
            else {
                // Add this path to the file map.
                nativeAddFile(mapAddress, directory);
            }
        } catch (IOException e) { }
    }

    // Native methods.
    private native void nativeAddFile(long mapAddress, String path);
    private native void nativeInit(AssetManager assetManager);
    private native void nativeSetAssetPath(String path);
    private native void nativeSetStoragePath(String path);
    private native void nativeUnregisterPackFiles();
    protected native void nativeRegisterPackFile(String path, boolean assetFile);
}
