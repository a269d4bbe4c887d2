package im.getsocial.sdk.core.error;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import im.getsocial.sdk.core.events.Bus;
import im.getsocial.sdk.core.events.Event;
import im.getsocial.sdk.core.strings.LanguageStrings;
import im.getsocial.sdk.core.strings.Localisation;

/**
 * Tells the user about an error in an alert with the current language's texts, and reports it on
 * the Bus as an ERROR event for analytics.
 */
public class ErrorManager {

    public enum Error {
        NoInternetConnection,
        GenericErrorOccurred
    }

    /**
     * What an ERROR event carries: the error's name and the stack trace of where it was raised.
     */
    public static class AnalyticsBundle {
        public final String error;
        public final String stackTrace;

        AnalyticsBundle(String error, String stackTrace) {
            this.error = error;
            this.stackTrace = stackTrace;
        }
    }

    public static void error(final Context context, final Error error) {
        Bus.getInstance().fireEvent(Event.Type.ERROR, new AnalyticsBundle(error.name(), android.util.Log.getStackTraceString(new Throwable())));
        // The alert is built on the main thread, since callers may report from any thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                LanguageStrings strings = Localisation.getLanguageStrings();
                String message = error == Error.NoInternetConnection ? strings.NoInternetConnection : strings.ErrorAlertMessage;
                new AlertDialog.Builder(context)
                        .setTitle(strings.ErrorAlertMessageTitle)
                        .setMessage(message)
                        .setPositiveButton(strings.OkButton, null)
                        .show();
            }
        });
    }
}
