/*
 * Invite plugin contract: a per-device availability check, and an invite call that takes the image
 * as a string and reports to an observer.
 */
package im.getsocial.sdk.core.unity.proxy;

import android.content.Context;

import im.getsocial.sdk.core.plugins.InvitePlugin;

public interface UnityInvitePlugin {

    boolean isAvailableForDevice(Context context);

    void inviteFriends(Context context, String subject, String text, String referralDataUrl, String image, final InvitePlugin.InviteFriendsObserver observer);
}
