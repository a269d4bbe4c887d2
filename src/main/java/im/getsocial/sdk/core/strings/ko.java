/*
 * Korean texts for the SDK's screens, held in fields inherited from LanguageStrings and filled in
 * when a ko object is built. The constructor only assigns strings, so the object is complete once
 * created, with no later setup call. Utilities.getRelativeTime reads the Timestamp fields from
 * whatever Localisation.getLanguageStrings() returns and passes most of them to String.format. So
 * the format specifiers in those texts must keep matching the values that method passes.
 */
package im.getsocial.sdk.core.strings;

/**
 * Korean texts for the SDK's user-facing strings: the constructor sets every field that en sets.
 */
public class ko extends LanguageStrings {
    /**
     * Sign In/Up
     **/
    public ko() {
        // Each statement in this constructor assigns a field inherited from LanguageStrings. A
        // field not assigned here keeps the value LanguageStrings gives it, so a new string in the
        // base class needs its own line here to appear in Korean.
        LogInConnectWithFacebook = "Facebook으로 연결";
        LogInWithEmail = "이메일로 로그인";
        SignUpTitle = "가입하기";
        SignInTitle = "로그인";
        TermsAndConditionsText = "계정을 만들면 이용약관에 동의하게 됩니다.";

        /** Misc **/
        TermsAndConditions = "이용약관";
        OkButton = "확인";

        OrText = "또는";
        BackButton = "뒤로";
        NextButton = "다음";
        CancelButton = "취소";
        PostButton = "게시";
        SendButton = "보내기";
        SaveButton = "저장";
        ConnectionLostTitle = "연결 끊김";
        ConnectionLostMessage = "이런! 인터넷 연결이 끊긴 것 같습니다. 다시 연결해 주세요.";
        NoInternetConnection = "인터넷에 연결되어 있지 않습니다";
        LeaderboardsListTitle = "순위표";
        LeaderboardNoScore = "아직 점수 없음";
        LeaderboardRank = "순위";
        AchievementsTitle = "업적";
        LeaveButton = "나가기";

        /** Followers / Following **/
        Followers = "팔로워";
        Following = "팔로잉";

        /** Share messages **/
        CopyContentTitle = "메시지 옵션";

        /** Pull to change pages **/
        PullDownToRefresh = "아래로 당겨서 새로고침";
        PullUpToLoadMore = "위로 당겨서 더 보기";
        ReleaseToRefresh = "놓아서 새로고침";
        ReleaseToLoadMore = "놓아서 더 보기";

        /** Error messages **/
        ErrorAlertMessageTitle = "이런!";
        ErrorAlertMessage = "문제가 발생했습니다. 다시 시도해 주세요!";

        /** Friends **/
        InviteFriends = "친구 초대";

        NoFriendsPlaceholderTitle = "친구와 연결하세요";
        NoFriendsPlaceholderMessage = "친구를 초대하고 소셜 기능을 마음껏 즐기세요";

        /** Timestamp **/
        TimestampJustNow = "방금";
        // getRelativeTime passes a double, so the specifier must be a floating one such as %1.0f;
        // a %d would make String.format throw IllegalFormatConversionException. Example: a gap of
        // 45 900 ms gives floor(45.9) = 45.0, shown as "45초".
        TimestampSeconds = "%1.0f초";
        // Used from 60 seconds up to 59 minutes. Example: 3 599 000 ms is 3599 s, and floor(3599 /
        // 60) = 59.0 gives "59분".
        TimestampMinutes = "%1.0f분";
        // Used from 60 minutes up to 23 hours, with the hour count floored the same way as the
        // minutes.
        TimestampHours = "%1.0f시간";
        // Used only for whole-day counts 2 to 6, since one day maps to TimestampYesterday and
        // seven or more to weeks.
        TimestampDays = "%1.0f일";
        // The argument is floor(days / 7), so 20 days gives 2.0 and "2주".
        TimestampWeeks = "%1.0f주";
        // Returned without String.format when the floored day count is 1, which is a gap of 24 to
        // 47 hours.
        TimestampYesterday = "어제";

        /** Screenshot/Photo picker **/
        TakeScreenshotOption = "스크린샷 찍기";
        TakePhotoOption = "사진 찍기";
        ChooseExistingPhotoOption = "기존 사진 선택";
        ChoosePhoto = "이미지 선택";
        RetakePhotoButton = "다시 찍기";
        UsePhotoButton = "사용";

        /** Social bar **/
        MenuTitle = "소셜 바";

        /** Log-in / Forgot password screens **/
        LogInTitle = "로그인";
        LogInEmailPlaceholder = "이메일 또는 사용자 이름";
        LogIn = "로그인";
        LogInForgotPassword = "비밀번호를 잊으셨나요?";
        LogInSignUp = "이메일로 가입하기";
        LogInEmailEmptyErrorMessage = "누구신지 알 수 있도록 이메일 또는 사용자 이름을 입력해 주세요";
        LogInPasswordEmptyErrorMessage = "비밀번호 없이는 로그인할 수 없습니다!";
        LogInInvalidCredentialsErrorMessage = "해당 정보로 등록된 계정이 없습니다";
        // The minimum length is written literally into the message; nothing in this class checks
        // passwords.
        SignUpPasswordInvalidErrorMessage = "비밀번호는 6자 이상이어야 합니다";
        SignUpUsernamePlaceholder = "사용자 이름";
        EmailTitle = "이메일";
        PasswordTitle = "비밀번호";
        SignUpPassword2Placeholder = "비밀번호 재입력";
        SignUpUsernameEmptyErrorMessage = "사용자 이름을 무엇으로 하시겠어요?";
        SignUpEmailEmptyErrorMessage = "로그인에 사용할 이메일을 입력해 주세요";
        SignUpEmailInvalidErrorMessage = "음, 올바르지 않은 것 같습니다. 확인 후 다시 시도해 주세요!";
        SignUpPasswordEmptyErrorMessage = "계정을 안전하게 지키려면 비밀번호를 정해야 합니다";
        SignUpReenterPasswordEmptyErrorMessage = "확인을 위해 비밀번호를 다시 입력해 주세요";
        SignUpPasswordMismatchErrorMessage = "비밀번호가 일치하지 않습니다. 다시 시도해 주세요.";
        SignUpUsernameInUseErrorMessage = "죄송합니다. 이미 사용 중인 사용자 이름입니다!";
        SignUpEmailInUseErrorMessage = "이 이메일 주소로 등록된 계정이 이미 있습니다...";
        SignUpGenericErrorMessage = "이런, 문제가 발생했습니다. 다시 시도해 주세요!";
        SignUpUsernameInvalidErrorMessage = "사용자 이름은 4자 이상이어야 합니다. 특수 문자나 공백은 사용할 수 없습니다.";
        ForgotPasswordTitle = "비밀번호를 잊으셨나요?";
        ForgotPasswordDirections = "걱정 마세요. 가입할 때 사용한 이메일을 입력하시면 새 비밀번호를 만들 수 있는 링크를 보내 드립니다!";
        RememberPasswordConfirmationTitle = "이메일 전송됨";
        RememberPasswordConfirmationDirections = "받은편지함(또는 스팸 폴더)에서 비밀번호 재설정 링크가 담긴 이메일을 확인해 주세요. 이 링크는 7일 후 만료됩니다.";
        RememberPasswordEmailEmptyErrorMessage = "비밀번호 재설정 링크를 보내려면 이메일 주소가 필요합니다";
        RememberPasswordEmailInvalidErrorMessage = "이 이메일 주소에 문제가 있습니다";
        RememberPasswordEmailInvalidCredentialsErrorMessage = "음, 이 이메일 주소로 등록된 계정이 없습니다";
        /** Activity Screen **/

        ActivityTitle = "활동";

        ActivityNewStatusButton = "상태";
        ActivityNewPhotoButton = "사진";

        ActivityPostPlaceholder = "무슨 일이 있나요?";

        ActivityAllNoActivitiesPlaceholderTitle = "활동 없음";
        ActivityAllNoActivitiesPlaceholderMessage = "아직 여기에 활동이 없습니다. 먼저 시작해 보는 건 어떨까요?";

        // The %d specifier takes an integer when the text is formatted, unlike the %1.0f Timestamp
        // texts, which take a double.
        ActivityMoreActivityButton = "새 활동 %d개";
        // Holds the same text as the plural field above, so one or many new activities read alike
        // in Korean.
        ActivityOneMoreActivityButton = "새 활동 %d개";

        ActivityInAppPurchaseAnonymousUser = "누군가";
        ActivityInAppPurchaseCTA = "지금 받기";

        /** Comments Screen **/

        ViewCommentsLink = "개의 댓글";
        ViewCommentLink = "개의 댓글";

        CommentsTitle = "댓글";
        CommentsPostPlaceholder = "댓글 남기기";

        CommentsMoreCommentsButton = "이전 댓글 보기";

        /** Likes Screen **/
        LikesTitle = "좋아요 %d개";
        ViewLikesLink = "개의 좋아요";
        ViewLikeLink = "개의 좋아요";

        /** Profile Screen **/
        ProfileSendChatMessageButton = "채팅 시작";
        UploadProfilePictureFailure = "사진을 업로드하지 못했습니다. 다시 시도해 주세요";

        /** Leaderboards Screen **/

        LeaderboardWorldButton = "전 세계";
        LeaderboardSuggestedPlayers = "추천";
        LeaderboardPlaceholderTitle = "이런!";
        LeaderboardWorldNoScoresMessage = "아직 이 순위표에 점수를 제출한 플레이어가 없습니다. 첫 번째가 되어 보세요!";

        /** Settings screen **/

        SettingsTitle = "설정";
        SettingsItemPrivacyPolicy = "개인정보 처리방침";
        SettingsItemLogOut = "로그아웃";
        SettingsSharePurchases = "대신 게시하기";
        HelpAndSupportTitle = "도움말 및 지원";

        /** Top notification **/

        AchievementUnlockTitle = "업적 달성!";
        TopNotificationHighscoreMessageLoggedIn = "새 최고 점수가 저장되었습니다!";
        TopNotificationSaveGameMessageLoggedIn = "좋아요, 로그인되었습니다! 이제 모든 것이 저장됩니다.";
        TopNotificationAchievementMessageLoggedOut = "이 업적을 저장하시겠습니까?";
        TopNotificationHighscoreMessageLoggedOut = "이 점수를 저장하시겠습니까?";
        TopNotificationSaveGameMessageLoggedOut = "이런, 로그인하지 않아서 아무것도 저장되지 않습니다";
        TopNotificationButtonLoggedOut = "보기";

        /** Notifications screen **/

        NotificationTitle = "알림";
        // The bracketed token and the ** markers are written identically in the vi texts, so they
        // are kept as they are rather than translated.
        NotificationCommentedOnActivity = "**[OTHER_USER_DISPLAY_NAME]** 님이 회원님의 활동에 댓글을 남겼습니다. 답글을 달아 보세요...";
        NotificationLikedActivity = "**[OTHER_USER_DISPLAY_NAME]** 님이 회원님의 활동을 좋아합니다. 세상에!";
        NotificationLikedComment = "**[OTHER_USER_DISPLAY_NAME]** 님이 회원님의 댓글을 좋아합니다. 잘했어요.";
        NotificationFollowUser = "**[OTHER_USER_DISPLAY_NAME]** 님이 회원님을 팔로우합니다. 인기가 많으시네요!";
        NotificationPlaceholderTitle = "알림이 없나요?";
        NotificationPlaceholderMessage = "아직 아무도 회원님의 활동에 좋아요나 댓글을 남기지 않았습니다. 어서 무언가를 시작해 보세요!";
        NotificationPlaceholderButton = "활동 게시";

        /** Chat screen **/

        ChatListTitle = "채팅";
        ChatListPlaceholderTitle = "안녕하세요!";
        ChatListPlaceholderMessage = "채팅이 없습니다. 어서 소통해 보세요!";
        ChatListInviteFriendsPlaceholderMessage = "친구를 초대해 채팅을 시작하세요!";
        ChatInputFieldPlaceholder = "무엇이든 말해 보세요!";

        ChatListBlockUser = "차단";

        // A field separate from TimestampYesterday, which is the one getRelativeTime uses; both
        // hold the same Korean text here.
        ChatViewTimestampYesterday = "어제";
        ChatViewMessageFailure = "메시지를 전송할 수 없습니다. 나중에 다시 시도해 주세요.";
        ChatLogInFailure = "현재 채팅을 사용할 수 없습니다";

        ChatListCreateGroup = "새 그룹 만들기";
        GroupChatCreateNoFollowingsAlertMessage = "그룹 채팅을 만들려면 다른 사용자를 팔로우해야 합니다.";
        GroupChatRemoveUser = "삭제";
        GroupChatAddParticipants = "참여자 추가";
        GroupNameHint = "그룹 이름 입력";
        CreateGroupTitle = "그룹 만들기";
        EditGroupTitle = "그룹 편집";
        GroupChatNoName = "그룹 이름을 입력해 주세요";
        GroupChatNoParticipants = "그룹에는 참여자가 2명 이상 필요합니다";
        ChatUploadImageFail = "전송에 실패했습니다. 눌러서 다시 시도하세요.";
        ChatListImageText = "이미지";
        ChatMessageUpdateGame = "채팅하려면 친구가 앱을 업데이트해야 합니다.";
        ChatMessageUpdateYou = "앱을 업데이트하고 채팅을 시작하세요!";
        NewChatToolTip = "채팅을 시작하세요!";
        CopyLink = "링크 복사";

        /** Invites **/

        InviteByMessageMessage = "[APP_NAME]에서 함께해요, 정말 재미있어요! [APP_INVITE_URL]";
        InviteByEmailSubject = "[APP_NAME]에서 함께해요";

        /** Presence **/
        PresenceOnline = "온라인";
        PresenceOffline = "오프라인";

        /** Unsupported Message **/
        UnsupportedMessageType = "⚠️ 이 메시지를 보려면 앱을 업데이트해 주세요.";

        /** Report **/
        ReportAsOffensive = "불쾌한 콘텐츠로 신고";
        ReportAsSpam = "스팸으로 신고";
        ReportAsInappropriate = "부적절한 콘텐츠로 신고";

        /** Report **/
        ReportNotificationTitle = "감사합니다!";
        ReportNotificationText = "신고하신 콘텐츠를 최대한 빨리 처리하겠습니다.";
    }
}
