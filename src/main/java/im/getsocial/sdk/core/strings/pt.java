/*
 * Supplies Portuguese user-interface text by assigning a translated value to each inherited string
 * field of LanguageStrings in its constructor, with no logic of its own. Fields carry the same
 * names as in the sibling class in this package, so a caller can read either set the same way.
 * Some values are Formatter patterns expecting numeric arguments. Others hold bracketed tokens
 * like [APP_NAME] that Java treats as plain text.
 */
package im.getsocial.sdk.core.strings;

public class pt extends LanguageStrings {
    /**
     * The superclass constructor runs first, so each assignment here replaces any value
     * LanguageStrings set. A field left out of this body keeps the superclass value.
     */
    public pt() {
        LogInConnectWithFacebook = "Liga-te com o Facebook";
        LogInWithEmail = "Entrar com e-mail";
        SignUpTitle = "Regista-te";
        SignInTitle = "Entrar";
        TermsAndConditionsText = "Ao criares uma conta, estás a aceitar os nossos Termos e Condições.";
        TermsAndConditions = "Termos e Condições";
        OkButton = "OK";
        OrText = "Ou";
        BackButton = "Voltar";
        NextButton = "Seguinte";
        CancelButton = "Cancelar";
        // The label differs from the English word its field name suggests; only this literal
        // decides what the button shows.
        PostButton = "Mensagem";
        SendButton = "Enviar";
        SaveButton = "Guardar";
        ConnectionLostTitle = "Ligação perdida";
        ConnectionLostMessage = "Uh oh! Parece que a tua ligação à internet perdeu-se. Por favor, liga-te novamente.";
        NoInternetConnection = "Sem ligação à internet";
        LeaveButton = "Sair";
        Followers = "Seguidores";
        Following = "Seguindo";
        CopyContentTitle = "Opções de mensagens";
        PullDownToRefresh = "Puxa para baixo para carregar";
        PullUpToLoadMore = "Puxa para cima para carregar mais";
        ReleaseToRefresh = "Larga para recarregar";
        ReleaseToLoadMore = "Solta para carregar mais";
        ErrorAlertMessageTitle = "Oops!";
        ErrorAlertMessage = "Algo de errado se passou. Por favor, tenta novamente!";
        InviteFriends = "Convidar amigos";
        NoFriendsPlaceholderTitle = "Convida os teus amigos";
        NoFriendsPlaceholderMessage = "Convida os teus amigos para uma experiência social completa.";
        TimestampJustNow = "agora mesmo";
        // The pattern prints a float or double with no decimals, rounded HALF_UP, so 59.4 gives
        // "59s" and 0.5 gives "1s". Passing an int throws IllegalFormatConversionException.
        TimestampSeconds = "%1.0fs";
        TimestampMinutes = "%1.0fm";
        TimestampHours = "%1.0fh";
        TimestampDays = "%1.0fd";
        // The suffix is three letters, so output is longer than the other units: 2.0 formats to
        // "2sem".
        TimestampWeeks = "%1.0fsem";
        // Capitalised, while ChatViewTimestampYesterday further down is lower-case. They are
        // separate fields, so each screen reading one gets its own casing.
        TimestampYesterday = "Ontem";
        TakeScreenshotOption = "Tirar screenshot";
        TakePhotoOption = "Tirar fotografia";
        ChooseExistingPhotoOption = "Escolher existente";
        ChoosePhoto = "Escolher imagem";
        RetakePhotoButton = "Tirar novamente";
        UsePhotoButton = "Usar";
        MenuTitle = "Social Bar";
        LogInTitle = "Entrar";
        LogInEmailPlaceholder = "E-mail ou nome de utilizador";
        LogIn = "Entrar";
        LogInForgotPassword = "Esqueceste-te da tua palavra-chave?";
        LogInSignUp = "Regista-te com e-mail";
        LogInEmailEmptyErrorMessage = "Introduz o teu email ou nome de utilizador";
        LogInPasswordEmptyErrorMessage = "Precisamos de uma palavra-chave";
        LogInInvalidCredentialsErrorMessage = "Não existe nenhuma conta com esse nome de utilizador e palavra-chave.";
        // The minimum length here is only wording; no check in this class ties it to a validation
        // rule.
        SignUpPasswordInvalidErrorMessage = "A tua palavra-chave deve ter pelo menos 6 caracteres";
        SignUpUsernamePlaceholder = "Utilizador";
        EmailTitle = "Email";
        PasswordTitle = "Palavra-chave";
        SignUpPassword2Placeholder = "Introduzir novamente palavra-chave";
        SignUpUsernameEmptyErrorMessage = "Qual é o teu novo nome de utilizador?";
        SignUpEmailEmptyErrorMessage = "Introduz o email que queres usar para te ligares.";
        SignUpEmailInvalidErrorMessage = "Algo não está bem. Por favor, verifica e tenta novamente!";
        SignUpPasswordEmptyErrorMessage = "Precisas de escolher uma palavra-chave por questões de segurança.";
        SignUpReenterPasswordEmptyErrorMessage = "Introduz a tua palavra-chave novamente para verificar.";
        SignUpPasswordMismatchErrorMessage = "As palavras-chave não coincidem. Tenta novamente.";
        SignUpUsernameInUseErrorMessage = "Esse nome de utilizador já existe!";
        SignUpEmailInUseErrorMessage = "Já temos uma conta com esse email.";
        SignUpGenericErrorMessage = "Algo de errado se passou. Por favor, tenta novamente!";
        SignUpUsernameInvalidErrorMessage = "O nome de utilizador deve ter um mínimo de 4 caracteres. Não uses caracteres especiais ou espaços.";
        ForgotPasswordTitle = "Esqueceste-te da tua palavra-chave?";
        ForgotPasswordDirections = "Não há problema, introduz apenas o email que usaste para te registares e nós enviamos-te um link para criares uma nova.";
        RememberPasswordConfirmationTitle = "E-mail enviado";
        // The 7-day figure is fixed text and does not change with any expiry value in code.
        RememberPasswordConfirmationDirections = "Por favor, verifica o email com um link que enviámos para a tua caixa de correio (ou spam). O link deixará de ser válido ao fim de 7 dias.";
        RememberPasswordEmailEmptyErrorMessage = "Precisamos do teu email para podermos enviar um link para redefinires a tua palavra-chave.";
        RememberPasswordEmailInvalidErrorMessage = "Há algo de errado com este email.";
        RememberPasswordEmailInvalidCredentialsErrorMessage = "Não temos nenhuma conta com este email.";
        ActivityTitle = "Atividade";
        ActivityNewStatusButton = "Estado";
        ActivityNewPhotoButton = "Foto";
        ActivityPostPlaceholder = "Diz qualquer coisa";
        ActivityAllNoActivitiesPlaceholderTitle = "Sem actividades";
        ActivityAllNoActivitiesPlaceholderMessage = "Ainda não há nenhuma atividade aqui. Porque não começas algo?";
        // %d expects an integral argument. For example, String.format(ActivityMoreActivityButton,
        // 4) gives "4 novas atividades". The next field is the singular form with the same
        // specifier, and the caller picks between them by count.
        ActivityMoreActivityButton = "%d novas atividades";
        ActivityOneMoreActivityButton = "%d nova atividade";
        ActivityInAppPurchaseAnonymousUser = "Alguém";
        ActivityInAppPurchaseCTA = "Obtenha agora";
        ViewCommentsLink = "comentários";
        ViewCommentLink = "comentário";
        CommentsTitle = "Comentários";
        CommentsPostPlaceholder = "Comenta";
        CommentsMoreCommentsButton = "Ver comentários mais antigos";
        // Only a plural pattern exists for likes, so a count of 1 still reads "1 gostos".
        LikesTitle = "%d gostos";
        ViewLikesLink = "gostos";
        // The singular word sits beside the plural on the line above; neither contains a count, so
        // the caller places the number and selects the form.
        ViewLikeLink = "gostar";
        ProfileSendChatMessageButton = "Iniciar Conversação";
        UploadProfilePictureFailure = "Falha ao carregar a sua imagem, por favor, tenta novamente";
        LeaderboardsListTitle = "Leaderboards";
        LeaderboardNoScore = "Sem pontuação ainda";
        LeaderboardRank = "Posição";
        LeaderboardWorldButton = "Mundo";
        LeaderboardSuggestedPlayers = "Sugeridos";
        LeaderboardPlaceholderTitle = "Oh não!";
        LeaderboardWorldNoScoresMessage = "Nenhum jogador apresentou uma pontuação para este ranking. Seja o primeiro!";
        AchievementsTitle = "Conquistas";
        SettingsTitle = "Configurações";
        SettingsItemPrivacyPolicy = "Política de Privacidade";
        SettingsItemLogOut = "Sair";
        SettingsSharePurchases = "Publicar em seu nome";
        HelpAndSupportTitle = "Ajuda e Suporte";
        AchievementUnlockTitle = "Conquista desbloqueada!";
        TopNotificationHighscoreMessageLoggedIn = "Novo recorde guardado!";
        TopNotificationSaveGameMessageLoggedIn = "Impressionante, estás dentro! Agora tudo será gravado.";
        TopNotificationAchievementMessageLoggedOut = "Queres guardar esta conquista?";
        TopNotificationHighscoreMessageLoggedOut = "Você quer salvar esta pontuação?";
        TopNotificationSaveGameMessageLoggedOut = "Uh oh, você não está logado, nada será salvo";
        TopNotificationButtonLoggedOut = "Ver";
        NotificationTitle = "Notificações";
        // The asterisks and the [OTHER_USER_DISPLAY_NAME] token are kept verbatim in the value.
        // The token matches the other notification texts, so a substitution keyed on it needs this
        // exact spelling.
        NotificationCommentedOnActivity = "**[OTHER_USER_DISPLAY_NAME]** comentou sobre sua atividade, diz algo de volta ...";
        NotificationLikedActivity = "**[OTHER_USER_DISPLAY_NAME]** gostou da tua atividade, OMG!";
        NotificationLikedComment = "**[OTHER_USER_DISPLAY_NAME]** gostou do teu comentário, bom trabalho.";
        NotificationFollowUser = "**[OTHER_USER_DISPLAY_NAME]** está a seguir-te, és tão popular!";
        NotificationPlaceholderTitle = "Nenhuma notificação?";
        NotificationPlaceholderMessage = "Ninguém gostou ou comentou a tua atividade. Portanto, mãos à obra e faz qualquer coisa!";
        NotificationPlaceholderButton = "Publicar actividade";
        ChatListTitle = "Chat";
        ChatListPlaceholderTitle = "Olá!";
        ChatListPlaceholderMessage = "Nenhuma conversa? Vá, diz algo aos teus amigos!";
        ChatListInviteFriendsPlaceholderMessage = "Convida amigos para falar!";
        ChatInputFieldPlaceholder = "Diz algo!";
        ChatListBlockUser = "Bloquear";
        ChatViewTimestampYesterday = "ontem";
        ChatViewMessageFailure = "A tua mensagem não foi entregue. Por favor, tenta novamente mais tarde.";
        ChatLogInFailure = "Chat indisponível de momento";
        ChatListCreateGroup = "Criar novo grupo";
        GroupChatCreateNoFollowingsAlertMessage = "Precisas de seguir alguém para poderes criar um novo grupo de chat.";
        GroupChatRemoveUser = "Remover";
        GroupChatAddParticipants = "Adicionar participantes";
        GroupNameHint = "Escolhe o nome do grupo";
        CreateGroupTitle = "Criar Grupo";
        EditGroupTitle = "Editar Grupo";
        GroupChatNoName = "Por favor, escreve um nome para o grupo";
        // The number of participants in this text is literal and does not follow any limit checked
        // in code.
        GroupChatNoParticipants = "Um grupo precisa pelo menos 2 participantes";
        ChatUploadImageFail = "Falha ao enviar. Toca para tentar novamente.";
        ChatListImageText = "Imagem";
        ChatMessageUpdateGame = "O teu amigo precisa de actualizar a aplicação para falar contigo";
        ChatMessageUpdateYou = "Actualiza a aplicação para poderes falar.";
        NewChatToolTip = "Envia uma mensagem!";
        CopyLink = "Copiar link";
        // Contains both [APP_NAME] and [APP_INVITE_URL]; the email subject below reuses only
        // [APP_NAME], so the tokens must keep identical spelling across both fields.
        InviteByMessageMessage = "Junta-te a mim no [APP_NAME], é incrível! [APP_INVITE_URL]";
        InviteByEmailSubject = "Junta-te a mim no [APP_NAME]";
        PresenceOnline = "Conectado";
        PresenceOffline = "Off-line";
        // Begins with a warning-sign character plus variation selector. Like the accented letters
        // throughout, it needs the source read as UTF-8 to arrive intact.
        UnsupportedMessageType = "⚠️ Por favor, atualize a aplicação para ver esta mensagem";
    }
}
