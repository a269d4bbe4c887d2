/*
 * Sets up the Spanish interface text by assigning string literals, in the constructor, to fields
 * that LanguageStrings declares or inherits. The implicit super() call runs before these
 * assignments. Any value the base class gives one of these fields is overwritten, and any field
 * not assigned here keeps the base value. There are no methods and no state beyond the fields, so
 * the object is complete once construction returns. Some values contain Formatter specifiers or
 * bracketed tokens that appear, identically written, in the French class as well.
 */
package im.getsocial.sdk.core.strings;

/**
 * Many literals contain non-ASCII characters such as accented letters, inverted punctuation and an
 * emoji, so the source must be compiled with a UTF-8 encoding for the stored text to come out as
 * written.
 */
public class es extends LanguageStrings {

  /**
   * Every line is an independent field store, so their order has no effect on the finished object.
   */
  public es() {
    LogInConnectWithFacebook = "Conectar con Facebook";
    LogInWithEmail = "Entrar con el email";

    SignUpTitle = "Registrate";

    SignInTitle = "Entrar";

    // This sentence repeats the exact wording of TermsAndConditions on the next line, so editing
    // one value without the other leaves the two out of step.
    TermsAndConditionsText = "Al crear una cuenta, aceptas los Términos y Condiciones.";
    TermsAndConditions = "Términos y Condiciones";
    OkButton = "ACEPTAR";
    OrText = "O";

    BackButton = "Volver";
    NextButton = "Siguiente";
    CancelButton = "Cancelar";
    PostButton = "Publicar";
    SendButton = "Enviar";
    SaveButton = "Guardar";

    ConnectionLostTitle = "Pérdida de conexión";
    ConnectionLostMessage = "¡Vaya! Parece que has perdido la conexión a internet. Por favor, vuelve a conectar.";

    NoInternetConnection = "Sin conexión a internet";
    LeaveButton = "Salir";

    Followers = "Seguidores";
    Following = "Sigo a";
    CopyContentTitle= "Opciones de mensaje";

    PullDownToRefresh = "Tira hacia abajo para recargar";
    PullUpToLoadMore = "Tira hacia arriba para cargar más";
    ReleaseToRefresh = "Suelta para recargar";
    // The trailing space is part of the stored value and counts toward its length.
    ReleaseToLoadMore = "Suelta para cargar más ";

    ErrorAlertMessageTitle = "¡Ups!";
    // SignUpGenericErrorMessage holds the same text but is a separate field, so changing this
    // literal does not change that one.
    ErrorAlertMessage = "A sucedido un error. ¡Por favor, reinténtalo!";

    InviteFriends = "Invitar amigos";
    NoFriendsPlaceholderTitle = "Conéctate con tus amigos";
    NoFriendsPlaceholderMessage = "Invita a tus amigos y disfruta de una experiencia social completa";

    TimestampJustNow = "ahora mismo";
    // %1.0f is a java.util.Formatter floating-point conversion with width 1 and no decimals.
    // Formatting 42.0 gives "42s", and 2.5 rounds half-up to "3s". Passing an Integer instead of a
    // Float or Double throws IllegalFormatConversionException.
    TimestampSeconds = "%1.0fs";
    TimestampMinutes = "%1.0fm";
    TimestampHours = "%1.0fh";
    TimestampDays = "%1.0fd";
    // The weeks suffix is three letters rather than one, so 3.0 formats as "3sem".
    TimestampWeeks = "%1.0fsem";
    TimestampYesterday = "Ayer";

    TakeScreenshotOption = "Hacer captura de pantalla";
    TakePhotoOption = "Hacer foto";
    ChooseExistingPhotoOption = "Seleccionar existente";
    ChoosePhoto = "Seleccionar foto";
    RetakePhotoButton = "Repetir";
    UsePhotoButton = "Usar";

    // This value is the same English literal used by the French class.
    MenuTitle = "Social Bar";

    LogInTitle = "Entrar";
    LogInEmailPlaceholder = "Email o usuario";
    LogIn = "Entrar";
    LogInForgotPassword = "¿Olvidaste la contraseña?";
    LogInSignUp = "Registrate con email";
    LogInEmailEmptyErrorMessage = "Por favor, elige tu email o usuario";
    LogInPasswordEmptyErrorMessage = "¡No podemos dejarte entrar sin contraseña!";
    LogInInvalidCredentialsErrorMessage = "No tenemos una cuenta con esa información";

    // The count of 6 is only text, and nothing in this class enforces a password length. The same
    // holds for the 4 in the username message below.
    SignUpPasswordInvalidErrorMessage = "Tu contraseña debe tener al menos 6 caracteres";
    SignUpUsernamePlaceholder = "Usuario";
    EmailTitle = "Email";
    PasswordTitle = "Contraseña";
    SignUpPassword2Placeholder = "Repite la contraseña";
    SignUpUsernameEmptyErrorMessage = "¿Cuál va a ser tu nombre de usuario?";
    SignUpEmailEmptyErrorMessage = "Por favor, escribe el email que usarás para acceder ";
    SignUpEmailInvalidErrorMessage = "Algo no esta bien. ¡Por favor, verifica e inténtalo de nuevo!";
    SignUpPasswordEmptyErrorMessage = "Tienes que escoger una contraseña para por motivos de seguridad.";
    SignUpReenterPasswordEmptyErrorMessage = "Repite la contraseña para verificarla";
    SignUpPasswordMismatchErrorMessage = "Las contraseñas no coinciden. Reinténtalo.";
    SignUpUsernameInUseErrorMessage = "Lo sentimos,¡ese usuario ya está en uso\u00a0! ";
    SignUpEmailInUseErrorMessage = "Ya existe una cuenta con ese email.";
    SignUpGenericErrorMessage = "A sucedido un error. ¡Por favor, reinténtalo!";
    SignUpUsernameInvalidErrorMessage = "El normbre usuario debería tener al menos 4 caracteres. Sin espacios, ni caracteres especiales.";

    ForgotPasswordTitle = "¿Olvidaste la contraseña?";
    ForgotPasswordDirections = "No hay problema, escribe simplemente el email que usaste al crear tu cuenta y ¡te enviaremos un enlace para crear una!";
    RememberPasswordConfirmationTitle = "Email enviado";
    RememberPasswordConfirmationDirections = "Mira en el buzón de entrada o en el correo no deseado, donde debe estar nuestro email con un enlace para crear una contraseña. El enlace caducará en 7 días.";
    RememberPasswordEmailEmptyErrorMessage = "Necesitamos tu email para enviarte un enlace para crear una nueva contraseña.";
    RememberPasswordEmailInvalidErrorMessage = "Este email no está bien";
    RememberPasswordEmailInvalidCredentialsErrorMessage = "No tenemos una cuenta con este email";

    ActivityTitle = "Actividad";
    ActivityNewStatusButton = "Estado";
    ActivityNewPhotoButton = "Foto";
    ActivityPostPlaceholder = "¡Cuenta algo!";
    ActivityAllNoActivitiesPlaceholderTitle = "No hay actividad";
    ActivityAllNoActivitiesPlaceholderMessage = "No hay ninguna actividad aquí todavía. ¿Por qué no inicias algo?";
    // %d needs an integral argument, so 5 gives "5 actividades nuevas". The singular variant below
    // still contains %d, so it also takes the count, and 1 gives "1 nueva actividad".
    ActivityMoreActivityButton = "%d actividades nuevas";
    ActivityOneMoreActivityButton = "%d nueva actividad";

    ActivityInAppPurchaseAnonymousUser = "Alguien";
    ActivityInAppPurchaseCTA = "Obtenlo ahora";

    // Plural and singular labels are separate fields. Here the two like labels below hold the same
    // word.
    ViewCommentsLink = "comentarios";
    ViewCommentLink = "comentario";
    CommentsTitle = "Comentarios";
    CommentsPostPlaceholder = "Deja un comentario";
    CommentsMoreCommentsButton = "Ver comentarios anteriores";

    // With %d, a count of 3 produces "3 me gusta".
    LikesTitle = "%d me gusta";
    ViewLikesLink = "me gusta";
    ViewLikeLink = "me gusta";

    ProfileSendChatMessageButton = "Iniciar chat";

    UploadProfilePictureFailure = "No se ha podido cargar la foto, por favor reinténtalo de nuevo";

    LeaderboardsListTitle = "Clasificaciones";
    LeaderboardNoScore = "Sin puntuación aún";
    LeaderboardRank = "Posición";
    LeaderboardWorldButton = "Mundial";
    LeaderboardSuggestedPlayers = "Recomendado";
    LeaderboardPlaceholderTitle = "¡Oh, no!";
    LeaderboardWorldNoScoresMessage = "Ningún jugador ha enviado puntuaciones a este tablero de clasificación. ¡Sé el primero!";

    AchievementsTitle = "Logros";

    SettingsTitle = "Configuración";
    SettingsItemPrivacyPolicy = "Política de Privacidad";
    SettingsItemLogOut = "Desconectar";
    SettingsSharePurchases = "Publicar en tu nombre";
    HelpAndSupportTitle = "Ayuda y Apoyo ";

    AchievementUnlockTitle = "¡Logro desbloqueado!";
    TopNotificationHighscoreMessageLoggedIn = "¡Nuevo récord guardado!";
    TopNotificationSaveGameMessageLoggedIn = "¡Impresionante! Ahora se guardará todo.";
    TopNotificationAchievementMessageLoggedOut = "¿Quieres guardar este logro?";
    TopNotificationHighscoreMessageLoggedOut = "¿Quieres guardar esta puntuación?";
    TopNotificationSaveGameMessageLoggedOut = "¡Uy! no has iniciado sesión, no se guardará nada";
    TopNotificationButtonLoggedOut = "Ver";

    NotificationTitle = "Notificaciones";
    // The [OTHER_USER_DISPLAY_NAME] token and the ** pairs around it are written exactly as in the
    // French values. In the two "liked" messages the token follows a leading "A", so it does not
    // always open the text.
    NotificationCommentedOnActivity = "**[OTHER_USER_DISPLAY_NAME]** comentó sobre tu actividad, respóndele";
    NotificationLikedActivity = "A **[OTHER_USER_DISPLAY_NAME]** le gusto tu actividad, ¡OMG! ";
    NotificationLikedComment = "A **[OTHER_USER_DISPLAY_NAME]** le gustó tu comentario, bien hecho. ";
    NotificationFollowUser = "**[OTHER_USER_DISPLAY_NAME]** te sigue, ¡eres tan popular!";
    NotificationPlaceholderTitle = "¿Ninguna notificación aún?";
    NotificationPlaceholderMessage = "A nadie le ha gustado o ha hecho comentarios sobre tu actividad todavía. ¡Manos a la obra y haz algo!";
    NotificationPlaceholderButton = "Publicar actividad";

    ChatListTitle = "Chat";
    ChatListPlaceholderTitle = "¡Hola!";
    ChatListPlaceholderMessage = "No tienes ninguna conversasion. ¡Venga, dile algo a tus amigos!";
    ChatListInviteFriendsPlaceholderMessage = "¡Invita a tus amigos y comienza a chatear!";
    ChatInputFieldPlaceholder = "¡Cuenta algo!";
    ChatListBlockUser = "Bloquear";
    // This value equals TimestampYesterday, but the two are independent fields.
    ChatViewTimestampYesterday = "Ayer";
    ChatViewMessageFailure = "No se pudo entregar tu mensaje. Por favor, vuelve a intentarlo luego.";
    ChatLogInFailure = "Actualmente, el chat no está disponible ";
    ChatListCreateGroup = "Crear un grupo nuevo";
    GroupChatCreateNoFollowingsAlertMessage = "Para crear un grupo de chat tienes que seguir a algunos usuarios.";
    GroupChatRemoveUser = "Eliminar";
    GroupChatAddParticipants = "Añadir participantes";
    GroupNameHint = "Introducir nombre del grupo";
    CreateGroupTitle = "Crear Grupo";
    EditGroupTitle = "Editar Grupo";
    GroupChatNoName = "Por favor, inserta un nombre para el grupo ";
    GroupChatNoParticipants = "Un grupo necesita al menos 2 participantes";

    ChatUploadImageFail = "No se pudo enviar. Pulsa para reintentar";

    ChatListImageText = "Imagen";

    ChatMessageUpdateGame = "Tu amigo necesita actualizar la aplicación para chatear. ";
    ChatMessageUpdateYou = "Actualiza la aplicación para chatear.";

    NewChatToolTip = "¡Manda un mensaje! ";

    // The French constructor does not assign CopyLink, so only this language replaces the base
    // value.
    CopyLink = "Copiar enlace";

    // [APP_NAME] and [APP_INVITE_URL] stay as literal tokens inside the text. The email subject
    // below reuses [APP_NAME].
    InviteByMessageMessage = "Únete a mí en [APP_NAME], ¡es increíble! [APP_INVITE_URL]";
    InviteByEmailSubject = "Únete a mí en [APP_NAME]";

    PresenceOnline = "En linea";
    PresenceOffline = "Desconectado";

    // The warning sign is two chars, a symbol followed by a variation selector, so length() counts
    // more chars than are visible.
    UnsupportedMessageType = "⚠️ Por favor actualiza la aplicación para ver este mensaje.";
  }
}
