/*
 * Fills the inherited LanguageStrings fields with Simplified Chinese text, all inside one
 * constructor, so building an instance is all it takes to have every text it sets. The assignments
 * are grouped by screen under block comments. Some values carry format specifiers or bracketed
 * tokens, and these are kept exactly as they are.
 */
package im.getsocial.sdk.core.strings;

/**
 * Simplified Chinese texts for the SDK's user-facing strings: the constructor sets every field that en sets.
 */
public class zhHans extends LanguageStrings {
    /**
     * Sign In/Up
     **/
    public zhHans() {
        LogInConnectWithFacebook = "通过 Facebook 连接";
        LogInWithEmail = "使用电子邮件登录";
        SignUpTitle = "注册";
        SignInTitle = "登录";
        // This is a single complete sentence in Chinese, so it ends with the full-width period 。
        // rather than an ASCII one.
        TermsAndConditionsText = "创建帐户即表示您接受我们的条款和条件。";

        /** Misc **/
        TermsAndConditions = "条款和条件";
        OkButton = "确定";

        // This is the single character for "or". It has no spaces around it, because Chinese does
        // not separate words with spaces.
        OrText = "或";
        BackButton = "返回";
        NextButton = "下一步";
        CancelButton = "取消";
        PostButton = "发布";
        SendButton = "发送";
        SaveButton = "保存";
        ConnectionLostTitle = "连接已断开";
        // The exclamation mark here is the full-width ！, which is the usual form in Chinese text.
        ConnectionLostMessage = "哎呀！您的网络连接似乎已断开。请重新连接。";
        NoInternetConnection = "无网络连接";
        LeaderboardsListTitle = "排行榜";
        LeaderboardNoScore = "暂无分数";
        LeaderboardRank = "排名";
        AchievementsTitle = "成就";
        LeaveButton = "离开";

        /** Followers / Following **/
        Followers = "粉丝";
        Following = "关注";

        /** Share messages **/
        CopyContentTitle = "消息选项";

        /** Pull to change pages **/
        PullDownToRefresh = "下拉刷新";
        PullUpToLoadMore = "上拉加载更多";
        ReleaseToRefresh = "松开刷新";
        ReleaseToLoadMore = "松开加载更多";

        /** Error messages **/
        ErrorAlertMessageTitle = "哎呀！";
        ErrorAlertMessage = "出错了。请重试！";

        /** Friends **/
        InviteFriends = "邀请好友";

        NoFriendsPlaceholderTitle = "与好友联系";
        NoFriendsPlaceholderMessage = "邀请您的好友，获得完整的社交体验";

        /** Timestamp **/
        TimestampJustNow = "刚刚";
        // %1.0f prints a floating-point argument rounded to no decimals, at least one character
        // wide. For example, 45.0 formats to 45秒. The unit follows the number with no space, as
        // Chinese writes durations. The minute, hour, day and week texts below take the same kind
        // of argument.
        TimestampSeconds = "%1.0f秒";
        TimestampMinutes = "%1.0f分钟";
        TimestampHours = "%1.0f小时";
        TimestampDays = "%1.0f天";
        TimestampWeeks = "%1.0f周";
        // Yesterday gets a fixed word instead of a count. ChatViewTimestampYesterday further down
        // uses the same word.
        TimestampYesterday = "昨天";

        /** Screenshot/Photo picker **/
        TakeScreenshotOption = "截屏";
        TakePhotoOption = "拍照";
        ChooseExistingPhotoOption = "从相册选择";
        ChoosePhoto = "选择图片";
        RetakePhotoButton = "重拍";
        UsePhotoButton = "使用";

        /** Social bar **/
        MenuTitle = "社交栏";

        /** Log-in / Forgot password screens **/
        LogInTitle = "登录";
        LogInEmailPlaceholder = "电子邮件或用户名";
        LogIn = "登录";
        LogInForgotPassword = "忘记密码？";
        LogInSignUp = "使用电子邮件注册";
        LogInEmailEmptyErrorMessage = "请输入您的电子邮件或用户名，告诉我们您是谁";
        LogInPasswordEmptyErrorMessage = "没有密码，我们无法让您登录！";
        LogInInvalidCredentialsErrorMessage = "没有与该信息匹配的帐户";
        // The minimum length of 6 is only written into this message. Nothing in this class
        // enforces it.
        SignUpPasswordInvalidErrorMessage = "密码长度至少为 6 个字符";
        SignUpUsernamePlaceholder = "用户名";
        EmailTitle = "电子邮件";
        PasswordTitle = "密码";
        SignUpPassword2Placeholder = "再次输入密码";
        SignUpUsernameEmptyErrorMessage = "您的用户名要叫什么？";
        SignUpEmailEmptyErrorMessage = "请输入您要用于登录的电子邮件";
        SignUpEmailInvalidErrorMessage = "嗯，这似乎不对。请检查后重试！";
        SignUpPasswordEmptyErrorMessage = "您需要设置密码以保护帐户隐私";
        SignUpReenterPasswordEmptyErrorMessage = "请再次输入密码以进行验证";
        SignUpPasswordMismatchErrorMessage = "两次输入的密码不一致。请重试。";
        SignUpUsernameInUseErrorMessage = "抱歉，该用户名已被使用！";
        SignUpEmailInUseErrorMessage = "该电子邮件地址已有帐户...";
        SignUpGenericErrorMessage = "哎呀，出错了。请重试！";
        // The limits stated here, at least 4 characters and no special characters or spaces, are
        // text only.
        SignUpUsernameInvalidErrorMessage = "用户名至少 4 个字符，不能包含特殊字符或空格。";
        ForgotPasswordTitle = "忘记密码？";
        ForgotPasswordDirections = "没问题，只需输入您注册时使用的电子邮件，我们会向您发送一个创建新密码的链接！";
        RememberPasswordConfirmationTitle = "邮件已发送";
        // The 7-day expiry is only stated in the message. This class does not set it.
        RememberPasswordConfirmationDirections = "请在收件箱（或垃圾邮件文件夹）中查看我们发送的包含密码重置链接的邮件。该链接将在 7 天后失效。";
        RememberPasswordEmailEmptyErrorMessage = "我们需要您的电子邮件地址来发送密码重置链接";
        RememberPasswordEmailInvalidErrorMessage = "该电子邮件地址有误";
        RememberPasswordEmailInvalidCredentialsErrorMessage = "嗯，该电子邮件地址没有对应的帐户";
        /** Activity Screen **/

        ActivityTitle = "动态";

        ActivityNewStatusButton = "状态";
        ActivityNewPhotoButton = "照片";

        ActivityPostPlaceholder = "最近怎么样？";

        ActivityAllNoActivitiesPlaceholderTitle = "暂无动态";
        ActivityAllNoActivitiesPlaceholderMessage = "这里还没有动态。何不由您来开个头呢？";

        // Chinese nouns have no plural form, so the "more" and "one more" variants share the same
        // text. %d accepts only an integer argument; String.format with a float would throw
        // IllegalFormatConversionException.
        ActivityMoreActivityButton = "%d 条新动态";
        ActivityOneMoreActivityButton = "%d 条新动态";

        ActivityInAppPurchaseAnonymousUser = "某人";
        ActivityInAppPurchaseCTA = "立即获取";

        /** Comments Screen **/

        ViewCommentsLink = "条评论";
        ViewCommentLink = "条评论";

        CommentsTitle = "评论";
        CommentsPostPlaceholder = "发表评论";

        CommentsMoreCommentsButton = "查看更早的评论";

        /** Likes Screen **/
        LikesTitle = "%d 个赞";
        ViewLikesLink = "个赞";
        ViewLikeLink = "个赞";

        /** Profile Screen **/
        ProfileSendChatMessageButton = "开始聊天";
        UploadProfilePictureFailure = "图片上传失败，请重试";

        /** Leaderboards Screen **/

        LeaderboardWorldButton = "全球";
        LeaderboardSuggestedPlayers = "推荐";
        LeaderboardPlaceholderTitle = "糟糕！";
        LeaderboardWorldNoScoresMessage = "还没有玩家在此排行榜上提交分数。来做第一个吧！";

        /** Settings screen **/

        SettingsTitle = "设置";
        SettingsItemPrivacyPolicy = "隐私政策";
        SettingsItemLogOut = "退出登录";
        SettingsSharePurchases = "代表您发布";
        HelpAndSupportTitle = "帮助与支持";

        /** Top notification **/

        AchievementUnlockTitle = "成就已解锁！";
        TopNotificationHighscoreMessageLoggedIn = "新的最高分已保存！";
        TopNotificationSaveGameMessageLoggedIn = "太棒了，您已登录！现在所有内容都会被保存。";
        TopNotificationAchievementMessageLoggedOut = "要保存此成就吗？";
        TopNotificationHighscoreMessageLoggedOut = "要保存此分数吗？";
        TopNotificationSaveGameMessageLoggedOut = "哎呀，您尚未登录，因此不会保存任何内容";
        TopNotificationButtonLoggedOut = "查看";

        /** Notifications screen **/

        NotificationTitle = "通知";
        // The bracketed token and its double asterisks are left in ASCII, untranslated. The token
        // opens the sentence as its subject, and the Chinese text follows it. The same pattern is
        // used in the three notifications after this one.
        NotificationCommentedOnActivity = "**[OTHER_USER_DISPLAY_NAME]** 评论了您的动态，回复点什么吧...";
        NotificationLikedActivity = "**[OTHER_USER_DISPLAY_NAME]** 赞了您的动态，天哪！";
        NotificationLikedComment = "**[OTHER_USER_DISPLAY_NAME]** 赞了您的评论，干得好。";
        NotificationFollowUser = "**[OTHER_USER_DISPLAY_NAME]** 关注了您，您真受欢迎！";
        NotificationPlaceholderTitle = "没有通知？";
        NotificationPlaceholderMessage = "还没有人赞或评论您的动态。快行动起来，做点什么吧！";
        NotificationPlaceholderButton = "发布动态";

        /** Chat screen **/

        ChatListTitle = "聊天";
        ChatListPlaceholderTitle = "你好！";
        ChatListPlaceholderMessage = "您还没有任何聊天。去社交一下吧！";
        ChatListInviteFriendsPlaceholderMessage = "邀请好友开始聊天！";
        ChatInputFieldPlaceholder = "说点什么吧！";

        ChatListBlockUser = "屏蔽";

        ChatViewTimestampYesterday = "昨天";
        ChatViewMessageFailure = "您的消息无法送达。请稍后重试。";
        ChatLogInFailure = "聊天功能暂不可用";

        ChatListCreateGroup = "创建新群组";
        GroupChatCreateNoFollowingsAlertMessage = "您需要关注一些用户才能创建群聊。";
        GroupChatRemoveUser = "移除";
        GroupChatAddParticipants = "添加成员";
        GroupNameHint = "输入群组名称";
        CreateGroupTitle = "创建群组";
        EditGroupTitle = "编辑群组";
        GroupChatNoName = "请输入群组名称";
        GroupChatNoParticipants = "群组至少需要 2 名成员";
        ChatUploadImageFail = "发送失败。点击重试。";
        ChatListImageText = "图片";
        ChatMessageUpdateGame = "您的好友需要更新应用才能聊天。";
        ChatMessageUpdateYou = "更新应用即可开始聊天！";
        NewChatToolTip = "开始聊天吧！";
        CopyLink = "复制链接";

        /** Invites **/

        InviteByMessageMessage = "快来 [APP_NAME] 和我一起玩，超棒的！[APP_INVITE_URL]";
        InviteByEmailSubject = "快来 [APP_NAME] 和我一起玩";

        /** Presence **/
        PresenceOnline = "在线";
        PresenceOffline = "离线";

        /** Unsupported Message **/
        UnsupportedMessageType = "⚠️ 请更新应用以查看此消息。";

        /** Report **/
        ReportAsOffensive = "举报为冒犯性内容";
        ReportAsSpam = "举报为垃圾信息";
        ReportAsInappropriate = "举报为不当内容";

        /** Report **/
        ReportNotificationTitle = "谢谢！";
        ReportNotificationText = "我们会尽快处理您举报的内容。";
    }
}
