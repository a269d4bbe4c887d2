/*
 * Holds the arguments of one invite request so it can run later as a Runnable. run turns the
 * optional bitmap into a Base64 PNG string and passes everything, including the observer, to the
 * adapter's unityInvitePlugin.
 */
package im.getsocial.sdk.core.unity;

import android.content.Context;
import android.graphics.Bitmap;

import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.plugins.InvitePlugin;

class UnityPluginInviteTask implements Runnable {

    final GetSocialUnityBridge.InvitePluginAdapter adapter;
    final Bitmap image;
    final Context context;
    final String subject;
    final String text;
    final String referralDataUrl;
    final InvitePlugin.InviteFriendsObserver callback;

    UnityPluginInviteTask(final GetSocialUnityBridge.InvitePluginAdapter adapter, final Bitmap image, final Context context, final String subject, final String text, final String referralDataUrl, final InvitePlugin.InviteFriendsObserver callback) {
        this.adapter = adapter;
        this.image = image;
        this.context = context;
        this.subject = subject;
        this.text = text;
        this.referralDataUrl = referralDataUrl;
        this.callback = callback;
    }

    @Override
    public void run() {
        // A missing image becomes an empty string, not null. PNG is lossless, so the quality value
        // 100 has no effect.
        String base64Image = image != null ? Utilities.encodeBitmapToBase64(image, Bitmap.CompressFormat.PNG, 100) : "";
        adapter.unityInvitePlugin.inviteFriends(context, subject, text, referralDataUrl, base64Image, callback);
    }
}
