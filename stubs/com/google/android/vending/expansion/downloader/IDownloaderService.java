// Stand-in for the APK expansion downloader's service interface (not the real library).
package com.google.android.vending.expansion.downloader;

import android.os.Messenger;

public interface IDownloaderService
{
    /** Tells the service where to send state and progress. */
    void onClientUpdated(Messenger clientMessenger);
}
