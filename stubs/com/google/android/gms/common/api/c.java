// Stand-in for Play services' GoogleApiClient (obfuscated name kept; not the real library): there is
// no Play services process here, so connecting always succeeds locally; the signed-in player and the
// games state are kept by com.google.android.gms.games.b.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class c
{
    private final Context context;
    private boolean connected = false;

    public c(Context context)
    {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getContext() { return context; }

    /** Connects; onConnected (may be null) runs on the main thread once connected. */
    public void connect(final Runnable onConnected)
    {
        // Never fails; the real client can report a failed connection.
        connected = true;
        if (onConnected != null)
            new Handler(Looper.getMainLooper()).post(onConnected);
    }

    public void disconnect() { connected = false; }

    public boolean isConnected() { return connected; }
}
