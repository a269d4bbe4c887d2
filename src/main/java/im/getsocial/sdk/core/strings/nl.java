/*
 * Supplies Dutch user-interface text by assigning a translated value to each inherited string
 * field of LanguageStrings in the constructor. The class has no other behaviour. A caller gets a
 * complete set of texts just by constructing it and reading the fields. Some values are plain
 * labels. Others are java.util.Formatter patterns (%d, %1.0f) or contain bracketed tokens such as
 * [APP_NAME], which are ordinary characters to Java and stay in the text unless other code
 * replaces them.
 */
package im.getsocial.sdk.core.strings;

public class nl extends LanguageStrings {
    /**
     * The LanguageStrings constructor runs before this body, so any default it gives a field is
     * overwritten here. A field this body does not assign keeps whatever LanguageStrings left in
     * it.
     */
    public nl() {
        LogInConnectWithFacebook = "Login met Facebook";
        LogInWithEmail = "Inloggen met e-mailadres";
        SignUpTitle = "Registreren";
        SignInTitle = "Inloggen";
        // The TermsAndConditions value below appears word for word inside this sentence; editing
        // one of them does not change the other.
        TermsAndConditionsText = "Door het creëren van een account, ga je akkoord met de Algemene Voorwaarden.";
        TermsAndConditions = "Algemene Voorwaarden";
        OkButton = "OK";
        OrText = "OF";
        BackButton = "Terug";
        NextButton = "Verder";
        CancelButton = "Annuleren";
        PostButton = "Post";
        SendButton= "Verzenen";
        SaveButton="Opslaan";
        ConnectionLostTitle = "Verbinding verbroken";
        ConnectionLostMessage = "O jee! Het lijkt erop dat je internetverbinding verbroken is. Probeer opnieuw verbinding te maken.";
        NoInternetConnection = "Geen internetverbinding";
        LeaveButton = "Verlaten";
        Followers = "Volgers";
        Following = "Aan het volgen";
        CopyContentTitle = "Berichtopties";
        PullDownToRefresh = "Pull down to refresh";
        PullUpToLoadMore = "Pull up to load more";
        ReleaseToRefresh = "Release to refresh";
        ReleaseToLoadMore = "Release to load more";
        ErrorAlertMessageTitle = "Oeps!";
        ErrorAlertMessage = "Er is iets fout gegaan. Probeer het opnieuw!";
        InviteFriends = "Vrienden uitnodigen";
        NoFriendsPlaceholderTitle = "Maak contact met je vrienden";
        NoFriendsPlaceholderMessage = "Nodig je vrienden uit voor een volledige sociale ervaring";
        TimestampJustNow = "zojuist";
        // Width 1 with zero decimals means a double argument is rounded (HALF_UP) and printed with
        // no fraction. For example, String.format(TimestampSeconds, 42.0) gives "42s" and 2.5
        // gives "3s". An int or long argument makes Formatter throw
        // IllegalFormatConversionException, so callers must pass a float or double.
        TimestampSeconds = "%1.0fs";
        TimestampMinutes = "%1.0fm";
        // Same pattern as the seconds value; only the trailing unit letter differs, so 5.0 formats
        // to "5u".
        TimestampHours = "%1.0fu";
        TimestampDays = "%1.0fd";
        TimestampWeeks = "%1.0fw";
        // Has no format specifier, so it is shown as is; any arguments passed to String.format
        // with it are ignored.
        TimestampYesterday = "Gisteren";
        TakeScreenshotOption = "Screenshot maken";
        TakePhotoOption = "Foto nemen";
        ChooseExistingPhotoOption = "Kies bestaande";
        ChoosePhoto = "Kies afbeelding";
        RetakePhotoButton = "Opnieuw nemen";
        UsePhotoButton = "Gebruiken";
        MenuTitle = "Social Bar";
        LogInTitle = "Inloggen";
        LogInEmailPlaceholder = "E-mailadres of gebruikersnaam";
        LogIn = "Inloggen";
        LogInForgotPassword = "Wachtwoord vergeten?";
        LogInSignUp = "Registreren met e-mailadres";
        LogInEmailEmptyErrorMessage = "Voer je e-mailadres of gebruikersnaam in";
        LogInPasswordEmptyErrorMessage = "We kunnen je niet toelaten zonder een wachtwoord!";
        LogInInvalidCredentialsErrorMessage = "We hebben geen account met die informatie";
        // The number in this message is literal text and does not follow any length check in code;
        // changing a limit means editing this string by hand.
        SignUpPasswordInvalidErrorMessage = "Je wachtwoord moet minstens 6 tekens bevatten";
        SignUpUsernamePlaceholder = "Gebruikersnaam";
        EmailTitle = "E-mailadres";
        PasswordTitle = "Wachtwoord";
        SignUpPassword2Placeholder = "Wachtwoord opnieuw invoeren";
        SignUpUsernameEmptyErrorMessage = "Wat gaat je gebruikersnaam worden?";
        SignUpEmailEmptyErrorMessage = "Voer het e-mailadres in dat je wilt gebruiken om in te loggen";
        SignUpEmailInvalidErrorMessage = "Hmm, dat ziet er niet goed uit. Controleer en probeer het opnieuw!";
        SignUpPasswordEmptyErrorMessage = "Je moet een wachtwoord kiezen om je account privé te houden";
        SignUpReenterPasswordEmptyErrorMessage = "Voer je wachtwoord opnieuw in om te verifiëren";
        SignUpPasswordMismatchErrorMessage = "De wachtwoorden komen niet overeen. Probeer het opnieuw.";
        SignUpUsernameInUseErrorMessage = "Sorry, dit wachtwoord is al in gebruik!";
        SignUpEmailInUseErrorMessage = "We hebben al een account voor dit e-mailadres.";
        SignUpGenericErrorMessage = "Oeps, er is iets fout gegaan. Probeer het opnieuw!";
        // The minimum of 4 and the ban on special characters and spaces are only wording here.
        // Nothing in this class enforces them.
        SignUpUsernameInvalidErrorMessage = "Gebruikersnaam moet min. 4 karakters bevatten. Geen speciale tekens of spaties.";
        ForgotPasswordTitle = "Wachtwoord vergeten?";
        ForgotPasswordDirections = "Geen probleem, voer gewoon het e-mailadres in waarmee je bent geregistreerd en wij sturen je een link om een nieuwe aan te maken!";
        RememberPasswordConfirmationTitle = "E-mail verzonden";
        RememberPasswordConfirmationDirections = "Controleer je inbox (of spammap) voor de e-mail die we hebben gestuurd met een link om je wachtwoord opnieuw in te stellen. Deze link verloopt over 7 dagen.";
        RememberPasswordEmailEmptyErrorMessage = "Wij hebben je e-mailadres nodig om een link te sturen om je wachtwoord opnieuw in te stellen.";
        RememberPasswordEmailInvalidErrorMessage = "Er is iets mis met dit e-mailadres";
        RememberPasswordEmailInvalidCredentialsErrorMessage = "Hmm, we hebben geen account voor dit e-mailadres";
        ActivityTitle = "Activiteit";
        ActivityNewStatusButton = "Status";
        ActivityNewPhotoButton = "Foto";
        ActivityPostPlaceholder = "Zeg iets!";
        ActivityAllNoActivitiesPlaceholderTitle = "Geen activiteit";
        ActivityAllNoActivitiesPlaceholderMessage = "Er is hier nog geen activiteit. Waarom begin je niet iets?";
        // %d needs an integral argument (int, long, Integer); a double throws
        // IllegalFormatConversionException. Count 3 yields "3 nieuwe activiteiten". The singular
        // field on the next line has the same specifier, and the string itself does not choose
        // between the two, so the caller must pick by count.
        ActivityMoreActivityButton = "%d nieuwe activiteiten";
        ActivityOneMoreActivityButton = "%d nieuwe activiteit";
        ActivityInAppPurchaseAnonymousUser = "Iemand";
        ActivityInAppPurchaseCTA = "Neem het nu";
        // Plural and singular link words come as a pair with no count in them; whoever displays
        // them chooses which one fits the number shown next to it.
        ViewCommentsLink = "reacties";
        ViewCommentLink = "reactie";
        CommentsTitle = "Reacties";
        CommentsPostPlaceholder = "Laat een reactie achter";
        CommentsMoreCommentsButton = "Zie oudere reacties";
        // Unlike the activity counter, likes have only this one %d pattern, so
        // String.format(LikesTitle, 1) reads "1 likes".
        LikesTitle = "%d likes";
        ViewLikesLink = "likes";
        ViewLikeLink = "like";
        ProfileSendChatMessageButton = "Chat starten";
        UploadProfilePictureFailure = "Kan je foto niet opladen, probeer het opnieuw";
        LeaderboardsListTitle = "Leaderboards";
        LeaderboardNoScore = "Nog geen score";
        LeaderboardRank = "Positie";
        LeaderboardWorldButton = "Wereld";
        LeaderboardSuggestedPlayers = "Aanbevolen";
        LeaderboardPlaceholderTitle = "O nee!";
        LeaderboardWorldNoScoresMessage = "Er zijn nog geen spelers die een score op dit leaderboard hebben. Wees de eerste!";
        AchievementsTitle = "Prestaties";
        SettingsTitle = "Instellingen";
        SettingsItemPrivacyPolicy = "Privacybeleid";
        SettingsItemLogOut = "Uitloggen";
        SettingsSharePurchases = "Plaatsen namens jou";
        HelpAndSupportTitle = "Hulp & Ondersteuning";
        AchievementUnlockTitle = "Prestatie ontgrendeld!";
        TopNotificationHighscoreMessageLoggedIn = "Nieuwe highscore opgeslagen!";
        TopNotificationSaveGameMessageLoggedIn= "Schitterend, je bent binnen! Nu wordt alles opgeslagen.";
        TopNotificationAchievementMessageLoggedOut = "Wil je deze prestatie opslaan?";
        TopNotificationHighscoreMessageLoggedOut = "Wil je deze score opslaan?";
        TopNotificationSaveGameMessageLoggedOut = "O jee, je bent niet ingelogd, er zal dus niets worden opgeslagen";
        TopNotificationButtonLoggedOut = "Bekijken";
        NotificationTitle = "Meldingen";
        // The asterisks and the [OTHER_USER_DISPLAY_NAME] token are literal characters in the
        // value. The same token appears in the other notification texts, so any code that swaps it
        // must match this exact spelling, brackets included.
        NotificationCommentedOnActivity = "**[OTHER_USER_DISPLAY_NAME]** heeft gereageerd op jouw activiteit, zeg iets terug.";
        NotificationLikedActivity = "**[OTHER_USER_DISPLAY_NAME]** vond je activiteit leuk, OMG!";
        NotificationLikedComment = "**[OTHER_USER_DISPLAY_NAME]** vond je reactie leuk, goed werk.";
        NotificationFollowUser = "**[OTHER_USER_DISPLAY_NAME]** volgt je, je bent zo populair!";
        NotificationPlaceholderTitle = "Geen meldingen?";
        NotificationPlaceholderMessage = "Niemand heeft iets leuk gevonden of gereageerd op jouw activiteit. Dus aan de slag en doe iets!";
        NotificationPlaceholderButton = "Post activiteit";
        ChatListTitle = "Chatten";
        ChatListPlaceholderTitle = "Hallo!";
        // The value ends with a space after the exclamation, and that space is part of the string.
        ChatListPlaceholderMessage = "Je hebt geen berichten, kom op en zeg iets tegen je vrienden. ";
        ChatListInviteFriendsPlaceholderMessage = "Nodig je vrienden uit om te chatten!";
        ChatInputFieldPlaceholder = "Zeg iets!";
        ChatListBlockUser = "Blokkeren";
        ChatViewTimestampYesterday = "Gisteren";
        ChatViewMessageFailure = "Je bericht kon niet worden afgeleverd. Probeer het later opnieuw.";
        ChatLogInFailure = "De chat is momenteel niet beschikbaar";
        ChatListCreateGroup= "Een nieuwe groep aanmaken";
        GroupChatCreateNoFollowingsAlertMessage = "Je moet een aantal gebruikers volgen om een groepschat aan te kunnen maken.";
        GroupChatRemoveUser = "Verwijderen";
        GroupChatAddParticipants = "Deelnemers toevoegen";
        GroupNameHint ="Naam van de groep invoeren";
        CreateGroupTitle ="Groep Aanmaken";
        EditGroupTitle ="Groep Bewerken";
        GroupChatNoName= "Naam van een groep invoeren";
        // The 2 in this message is literal text, so it does not track any participant limit
        // enforced in code.
        GroupChatNoParticipants= "Een groep moet minstens 2 deelnemers hebben";
        ChatUploadImageFail = "Kon niet worden verzonden. Probeer opnieuw.";
        ChatListImageText = "Afbeelding";
        ChatMessageUpdateGame = "Je vriend moet de app updaten om te kunnen chatten.";
        ChatMessageUpdateYou = "Update de app om te beginnen met chatten";
        NewChatToolTip = "Stuur een bericht!";
        CopyLink = "Link kopiëren";
        // Holds two tokens, [APP_NAME] and [APP_INVITE_URL]. The email subject on the next line
        // uses only [APP_NAME], so both must keep the same spelling if it is replaced anywhere.
        InviteByMessageMessage = "Doe met me mee op [APP_NAME], het is geweldig! [APP_INVITE_URL]";
        InviteByEmailSubject = "Doe met me mee op [APP_NAME]";
        PresenceOnline = "Online";
        PresenceOffline = "Offline";
        // Starts with a warning sign followed by a variation selector, and the source file must be
        // read as UTF-8 for it to arrive intact. The same holds for the accented letters in values
        // such as CopyLink above.
        UnsupportedMessageType = "⚠️ Update de app om dit bericht te zien.";
    }
}
