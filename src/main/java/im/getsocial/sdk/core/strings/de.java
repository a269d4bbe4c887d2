/*
 * Constructing de overwrites fields inherited from LanguageStrings with German interface texts,
 * and nothing else happens, so every value is in place once the constructor returns. Plain labels
 * sit beside format patterns such as the timestamp and count strings, and beside texts carrying
 * bracketed tokens such as [APP_NAME]. Patterns and tokens are kept the same as in the en class,
 * so code that formats or substitutes them can treat both languages alike. A field that this
 * constructor does not assign keeps whatever value LanguageStrings gives it.
 */
package im.getsocial.sdk.core.strings;

/**
 * Declares no fields or methods of its own. Every name assigned in the constructor must already
 * exist in LanguageStrings, or compilation fails.
 */
public class de extends LanguageStrings {
    /**
     * Sign In/Up
     **/
    public de() {
        // Each statement sets a different field and none reads another, so the statements can be
        // reordered or regrouped freely.
        LogInConnectWithFacebook = "Mit Facebook verbinden";
        LogInWithEmail = "Mit E-Mail anmelden";
        // SignUpTitle and SignInTitle receive identical German text, so a caller cannot tell the
        // two screens apart by comparing these strings.
        SignUpTitle = "Anmelden";
        SignInTitle = "Anmelden";
        TermsAndConditionsText = "Durch die Erstellung eines Kontos akzeptieren Sie unsere AGB.";

        /** Misc **/
        TermsAndConditions = "Allgemeinen Geschäftsbedingungen";
        OkButton = "OK";

        OrText = "ODER";
        // Umlauts here and later, along with the emoji near the end, require javac to read this
        // file as UTF-8. Under another source encoding these literals would be garbled.
        BackButton = "Zurück";
        NextButton = "Weiter";
        CancelButton = "Abbrechen";
        PostButton = "Posten";
        SendButton = "Versenden";
        SaveButton = "Speichern";
        ConnectionLostTitle = "Verbindung unterbrochen";
        // Only literal text with no format specifiers, so the value can be displayed as is without
        // passing through a formatter.
        ConnectionLostMessage = "Oh-oh! Sieht so aus, als wäre Ihre Internetverbindung unterbrochen. Bitte erneut verbinden.";
        NoInternetConnection = "Keine Internetverbindung";
        LeaderboardsListTitle = "Bestenlisten";
        LeaderboardNoScore = "Noch keine Punktzahl";
        LeaderboardRank = "Rang";
        AchievementsTitle = "Leistungen";
        LeaveButton = "Verlassen";

        /** Followers / Following **/
        Followers = "Follower";
        Following = "Folgen";

        /** Share messages **/
        CopyContentTitle = "Nachrichtenoptionen";

        /** Pull to change pages **/
        PullDownToRefresh = "Zum Aktualisieren nach unten ziehen";
        PullUpToLoadMore = "Nach oben ziehen, um mehr zu laden";
        ReleaseToRefresh = "Freigeben, um zu aktualisieren";
        ReleaseToLoadMore = "Freigeben, um mehr zu laden";

        /** Error messages **/
        ErrorAlertMessageTitle = "Ups!";
        ErrorAlertMessage = "Es hat leider nicht geklappt. Probier es bitte noch einmal!";

        /** Friends **/
        InviteFriends = "Freunde einladen";

        NoFriendsPlaceholderTitle = "Verbinde dich mit Freunden";
        // The trailing space is part of the stored value and is shown wherever the text is
        // displayed.
        NoFriendsPlaceholderMessage = "Erhalte das vollständige soziale Erlebnis und lade deine Freunde ein ";

        /** Timestamp **/
        TimestampJustNow = "Gerade eben";
        // Read as a java.util.Formatter pattern, this is a float conversion with zero decimals
        // followed by a unit letter. For example, 42.4 gives "42s" and 2.5 gives "3s", because %f
        // rounds half up. An int argument would throw IllegalFormatConversionException.
        TimestampSeconds = "%1.0fs";
        // Same pattern shape as the seconds string, with a different unit letter. The letters
        // match the en values exactly.
        TimestampMinutes = "%1.0fm";
        TimestampHours = "%1.0fh";
        TimestampDays = "%1.0fd";
        TimestampWeeks = "%1.0fw";
        // TimestampYesterday and ChatViewTimestampYesterday are separate fields that hold the same
        // word here. Editing one does not change the other.
        TimestampYesterday = "Gestern";

        /** Screenshot/Photo picker **/
        TakeScreenshotOption = "Screenshot aufnehmen";
        TakePhotoOption = "Foto aufnehmen";
        ChooseExistingPhotoOption = "Bestehendes auswählen";
        ChoosePhoto = "Bild auswählen";
        RetakePhotoButton = "Erneut aufnehmen";
        UsePhotoButton = "Verwenden";

        /** Social bar **/
        MenuTitle = "Social Bar";

        /** Log-in / Forgot password screens **/
        LogInTitle = "Einloggen";
        LogInEmailPlaceholder = "E-Mail oder Benutzername";
        LogIn = "Einloggen";
        LogInForgotPassword = "Passwort vergessen?";
        LogInSignUp = "Mit E-Mail anmelden";
        // Ends with a space, which stays in the displayed message.
        LogInEmailEmptyErrorMessage = "Bitte geben Sie Ihre E-Mail oder Ihren Benutzernamen an, damit wir wissen, wer Sie sind ";
        LogInPasswordEmptyErrorMessage = "Ohne Passwort können wir Sie nicht reinlassen!";
        LogInInvalidCredentialsErrorMessage = "Wir haben kein Konto mit diesen Daten";
        // The 6 is fixed text. Nothing in this file ties it to a length check, so a changed
        // password rule needs this string and the en text edited together.
        SignUpPasswordInvalidErrorMessage = "Ihr Passwort muss aus min. 6 Zeichen bestehen";
        SignUpUsernamePlaceholder = "Benutzername";
        EmailTitle = "E-Mail";
        PasswordTitle = "Passwort";
        SignUpPassword2Placeholder = "Passwort erneut eingeben";
        SignUpUsernameEmptyErrorMessage = "Was wird Ihr Benutzername sein?";
        SignUpEmailEmptyErrorMessage = "Bitte E-Mail eingeben, mit der Sie sich anmelden wollen";
        SignUpEmailInvalidErrorMessage = "Hmm, sieht nicht richtig aus. Überprüfen und erneut versuchen!";
        SignUpPasswordEmptyErrorMessage = "Sie müssen ein Passwort wählen, damit Ihr Konto privat bleibt";
        SignUpReenterPasswordEmptyErrorMessage = "Zum Verifizieren Passwort erneut eingeben";
        SignUpPasswordMismatchErrorMessage = "Die Passwörter stimmen nicht überein. Erneut versuchen.";
        SignUpUsernameInUseErrorMessage = "Sorry, der Benutzername ist vergeben!";
        // Ends in a single ellipsis character, where the en text uses three dots. Text searches
        // treat the two forms as different.
        SignUpEmailInUseErrorMessage = "Wir haben bereits ein Konto für diese E-Mail-Adresse…";
        SignUpGenericErrorMessage = "Ups, etwas ist schiefgelaufen. Bitte erneut versuchen!";
        // The minimum of 4 characters is literal text only, like the password length above.
        SignUpUsernameInvalidErrorMessage = "Benutzername muss min. 4 Zeichen lang sein. Keine Sonderzeichen oder Leerstellen.";
        ForgotPasswordTitle = "Passwort vergessen?";
        ForgotPasswordDirections = "Kein Problem, geben Sie einfach die E-Mail zum Anmelden an und wir versenden Ihnen einen Link, um ein neues zu erstellen!";
        RememberPasswordConfirmationTitle = "E-Mail gesendet";
        // The seven-day expiry is written into the sentence itself. A different link lifetime
        // would require editing this text and its en counterpart.
        RememberPasswordConfirmationDirections = "Bitte überprüfen Sie Ihren Posteingang (oder Spamordner) auf eine E-Mail von uns mit einem Link zum Zurücksetzen des Passwortes. Dieser Link läuft in 7 Tagen ab.";
        RememberPasswordEmailEmptyErrorMessage = "Wir brauchen Ihre E-Mail-Adresse, um einen Link zum Zurücksetzen des Passwortes zu versenden";
        RememberPasswordEmailInvalidErrorMessage = "Irgendetwas stimmt nicht mit dieser E-Mail-Adresse";
        RememberPasswordEmailInvalidCredentialsErrorMessage = "Hmm, wir haben kein Konto für diese E-Mail-Adresse";
        /** Activity Screen **/

        ActivityTitle = "Aktivität";

        ActivityNewStatusButton = "Status";
        ActivityNewPhotoButton = "Foto";

        ActivityPostPlaceholder = "Sagen Sie etwas!";

        ActivityAllNoActivitiesPlaceholderTitle = "Keine Aktivität";
        ActivityAllNoActivitiesPlaceholderMessage = "Es gibt hier noch keine Aktivität. Warum starten Sie nicht etwas?";

        // %d takes an integer count, so formatting with 3 gives "3 neue aktivitäten". Passing a
        // floating value instead would throw IllegalFormatConversionException.
        ActivityMoreActivityButton = "%d neue aktivitäten";
        // Although worded in the singular, this still contains %d and therefore still needs the
        // count as a format argument.
        ActivityOneMoreActivityButton = "%d neue aktivität";

        ActivityInAppPurchaseAnonymousUser = "Jemand";
        ActivityInAppPurchaseCTA = "Jetzt holen";
        /** Comments Screen **/

        ViewCommentsLink = "kommentare";
        // ViewCommentsLink and ViewCommentLink are bare nouns with no %d, so any number shown
        // beside them has to be placed around them by the caller.
        ViewCommentLink = "kommentar";

        CommentsTitle = "Kommentare";
        CommentsPostPlaceholder = "Hinterlassen Sie einen Kommentar";

        CommentsMoreCommentsButton = "Ältere Kommentare ansehen";

        /** Likes Screen **/
        LikesTitle = "%d likes";
        ViewLikesLink = "likes";
        ViewLikeLink = "like";

        /** Profile Screen **/
        ProfileSendChatMessageButton = "Chat starten";
        UploadProfilePictureFailure = "Ihr Bild konnte nicht hochgeladen werden, bitte erneut versuchen";

        /** Leaderboards Screen **/
        LeaderboardWorldButton = "Welt";
        LeaderboardSuggestedPlayers = "Vorgeschlagen";
        LeaderboardPlaceholderTitle = "Oh nein!";
        LeaderboardWorldNoScoresMessage = "Keine Spieler habe eine Punktzahl für diese Bestenliste abgegeben. Seien Sie der Erste!";

        /** Settings screen **/
        SettingsTitle = "Einstellungen";
        SettingsItemLogOut = "Ausloggen";

        /** Top notification **/
        AchievementUnlockTitle = "Leistung freigegeben!";
        TopNotificationHighscoreMessageLoggedIn = "Neuer Highscore gespeichert!";
        TopNotificationSaveGameMessageLoggedIn = "Großartig, Sie sind drin! Jetzt wird alles gespeichert.";
        TopNotificationAchievementMessageLoggedOut = "Möchten Sie diese Leistung speichern?";
        TopNotificationHighscoreMessageLoggedOut = "Möchten Sie diese Punktzahl speichern?";
        TopNotificationSaveGameMessageLoggedOut = "Oh-oh, Sie sind nicht eingeloggt, also wird nichts gespeichert";
        TopNotificationButtonLoggedOut = "Ansehen";

        /** Notifications screen **/
        NotificationTitle = "Benachrichtigungen";
        // The asterisk-wrapped [OTHER_USER_DISPLAY_NAME] token is spelled exactly as in en, so a
        // single text replacement serves both languages. The next three notification strings share
        // the same token.
        NotificationCommentedOnActivity = "**[OTHER_USER_DISPLAY_NAME]** kommentierte Ihre Aktivität, antworten Sie...";
        NotificationLikedActivity = "**[OTHER_USER_DISPLAY_NAME]** gefiel Ihre Aktivität, OMG!";
        NotificationLikedComment = "**[OTHER_USER_DISPLAY_NAME]** gefiel Ihr Kommentar, gut gemacht.";
        NotificationFollowUser = "**[OTHER_USER_DISPLAY_NAME]** ist Ihr Follower, Sie sind ja so beliebt!";
        NotificationPlaceholderTitle = "Keine Benachrichtigungen?";
        NotificationPlaceholderMessage = "Niemand hat bis jetzt Ihre Aktivität gelikt oder kommentiert.";
        NotificationPlaceholderButton = "Aktivität posten";

        /** Chat screen **/
        ChatListTitle = "Chat";
        ChatListPlaceholderTitle = "Hallo!";
        ChatListPlaceholderMessage = "Sie haben keine Chats. Kommen Sie, seien Sie umgänglich!";
        ChatListInviteFriendsPlaceholderMessage = "Lade zuerst Freunde ein um chatten zu können!";
        ChatInputFieldPlaceholder = "Sagen Sie etwas!";

        ChatListBlockUser = "Blockieren";

        ChatViewTimestampYesterday = "Gestern";
        ChatViewMessageFailure = "Ihre Nachricht konnte nicht übermittelt werden. Bitte später erneut versuchen.";
        ChatLogInFailure = "Chat ist derzeit nicht verfügbar";

        ChatListCreateGroup = "Neue Gruppe erstellen";
        GroupChatCreateNoFollowingsAlertMessage = "Sie müssen einigen Benutzern folgen, um einen Gruppen-Chat zu erstellen.";
        GroupChatRemoveUser = "Entfernen";
        GroupChatAddParticipants = "Teilnehmer hinzufügen";
        GroupNameHint = "Gruppennamen eingeben";
        CreateGroupTitle = "Gruppe Erstellen";
        EditGroupTitle = "Gruppe Bearbeiten";
        GroupChatNoName = "Bitte geben Sie einen Gruppennamen ein";
        // The figure 2 is literal text and is not linked to any participant check in this file.
        GroupChatNoParticipants = "Eine Gruppe braucht min. 2 Teilnehmer";
        ChatUploadImageFail = "Versenden fehlgeschlagen. Tippen, um erneut zu versuchen.";
        ChatListImageText = "Bild";
        ChatMessageUpdateGame = "Ihr Freund muss die App aktualisieren, um zu chatten.";
        ChatMessageUpdateYou = "Aktualisieren sie den App zum chatten";
        NewChatToolTip = "Starte chat!";

        /** Invites **/
        InviteByMessageMessage = "Schließ dich mir auf [APP_NAME] an, es ist super! [APP_INVITE_URL]";
        InviteByEmailSubject = "Schließ dich mir auf [APP_NAME] an";

        /** Presence **/
        PresenceOnline = "Online";
        PresenceOffline = "Offline";

        /** Unsupported Message **/
        UnsupportedMessageType = "⚠️ Bitte aktualisieren Sie die App, um diese Nachricht zu sehen.";
    }
}
