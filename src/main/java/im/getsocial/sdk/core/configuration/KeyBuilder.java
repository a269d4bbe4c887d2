/*
 * Builds dotted keys by appending each added segment after a dot, so new
 * KeyBuilder("window").add("width") gives window.width; add returns the builder so calls can be
 * chained.
 */
package im.getsocial.sdk.core.configuration;

public class KeyBuilder {

    private StringBuilder stringBuilder;

    public KeyBuilder(String key) {
        this.stringBuilder = new StringBuilder(key);
    }

    public KeyBuilder add(String key) {
        stringBuilder.append(".").append(key);
        return this;
    }

    @Override
    public String toString() {
        return stringBuilder.toString();
    }

}
