// Stand-in for the APK expansion downloader's DownloadProgressInfo (obfuscated field names kept;
// not the real library). The stand-in service sends none, so the engine never gets one.
package com.google.android.vending.expansion.downloader;

public class DownloadProgressInfo
{
    /** Overall total bytes. */
    public long a;
    /** Overall bytes done. */
    public long b;
    /** Time remaining, ms. */
    public long c;
    /** Current speed. */
    public float d;
}
