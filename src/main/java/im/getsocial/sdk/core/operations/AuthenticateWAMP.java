/*
 * Connects the shared WAMP client on the Android main thread and passes the result to this
 * operation's observers. execute only queues the work, so it returns before any connection
 * attempt. Success or failure arrives later through the listener.
 */
package im.getsocial.sdk.core.operations;

import android.os.Handler;
import android.os.Looper;

import im.getsocial.sdk.core.communication.wamp.GSWAMPClient;
import im.getsocial.sdk.core.communication.wamp.WAMPConnectionListener;
import im.getsocial.sdk.core.operation.Operation;

public class AuthenticateWAMP extends Operation {


    @Override
    public void execute() {
        // Bound to the main looper, so the connect call runs on the UI thread whichever thread
        // calls execute.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Runnable myRunnable = new Runnable() {
            public void run() {
                GSWAMPClient.getInstance().connect(new WAMPConnectionListener(true) {

                    @Override
                    public void onSuccess() {
                        AuthenticateWAMP.this.callObserversOnSuccess();
                    }

                    @Override
                    public void onFailure(String error) {
                        // The error text is dropped; observers only learn that the connection
                        // failed.
                        AuthenticateWAMP.this.callObserversOnFailure();
                    }
                });
            }
        };
        mainHandler.post(myRunnable);
    }
}
