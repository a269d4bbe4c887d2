/*
 * Listener that receives an action as an int type, together with that action's finalizer.
 */
package im.getsocial.sdk.core.unity.proxy;

import im.getsocial.sdk.core.GetSocial;

public interface OnActionPerformListenerProxy {

    void onActionPerform(int actionType, GetSocial.OnActionPerformListener.ActionFinalizer finalizer);

}
