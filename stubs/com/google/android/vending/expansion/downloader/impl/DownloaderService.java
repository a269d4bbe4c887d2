// Stand-in for the APK expansion downloader's DownloaderService (not the real library): the real
// service fetches the expansion files from the store's servers, which can't be had here. This one
// fetches nothing: a client that connects is told at once that the download has completed, so
// the app goes on with the files it has.
package com.google.android.vending.expansion.downloader.impl;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;
import com.google.android.vending.expansion.downloader.DownloaderServiceMarshaller;
import com.google.android.vending.expansion.downloader.IDownloaderClient;

public abstract class DownloaderService extends Service
{
    public static final int NO_DOWNLOAD_REQUIRED = 0;
    public static final int DOWNLOAD_REQUIRED = 2;

    public abstract String getPublicKey();
    public abstract byte[] getSALT();
    public abstract String getAlarmReceiverClassName();

    /** Nothing is started here: the client's stub binds to the service, which then reports completion. */
    public static int startDownloadServiceIfRequired(Context context, PendingIntent notificationClient, Class<?> serviceClass)
    {
        // Always says a download is needed, even with the files in place; the real one returns
        // NO_DOWNLOAD_REQUIRED then.
        return DOWNLOAD_REQUIRED;
    }

    /** Alarm variant of the above. */
    public static int startDownloadServiceIfRequired(Context context, Intent intent, Class<?> serviceClass)
    {
        return DOWNLOAD_REQUIRED;
    }

    private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg)
        {
            if (msg.what == DownloaderServiceMarshaller.MSG_REQUEST_CLIENT_UPDATE && msg.replyTo != null) {
                try {
                    msg.replyTo.send(Message.obtain(null, DownloaderClientMarshaller.MSG_ONDOWNLOADSTATE_CHANGED,
                        IDownloaderClient.STATE_COMPLETED, 0));
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    });

    @Override
    public IBinder onBind(Intent intent)
    {
        return messenger.getBinder();
    }
}
