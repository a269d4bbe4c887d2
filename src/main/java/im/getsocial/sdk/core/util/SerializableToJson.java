/*
 * Contract for types that write themselves out as a JSON string and fill their state from a
 * JsonObject; onSerialize may throw SerialisingException.
 */
package im.getsocial.sdk.core.util;

import im.getsocial.sdk.core.resource.SerialisingException;

import com.google.gson.JsonObject;

public interface SerializableToJson {
    void deserialize(JsonObject jsonObject);

    void onDeserialize(JsonObject jsonObject);

    void onSerialize(JsonObject jsonObject) throws SerialisingException;

    String serialize();
}
