/*
 * Fills a LanguageStrings object with one language's UI text by assigning inherited fields in the
 * constructor. Because the LanguageStrings constructor runs first, each assignment overwrites its
 * value and every field not named here, such as the login and leaderboard texts set in sv, keeps
 * the inherited one. Sections cover general buttons and timestamps, activity, comments, likes,
 * profile, notifications, chat, invites and presence.
 */
package im.getsocial.sdk.core.strings;

public class tl extends LanguageStrings {

    public tl() {
        PostButton = "I-post";
        SendButton = "Ipadala";
        SaveButton = "I-save";
        ConnectionLostTitle = "Nawala ang Koneksiyon";
        ConnectionLostMessage = "Ah-ah! Parang nawala ang koneksiyon ng internet mo. Pakikonekta ulit.";
        NoInternetConnection = "Walang koneksiyon ng internet";
        LeaveButton = "Umalis";
        CopyContentTitle = "Mga opsiyon sa mensahe";
        PullDownToRefresh = "Hatakin pababa para ma-refresh";
        PullUpToLoadMore = "Hatakin pataas para mag-load pa";
        ReleaseToRefresh = "Bitawan para ma-refresh";
        ReleaseToLoadMore = "Bitawan para mag-load pa";
        ErrorAlertMessage = "May nagkamali. Pakisubukan ulit!";
        InviteFriends = "Mag-imbita ng mga kaibigan";
        NoFriendsPlaceholderTitle = "Kumonekta sa mga kaibigan";
        NoFriendsPlaceholderMessage = "Kunin ang buong karanasang panlipunan at imbitahan ang mga kaibigan mo";
        TimestampJustNow = "ngayon lang";
        // As java.util.Formatter patterns, %1.0f needs a floating-point argument and rounds to no
        // decimals, so 89.5 seconds gives "90s"; only the unit letter changes between the five
        // patterns.
        TimestampSeconds = "%1.0fs";
        TimestampMinutes = "%1.0fm";
        TimestampHours = "%1.0fh";
        TimestampDays = "%1.0fd";
        TimestampWeeks = "%1.0fw";
        TimestampYesterday = "Kahapon";

        // Activity UI
        ActivityTitle = "Aktibidad";
        ActivityPostPlaceholder = "Anong meron?";
        ActivityAllNoActivitiesPlaceholderTitle = "Walang aktibidad";
        ActivityAllNoActivitiesPlaceholderMessage = "Wala pang aktibidad dito ngayon. Magsimula ka kaya?";
        // Plural and singular forms of one counter, both taking an integer through %d: 4 gives "4
        // bagong mga aktibidad" and 1 gives "1 bagong aktibidad".
        ActivityMoreActivityButton = "%d bagong mga aktibidad";
        ActivityOneMoreActivityButton = "%d bagong aktibidad";

        // Comment UI
        ViewCommentsLink = "mga komento";
        ViewCommentLink = "komento";
        // CommentsTitle holds the same lowercase text as ViewCommentsLink, but they are separate
        // fields and can be changed apart.
        CommentsTitle = "mga komento";
        CommentsPostPlaceholder = "Mag-iwan ng komento";
        CommentsMoreCommentsButton = "Tingnan ang lumang mga komento";

        // Like UI
        LikesTitle = "%d likes";
        ViewLikesLink = "likes";
        ViewLikeLink = "like";

        // Profile UI
        ProfileSendChatMessageButton = "Simulan ang chat";

        // Notifications UI
        NotificationTitle = "Mga Notipikasyon";
        // The bracketed token and the ** around it must stay exactly as written; they are
        // identical across the language classes here.
        NotificationCommentedOnActivity = "**[OTHER_USER_DISPLAY_NAME]** nagkomento sa aktibidad mo, tumugon...";
        NotificationLikedActivity = "**[OTHER_USER_DISPLAY_NAME]** nag-like sa aktibidad mo, OMG!";
        NotificationLikedComment = "**[OTHER_USER_DISPLAY_NAME]** nag-like sa komento mo, mabuting gawa.";
        NotificationFollowUser = "**[OTHER_USER_DISPLAY_NAME]** ay sinusundan ka, napaka-popular mo!";
        NotificationPlaceholderTitle = "Walang notipikasyon?";
        NotificationPlaceholderMessage = "Wala pang nag-like o nagkomento sa aktibidad mo. Kaya magtrabaho pa at kumilos!";
        NotificationPlaceholderButton = "Mag-post ng aktibidad";

        // Chat UI
        ChatListTitle = "Chat";
        ChatListPlaceholderTitle = "Hello!";
        ChatListPlaceholderMessage = "Wala kang chat. Sige na, makihalubilo!";
        ChatListInviteFriendsPlaceholderMessage = "Mag-imbita ng mga kaibigan para simulan ang chat!";
        ChatInputFieldPlaceholder = "Magsabi!";
        ChatListBlockUser = "I-block";
        ChatViewTimestampYesterday = "kahapon";
        ChatViewMessageFailure = "Hindi maipadala ang mensahe mo. Pakisubukan ulit mamaya.";
        ChatLogInFailure = "Kasalukuyang di makuha ang chat.";
        ChatListCreateGroup = "Lumikha ng bagong grupo";
        GroupChatCreateNoFollowingsAlertMessage = "Kailangan mong sundan ang ilang gumagamit para makalikha ng group chat.";
        GroupChatRemoveUser = "Alisin";
        GroupChatAddParticipants = "Magdagdag ng mga kasali";
        GroupNameHint = "Ilagay ang pangalan ng grupo";
        CreateGroupTitle = "Lumikha ng Grupo";
        EditGroupTitle = "I-edit ang Grupo";
        GroupChatNoName = "Pakilagay ang pangalan ng grupo";
        // The 2 is literal text, not tied to any value in this constructor.
        GroupChatNoParticipants = "Kailangan ng di-kukulangin sa 2 kasali sa isang grupo";
        ChatUploadImageFail = "Pumalyang ipadala. Tapikin para subukan ulit.";
        ChatListImageText = "Imahe";
        ChatMessageUpdateGame = "Kailangang mag-update ng kaibigan mo ng app para maka-chat.";
        ChatMessageUpdateYou = "Mag-update ng app para magsimulang mag-chat!";
        NewChatToolTip = "Magsimulang mag-chat!";

        // Invite UI
        CopyLink = "Kopyahin ang Link";
        // [APP_NAME] and [APP_INVITE_URL] stay as bracketed tokens; the subject line uses only
        // [APP_NAME].
        InviteByMessageMessage = "Sumali sa akin sa [APP_NAME], nakamamangha ito! [APP_INVITE_URL]";
        InviteByEmailSubject = "Sumali sa akin sa [APP_NAME]";

        // Presence
        PresenceOnline = "Online";
        PresenceOffline = "Offline";
        UnsupportedMessageType = "⚠️Paki-update ang app para makita ang mensaheng ito.";
    }
}
