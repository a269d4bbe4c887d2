/*
 * Turns binary websocket frames into WAMP messages. The bytes are decoded to a string, parsed as
 * JSON, read as an array and converted by WampMessages, and the result goes to the session
 * listener. JSON, WAMP and parsing failures go to the listener as transport errors and are logged
 * instead of being rethrown.
 */
package im.getsocial.sdk.core.communication.wamp;

import com.koushikdutta.async.ByteBufferList;
import com.koushikdutta.async.DataEmitter;
import com.google.gson.JsonParseException;
import com.koushikdutta.async.callback.DataCallback;

import im.getsocial.airjawampa.WampError;
import im.getsocial.airjawampa.WampMessages;
import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.util.GsonHelper;
import im.getsocial.sdk.core.util.Log;

class DataMessageHandler implements DataCallback {

    final ConnectHandler outer;

    DataMessageHandler(final ConnectHandler outer) {
        this.outer = outer;
    }

    @Override
    public void onDataAvailable(final DataEmitter emitter, final ByteBufferList bb) {
        // Copies all bytes held in the list into one array; new String below decodes them with the
        // platform default charset.
        byte[] bytes = bb.getAllByteArray();
        try {
            WampMessages.WampMessage msg = WampMessages.WampMessage.fromObjectArray(GsonHelper.parse(new String(bytes)).getAsJsonArray());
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
        // This is reached after success and after any of the three caught exceptions, so the
        // buffers are recycled in every one of those cases.
        bb.recycle();
    }
}
