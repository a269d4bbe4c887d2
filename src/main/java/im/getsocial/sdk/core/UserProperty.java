/*
 * Holds a key and value pair with a PRIVATE or PUBLIC scope; all three are set once in the
 * constructor and exposed only through getters.
 */
package im.getsocial.sdk.core;

public final class UserProperty {

    private String key;
    private String value;
    private Scope scope;

    public UserProperty(

        final String key,

        final String value,

        final Scope scope

    ) {
        this.key = key;
        this.value = value;
        this.scope = scope;
    }

    public final String getKey() {
        return key;
    }

    public final String getValue() {
        return value;
    }

    public final Scope getScope() {
        return scope;
    }


    public enum Scope {
        PRIVATE,
        PUBLIC
    }

}
