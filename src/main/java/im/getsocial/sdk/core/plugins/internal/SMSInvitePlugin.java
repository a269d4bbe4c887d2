package im.getsocial.sdk.core.plugins.internal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import im.getsocial.sdk.core.plugins.InvitePlugin;

/**
 * Invite plugin that opens the device's messaging apps through a chooser, with the invite text as
 * the message body. A text message has no subject and carries no image, so both are left out.
 */
public class SMSInvitePlugin extends InvitePlugin {

    @Override
    public boolean isAvailableForDevice(Context context) {
        return isEnabled();
    }

    @Override
    public void inviteFriends(Context context, String subject, String text, String url,
                              Bitmap image,
                              InvitePlugin.InviteFriendsObserver observer) {
        // An empty smsto URI with ACTION_SENDTO limits the chooser to apps that send messages.
        Uri uri = Uri.parse("smsto:");

        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra("sms_body", text);

        try {
            Intent chooseIntent = Intent.createChooser(intent, getTitle());
            // The context may not be an Activity, so the chooser needs its own task.
            chooseIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(chooseIntent);
            // Completion is reported as soon as the chooser opens, with no invite id or
            // recipients.
            observer.onComplete(null, null);
        } catch (Exception e) {
            observer.onError(e);
        }
    }
}
