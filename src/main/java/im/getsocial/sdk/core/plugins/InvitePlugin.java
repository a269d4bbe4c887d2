package im.getsocial.sdk.core.plugins;

import android.content.Context;
import android.graphics.Bitmap;

import im.getsocial.sdk.core.strings.Localisation;

import java.util.List;

/**
 * Base for invite channels. Subject and text are stored as given and passed through Localisation
 * on every read, so the setters take the unlocalised form.
 */
public abstract class InvitePlugin extends Plugin {

    private String inviteSubject;
    private String inviteText;
    private String inviteImageUrl;

    public String getInviteSubject() {
        return Localisation.getLocalisedString(inviteSubject);
    }

    public void setInviteSubject(String inviteSubject) {
        this.inviteSubject = inviteSubject;
    }

    public String getInviteText() {
        return Localisation.getLocalisedString(inviteText);
    }

    public void setInviteText(String inviteText) {
        this.inviteText = inviteText;
    }

    /**
     * Returned as set and never localised, unlike the subject and text.
     */
    public String getInviteImageUrl() {
        return inviteImageUrl;
    }

    public void setInviteImageUrl(String inviteImageUrl) {
        this.inviteImageUrl = inviteImageUrl;
    }

    /**
     * Implementations report the result through observer. Callers must accept a null provider and
     * null friend ids, because the intent-based plugin in PluginManager calls onComplete(null,
     * null).
     */
    public abstract void inviteFriends(Context context, final String subject, final String text, final String url,
                                       final Bitmap image, final InviteFriendsObserver observer);

    public static interface InviteFriendsObserver {

        /**
         * Call this method to inform the user that inviting friends has completed
         *
         * @param provider name of the invite provider
         * @param invitedFriendIds list of identifiers of invited friends
         */
        public void onComplete(String provider, List<String> invitedFriendIds);

        /**
         * Call this method to inform the user that invite was cancelled
         */
        public void onCancel();

        /**
         * Call this method to inform the user that an error occurred while invite was in progress
         *
         * @param exception the cause
         */
        public void onError(Exception exception);

    }
}
