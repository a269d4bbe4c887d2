/*
 * Sets another locale's texts into the fields inherited from LanguageStrings, entirely within its
 * constructor. It assigns fewer fields than the other two classes: SendButton, SaveButton and
 * CopyLink, among others, are not touched and keep the LanguageStrings value. Timestamp patterns,
 * %d counters and bracketed tokens follow the same forms as in the sibling classes, so a value
 * passed for one locale fits the others.
 */
package im.getsocial.sdk.core.strings;

public class is extends LanguageStrings {
    public is() {
        PostButton = "Birta";

        ConnectionLostTitle = "Tengingin rofnaði";
        ConnectionLostMessage = "Æ, æ! Tengingin þín virðist hafa rofnað. Vinsamlegast tengstu aftur.";

        NoInternetConnection = "Ekkert netsamband";
        LeaveButton = "Hætta";

        CopyContentTitle = "Valmöguleikar skilaboða";
        PullDownToRefresh = "Dragðu niður til að endurhlaða";
        PullUpToLoadMore = "Dragðu upp til að hlaða fleiru";
        ReleaseToRefresh = "Slepptu til að endurhlaða";
        ReleaseToLoadMore = "Slepptu til að hlaða fleiru";

        ErrorAlertMessage = "Eitthvað fór úrskeiðis. Vinsamlegast reyndu aftur!";

        InviteFriends = "Bjóða vinum";

        NoFriendsPlaceholderTitle = "Tengjast vinum";
        NoFriendsPlaceholderMessage = "Njóttu upplifunarinnar til fulls og bjóddu vinum þínum";

        TimestampJustNow = "rétt í þessu";
        // These patterns differ from the sibling classes only in the suffix letters. With %1.0f,
        // 0.4 prints "0s" and 59.5 prints "60s" because rounding is half up, so the shown number
        // can reach the next unit's boundary.
        TimestampSeconds = "%1.0fs";
        TimestampMinutes = "%1.0fm";
        TimestampHours = "%1.0fh";
        TimestampDays = "%1.0fd";
        TimestampWeeks = "%1.0fw";
        TimestampYesterday = "í gær";

        ActivityTitle = "Virkni";
        ActivityPostPlaceholder = "Hvað segirðu?";
        ActivityAllNoActivitiesPlaceholderTitle = "Engin virkni";
        ActivityAllNoActivitiesPlaceholderMessage = "Þetta svæði er óvirkt ennþá. Viltu ekki byrja á einhverju?";
        // Both counters consume one integer via %d and share the same text, so a count of 1 gives
        // "1 ý virkni" from either field.
        ActivityMoreActivityButton = "%d ý virkni";
        ActivityOneMoreActivityButton = "%d ý virkni";

        ViewCommentsLink = "Athugasemdir";
        ViewCommentLink = "athugasemd";

        CommentsTitle = "Athugasemdir";
        CommentsPostPlaceholder = "Skildu eftir athugasemd";
        CommentsMoreCommentsButton = "Sjá eldri athugasemdir";

        // LikesTitle needs one integer for %d; the two link fields after it contain no
        // placeholder.
        LikesTitle = "%d líkar við";
        ViewLikesLink = "líkar við";
        ViewLikeLink = "líka við";

        ProfileSendChatMessageButton = "Byrja spjall";

        NotificationTitle = "Tilkynningar";
        // [OTHER_USER_DISPLAY_NAME] and its surrounding asterisks are kept exactly as in the other
        // locale classes. Only the text around the token is translated.
        NotificationCommentedOnActivity = "**[OTHER_USER_DISPLAY_NAME]** skrifuðu athugasemd við virkni þína, segðu eitthvað á móti...";
        NotificationLikedActivity = "**[OTHER_USER_DISPLAY_NAME]** líkaði við virkni þína, OMG!";
        NotificationLikedComment = "**[OTHER_USER_DISPLAY_NAME]** líkaði við athugasemdina þína, vel gert.";
        NotificationFollowUser = "**[OTHER_USER_DISPLAY_NAME]** fylgjendur, þú ert svo vinsæl/-l!";
        NotificationPlaceholderTitle = "Engar tilkynningar?";
        NotificationPlaceholderMessage = "Enginn hefur enn líkað við eða skrifað athugasemd við virkni þína. Af stað með þig og gerðu eitthvað!";
        NotificationPlaceholderButton = "Birta virkni";

        ChatListTitle = "spjall";
        ChatListPlaceholderTitle = "Halló!";
        ChatListPlaceholderMessage = "Þú ert ekki virk/-ur í neinu spjalli. Svona, vertu félagslynd/-ur!";
        ChatListInviteFriendsPlaceholderMessage = "Bjóddu vinum að hefja spjall!";
        ChatInputFieldPlaceholder = "Segðu eitthvað!";
        ChatListBlockUser = "Loka á";

        ChatViewTimestampYesterday = "í gær";
        ChatViewMessageFailure = "Ekki var hægt að senda skilaboðin. Vinsamlegast reyndu aftur síðar.";
        ChatLogInFailure = "Spjallið er óaðgengilegt eins og er";
        ChatListCreateGroup = "Búa til nýjan hóp";

        GroupChatCreateNoFollowingsAlertMessage = "Þú þarft að fylgja einhverjum notendum til að búa til hópspjall.";
        GroupChatRemoveUser = "Fjarlægja";
        GroupChatAddParticipants = "Bæta við þátttakendum";
        GroupNameHint = "Sláðu inn nafn hóps";
        CreateGroupTitle = "Búa til hóp";
        EditGroupTitle = "Breyta hópi";
        GroupChatNoName = "Vinsamlegast sláðu inn nafn hóps";
        GroupChatNoParticipants = "Það þarf minnst 2 þátttakendur í hóp";

        ChatUploadImageFail = "Tókst ekki að senda. Ýttu til að reyna aftur.";
        ChatListImageText = "Mynd";
        ChatMessageUpdateGame = "Vinur þinn þarf að uppfæra appið til að geta spjallað.";
        ChatMessageUpdateYou = "Uppfærðu appið til að byrja að spjalla!";
        NewChatToolTip = "Byrjaðu að spjalla";

        // [APP_NAME] and [APP_INVITE_URL] stay literal tokens; the spaces before the URL token are
        // part of the string as written.
        InviteByMessageMessage = "Komdu með mér á [APP_NAME], það er frábært!  [APP_INVITE_URL]";
        InviteByEmailSubject = "Komdu með mér á [APP_NAME]";

        PresenceOnline = "Online";
        PresenceOffline = "Offline";

        UnsupportedMessageType = "\u26a0\ufe0f Til þess að sjá þessi skilaboð þarf að uppfæra appið.";
    }
}
