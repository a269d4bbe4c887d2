// Stand-in for the APK expansion downloader's DownloaderClientMarshaller (not the real library): a
// stub that binds to the downloader service and hands the state the service sends to the client
// (the stand-in service sends no progress).
package com.google.android.vending.expansion.downloader;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

/**
 * The client stub's handler acts only on state-change messages, reading the new state from arg1;
 * unlike the library's stub, it never calls onDownloadProgress.
 */
public class DownloaderClientMarshaller
{
    public static final int MSG_ONDOWNLOADSTATE_CHANGED = 10;

    public static IStub CreateStub(final IDownloaderClient client, final Class<?> downloaderService)
    {
        final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg)
            {
                if (msg.what == MSG_ONDOWNLOADSTATE_CHANGED)
                    client.onDownloadStateChanged(msg.arg1);
            }
        });

        return new IStub() {
            private boolean bound = false;
            private final ServiceConnection connection = new ServiceConnection() {
                public void onServiceConnected(ComponentName name, IBinder service)
                {
                    client.onServiceConnected(new Messenger(service));
                }

                public void onServiceDisconnected(ComponentName name)
                {
                }
            };

            public Messenger getMessenger() { return messenger; }

            public void connect(Context c)
            {
                bound = c.bindService(new Intent(c, downloaderService), connection, Context.BIND_AUTO_CREATE);
            }

            public void disconnect(Context c)
            {
                if (bound)
                    c.unbindService(connection);
                bound = false;
            }
        };
    }
}
