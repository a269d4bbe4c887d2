package im.getsocial.sdk.core.strings;

/**
 * Japanese texts for the SDK's user-facing strings: the constructor sets every field that en sets.
 */
public class ja extends LanguageStrings {
    /**
     * Sign In/Up
     **/
    public ja() {
        LogInConnectWithFacebook = "Facebookで接続";
        LogInWithEmail = "メールでログイン";
        SignUpTitle = "新規登録";
        SignInTitle = "サインイン";
        TermsAndConditionsText = "アカウントを作成すると、利用規約に同意したことになります。";

        /** Misc **/
        TermsAndConditions = "利用規約";
        OkButton = "OK";

        OrText = "または";
        BackButton = "戻る";
        NextButton = "次へ";
        CancelButton = "キャンセル";
        PostButton = "投稿";
        SendButton = "送信";
        SaveButton = "保存";
        ConnectionLostTitle = "接続が切れました";
        ConnectionLostMessage = "おっと！インターネット接続が切れたようです。再接続してください。";
        NoInternetConnection = "インターネットに接続されていません";
        LeaderboardsListTitle = "ランキング";
        LeaderboardNoScore = "まだスコアがありません";
        LeaderboardRank = "順位";
        AchievementsTitle = "実績";
        LeaveButton = "退出";

        /** Followers / Following **/
        Followers = "フォロワー";
        Following = "フォロー中";

        /** Share messages **/
        CopyContentTitle = "メッセージオプション";

        /** Pull to change pages **/
        PullDownToRefresh = "下に引いて更新";
        PullUpToLoadMore = "上に引いてさらに読み込む";
        ReleaseToRefresh = "指を離して更新";
        ReleaseToLoadMore = "指を離してさらに読み込む";

        /** Error messages **/
        ErrorAlertMessageTitle = "おっと！";
        ErrorAlertMessage = "問題が発生しました。もう一度お試しください！";

        /** Friends **/
        InviteFriends = "友達を招待";

        NoFriendsPlaceholderTitle = "友達とつながろう";
        NoFriendsPlaceholderMessage = "友達を招待して、ソーシャル機能をフルに楽しもう";

        /** Timestamp **/
        TimestampJustNow = "たった今";
        TimestampSeconds = "%1.0f秒";
        TimestampMinutes = "%1.0f分";
        TimestampHours = "%1.0f時間";
        TimestampDays = "%1.0f日";
        TimestampWeeks = "%1.0f週";
        TimestampYesterday = "昨日";

        /** Screenshot/Photo picker **/
        TakeScreenshotOption = "スクリーンショットを撮る";
        TakePhotoOption = "写真を撮る";
        ChooseExistingPhotoOption = "既存の写真を選ぶ";
        ChoosePhoto = "画像を選択";
        RetakePhotoButton = "撮り直す";
        UsePhotoButton = "使用";

        /** Social bar **/
        MenuTitle = "ソーシャルバー";

        /** Log-in / Forgot password screens **/
        LogInTitle = "ログイン";
        LogInEmailPlaceholder = "メールアドレスまたはユーザー名";
        LogIn = "ログイン";
        LogInForgotPassword = "パスワードをお忘れですか？";
        LogInSignUp = "メールで新規登録";
        LogInEmailEmptyErrorMessage = "どなたか分かるように、メールアドレスかユーザー名を入力してください";
        LogInPasswordEmptyErrorMessage = "パスワードなしではログインできません！";
        LogInInvalidCredentialsErrorMessage = "その情報に一致するアカウントはありません";
        SignUpPasswordInvalidErrorMessage = "パスワードは6文字以上にしてください";
        SignUpUsernamePlaceholder = "ユーザー名";
        EmailTitle = "メールアドレス";
        PasswordTitle = "パスワード";
        SignUpPassword2Placeholder = "パスワードを再入力";
        SignUpUsernameEmptyErrorMessage = "ユーザー名は何にしますか？";
        SignUpEmailEmptyErrorMessage = "ログインに使うメールアドレスを入力してください";
        SignUpEmailInvalidErrorMessage = "うーん、正しくないようです。確認してもう一度お試しください！";
        SignUpPasswordEmptyErrorMessage = "アカウントを守るためにパスワードを決めてください";
        SignUpReenterPasswordEmptyErrorMessage = "確認のためパスワードをもう一度入力してください";
        SignUpPasswordMismatchErrorMessage = "パスワードが一致しません。もう一度お試しください。";
        SignUpUsernameInUseErrorMessage = "申し訳ありません、そのユーザー名はすでに使われています！";
        SignUpEmailInUseErrorMessage = "このメールアドレスのアカウントはすでにあります...";
        SignUpGenericErrorMessage = "おっと、問題が発生しました。もう一度お試しください！";
        SignUpUsernameInvalidErrorMessage = "ユーザー名は4文字以上です。特殊文字やスペースは使えません。";
        ForgotPasswordTitle = "パスワードをお忘れですか？";
        ForgotPasswordDirections = "大丈夫です。登録したメールアドレスを入力すれば、新しいパスワードを作成するリンクをお送りします！";
        RememberPasswordConfirmationTitle = "メールを送信しました";
        RememberPasswordConfirmationDirections = "受信トレイ（または迷惑メールフォルダ）で、パスワード再設定リンクが記載されたメールをご確認ください。このリンクの有効期限は7日間です。";
        RememberPasswordEmailEmptyErrorMessage = "パスワード再設定リンクを送るにはメールアドレスが必要です";
        RememberPasswordEmailInvalidErrorMessage = "このメールアドレスには問題があります";
        RememberPasswordEmailInvalidCredentialsErrorMessage = "うーん、このメールアドレスのアカウントは見つかりません";
        /** Activity Screen **/

        ActivityTitle = "アクティビティ";

        ActivityNewStatusButton = "ステータス";
        ActivityNewPhotoButton = "写真";

        ActivityPostPlaceholder = "最近どう？";

        ActivityAllNoActivitiesPlaceholderTitle = "アクティビティなし";
        ActivityAllNoActivitiesPlaceholderMessage = "ここにはまだアクティビティがありません。何か始めてみませんか？";

        ActivityMoreActivityButton = "%d件の新しいアクティビティ";
        ActivityOneMoreActivityButton = "%d件の新しいアクティビティ";

        ActivityInAppPurchaseAnonymousUser = "誰か";
        ActivityInAppPurchaseCTA = "今すぐ入手";

        /** Comments Screen **/

        ViewCommentsLink = "件のコメント";
        ViewCommentLink = "件のコメント";

        CommentsTitle = "コメント";
        CommentsPostPlaceholder = "コメントを書く";

        CommentsMoreCommentsButton = "以前のコメントを見る";

        /** Likes Screen **/
        LikesTitle = "%d件のいいね";
        ViewLikesLink = "件のいいね";
        ViewLikeLink = "件のいいね";

        /** Profile Screen **/
        ProfileSendChatMessageButton = "チャットを始める";
        UploadProfilePictureFailure = "写真をアップロードできませんでした。もう一度お試しください";

        /** Leaderboards Screen **/

        LeaderboardWorldButton = "世界";
        LeaderboardSuggestedPlayers = "おすすめ";
        LeaderboardPlaceholderTitle = "残念！";
        LeaderboardWorldNoScoresMessage = "このランキングにはまだ誰もスコアを送信していません。最初の一人になろう！";

        /** Settings screen **/

        SettingsTitle = "設定";
        SettingsItemPrivacyPolicy = "プライバシーポリシー";
        SettingsItemLogOut = "ログアウト";
        SettingsSharePurchases = "あなたに代わって投稿";
        HelpAndSupportTitle = "ヘルプとサポート";

        /** Top notification **/

        AchievementUnlockTitle = "実績を解除しました！";
        TopNotificationHighscoreMessageLoggedIn = "新しいハイスコアを保存しました！";
        TopNotificationSaveGameMessageLoggedIn = "ログインしました！これからはすべて保存されます。";
        TopNotificationAchievementMessageLoggedOut = "この実績を保存しますか？";
        TopNotificationHighscoreMessageLoggedOut = "このスコアを保存しますか？";
        TopNotificationSaveGameMessageLoggedOut = "ログインしていないため、何も保存されません";
        TopNotificationButtonLoggedOut = "表示";

        /** Notifications screen **/

        NotificationTitle = "お知らせ";
        NotificationCommentedOnActivity = "**[OTHER_USER_DISPLAY_NAME]** があなたのアクティビティにコメントしました。返事をしましょう...";
        NotificationLikedActivity = "**[OTHER_USER_DISPLAY_NAME]** があなたのアクティビティにいいねしました。すごい！";
        NotificationLikedComment = "**[OTHER_USER_DISPLAY_NAME]** があなたのコメントにいいねしました。お見事です。";
        NotificationFollowUser = "**[OTHER_USER_DISPLAY_NAME]** があなたをフォローしました。大人気ですね！";
        NotificationPlaceholderTitle = "お知らせはありませんか？";
        NotificationPlaceholderMessage = "まだ誰もあなたのアクティビティにいいねやコメントをしていません。さあ、何か始めましょう！";
        NotificationPlaceholderButton = "アクティビティを投稿";

        /** Chat screen **/

        ChatListTitle = "チャット";
        ChatListPlaceholderTitle = "こんにちは！";
        ChatListPlaceholderMessage = "チャットはまだありません。さあ、交流しましょう！";
        ChatListInviteFriendsPlaceholderMessage = "友達を招待してチャットを始めよう！";
        ChatInputFieldPlaceholder = "何か話そう！";

        ChatListBlockUser = "ブロック";

        ChatViewTimestampYesterday = "昨日";
        ChatViewMessageFailure = "メッセージを送信できませんでした。後でもう一度お試しください。";
        ChatLogInFailure = "チャットは現在利用できません";

        ChatListCreateGroup = "新しいグループを作成";
        GroupChatCreateNoFollowingsAlertMessage = "グループチャットを作成するには、誰かをフォローする必要があります。";
        GroupChatRemoveUser = "削除";
        GroupChatAddParticipants = "参加者を追加";
        GroupNameHint = "グループ名を入力";
        CreateGroupTitle = "グループを作成";
        EditGroupTitle = "グループを編集";
        GroupChatNoName = "グループ名を入力してください";
        GroupChatNoParticipants = "グループには2人以上の参加者が必要です";
        ChatUploadImageFail = "送信できませんでした。タップして再試行してください。";
        ChatListImageText = "画像";
        ChatMessageUpdateGame = "チャットするには、友達がアプリを更新する必要があります。";
        ChatMessageUpdateYou = "アプリを更新してチャットを始めよう！";
        NewChatToolTip = "チャットを始めよう！";
        CopyLink = "リンクをコピー";

        /** Invites **/

        InviteByMessageMessage = "[APP_NAME] で一緒に遊ぼう、最高だよ！ [APP_INVITE_URL]";
        InviteByEmailSubject = "[APP_NAME] で一緒に遊ぼう";

        /** Presence **/
        PresenceOnline = "オンライン";
        PresenceOffline = "オフライン";

        /** Unsupported Message **/
        UnsupportedMessageType = "⚠️ このメッセージを表示するにはアプリを更新してください。";

        /** Report **/
        ReportAsOffensive = "不快なコンテンツとして報告";
        ReportAsSpam = "スパムとして報告";
        ReportAsInappropriate = "不適切なコンテンツとして報告";

        /** Report **/
        ReportNotificationTitle = "ありがとうございます！";
        ReportNotificationText = "報告いただいたコンテンツには、できるだけ早く対応します。";
    }
}
