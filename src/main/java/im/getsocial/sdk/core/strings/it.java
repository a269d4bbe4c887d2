/*
 * Supplies a fuller set of translated texts than the other two locale classes, again by assigning
 * inherited LanguageStrings fields in the constructor alone. Besides the shared button, chat,
 * notification and timestamp texts, it sets sign-in and sign-up prompts with their validation
 * messages, password-recovery texts, and leaderboard, achievement, settings and top-notification
 * strings. Fields still left unassigned, such as CopyLink, keep the LanguageStrings value. The
 * editor-fold markers only group lines for an IDE and have no run-time effect.
 */
package im.getsocial.sdk.core.strings;

public class it extends LanguageStrings {
    public it() {
        //<editor-fold desc="Log In/ Sign Up">
        LogInConnectWithFacebook = "Connettiti con Facebook";
        LogInWithEmail = "Accedi con l'e-mail";

        // SignUpTitle and SignInTitle are separate from LogInTitle and LogIn further down.
        // SignInTitle, LogInTitle and LogIn hold the same word, but each must be edited on its
        // own.
        SignUpTitle = "Registrati";
        SignInTitle = "Accedi";

        // TermsAndConditionsText contains the TermsAndConditions phrase word for word, so editing
        // only one of them leaves the two out of step.
        TermsAndConditionsText = "Creando un account, accetti i nostri Termini e condizioni.";
        TermsAndConditions = "Termini e condizioni";

        OkButton = "OK";
        OrText = "O";
        BackButton = "Indietro";
        NextButton = "Avanti";
        CancelButton = "Annulla";
        PostButton = "Pubblica";
        SendButton = "Invia";
        SaveButton = "Salva";

        ConnectionLostTitle = "Connessione persa";
        ConnectionLostMessage = "Oh no! Sembra che tu abbia perso la connessione a Internet. Riconnettiti.";

        NoInternetConnection = "Nessuna connessione a Internet";
        LeaveButton = "Lascia";

        Followers = "Follower";
        Following = "Following";

        CopyContentTitle = "Opzioni dei messaggi";
        PullDownToRefresh = "Tira giù per aggiornare";
        PullUpToLoadMore = "Tira su per caricare ancora";
        ReleaseToRefresh = "Rilascia per aggiornare";
        ReleaseToLoadMore = "Rilascia per caricare ancora";

        // ErrorAlertMessageTitle is assigned only here among the three locale classes; the others
        // keep the LanguageStrings value for it.
        ErrorAlertMessageTitle= "Oops!";
        ErrorAlertMessage = "Si è verificato un errore. Riprova!";

        InviteFriends = "Invita amici";

        NoFriendsPlaceholderTitle = "Connettiti con i tuoi amici";
        NoFriendsPlaceholderMessage = "Invita i tuoi amici a vivere una nuova esperienza globale";

        TimestampJustNow = "proprio ora";
        // These use the same %1.0f patterns as the other locales, with single-letter suffixes. An
        // age of 3.2 days formatted with "%1.0fd" yields "3d", and a float or double argument is
        // required.
        TimestampSeconds = "%1.0fs";
        TimestampMinutes = "%1.0fm";
        TimestampHours = "%1.0fh";
        TimestampDays = "%1.0fd";
        TimestampWeeks = "%1.0fw";
        TimestampYesterday = "Ieri";

        TakeScreenshotOption = "Cattura schermata";
        TakePhotoOption = "Scatta foto";
        ChooseExistingPhotoOption = "Scegli esistente";
        ChoosePhoto = "Scegli imagine";
        RetakePhotoButton = "Scatta ancora";
        UsePhotoButton = "Usa";
        //</editor-fold>

        //<editor-fold desc="Menu">
        MenuTitle = "Social Bar";
        //</editor-fold>

        //<editor-fold desc="Log In">
        LogInTitle = "Accedi";
        LogInEmailPlaceholder = "E-mail o nome utente";
        LogIn = "Accedi";

        LogInForgotPassword = "Password dimenticata?";
        // LogInSignUp uses a typographic apostrophe while LogInWithEmail uses a plain one. Both
        // are ordinary chars inside a Java literal, so neither needs escaping.
        LogInSignUp = "Registrati con l’e-mail";

        LogInEmailEmptyErrorMessage = "Inserisci e-mail o nome utente per dirci chi sei";
        LogInPasswordEmptyErrorMessage = "Non possiamo farti accedere senza una password!";
        LogInInvalidCredentialsErrorMessage = "Non abbiamo un account con queste informazioni";
        //</editor-fold>

        //<editor-fold desc="Sign Up">
        SignUpUsernamePlaceholder = "Nome utente";
        EmailTitle = "E-mail";
        PasswordTitle = "Password";
        SignUpPassword2Placeholder = "Reinserisci password";

        SignUpUsernameEmptyErrorMessage = "Quale sarà il tuo nome utente?";
        SignUpEmailEmptyErrorMessage = "Inserisci l’e-mail che vuoi usare per l’accesso";
        SignUpEmailInvalidErrorMessage = "Hmm, non sembra corretto. Verifica e riprova!";
        SignUpPasswordEmptyErrorMessage = "Devi scegliere una password per mantenere l’account privato";
        // The limits quoted in these messages (6 characters for a password, 4 for a user name) are
        // literal text only. This class checks nothing, so the numbers shown stay as written
        // whatever rule is actually applied.
        SignUpPasswordInvalidErrorMessage = "La password deve avere almeno 6 caratteri";
        SignUpReenterPasswordEmptyErrorMessage = "Inserisci di nuovo la password per la verifica";
        SignUpPasswordMismatchErrorMessage = "Le password non corrispondono. Riprova.";
        SignUpUsernameInUseErrorMessage = "Spiacenti, nome utente non disponibile!";
        SignUpEmailInUseErrorMessage = "Abbiamo già un account con questo indirizzo e-mail...";
        SignUpGenericErrorMessage = "Oops, si è verificato un errore. Riprova!";
        SignUpUsernameInvalidErrorMessage = "Il nome utente deve avere min 4 caratteri. Nessun carattere speciale o spazio.";
        //</editor-fold>

        //<editor-fold desc="Forgot Password">
        ForgotPasswordTitle = "Password dimenticata?";
        ForgotPasswordDirections = "Nessun problema. Inserisci l’e-mail usata per la registrazione e ti invieremo un link per crearne una nuova!";

        RememberPasswordConfirmationTitle = "E-mail inviata";
        RememberPasswordConfirmationDirections = "Cerca nella tua casella di posta (o nella cartella spam) una nostra e-mail con il link per il ripristino della password. Il link scadrà tra 7 giorni.";

        RememberPasswordEmailEmptyErrorMessage = "Per inviarti il link per ripristinare la password, abbiamo bisogno della tua e-mail";
        RememberPasswordEmailInvalidErrorMessage = "Qualcosa non va con questo indirizzo e-mail";
        RememberPasswordEmailInvalidCredentialsErrorMessage = "Hmm, non abbiamo un account con questo indirizzo e-mail";
        //</editor-fold>

        //<editor-fold desc="Activity">
        ActivityTitle = "Attività";
        ActivityNewStatusButton = "Stato";
        ActivityNewPhotoButton = "Foto";
        ActivityPostPlaceholder = "Dici qualcosa!";
        ActivityAllNoActivitiesPlaceholderTitle = "Nessuna attività";
        ActivityAllNoActivitiesPlaceholderMessage = "Ancora nessuna attività. Perché non iniziare?";
        // The plural and singular variants differ here, yet both take one integer via %d; for
        // example, 1 gives "1 nuova attività". This class does not choose which field is shown.
        ActivityMoreActivityButton = "%d nuove attività";
        ActivityOneMoreActivityButton = "%d nuova attività";
        //</editor-fold>

        //<editor-fold desc="Purchase activity">
        ActivityInAppPurchaseAnonymousUser = "Qualcuno";
        ActivityInAppPurchaseCTA = "Acquistalo subito";
        //</editor-fold>

        //<editor-fold desc="Comments">
        ViewCommentsLink = "commenti";
        ViewCommentLink = "commento";

        CommentsTitle = "Commenti";
        CommentsPostPlaceholder = "Lascia un commento";
        CommentsMoreCommentsButton = "Vedi i commenti vecchi";
        //</editor-fold>

        //<editor-fold desc="Like">
        LikesTitle = "%d likes";
        ViewLikesLink = "likes";
        ViewLikeLink = "like";
        //</editor-fold>

        //<editor-fold desc="Profile">
        ProfileSendChatMessageButton = "Avvia chat";
        UploadProfilePictureFailure = "Impossibile caricare foto, riprova";
        //</editor-fold>

        //<editor-fold desc="Leaderboard">
        LeaderboardsListTitle = "Classifiche";

        LeaderboardNoScore = "Ancora nessun punteggio";
        LeaderboardRank = "Classifica";

        LeaderboardWorldButton = "Mondiale";
        LeaderboardSuggestedPlayers = "Suggerito";

        LeaderboardPlaceholderTitle = "Oh no!";
        LeaderboardWorldNoScoresMessage = "Nessun giocatore ha un punteggio per questa classifica. Puoi essere il primo!";
        //</editor-fold>

        //<editor-fold desc="Achievements">
        AchievementsTitle = "Obiettivi";
        //</editor-fold>

        //<editor-fold desc="Settings">
        SettingsTitle = "Impostazioni";
        SettingsItemLogOut = "Esci";
        //</editor-fold>


        //<editor-fold desc="Top Notification">
        AchievementUnlockTitle = "Obiettivo sbloccato!";

        // Highscore and SaveGame messages come in both LoggedIn and LoggedOut forms. The
        // achievement message is set here only in its LoggedOut form, next to
        // AchievementUnlockTitle.
        TopNotificationHighscoreMessageLoggedIn = "Nuovo punteggio alto salvato!";
        TopNotificationSaveGameMessageLoggedIn = "Incredibile! Adesso puoi salvare tutto.";

        TopNotificationAchievementMessageLoggedOut = "Vuoi salvare questo obiettivo?";
        TopNotificationHighscoreMessageLoggedOut = "Vuoi salvare questo punteggio?";
        TopNotificationSaveGameMessageLoggedOut = "Oh no, non hai effettuato l’accesso e non puoi salvare niente";

        TopNotificationButtonLoggedOut = "Visualizza";
        //</editor-fold>

        //<editor-fold desc="Notifications">
        NotificationTitle = "Notifiche";
        // The display-name token and its asterisks keep the shared spelling. In the two liked
        // texts the translation places an article before the token, so the token no longer opens
        // the string.
        NotificationCommentedOnActivity = "**[OTHER_USER_DISPLAY_NAME]** ha commentato la tua attività, rispondi...";
        NotificationLikedActivity = "A **[OTHER_USER_DISPLAY_NAME]** piace la tua attività, OMG!";
        NotificationLikedComment = "A **[OTHER_USER_DISPLAY_NAME]** piace il tuo commento, buon lavoro.";
        NotificationFollowUser = "**[OTHER_USER_DISPLAY_NAME]** ti segue, sei molto popolare!";
        NotificationPlaceholderTitle = "Nessuna notifica?";
        NotificationPlaceholderMessage = "La tua attività non ha ancora nessuno piace o commento.";
        NotificationPlaceholderButton = "Pubblica attività";
        //</editor-fold>

        //<editor-fold desc="Chat">
        ChatListTitle = "Chat";

        ChatListPlaceholderTitle = "Ciao!";
        ChatListPlaceholderMessage = "Non hai ancora chat. Dai, socializza!";
        ChatListInviteFriendsPlaceholderMessage = "Invita i tuoi amici a chattare con te!";

        // ChatInputFieldPlaceholder holds the same text as ActivityPostPlaceholder, but the two
        // are separate fields and change independently.
        ChatInputFieldPlaceholder = "Dici qualcosa!";

        ChatListBlockUser = "Blocca";
        ChatViewTimestampYesterday = "Ieri";
        ChatViewMessageFailure = "Impossibile consegnare il messaggio. Riprova in seguito.";
        ChatLogInFailure = "La chat non è al momento disponibile";
        ChatListCreateGroup = "Crea un nuovo gruppo";

        GroupChatCreateNoFollowingsAlertMessage = "Per creare una chat di gruppo devi seguire qualche utente.";
        GroupChatRemoveUser = "Rimuovi";
        GroupChatAddParticipants = "Aggiungi partecipanti";
        GroupNameHint = "Inserisci nome gruppo";
        CreateGroupTitle = "Crea Gruppo";
        EditGroupTitle = "Modifica Gruppo";
        GroupChatNoName = "Inserisci un nome gruppo";
        GroupChatNoParticipants = "Un gruppo deve avere almeno 2 partecipanti";

        // ChatUploadImageFail ends with a space inside the literal, and that space stays part of
        // the value.
        ChatUploadImageFail = "Impossibile inviare. Tocca per riprovare. ";
        ChatListImageText = "Immagine";
        ChatMessageUpdateGame = "Il tuo amico deve aggiornare l'app per chattare con te.";
        ChatMessageUpdateYou = "Devi aggiornare l'app per iniziare a chattare.";
        NewChatToolTip = "Inizia la conversazione!";
        //</editor-fold>

        InviteByMessageMessage = "Raggiungimi su [APP_NAME], è fantastico! [APP_INVITE_URL]";
        InviteByEmailSubject = "Raggiungimi su [APP_NAME]";

        PresenceOnline = "In linea";
        PresenceOffline = "Offline";

        UnsupportedMessageType = "\u26a0\ufe0f Aggiorna l'app per vedere questo messaggio.";
    }
}
