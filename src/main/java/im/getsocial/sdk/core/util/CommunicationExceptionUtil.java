/*
 * Swaps a communication error for a more specific one by checking, in order, internet
 * connectivity, initialisation and the WAMP client connection. The first failing check decides the
 * result; if all checks pass, the original exception is returned unchanged.
 */
package im.getsocial.sdk.core.util;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.GetSocialDisconnectedException;
import im.getsocial.sdk.core.GetSocialInternetDisconnectedException;
import im.getsocial.sdk.core.GetSocialUninitialisedException;
import im.getsocial.sdk.core.communication.wamp.GSWAMPClient;

public class CommunicationExceptionUtil {

    public static Exception guessException(Exception exception) {
        if (!Internet.isConnected()) {
            exception = new GetSocialInternetDisconnectedException();
        } else if (!GetSocial.getInstance().isInitialized()) {
            exception = new GetSocialUninitialisedException();
        } else if (!GSWAMPClient.getInstance().isConnected()) {
            exception = new GetSocialDisconnectedException();
        }

        return exception;
    }
}
