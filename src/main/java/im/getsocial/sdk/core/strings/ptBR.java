/*
 * Fills a LanguageStrings object with one language's UI text by assigning inherited fields in the
 * constructor. Java runs the LanguageStrings constructor and its field initializers before this
 * body, so each assignment here replaces the value set there, and any field not named here keeps
 * that inherited value. The sections follow the screens: general buttons and timestamps, activity
 * feed, comments, likes, profile, notifications, chat, invites and presence.
 */
package im.getsocial.sdk.core.strings;

public class ptBR extends LanguageStrings {

    public ptBR() {
        PostButton = "Publicar";
        SendButton = "Enviar";
        SaveButton = "Salvar";
        ConnectionLostTitle = "Conexão perdida";
        ConnectionLostMessage = "Ops! Parece que você perdeu sua conexão com a Internet. Por favor, reconecte.";
        NoInternetConnection = "Sem conexão com a Internet";
        LeaveButton = "Sair";
        CopyContentTitle = "Opções da Mensagem";
        PullDownToRefresh = "Puxe para baixo para atualizar";
        PullUpToLoadMore = "Puxe para cima para carregar mais";
        ReleaseToRefresh = "Solte para atualizar";
        ReleaseToLoadMore = "Solte para carregar mais";
        ErrorAlertMessage = "Ocorreu um erro. Por favor, tente outra vez!";
        InviteFriends = "Convide amigos";
        NoFriendsPlaceholderTitle = "Conecte-se com amigos";
        NoFriendsPlaceholderMessage = "Desfrute da experiência social completa e convide seus amigos";
        TimestampJustNow = "agora mesmo";
        // As java.util.Formatter patterns, %1.0f takes a floating-point argument, prints no
        // decimals and rounds half up, so 42.6 seconds gives "43s"; an int argument would be
        // rejected by the f conversion.
        TimestampSeconds = "%1.0fs";
        TimestampMinutes = "%1.0fm";
        TimestampHours = "%1.0fh";
        TimestampDays = "%1.0fd";
        TimestampWeeks = "%1.0fS";
        // ChatViewTimestampYesterday further down is a separate field and is lowercase here, so
        // the two places can differ in capitalization.
        TimestampYesterday = "Ontem";

        // Activity UI
        ActivityTitle = "Atividade";
        ActivityPostPlaceholder = "E aí?";
        ActivityAllNoActivitiesPlaceholderTitle = "Nenhuma atividade";
        ActivityAllNoActivitiesPlaceholderMessage ="Ainda não há atividades aqui. Por que você não começa alguma coisa?";
        // Plural and singular forms of one counter, both taking an integer through %d: 3 gives "3
        // novas atividades" and 1 gives "1 nova atividade".
        ActivityMoreActivityButton = "%d novas atividades";
        ActivityOneMoreActivityButton = "%d nova atividade";

        // Comment UI
        ViewCommentsLink = "comentários";
        ViewCommentLink = "comentário";
        CommentsTitle = "Comentários";
        CommentsPostPlaceholder = "Fazer um comentário";
        CommentsMoreCommentsButton = "Ver comentários mais antigos";

        // Like UI
        LikesTitle = "%d curtidas";
        ViewLikesLink = "curtidas";
        ViewLikeLink = "curtir";

        // Profile UI
        ProfileSendChatMessageButton = "Iniciar chat";

        // Notifications UI
        NotificationTitle = "Notificações";
        // The bracketed token and the ** around it are untranslated and identical in every
        // language class here, so keep them exactly as written when rewording.
        NotificationCommentedOnActivity = "**[OTHER_USER_DISPLAY_NAME]** comentou sua atividade. Diga algo também...";
        NotificationLikedActivity = "**[OTHER_USER_DISPLAY_NAME]** curtiu sua atividade. UHUL!";
        NotificationLikedComment = "**[OTHER_USER_DISPLAY_NAME]** curtiu seu comentário. Bom trabalho.";
        NotificationFollowUser = "**[OTHER_USER_DISPLAY_NAME]** está seguindo você. Como você é popular!";
        NotificationPlaceholderTitle = "Nenhuma notificação?";
        NotificationPlaceholderMessage = "Ninguém curtiu ou comentou sua atividade ainda. Então coloque a mão na massa e faça alguma coisa!";
        NotificationPlaceholderButton = "Atividade da publicação";

        // Chat UI
        ChatListTitle = "Chat";
        ChatListPlaceholderTitle = "Olá!";
        ChatListPlaceholderMessage = "Você não tem nenhum chat. Vá em frente e socialize!";
        ChatListInviteFriendsPlaceholderMessage = "Convide amigos para iniciar um chat!";
        ChatInputFieldPlaceholder = "Diga alguma coisa!";
        ChatListBlockUser = "Bloquear";
        ChatViewTimestampYesterday = "ontem";
        ChatViewMessageFailure = "Não foi possível entregar sua mensagem. Por favor, tente novamente mais tarde.";
        ChatLogInFailure = "O chat está indisponível no momento";
        ChatListCreateGroup = "Criar um novo grupo";
        GroupChatCreateNoFollowingsAlertMessage = "É necessário seguir alguns usuários para criar um chat em grupo.";
        GroupChatRemoveUser = "Remover";
        GroupChatAddParticipants = "Adicionar participantes";
        GroupNameHint = "Insira o nome do grupo";
        CreateGroupTitle = "Criar Grupo";
        EditGroupTitle = "Editar Grupo";
        GroupChatNoName = "Por favor, digite um nome para o grupo";
        // The 2 is literal text; nothing in this constructor ties it to any value a group check
        // uses.
        GroupChatNoParticipants = "O grupo precisa ter pelo menos 2 participantes";
        ChatUploadImageFail = "Não foi possível enviar. Toque para tentar novamente.";
        ChatListImageText = "Imagem";
        ChatMessageUpdateGame = "Seu amigo precisa atualizar o app para conversar.";
        ChatMessageUpdateYou = "Atualize o app para começar a conversar!";
        NewChatToolTip = "Comece a conversar!";

        // Invite UI
        CopyLink = "Copiar Link";
        // [APP_NAME] and [APP_INVITE_URL] stay as bracketed tokens; the subject line below uses
        // only [APP_NAME].
        InviteByMessageMessage = "Junte-se a mim no [APP_NAME], é sensacional! [APP_INVITE_URL]";
        InviteByEmailSubject = "Junte-se a mim no [APP_NAME]";

        // Presence
        PresenceOnline = "Online";
        PresenceOffline = "Offline";

        UnsupportedMessageType = "⚠️ Por favor, atualize o app para ver esta mensagem.";
    }
}
