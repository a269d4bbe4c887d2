/*
 * Callback that takes an int content type and a string and returns a string.
 */
package im.getsocial.sdk.core.unity.proxy;

public interface OnUserGeneratedContentListenerProxy {

    String onUserGeneratedContent(int type, String param);

}
