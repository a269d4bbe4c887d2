// Stand-in for the APK expansion downloader's client interface (not the real library).
package com.google.android.vending.expansion.downloader;

import android.os.Messenger;

public interface IDownloaderClient
{
    /** State 5: download completed. */
    int STATE_COMPLETED = 5;

    void onServiceConnected(Messenger m);
    void onDownloadStateChanged(int newState);
    void onDownloadProgress(DownloadProgressInfo progress);
}
