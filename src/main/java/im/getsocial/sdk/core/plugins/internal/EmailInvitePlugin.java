/*
 * Sends an invite through an email app by building a mailto ACTION_SENDTO intent with the subject,
 * the text and, when given, an image stream, then opening it in a chooser titled by getTitle().
 * Success is reported as soon as the chooser starts, and any exception goes to the observer's
 * onError.
 */
package im.getsocial.sdk.core.plugins.internal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.plugins.InvitePlugin;

public class EmailInvitePlugin extends InvitePlugin {

    @Override
    public boolean isAvailableForDevice(Context context) {
        return isEnabled();
    }

    @Override
    public void inviteFriends(Context context, String subject, String text, String url,
                              Bitmap image,
                              InvitePlugin.InviteFriendsObserver observer) {
        Uri uri = Uri.parse("mailto:");

        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        if (image != null) {
            intent.putExtra(Intent.EXTRA_STREAM, Utilities.getUriForBitmap(context, image));
        }

        try {
            Intent chooseIntent = Intent.createChooser(intent, getTitle());
            // Starting an activity from a Context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK on Android.
            chooseIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(chooseIntent);
            // A null id and a null list reach InviteBuilder's observer as a count of -1, and no
            // recipients are tracked.
            observer.onComplete(null, null);
        } catch (Exception e) {
            observer.onError(e);
        }
    }
}
