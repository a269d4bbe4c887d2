package im.getsocial.sdk.core.util;

import com.a.a.ag.o;

/**
 * Contract for objects that round-trip through JSON trees.
 */
public interface SerializableToJson {
    void deserialize(o jsonObject);

    void onDeserialize(o jsonObject);

    void onSerialize(o jsonObject);

    String serialize();
}
