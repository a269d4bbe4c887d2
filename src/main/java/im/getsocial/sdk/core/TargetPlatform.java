/*
 * Lists the platforms the SDK targets, each with the text used when it is serialised.
 */
package im.getsocial.sdk.core;

public enum TargetPlatform {

    NATIVE("Native"), UNITY("Unity");

    private String serialisationText;

    TargetPlatform(String serialisationText) {
        this.serialisationText = serialisationText;
    }

    public final String getSerialisationText() {
        return serialisationText;
    }

}
