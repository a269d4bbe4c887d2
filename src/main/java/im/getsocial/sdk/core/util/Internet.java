/*
 * Tracks whether the device has a connected network. The first call to isConnected or
 * addOnIsConnectedChangedListener registers a connectivity broadcast receiver, provided the SDK
 * already has an application context. Each broadcast re-reads the active network and notifies
 * listeners only when the value flips. Until the watch starts, isConnected reports false.
 */
package im.getsocial.sdk.core.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import im.getsocial.sdk.core.GetSocial;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches connectivity through the system's connectivity broadcasts, keeps whether the device is
 * connected, and tells listeners when that changes.
 */
public class Internet {
    private static final String TAG = "Internet";
    private static final List<OnInternetIsConnectedChangedListener> listeners = new ArrayList<>();
    /**
     * This field is volatile because isConnected reads it without a lock, while the receiver
     * writes it when a broadcast arrives.
     */
    private static volatile boolean isConnected;
    /**
     * This field is read and written only inside the synchronized watch, so it is guarded by the
     * class lock.
     */
    private static boolean watching;

    public interface OnInternetIsConnectedChangedListener {
        void onInternetIsConnectedChanged(boolean isConnected);
    }

    public static NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager connectivityManager = (ConnectivityManager) GetSocial.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo();
    }

    public static boolean isConnected() {
        watch();
        return isConnected;
    }

    /**
     * The listener is added even when watch could not start, so it gets no calls until a later
     * call starts the watch. A listener added twice is called twice.
     */
    public static void addOnIsConnectedChangedListener(OnInternetIsConnectedChangedListener listener) {
        watch();
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    /**
     * The watch starts on first use, once the SDK has an application context; until then the
     * device counts as not connected.
     */
    private static synchronized void watch() {
        Context context = GetSocial.getApplicationContext();
        // Returning early while the context is null leaves watching false, so a later call tries
        // again.
        if (watching || context == null) {
            return;
        }
        watching = true;
        isConnected = readIsConnected();
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                boolean connected = readIsConnected();
                // A broadcast that repeats the current state changes nothing and notifies no one.
                if (connected != isConnected) {
                    isConnected = connected;
                    Log.d(TAG, "Internet connected: %s", connected);
                    // Iterating over a snapshot lets listeners run without holding the list lock.
                    // It also lets a listener add another listener during its callback without a
                    // ConcurrentModificationException.
                    List<OnInternetIsConnectedChangedListener> copy;
                    synchronized (listeners) {
                        copy = new ArrayList<>(listeners);
                    }
                    for (OnInternetIsConnectedChangedListener listener : copy) {
                        listener.onInternetIsConnectedChanged(connected);
                    }
                }
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private static boolean readIsConnected() {
        NetworkInfo info = getActiveNetworkInfo();
        // No active network gives null, which counts as not connected.
        return info != null && info.isConnected();
    }
}
