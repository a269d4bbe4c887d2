// Stand-in for Play services' PendingResult (obfuscated style; not the real library): holds a result
// that is already known and hands it to the callback on the main thread, as the real one does.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

public final class d<R extends f>
{
    private final R result;

    public d(R result) { this.result = result; }

    /** Sets the result callback: it is called on the main thread with the result. */
    public void a(final g<? super R> callback)
    {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() { callback.a(result); }
        });
    }
}
