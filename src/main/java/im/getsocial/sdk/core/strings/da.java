/*
 * Supplies the Danish texts by assigning inherited LanguageStrings fields in its constructor.
 * Localisation registers it under "da" and creates it reflectively when that code is chosen.
 * Several inherited fields, such as the report, typing and copy-link texts, are not assigned here
 * and stay empty strings.
 */
package im.getsocial.sdk.core.strings;

/**
 * Localisation builds this class with Class.newInstance, so it must keep its public no-argument
 * constructor.
 */
public class da extends LanguageStrings {
    /**
     * The superclass initialisers first set every field to an empty string; the assignments below
     * then overwrite them. Any field not listed keeps its empty value, e.g. CopyLink.
     */
    public da() {
        LogInConnectWithFacebook = "Forbind med Facebook";
        LogInWithEmail = "Log ind med e-mail";
        SignUpTitle = "Tilmeld";
        SignInTitle = "Log ind";
        TermsAndConditionsText = "Ved at oprette en konto godkender du vores vilkår og betingelser.";
        TermsAndConditions = "vilkår og betingelser";
        OkButton = "OK";
        OrText = "ELLER";
        BackButton = "Tilbage";
        NextButton = "Næste";
        CancelButton = "Annuller";
        PostButton = "Post";
        SendButton = "Send";
        SaveButton = "Gem";
        ConnectionLostTitle = "Forbindelse tabt";
        ConnectionLostMessage = "Åh nej! Det ser ud til, at din internetforbindelse er tabt. Tilslut venligst igen.";
        NoInternetConnection = "Ingen internetforbindelse";
        LeaveButton = "Exit";
        Followers = "Følgere";
        Following = "Følger";
        CopyContentTitle = "Beskedindstillinger";
        PullDownToRefresh = "Træk ned for at genopfriske";
        PullUpToLoadMore = "Træk op for at indlæse flere";
        ReleaseToRefresh = "Slip for at genopfriske";
        ReleaseToLoadMore = "Slip for at indlæse flere";
        ErrorAlertMessageTitle = "Ups!";
        ErrorAlertMessage = "Noget gik galt. Prøv igen!";
        InviteFriends = "Inviter venner";
        NoFriendsPlaceholderTitle = "Find venner";
        NoFriendsPlaceholderMessage = "Få hele den sociale oplevelse og invitér dine venner";
        TimestampJustNow = "Lige nu";
        // "%1.0f" prints a floating-point argument rounded to no decimals, followed by a Danish
        // unit letter: t stands for timer (hours) and u for uger (weeks). For example, 3.0 with
        // TimestampHours gives "3t". Passing an integer would throw
        // IllegalFormatConversionException.
        TimestampSeconds = "%1.0fs";
        TimestampMinutes = "%1.0fm";
        TimestampHours = "%1.0ft";
        TimestampDays = "%1.0fd";
        TimestampWeeks = "%1.0fu";
        TimestampYesterday = "I går";
        TakeScreenshotOption = "Tag screenshot";
        TakePhotoOption = "Tag foto";
        ChooseExistingPhotoOption = "Vælg eksisterende";
        ChoosePhoto = "Vælg billede";
        RetakePhotoButton = "Tag igen";
        UsePhotoButton = "Brug";
        MenuTitle = "Social Bar";
        LogInTitle = "Log Ind";
        LogInEmailPlaceholder = "E-mail eller brugernavn";
        LogIn = "Log ind";
        LogInForgotPassword = "Glemt adgangskode?";
        LogInSignUp = "Tilmeld med e-mail";
        LogInEmailEmptyErrorMessage = "Indtast din e-mail eller brugernavn for at fortælle os, hvem du er";
        LogInPasswordEmptyErrorMessage = "Vi kan ikke lukke dig ind uden en adgangskode!";
        LogInInvalidCredentialsErrorMessage = "Vi har ingen konti med de oplysninger";
        SignUpPasswordInvalidErrorMessage = "Din adgangskode skal være mindst 6 tegn langt";
        SignUpUsernamePlaceholder = "Brugernavn";
        EmailTitle = "E-mail";
        PasswordTitle = "Adgangskode";
        SignUpPassword2Placeholder = "Genindtast adgangskode";
        SignUpUsernameEmptyErrorMessage = "Hvad skal dit brugernavn være?";
        SignUpEmailEmptyErrorMessage = "Indtast den e-mail, du vil bruge til at logge ind med";
        SignUpEmailInvalidErrorMessage = "Hm, det ser forkert ud. Tjek efter og prøv igen!";
        SignUpPasswordEmptyErrorMessage = "Du skal vælge en adgangskode for at bevare din konto fortrolig";
        SignUpReenterPasswordEmptyErrorMessage = "Indtast din adgangskode igen for at bekræfte";
        SignUpPasswordMismatchErrorMessage = "Adgangskoderne stemmer ikke overens. Prøv igen.";
        SignUpUsernameInUseErrorMessage = "Desværre, det brugernavn er taget!";
        SignUpEmailInUseErrorMessage = "Vi har allerede en konto for denne e-mailadresse...";
        SignUpGenericErrorMessage = "Ups, noget gik galt. Prøv igen!";
        SignUpUsernameInvalidErrorMessage = "Brugernavn skal være på mindst 4 tegn. Ingen særlige tegn eller mellemrum.";
        ForgotPasswordTitle = "Glemt adgangskode?";
        ForgotPasswordDirections = "Intet problem, du skal blot indtaste den e-mail, du tilmeldte dig med, og vi sender dig et link til at oprette en ny!";
        RememberPasswordConfirmationTitle = "E-mail sendt";
        RememberPasswordConfirmationDirections = "Tjek din e-mails indbakke (eller spamfilter) for en e-mail fra os med et link til at nulstille adgangskoden. Linket udløber om 7 dage.";
        RememberPasswordEmailEmptyErrorMessage = "Vi skal bruge din e-mailadresse til at sende et link til at nulstille adgangskoden";
        RememberPasswordEmailInvalidErrorMessage = "Der er noget galt med denne e-mailadresse";
        RememberPasswordEmailInvalidCredentialsErrorMessage = "Hmm, vi har ikke nogen konto for denne e-mailadresse";
        ActivityTitle = "Aktivitet";
        ActivityNewStatusButton = "Status";
        ActivityNewPhotoButton = "Foto";
        ActivityPostPlaceholder = "Sig noget!";
        ActivityAllNoActivitiesPlaceholderTitle = "Ingen aktivitet";
        ActivityAllNoActivitiesPlaceholderMessage = "Der er ingen aktivitet her endnu. Hvad med at du starter noget?";
        // The "%d" patterns take an integer count: 4 gives "4 nye aktiviteter" and 1 with the
        // singular field gives "1 ny aktivitet". A floating-point argument would throw
        // IllegalFormatConversionException.
        ActivityMoreActivityButton = "%d nye aktiviteter";
        ActivityOneMoreActivityButton = "%d ny aktivitet";
        ActivityInAppPurchaseAnonymousUser = "Nogen";
        ActivityInAppPurchaseCTA = "Få det nu";
        ViewCommentsLink = "kommentarer";
        ViewCommentLink = "kommentar";
        CommentsTitle = "Kommentarer";
        CommentsPostPlaceholder = "Efterlad en kommentar";
        CommentsMoreCommentsButton = "Se ældre kommentarer";
        // The count is formatted with "%d", so 12 gives "12 likes". The Danish text keeps the
        // English word.
        LikesTitle = "%d likes";
        ViewLikesLink = "likes";
        ViewLikeLink = "like";
        ProfileSendChatMessageButton = "Start chat";
        UploadProfilePictureFailure = "Kunne ikke overføre dit billede, prøv igen";
        LeaderboardsListTitle = "Scoringsstillinger";
        LeaderboardNoScore = "Ingen score endnu";
        LeaderboardRank = "Rang";
        LeaderboardWorldButton = "Verden";
        LeaderboardSuggestedPlayers = "Anbefalet";
        LeaderboardPlaceholderTitle = "Åh nej!";
        LeaderboardWorldNoScoresMessage = "Ingen spillere har indsendt en score for denne scoringsstilling. Vær den første!";
        AchievementsTitle = "Udmærkelser";
        SettingsTitle = "Indstillinger";
        SettingsItemPrivacyPolicy = "Privacy Policy";
        SettingsItemLogOut = "Log ud";
        AchievementUnlockTitle = "Udmærkelse låst op!";
        TopNotificationHighscoreMessageLoggedIn = "Ny highscore gemt!";
        TopNotificationSaveGameMessageLoggedIn = "Fantastisk, du er inde! Nu vil alt blive gemt.";
        TopNotificationAchievementMessageLoggedOut = "Vil du gemme denne udmærkelse?";
        TopNotificationHighscoreMessageLoggedOut = "Vil du gemme denne score?";
        TopNotificationSaveGameMessageLoggedOut = "Åh åh, du er ikke logget ind, så intet vil blive gemt";
        TopNotificationButtonLoggedOut = "Se";
        NotificationTitle = "Notifikationer";
        // The token between double asterisks stays exactly as written in every notification text;
        // only the Danish words around it are translated.
        NotificationCommentedOnActivity = "**[OTHER_USER_DISPLAY_NAME]** kommenterede på din aktivitet, sig noget igen...";
        NotificationLikedActivity = "**[OTHER_USER_DISPLAY_NAME]** synes godt om din aktivitet, OMG!";
        NotificationLikedComment = "**[OTHER_USER_DISPLAY_NAME]** synes godt om din kommentar, godt gået.";
        NotificationFollowUser = "**[OTHER_USER_DISPLAY_NAME]** følger dig, du er så populær!";
        NotificationPlaceholderTitle = "Ingen notifikationer?";
        NotificationPlaceholderMessage = "Ingen har syntes godt om eller kommenteret på din aktivitet endnu.";
        NotificationPlaceholderButton = "Post aktivitet";
        ChatListTitle = "Chat";
        ChatListPlaceholderTitle = "Hej!";
        ChatListPlaceholderMessage = "Du har ingen chats. Kom nu, vær social!";
        ChatListInviteFriendsPlaceholderMessage = "Inviter venner for at starte en chat!";
        ChatInputFieldPlaceholder = "Sig noget!";
        ChatListBlockUser = "Blokér";
        ChatViewTimestampYesterday = "I går";
        ChatViewMessageFailure = "Din besked kunne ikke leveres. Prøv igen senere.";
        ChatLogInFailure = "Chat er lige nu utilgængeligt";
        ChatListCreateGroup = "Opret ny gruppe";
        GroupChatCreateNoFollowingsAlertMessage = "Du skal følge nogle brugere for at oprette en gruppechat.";
        GroupChatRemoveUser = "Fjern";
        GroupChatAddParticipants = "Tilføj deltagere";
        GroupNameHint = "Indtast gruppenavn";
        CreateGroupTitle = "Opret Gruppe";
        EditGroupTitle = "Redigér Gruppe";
        GroupChatNoName = "Indtast venligst gruppenavn";
        // The limit of 2 participants is written as plain text here. Changing the rule elsewhere
        // does not update this message.
        GroupChatNoParticipants = "En gruppe skal have mindst 2 deltagere";
        ChatUploadImageFail = "Kunne ikke sende. Tryk for at prøve igen. ";
        ChatListImageText = "Billede";
        ChatMessageUpdateGame = "Din ven skal opdatere app\u2019en for at chatte.";
        ChatMessageUpdateYou = "Opdatér appen for at starte med at chatte!";
        NewChatToolTip = "Start chat!";
        // [APP_NAME] and [APP_INVITE_URL] stay in their bracketed English form inside the Danish
        // sentence, the same as in the email subject below.
        InviteByMessageMessage = "Vær med på [APP_NAME], det er vildt fedt! [APP_INVITE_URL]";
        InviteByEmailSubject = "Vær med på [APP_NAME]";
        PresenceOnline = "Online";
        PresenceOffline = "Offline";
        // The escapes form the warning-sign emoji: U+26A0 followed by variation selector U+FE0F,
        // which asks for emoji presentation. A space separates it from the Danish text.
        UnsupportedMessageType = "\u26a0\ufe0f Opdater appen for at se denne meddelelse";
    }
}
