/*
 * Supplies Norwegian Bokmål UI text by assigning values, in its constructor, to fields inherited
 * from LanguageStrings. It covers more of those fields than the Malay set, adding login, sign-up,
 * password-reset, photo-picker, leaderboard, achievement and top-notification text. Fields it
 * doesn't assign keep whatever value LanguageStrings gave them. Some values are
 * java.util.Formatter patterns that need a numeric argument, and some carry bracketed tokens or
 * double-asterisk markers that are left in the text as written.
 */
package im.getsocial.sdk.core.strings;

public class nb extends LanguageStrings {

    public nb() {

        // ------------------- Log in view ---------------------

        LogInConnectWithFacebook = "Koble til med Facebook";
        LogInWithEmail = "Logg inn med e-post";

        // Sign up view
        SignUpTitle = "Registrer deg";

        // Sign in view
        SignInTitle = "Logg inn";

        // TermsAndConditions is an exact substring of TermsAndConditionsText, so editing one
        // without the other breaks that containment.
        TermsAndConditionsText = "Ved å opprette en konto, aksepterer du vilkårene og betingelsene våre.";
        TermsAndConditions = "vilkårene og betingelsene";

        // ------------------- Buttons -------------------
        OkButton = "OK";
        OrText = "ELLER";
        BackButton = "Tilbake";
        NextButton = "Neste";
        CancelButton = "Avbryt";
        PostButton = "Publiser";
        SendButton = "Send";
        SaveButton = "Lagre";

        // ------------------- No internet connection -------------------
        ConnectionLostTitle = "Mistet tilkoblingen";
        ConnectionLostMessage = "Oi sann! Ser ut som om du har mistet Internett-tilkoblingen. Koble deg til på nytt.";

        // ------------------- Networking -------------------
        NoInternetConnection = "Ingen Internett-tilkobling";

        // ------------------- Actions -------------------
        LeaveButton = "Dra";
        Followers = "Følgere";
        Following = "Følger";

        // ------------------- Copy Link To Clipboard -------------------
        CopyContentTitle = "Meldingsalternativer";

        // ------------------- Table View Pull Down -------------------
        PullDownToRefresh = "Trekk ned for å oppdatere";
        PullUpToLoadMore = "Trekk opp til å laste mer";
        ReleaseToRefresh = "Slipp for å oppdatere";
        ReleaseToLoadMore = "Slipp for å laste mer";

        // ------------------- Generic errors and alert messages -------------------
        ErrorAlertMessageTitle = "Oi!";
        ErrorAlertMessage = "Noe gikk galt. Vennligst prøv igjen!";

        // ------------------- Find friends screen -------------------
        InviteFriends = "Inviter venner";
        NoFriendsPlaceholderTitle = "Kom i kontakt med venner";
        NoFriendsPlaceholderMessage = "Få den komplette sosiale opplevelsen og inviter vennene dine";

        // ------------------- Elapsed time -------------------
        TimestampJustNow = "akkurat nå";
        // The hour and week suffixes are t and u rather than h and w. Each pattern needs a float
        // or double, and %1.0f rounds half up, so 1.5 hours gives "2t".
        TimestampSeconds = "%1.0fs";
        TimestampMinutes = "%1.0fm";
        TimestampHours = "%1.0ft";
        TimestampDays = "%1.0fd";
        TimestampWeeks = "%1.0fu";
        TimestampYesterday = "I går";

        // ------------------- Photo picker -------------------
        TakeScreenshotOption = "Ta skjermbilde";
        TakePhotoOption = "Ta bilde";
        ChooseExistingPhotoOption = "Velg eksisterende";
        ChoosePhoto = "Velg bilde";
        RetakePhotoButton = "Ta på nytt";
        UsePhotoButton = "Bruk";


        // MenuTitle is left in English in this set.
        MenuTitle = "Social Bar";

        // Sign in / Up
        LogInTitle = "Logg inn";
        LogInEmailPlaceholder = "E-post eller brukernavn";
        LogIn = "Logg inn";
        LogInForgotPassword = "Glemt passordet?";
        LogInSignUp = "Registrer deg med e-post";

        // Errors
        LogInEmailEmptyErrorMessage = "Skriv inn e-postadressen din eller brukernavnet ditt for å fortelle oss hvem du er";
        LogInPasswordEmptyErrorMessage = "Vi kan ikke slippe deg inn uten passord!";
        LogInInvalidCredentialsErrorMessage = "Vi finner ingen konto med denne informasjonen";

        // Sign in / Up
        SignUpPasswordInvalidErrorMessage = "Passordet må bestå av minst 6 tegn";
        SignUpUsernamePlaceholder = "Brukernavn";

        // Sign in / Up
        EmailTitle = "E-post";
        PasswordTitle = "Passord";
        SignUpPassword2Placeholder = "Skriv inn passordet på nytt";

        // Errors
        SignUpUsernameEmptyErrorMessage = "Hva slags brukernavnet vil du ha?";
        SignUpEmailEmptyErrorMessage = "Skriv inn e-postadressen du ønsker å bruke til å logge deg inn";
        SignUpEmailInvalidErrorMessage = "Hmm, det ser ikke helt riktig ut. Kontroller og prøv igjen!";
        SignUpPasswordEmptyErrorMessage = "Du må velge et passord for å holde kontoen din privat";
        SignUpReenterPasswordEmptyErrorMessage = "Skriv inn passordet på nytt for å bekrefte";
        SignUpPasswordMismatchErrorMessage = "Passordene stemmer ikke overens. Prøv på nytt.";
        SignUpUsernameInUseErrorMessage = "Beklager, dette brukernavnet er opptatt!";
        SignUpEmailInUseErrorMessage = "Vi har allerede en konto med denne e-postadressen ...";
        SignUpGenericErrorMessage = "Oi, noe gikk galt. Prøv på nytt!";
        // The four-character minimum and the ban on spaces and special characters appear only as
        // wording; the value takes no argument.
        SignUpUsernameInvalidErrorMessage = "Brukernavnet må være minst 4 tegn. Ingen mellomrom eller spesialtegn.";

        // Forgot password
        ForgotPasswordTitle = "Glemt passordet?";
        ForgotPasswordDirections = "Ikke noe problem, bare skriv inn e-postadressen du brukte til å registrere deg, så sender vi deg en kobling for å lage deg et nytt!";

        // Remember Password
        RememberPasswordConfirmationTitle = "E-post sendt";
        // The seven-day expiry is fixed wording inside the string, not a substituted number.
        RememberPasswordConfirmationDirections = "Sjekk e-posten din (eller mappen for søppelpost). Du skal ha fått en e-post fra oss med en kobling som du kan bruke til å tilbakestille passordet ditt. Denne koblingen vil utløpe om 7 dager.";

        // Remember Password Errors
        RememberPasswordEmailEmptyErrorMessage = "Vi trenger e-postadressen din for å kunne sende deg en kobling for tilbakestilling av passordet";
        RememberPasswordEmailInvalidErrorMessage = "Det er noe galt med denne e-postadressen";
        RememberPasswordEmailInvalidCredentialsErrorMessage = "Hmm, vi finner ikke en konto for denne e-postadressen";

        // Activity
        ActivityTitle = "Aktivitet";

        ActivityNewStatusButton = "Status";
        ActivityNewPhotoButton = "Foto";

        ActivityPostPlaceholder = "Hva skjer?";
        ActivityAllNoActivitiesPlaceholderTitle = "Ingen aktivitet";
        ActivityAllNoActivitiesPlaceholderMessage = "Det er ingen aktivitet her ennå. Hvorfor ikke starte noe?";
        // Unlike the Malay set, the plural and singular texts differ: 5 gives "5 nye aktiviteter"
        // and 1 gives "1 ny aktivitet". Both need an integer for %d.
        ActivityMoreActivityButton = "%d nye aktiviteter";
        ActivityOneMoreActivityButton = "%d ny aktivitet";

        ActivityInAppPurchaseAnonymousUser = "Noen";
        ActivityInAppPurchaseCTA = "Hent nå";

        // Activity Details
        ViewCommentsLink = "kommentarer";
        ViewCommentLink = "kommentar";
        CommentsTitle = "Kommentarer";
        CommentsPostPlaceholder = "Legg inn en kommentar";
        CommentsMoreCommentsButton = "Se eldre kommentarer";
        // %d takes an integer count, so 3 gives "3 liker".
        LikesTitle = "%d liker";
        ViewLikesLink = "liker";
        ViewLikeLink = "lik";

        // User Profile
        ProfileSendChatMessageButton = "Start en samtale";
        UploadProfilePictureFailure = "Klarte ikke å laste opp bildet ditt; prøv på nytt";

        // Leaderboards
        LeaderboardsListTitle = "Poengtavler";
        LeaderboardNoScore = "Ingen poengsum ennå";
        LeaderboardRank = "Ranger";
        LeaderboardWorldButton = "Verden";

        LeaderboardSuggestedPlayers = "Anbefalt";

        // Leaderboards
        LeaderboardPlaceholderTitle = "Å nei!";
        LeaderboardWorldNoScoresMessage = "Ingen spillere har en poengsum på denne poengtavlen. Bli den første!";

        // Achievements
        AchievementsTitle = "Bragder";

        // Settings
        SettingsTitle = "Innstillinger";
        SettingsItemLogOut = "Logg ut";

        // ------------------- Top Notification -------------------
        AchievementUnlockTitle = "Bragd låst opp!";

        // Highscore and save-game messages have both logged-in and logged-out variants here, while
        // the achievement message is assigned only for the logged-out case.
        TopNotificationHighscoreMessageLoggedIn = "Ny toppscore lagret!";
        TopNotificationSaveGameMessageLoggedIn = "Supert, du er inne! Nå vil alt bli lagret.";

        TopNotificationAchievementMessageLoggedOut = "Vil du lagre denne bragden?";
        TopNotificationHighscoreMessageLoggedOut = "Vil du lagre denne poengsummen?";
        TopNotificationSaveGameMessageLoggedOut = "Oi da, du er ikke logget inn, så ingenting vil bli lagret";

        TopNotificationButtonLoggedOut = "Visning";

        // Notifications
        NotificationTitle = "Meldinger";
        // The [OTHER_USER_DISPLAY_NAME] token and its surrounding asterisks match the Malay set
        // character for character and must stay untranslated.
        NotificationCommentedOnActivity = "**[OTHER_USER_DISPLAY_NAME]** kommenterte aktiviteten din, si noe tilbake ...";
        NotificationLikedActivity = "**[OTHER_USER_DISPLAY_NAME]** likte aktiviteten din – jippi!";
        NotificationLikedComment = "**[OTHER_USER_DISPLAY_NAME]** likte kommentaren din – bra jobbet.";
        NotificationFollowUser = "**[OTHER_USER_DISPLAY_NAME]** følger deg – du er kjempepopulær!";
        NotificationPlaceholderTitle = "Ingen meldinger?";
        NotificationPlaceholderMessage = "Ingen har likt eller kommentert aktiviteten din ennå.";
        NotificationPlaceholderButton = "Publiser aktivitet";

        // ------------------- Chat -------------------

        // Chat List
        ChatListTitle = "Samtale";
        ChatListPlaceholderTitle = "Hallo!";
        ChatListPlaceholderMessage = "Du har ingen samtaler. Kom igjen, vær sosial!";
        ChatListInviteFriendsPlaceholderMessage = "Inviter venner til å starte en chat!";

        // Chat View
        ChatInputFieldPlaceholder = "Si noe!";
        ChatListBlockUser = "Blokker";
        // Unlike the Malay set, both yesterday fields here hold the same capitalised text.
        ChatViewTimestampYesterday = "I går";
        ChatViewMessageFailure = "Meldingen kunne ikke sendes. Prøv på nytt senere.";
        ChatLogInFailure = "Nettpraten er for øyeblikket utilgjengelig";

        // Group Chat Create
        ChatListCreateGroup = "Opprett ny gruppe";
        GroupChatCreateNoFollowingsAlertMessage = "Du må følge noen brukere for å opprette en gruppenettprat.";
        GroupChatRemoveUser = "Fjern";
        GroupChatAddParticipants = "Legg til deltakere";
        GroupNameHint = "Angi gruppenavn";
        CreateGroupTitle = "Opprett Gruppe";
        EditGroupTitle = "Rediger Gruppe";
        GroupChatNoName = "Skriv inn et gruppenavn";
        // The minimum of 2 participants is literal text, not a %d argument.
        GroupChatNoParticipants = "En gruppe må ha minst 2 deltakere";

        // Chat Image
        ChatUploadImageFail = "Klarte ikke å sende. Trykk for å prøve på nytt. ";
        ChatListImageText = "Bilde";

        // Chat Viral Text
        ChatMessageUpdateGame = "Vennen din må oppdatere appen for å ha en samtale.";
        ChatMessageUpdateYou = "Oppdatere programmet å begynne å chatte!";

        // Chat New Message
        NewChatToolTip = "Begynne å chatte!";

        // ------------------- Invites -------------------
        InviteByMessageMessage = "Bli med og bruk [APP_NAME] – det er kjempebra! [APP_INVITE_URL]";
        // The trailing space after [APP_NAME] is part of the value, so the subject text ends in a
        // space.
        InviteByEmailSubject = "Bli med og bruk [APP_NAME] ";

        // ------------------- User presence -------------------
        PresenceOnline = "Online";
        PresenceOffline = "Offline";

        // ------------------- Unsupported message type -------------------
        UnsupportedMessageType = "⚠️ Vennligst oppdater appen for å se denne meldingen.";
    }
}
