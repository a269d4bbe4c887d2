/*
 * Fills a LanguageStrings object with one language's UI text by assigning inherited fields in the
 * constructor, one string per label, message or format pattern. Java runs the LanguageStrings
 * constructor first, so each assignment overwrites what it set and any field not named keeps its
 * inherited value. Unlike the ptBR and tl classes, this one also fills the login, registration,
 * password reset, photo, menu, leaderboard, achievement, settings and top notification texts. It
 * has no invite section heading and no CopyLink assignment, so CopyLink stays at its inherited
 * value here.
 */
package im.getsocial.sdk.core.strings;

public class sv extends LanguageStrings {

    /**
     * No super call is written, so the implicit no-argument LanguageStrings constructor runs
     * before these assignments; each new instance repeats them all and nothing is static.
     */
    public sv() {
        //Login & Registration UI
        LogInConnectWithFacebook = "Anslut med Facebook";
        LogInWithEmail = "Logga in med e-post";
        SignUpTitle = "Registrera dig";
        // SignInTitle, LogInTitle and LogIn all hold the same text but are separate fields, so
        // each can be reworded alone.
        SignInTitle = "Logga in";
        TermsAndConditionsText = "Genom att skapa ett konto, så accepterar du våra villkor och regler.";
        TermsAndConditions = "Villkor och Regler";
        OkButton = "OK";
        OrText = "ELLER";
        BackButton = "Bakåt";
        NextButton = "Nästa";
        CancelButton = "Avbryt";
        PostButton = "Posta";
        SendButton = "Skicka";
        SaveButton = "Spara";
        ConnectionLostTitle = "Anslutning förlorad";
        ConnectionLostMessage = "Uh oh! Det verkar som att internetanslutningen förlorades. Var vänlig anslut igen.";
        NoInternetConnection = "Ingen internetanslutning";
        LeaveButton = "Lämna";
        Followers = "Följare";
        Following = "Följer";
        CopyContentTitle = "Alternativ för meddelande";
        PullDownToRefresh = "Dra ner för att uppdatera";
        PullUpToLoadMore = "Dra upp för att läsa in fler";
        ReleaseToRefresh = "Släpp för att uppdatera";
        ReleaseToLoadMore = "Släpp för att läsa in fler";
        // ErrorAlertMessageTitle, Followers and Following are assigned here but not in ptBR or tl.
        ErrorAlertMessageTitle = "Ojdå!";
        ErrorAlertMessage = "Något gick fel. Försök igen!";
        InviteFriends = "Bjud in vänner";
        NoFriendsPlaceholderTitle = "Anslut med vänner";
        NoFriendsPlaceholderMessage = "Få hela den sociala upplevelsen och bjud in dina vänner";
        TimestampJustNow = "just nu";
        TimestampSeconds = "%1.0fs";
        TimestampMinutes = "%1.0fm";
        // Hours use t and weeks v here, unlike the h and w in tl; with %1.0f a value of 2.4 hours
        // prints as "2t" and 2.6 as "3t".
        TimestampHours = "%1.0ft";
        TimestampDays = "%1.0fd";
        TimestampWeeks = "%1.0fv";
        // ChatViewTimestampYesterday below holds the same capitalized text, though the two are
        // separate fields.
        TimestampYesterday = "Igår";

        // Take Photo UI
        TakeScreenshotOption = "Ta skärmavbild";
        TakePhotoOption = "Ta foto";
        ChooseExistingPhotoOption = "Välj existerande";
        ChoosePhoto = "Välj bild";
        RetakePhotoButton = "Ta om";
        UsePhotoButton = "Använd";

        // Menu View
        MenuTitle = "Social Bar";

        // Log In UI
        LogInTitle = "Logga in";
        LogInEmailPlaceholder = "E-post eller användarnamn";
        LogIn = "Logga in";
        LogInForgotPassword = "Glömt lösenordet?";
        LogInSignUp = "Registrera dig med e-post";
        LogInEmailEmptyErrorMessage = "Ange e-postadress eller användarnamn för att låta oss veta vem du är";
        LogInPasswordEmptyErrorMessage = "Vi kan inte släppa in dig utan ett lösenord!";
        LogInInvalidCredentialsErrorMessage = "Vi har inget konto med de uppgifterna";

        //Sign Up UI
        SignUpPasswordInvalidErrorMessage = "Ditt lösenord måste bestå av minst 6 tecken";
        SignUpUsernamePlaceholder = "Användarnamn";
        EmailTitle = "E-post";
        PasswordTitle = "Lösenord";
        SignUpPassword2Placeholder = "Ange lösenord igen";
        SignUpUsernameEmptyErrorMessage = "Vilket användarnamn väljer du?";
        SignUpEmailEmptyErrorMessage = "Ange e-postadressen som du vill logga in med";
        SignUpEmailInvalidErrorMessage = "Hmm, det ser fel ut. Kontrollera och försök igen!";
        SignUpPasswordEmptyErrorMessage = "Du måste välja ett lösenord för att skydda ditt konto ";
        SignUpReenterPasswordEmptyErrorMessage = "Ange ditt lösenord igen som bekräftelse";
        SignUpPasswordMismatchErrorMessage = "Lösenorden matchar inte. Försök igen.";
        SignUpUsernameInUseErrorMessage = "Tyvärr, det användarnamnet finns redan!";
        SignUpEmailInUseErrorMessage = "Det finns redan ett konto med den här e-postadressen...";
        SignUpGenericErrorMessage = "Ojdå, något gick fel. Försök igen!";
        // Like the password message above, the 4 is literal text with no link to a checked
        // minimum.
        SignUpUsernameInvalidErrorMessage = "Användarnamn måste bestå av minst 4 tecken. Inga specialtecken eller mellanslag.";

        //Remember Password UI
        ForgotPasswordTitle = "Glömt lösenordet?";
        ForgotPasswordDirections = "Inga problem. Skriv bara in e-postadressen som du angav under registreringen. Vi skickar en länk till dig för att skapa ett nytt!";
        RememberPasswordConfirmationTitle = "E-brev skickat";
        // The 7 days stated here is plain text, not read from any setting.
        RememberPasswordConfirmationDirections = "Kontrollera din e-postinkorg (eller skräpmapp) efter ett e-brev från oss med en länk för att nollställa lösenordet. Länken gäller i 7 dagar.";
        RememberPasswordEmailEmptyErrorMessage = "Vi behöver din e-postadress för att skicka en länk till att nollställa lösenord";
        RememberPasswordEmailInvalidErrorMessage = "Något är fel med den här e-postadressen";
        RememberPasswordEmailInvalidCredentialsErrorMessage = "Hmm, det finns inget konto med den här e-postadressen";

        //Activity UI
        ActivityTitle = "Aktivitet";
        ActivityNewStatusButton = "Status";
        ActivityNewPhotoButton = "Foto";
        ActivityPostPlaceholder = "Vad händer?";
        ActivityAllNoActivitiesPlaceholderTitle = "Ingen aktivitet";
        ActivityAllNoActivitiesPlaceholderMessage = "Det finns ingen aktivitet här ännu. Du kanske kan starta något?";
        // Plural and singular forms of one counter, both taking an integer through %d: 3 gives "3
        // nya aktiviteter" and 1 gives "1 ny aktivitet".
        ActivityMoreActivityButton = "%d nya aktiviteter";
        ActivityOneMoreActivityButton = "%d ny aktivitet";
        ActivityInAppPurchaseAnonymousUser = "Någon";
        ActivityInAppPurchaseCTA = "Skaffa det nu";

        // Comment UI
        ViewCommentsLink = "kommentarer";
        ViewCommentLink = "kommentar";
        CommentsTitle = "Kommentarer";
        CommentsPostPlaceholder = "Lämna en kommentar";
        CommentsMoreCommentsButton = "Se äldre kommentarer";

        // Like UI
        LikesTitle = "%d gillar";
        ViewLikesLink = "gillar";
        ViewLikeLink = "gilla";

        // Profile UI
        ProfileSendChatMessageButton = "Starta chat";
        UploadProfilePictureFailure = "Det gick inte att överföra din bild. Försök igen";

        // Leaderboard UI
        LeaderboardsListTitle = "Ledartavlor";
        LeaderboardNoScore = "Inga poäng ännu";
        LeaderboardRank = "Rankning";
        LeaderboardWorldButton = "Världen";
        LeaderboardSuggestedPlayers = "Föreslagna";
        LeaderboardPlaceholderTitle = "Oh nej!";
        LeaderboardWorldNoScoresMessage = "Inga spelare har skickat in poäng till den här ledartavlan. Bli först!";

        // Achievements UI
        AchievementsTitle = "Prestationer";

        // Settings UI
        SettingsTitle = "Inställningar";
        SettingsItemLogOut = "Logga ut";

        // Top Notification UI
        AchievementUnlockTitle = "Prestation upplåst!";
        TopNotificationHighscoreMessageLoggedIn = "Ny högsta poäng sparad!";
        TopNotificationSaveGameMessageLoggedIn = "Fantastiskt, du är inne! Nu sparas allt.";
        TopNotificationAchievementMessageLoggedOut = "Vill du spara denna prestation?";
        TopNotificationHighscoreMessageLoggedOut = "Vill du spara denna poäng?";
        TopNotificationSaveGameMessageLoggedOut = "Uh oh, du är inte inloggad, så inget sparas";
        TopNotificationButtonLoggedOut = "Visa";

        // Notifications UI
        NotificationTitle = "Notiser";
        // The bracketed token and the ** around it are untranslated and identical across the
        // language classes here; keep them exactly as written.
        NotificationCommentedOnActivity = "**[OTHER_USER_DISPLAY_NAME]** kommenterade din aktivitet. Svara på kommentaren...";
        NotificationLikedActivity = "**[OTHER_USER_DISPLAY_NAME]** gillade din aktivitet, OMG!";
        NotificationLikedComment = "**[OTHER_USER_DISPLAY_NAME]** gillade din kommentar. Bra jobbat.";
        NotificationFollowUser = "**[OTHER_USER_DISPLAY_NAME]** följer dig. Du är så populär!";
        NotificationPlaceholderTitle = "Inga notiser?";
        NotificationPlaceholderMessage = "Ingen har gillat eller kommenterat din aktivitet ännu.";
        NotificationPlaceholderButton = "Posta aktivitet";

        // Chat UI
        ChatListTitle = "Chatt";
        ChatListPlaceholderTitle = "Hejsan!";
        ChatListPlaceholderMessage = "Du har inga chattar. Kom igen och var social!";
        ChatListInviteFriendsPlaceholderMessage = "Bjud in vänner och börja chatta!";
        ChatInputFieldPlaceholder = "Säg något!";
        ChatListBlockUser = "Blockera";
        ChatViewTimestampYesterday = "Igår";
        ChatViewMessageFailure = "Ditt meddelande kunde inte levereras. Försök igen senare.";
        ChatLogInFailure = "Chatten är inte tillgänglig just nu";
        ChatListCreateGroup = "Skapa ny grupp";
        GroupChatCreateNoFollowingsAlertMessage = "Du måste följa några användare för att skapa en gruppchatt.";
        GroupChatRemoveUser = "Ta bort";
        GroupChatAddParticipants = "Lägg till deltagare";
        GroupNameHint = "Ange gruppnamn";
        CreateGroupTitle = "Skapa Grupp";
        EditGroupTitle = "Redigera Grupp";
        GroupChatNoName = "Ange ett gruppnamn";
        // The 2 is literal text, not tied to any count in this constructor.
        GroupChatNoParticipants = "En grupp måste bestå av minst 2 deltagare";
        ChatUploadImageFail = "Kunde inte skicka. Tryck för att försöka igen. ";
        ChatListImageText = "Bild";
        ChatMessageUpdateGame = "Din vän måste uppdatera appen för att chatta.";
        ChatMessageUpdateYou = "Uppdatera appen för att börja chatta!";
        NewChatToolTip = "Börja chatta!";
        // These invite strings sit under the Chat UI heading in this class; [APP_NAME] and
        // [APP_INVITE_URL] stay as bracketed tokens.
        InviteByMessageMessage = "Gå med mig på [APP_NAME]. Det är fantastiskt! [APP_INVITE_URL]";
        InviteByEmailSubject = "Gå med mig på [APP_NAME]";

        // Presence
        PresenceOnline = "Uppkopplad";
        PresenceOffline = "Off-line";
        // The leading warning sign is followed by an emoji variation selector, so that symbol
        // takes two chars of the Java string.
        UnsupportedMessageType = "⚠️ Uppdatera appen för att se detta meddelande.";
    }
}
