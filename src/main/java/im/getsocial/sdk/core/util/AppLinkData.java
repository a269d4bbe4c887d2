/*
 * Fetches deferred app-link data from the Facebook SDK purely through reflection, so there is no
 * compile-time dependency on it. fetchDeferredAppLinkData builds a dynamic proxy for the SDK's
 * completion-handler interface and passes it to the SDK's static fetch method. When the SDK calls
 * back, parseBundleToken pulls a token out of the link URL, and the token goes to the caller's
 * CompletionHandler.
 */
package im.getsocial.sdk.core.util;

import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.json.JSONException;
import org.json.JSONObject;

public class AppLinkData {

    private static final String TAG = "Facebook AppLinkData";

    public static void fetchDeferredAppLinkData(Context context, final CompletionHandler handler) {
        /* the Facebook SDK is accessed through reflection */
        try {
            Class<?> completionHandlerClass;
            completionHandlerClass = Class.forName("com.facebook.applinks.AppLinkData$CompletionHandler");
            /* create the proxy */
            final CompletionHandler applicableHandler = handler;
            Object completionHandler = Proxy.newProxyInstance(completionHandlerClass.getClassLoader(), new Class[]{completionHandlerClass}, new InvocationHandler() {
                @Override
                @SuppressWarnings("unused")
                public Object invoke(Object o, Method method, Object[] args) {
                    // Any proxied call with exactly one argument is treated as the completion
                    // callback. A null argument means there is no deferred link, and the handler
                    // is then not called.
                    if (applicableHandler != null && args.length == 1) {
                        Object appLinkData = args[0];
                        if (appLinkData != null) {
                            String token = parseBundleToken(appLinkData);
                            // The token is null when parsing failed.
                            applicableHandler.onDeferredAppLinkDataFetched(token);
                        }
                    }
                    return null;
                }
            });

            /* look up the method and invoke it */
            Class<?> appLinkDataClass = Class.forName("com.facebook.applinks.AppLinkData");
            Method fn = appLinkDataClass.getMethod("fetchDeferredAppLinkData", Context.class, completionHandlerClass);
            // The method is static, so the receiver is null; the application context is passed
            // instead of the given one.
            fn.invoke(null, context.getApplicationContext(), completionHandler);

        } catch (InvocationTargetException e) {
            Log.e(TAG, e, "");
        } catch (IllegalAccessException e) {
            Log.e(TAG, e, "");
        } catch (ClassNotFoundException e) {
            // A missing class ends the fetch with only a warning, and the handler is never called.
            Log.w(TAG, "Failed to find class com.facebook.applinks.AppLinkData, make sure you're using Facebook SDK 4.x");
        } catch (NoSuchMethodException e) {
            Log.e(TAG, e, "");
        }
    }

    static String parseBundleToken(Object appLinkData) {
        String token = null;

        Class<?> appLinkDataClass;

        try {
            appLinkDataClass = Class.forName("com.facebook.applinks.AppLinkData");
            final Field refField = appLinkDataClass.getDeclaredField("arguments");
            refField.setAccessible(true);
            JSONObject referralObject = (JSONObject) refField.get(appLinkData);
            String linkUrl = referralObject.getString("com.facebook.platform.APPLINK_NATIVE_URL");
            token = linkUrl.substring(linkUrl.indexOf("=") + 1, linkUrl.length());
        } catch (ClassNotFoundException e) {
            Log.e(TAG, e);
        } catch (NoSuchFieldException e) {
            Log.e(TAG, e);
        } catch (IllegalAccessException e) {
            Log.e(TAG, e);
        } catch (JSONException e) {
            Log.e(TAG, e);
        }
        return token;
    }

    public static interface CompletionHandler {

        void onDeferredAppLinkDataFetched(String token);

    }
}
