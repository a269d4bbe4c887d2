package im.getsocial.sdk.core.resources;

/**
 * Maps presence states to integer codes. fromInt scans values() for a matching code and falls back
 * to OFFLINE when nothing matches.
 */
public enum PresenceType {
    OFFLINE(0),
    ONLINE(1),
    UNKNOWN(1000);

    private int intValue;

    private PresenceType(int intValue) {
        this.intValue = intValue;
    }

    public final int getIntValue() {
        return this.intValue;
    }

    /**
     * fromInt(1) gives ONLINE and fromInt(1000) gives UNKNOWN. fromInt(5) matches nothing and
     * returns OFFLINE, not UNKNOWN.
     */
    public static PresenceType fromInt(int intValue) {
        PresenceType[] types = values();
        int length = types.length;

        for(int index = 0; index < length; ++index) {
            PresenceType v = types[index];
            if(v.intValue == intValue) {
                return v;
            }
        }

        return OFFLINE;
    }
}
