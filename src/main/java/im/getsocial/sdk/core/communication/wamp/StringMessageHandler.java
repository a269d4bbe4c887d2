/*
 * Handles text websocket frames the way DataMessageHandler handles binary ones: it parses the
 * string as JSON, reads it as an array, builds a WAMP message and passes it to the session
 * listener. JSON, WAMP protocol and parsing failures are each reported as transport errors and
 * logged, so a bad frame of those kinds is not rethrown into the websocket library.
 */
package im.getsocial.sdk.core.communication.wamp;

import com.koushikdutta.async.http.WebSocket;
import com.google.gson.JsonParseException;

import im.getsocial.airjawampa.WampError;
import im.getsocial.airjawampa.WampMessages;
import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.util.GsonHelper;
import im.getsocial.sdk.core.util.Log;

class StringMessageHandler implements WebSocket.StringCallback {

    final ConnectHandler outer;

    StringMessageHandler(final ConnectHandler outer) {
        this.outer = outer;
    }

    @Override
    public void onStringAvailable(final String message) {
        try {
            WampMessages.WampMessage msg = WampMessages.WampMessage.fromObjectArray(GsonHelper.parse(message).getAsJsonArray());
            outer.connectionListener.messageReceived(msg);
        } catch (JsonParseException e) {
            outer.connectionListener.transportError(e);
            Log.e(AndroidAsyncWampConnector.TAG, e.getMessage());
        } catch (WampError wampError) {
            outer.connectionListener.transportError(wampError);
            Log.e(AndroidAsyncWampConnector.TAG, wampError.getMessage());
        } catch (ParsingException e) {
            outer.connectionListener.transportError(e);
            Log.e(AndroidAsyncWampConnector.TAG, e.getMessage());
        }
    }
}
