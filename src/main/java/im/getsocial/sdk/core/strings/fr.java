/*
 * Sets up the French interface text by assigning literals, in the constructor, to fields from
 * LanguageStrings, following the same pattern as the Spanish class. Base-class construction runs
 * first, so these stores replace earlier values. CopyLink and HelpAndSupportTitle are never
 * assigned here, so French instances keep whatever values those two fields hold after
 * LanguageStrings is constructed. Format specifiers and bracketed tokens are written the same way
 * as in the Spanish values.
 */
package im.getsocial.sdk.core.strings;

/**
 * The literals include accented letters, a typographic apostrophe and an emoji, so the file must
 * be compiled as UTF-8 for the text to be stored as written.
 */
public class fr extends LanguageStrings {

  /**
   * The assignments do not depend on one another, so reordering them gives the same object.
   */
  public fr() {
    LogInConnectWithFacebook = "Se connecter avec Facebook";
    LogInWithEmail = "Se connecter par e-mail";

    SignUpTitle = "Inscription";

    SignInTitle = "Connexion";

    // The sentence repeats the wording of TermsAndConditions exactly, and the two must be edited
    // together to stay consistent.
    TermsAndConditionsText = "En créant un compte, vous acceptez nos Modalités et Conditions.";
    TermsAndConditions = "Modalités et Conditions";
    OkButton = "Ok";
    OrText = "OU";

    BackButton = "Retour";
    NextButton = "Suivant";
    CancelButton = "Annuler";
    PostButton = "Publier";
    SendButton = "Envoyer";
    SaveButton = "Enregistrer";

    ConnectionLostTitle = "Connexion perdue";
    ConnectionLostMessage = "Oh là... On dirait que votre connexion Internet été perdue. Veuillez vous reconnecter.";

    NoInternetConnection = "Pas de connexion Internet";
    LeaveButton = "Quitter";

    Followers = "Abonnés";
    Following = "Abonné";
    CopyContentTitle= "Options messagerie";

    PullDownToRefresh = "Tirer vers le bas pour actualiser";
    PullUpToLoadMore = "Tirer vers le haut pour charger plus";
    ReleaseToRefresh = "Lâcher pour actualiser";
    ReleaseToLoadMore = "Lâcher pour charger plus";

    ErrorAlertMessageTitle = "Oups!";
    ErrorAlertMessage = "Quelque chose n'a pas bien fonctionné. Veuillez réessayer.";

    InviteFriends = "Inviter des amis";
    NoFriendsPlaceholderTitle = "Connecter avec des amis";
    NoFriendsPlaceholderMessage = "Inviter des amis pour avoir l'experience sociale complete";

    TimestampJustNow = "en ce moment";
    // %1.0f rounds a Float or Double to a whole number with Formatter's half-up rule, so 59.6
    // formats as "60s". An integer argument throws IllegalFormatConversionException.
    TimestampSeconds = "%1.0fs";
    TimestampMinutes = "%1.0fm";
    TimestampHours = "%1.0fh";
    TimestampDays = "%1.0fd";
    // The weeks suffix is "w" here, where Spanish uses "sem", so 2.0 gives "2w".
    TimestampWeeks = "%1.0fw";
    TimestampYesterday = "Hier";

    TakeScreenshotOption = "Prendre capture d'écran";
    TakePhotoOption = "Prendre photo";
    ChooseExistingPhotoOption = "Choisir existante";
    ChoosePhoto = "Choisir image";
    RetakePhotoButton = "Reprendre";
    UsePhotoButton = "Utiliser";

    // This value is the same English literal that the Spanish class assigns.
    MenuTitle = "Social Bar";

    LogInTitle = "Connexion";
    LogInEmailPlaceholder = "E-mail ou nom d'utilisateur";
    LogIn = "Connexion";
    LogInForgotPassword = "Mot de passe oublié ?";
    LogInSignUp = "Inscription par e-mail";
    LogInEmailEmptyErrorMessage = "Veuillez saisir votre e-mail ou nom d'utilisateur pour nous dire qui vous êtes";
    LogInPasswordEmptyErrorMessage = "Nous ne pouvons pas vous laisser entrer sans mot de passe !";
    LogInInvalidCredentialsErrorMessage = "Nous n'avons pas de compte avec ces informations";

    // The 6 here and the 4 in the username message are only words in the text, and this class
    // checks neither.
    SignUpPasswordInvalidErrorMessage = "Votre mot de passe doit comporter au moins 6 caractères";
    SignUpUsernamePlaceholder = "Nom d'utilisateur";
    EmailTitle = "E-mail";
    PasswordTitle = "Mot de passe";
    SignUpPassword2Placeholder = "Ressaisir le mot de passe";
    SignUpUsernameEmptyErrorMessage = "Quel sera votre nom d'utilisateur ?";
    SignUpEmailEmptyErrorMessage = "Veuillez saisir l'e-mail que vous souhaitez utiliser pour vous connecter";
    SignUpEmailInvalidErrorMessage = "Hmm, ça ne semble pas être exact. Veuillez vérifier et réessayer !";
    SignUpPasswordEmptyErrorMessage = "Vous devez sélectionner un mot de passe pour garder votre compte privé";
    SignUpReenterPasswordEmptyErrorMessage = "Entrez à nouveau votre mot de passe pour vérifier";
    SignUpPasswordMismatchErrorMessage = "Les mots de passe ne correspondent pas. Essayez encore.";
    // The space before "!" is an ordinary space, unlike the no-break space in the Spanish value,
    // so a wrap may fall between them.
    SignUpUsernameInUseErrorMessage = "Désolé, ce nom d'utilisateur est pris !";
    SignUpEmailInUseErrorMessage = "Nous avons déjà un compte pour cette adresse e-mail...";
    SignUpGenericErrorMessage = "Oups, quelque chose n'a pas bien fonctionné. Veuillez réessayer.";
    SignUpUsernameInvalidErrorMessage = "Le nom d'utilisateur doit être au minimum de 4 caractères. Sans espaces ni caractères spéciaux.";

    ForgotPasswordTitle = "Mot de passe oublié ?";
    ForgotPasswordDirections = "Pas de problème, il suffit d'entrer l'e-mail que vous avez utilisé pour vous inscrire et nous vous enverrons un lien pour en créer un nouveau !";
    RememberPasswordConfirmationTitle = "L'e-mail a été envoyé";
    RememberPasswordConfirmationDirections = "Veuillez rechercher un e-mail de notre part dans votre boîte de réception (ou le dossier spam) avec un lien de réinitialisation de mot de passe. Ce lien expirera dans 7 jours.";
    RememberPasswordEmailEmptyErrorMessage = "Nous avons besoin de votre adresse e-mail pour envoyer un lien de réinitialisation de mot de passe";
    RememberPasswordEmailInvalidErrorMessage = "Il y a quelque chose qui ne va pas avec cette adresse e-mail";
    RememberPasswordEmailInvalidCredentialsErrorMessage = "Hmm, nous n'avons pas de compte pour cette adresse e-mail";

    ActivityTitle = "Activité";
    ActivityNewStatusButton = "Statut";
    ActivityNewPhotoButton = "Photo";
    ActivityPostPlaceholder = "Quoi de neuf?";
    ActivityAllNoActivitiesPlaceholderTitle = "Aucune activité";
    ActivityAllNoActivitiesPlaceholderMessage = "Il n'y a encore aucune activité. Pourquoi ne commençez-vous pas quelque chose ?";
    // %d takes an integral count, for example 7 gives "7 nouvelles activités". The singular field
    // keeps %d too, so 1 gives "1 nouvelle activité".
    ActivityMoreActivityButton = "%d nouvelles activités";
    ActivityOneMoreActivityButton = "%d nouvelle activité";

    ActivityInAppPurchaseAnonymousUser = "Quelqu'un";
    ActivityInAppPurchaseCTA = "Obtenir maintenant";

    ViewCommentsLink = "commentaires";
    ViewCommentLink = "commentaire";
    CommentsTitle = "Commentaires";
    CommentsPostPlaceholder = "Laisser un commentaire";
    CommentsMoreCommentsButton = "Afficher anciens commentaires";

    // A count of 3 yields "3 aime".
    LikesTitle = "%d aime";
    // The apostrophe is the typographic character, not ASCII, so a comparison against "J'aime"
    // typed with a straight quote would not match.
    ViewLikesLink = "J’aime";
    ViewLikeLink = "J’aime";

    ProfileSendChatMessageButton = "Démarrer le chat";

    UploadProfilePictureFailure = "Échec du téléchargement de votre photo, veuillez recommencer";

    LeaderboardsListTitle = "Classements";
    LeaderboardNoScore = "Aucun score pour l'instant";
    LeaderboardRank = "Rang";
    LeaderboardWorldButton = "Monde";
    LeaderboardSuggestedPlayers = "Suggéré";
    LeaderboardPlaceholderTitle = "Oh non !";
    LeaderboardWorldNoScoresMessage = "Aucun joueur n'a soumis de score pour ce classement. Soyez le premier !";

    AchievementsTitle = "Accomplissements";

    SettingsTitle = "Paramètres";
    SettingsItemPrivacyPolicy = "Politique de confidentialité";
    SettingsItemLogOut = "Se déconnecter";
    SettingsSharePurchases = "Publier en votre nom";

    // No HelpAndSupportTitle is assigned in this constructor, although Spanish sets it just before
    // this point. The field therefore keeps its value from base-class construction.
    AchievementUnlockTitle = "Accomplissement déverrouillé !";
    TopNotificationHighscoreMessageLoggedIn = "Nouveau record enregistré !";
    TopNotificationSaveGameMessageLoggedIn = "Magnifique! Maintenant tout sera enregistré.";
    TopNotificationAchievementMessageLoggedOut = "Voulez-vous enregistrer cet accomplissement ?";
    TopNotificationHighscoreMessageLoggedOut = "Voulez-vous enregistrer ce score ?";
    TopNotificationSaveGameMessageLoggedOut = "Oups! vous n'êtes pas connecté, donc rien ne sera sauvegardé";
    TopNotificationButtonLoggedOut = "Voir";

    NotificationTitle = "Notifications";
    // [OTHER_USER_DISPLAY_NAME] and its surrounding ** pairs appear exactly as in the Spanish
    // messages. Here the token opens every notification sentence.
    NotificationCommentedOnActivity = "**[OTHER_USER_DISPLAY_NAME]** a commenté sur votre activité, répondez quelque chose...";
    NotificationLikedActivity = "**[OTHER_USER_DISPLAY_NAME]** a aimé votre activité, OMG !";
    NotificationLikedComment = "**[OTHER_USER_DISPLAY_NAME]** a aimé votre commentaire, bon travail.";
    NotificationFollowUser = "**[OTHER_USER_DISPLAY_NAME]** vous suit, vous êtes populaire !";
    NotificationPlaceholderTitle = "Aucune notification ?";
    NotificationPlaceholderMessage = "Personne n'a aimé ou commenté votre activité pour l'instant. Allez-y, faites quelque chose!";
    NotificationPlaceholderButton = "Publier l'activité";

    ChatListTitle = "Chat";
    ChatListPlaceholderTitle = "Salut !";
    ChatListPlaceholderMessage = "Vous n'avez pas de discussions. Allez, soyez sociable !";
    ChatListInviteFriendsPlaceholderMessage = "Inviter des amis à démarrer un chat!";
    ChatInputFieldPlaceholder = "Dites quelque chose !";
    ChatListBlockUser = "Bloquer";
    // This text equals TimestampYesterday, but the two fields are set separately.
    ChatViewTimestampYesterday = "Hier";
    ChatViewMessageFailure = "Votre message n'a pas pu être remis. Réessayez plus tard.";
    ChatLogInFailure = "Chat actuellement indisponible";
    ChatListCreateGroup = "Créer nouveau groupe";
    GroupChatCreateNoFollowingsAlertMessage = "Vous devez suivre quelques utilisateurs pour créer un groupe de discussion.";
    GroupChatRemoveUser = "Supprimer";
    GroupChatAddParticipants = "Ajouter participants";
    GroupNameHint = "Entrer nom du groupe";
    CreateGroupTitle = "Créer Groupe";
    EditGroupTitle = "Modifier Groupe";
    GroupChatNoName = "Veuillez entrer un nom de groupe";
    GroupChatNoParticipants = "Un groupe nécessite au moins 2 participants";

    // The trailing space belongs to the value and counts toward its length.
    ChatUploadImageFail = "Échec de l'envoi. Appuyer pour réessayer. ";

    ChatListImageText = "Image";

    ChatMessageUpdateGame = "Votre ami doit mettre à jour l'appli pour chatter.";
    ChatMessageUpdateYou = "Tu dois mettre à jour l'appli pour chatter.";

    NewChatToolTip = "Commençez à chatter!";

    // The tokens [APP_NAME] and [APP_INVITE_URL] stay literal. The text after the URL token ends
    // with a space that is part of the value.
    InviteByMessageMessage = "Rejoins-moi sur [APP_NAME], c'est génial! [APP_INVITE_URL] ";
    InviteByEmailSubject = "Rejoins-moi sur [APP_NAME]";

    PresenceOnline = "En ligne";
    PresenceOffline = "Déconnecté";

    // The leading warning sign plus its variation selector is two chars, so the string is longer
    // in chars than it looks.
    UnsupportedMessageType = "⚠️ Veuillez mettre à jour l'application pour voir ce message.";
  }
}
